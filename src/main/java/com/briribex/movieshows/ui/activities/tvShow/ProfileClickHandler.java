/*
 * Handles a profile click for TVShowActivity: a signed-out user is sent into the login flow, and a
 * signed-in user with stored settings has their own profile opened by username. The l method
 * unboxes its three arguments and calls handleProfileClick, which reads login state from the
 * UserRepository singleton.
 */
package com.briribex.movieshows.ui.activities.tvShow;

import android.view.View;

import com.briribex.movieshows.db.entities.user.UserSettingsEntity;
import com.briribex.movieshows.utils.data.UserRepository;
import com.briribex.movieshows.utils.helpers.LoginHelper;
import com.briribex.movieshows.utils.helpers.ProfileNavigator;

import com.mikepenz.materialdrawer.model.interfaces.IProfile;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProfileClickHandler extends Lambda implements Function3 {
   final TVShowActivity activity;

   ProfileClickHandler(TVShowActivity activity) {
      super(3);
      this.activity = activity;
   }

   public final Boolean handleProfileClick(View view, IProfile profile, boolean current) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(profile, "profile");
      // A signed-in user whose settings are still null matches neither branch, so the click does
      // nothing.
      if (!UserRepository.Companion.getInstance(this.activity).isUserLoggedIn()) {
         LoginHelper.INSTANCE.startLogin(this.activity, "comexamplemovieshowsoauth20ilmshows://callback");
      } else if (TVShowActivity.getUserSettings(this.activity) != null) {
         ProfileNavigator navigator = ProfileNavigator.INSTANCE;
         TVShowActivity activity = this.activity;
         UserSettingsEntity settings = TVShowActivity.getUserSettings(activity);
         // This throws if the settings became null after the check above; the username passed on
         // below goes through stringPlus with "", so a null username becomes the text "null".
         Intrinsics.checkNotNull(settings);
         // Mask 8 leaves the fourth argument at its default value
         ProfileNavigator.openProfile$default(navigator, activity, Intrinsics.stringPlus(settings.getUsername(), ""), true, false, 8, null);
      }

      // The click yields false whether login started, the profile opened, or nothing happened.
      return false;
   }

   @Override
   public Object l(Object view, Object profile, Object current) {
      // The Boolean is unboxed to boolean here, so a null third argument throws
      // NullPointerException.
      return this.handleProfileClick((View)view, (IProfile)profile, (Boolean)current);
   }
}
