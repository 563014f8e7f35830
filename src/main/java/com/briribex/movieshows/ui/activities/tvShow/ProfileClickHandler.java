package com.briribex.movieshows.ui.activities.tvShow;

import android.view.View;

import com.briribex.movieshows.db.entities.user.UserSettingsEntity;
import com.briribex.movieshows.utils.data.UserRepository;
import com.briribex.movieshows.utils.helpers.LoginHelper;
import com.briribex.movieshows.utils.helpers.ProfileNavigator;

import d.c.c.l.o.e_2;

import kotlin.l0.c.q;
import kotlin.l0.d.o;
import kotlin.l0.d.p;

/**
 * Profile-click callback for TVShowActivity. It is reached through l with three arguments, which
 * matches the 3 passed to super.
 */
final class ProfileClickHandler extends p implements q {
   final TVShowActivity activity;

   ProfileClickHandler(TVShowActivity activity) {
      super(3);
      this.activity = activity;
   }

   /**
    * Always returns false. A logged-out user is sent to login. A logged-in user opens their own
    * profile only when settings exist; otherwise the click does nothing.
    */
   public final Boolean handleProfileClick(View view, e_2 profile, boolean current) {
      o.e(view, "view");
      o.e(profile, "profile");
      if (!UserRepository.Companion.getInstance(this.activity).isUserLoggedIn()) {
         LoginHelper.INSTANCE.startLogin(this.activity, "comexamplemovieshowsoauth20ilmshows://callback");
      } else if (TVShowActivity.getUserSettings(this.activity) != null) {
         ProfileNavigator navigator = ProfileNavigator.INSTANCE;
         TVShowActivity activity = this.activity;
         UserSettingsEntity settings = TVShowActivity.getUserSettings(activity);
         o.c(settings);
         // Mask 8 leaves the fourth argument at its default value
         ProfileNavigator.openProfile$default(navigator, activity, o.k(settings.getUsername(), ""), true, false, 8, null);
      }

      return false;
   }

   @Override
   public Object l(Object view, Object profile, Object current) {
      // The third argument is unboxed from Boolean, so a null value throws NullPointerException.
      return this.handleProfileClick((View)view, (e_2)profile, (Boolean)current);
   }
}
