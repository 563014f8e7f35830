/*
 * Handles a click on a profile entry in the movies screen's MaterialDrawer slider, shaped as a
 * three-argument Kotlin function. It checks sign-in by reading the stored access token through the
 * drawer view's context, then starts the authorization flow or opens the Trakt collection on the
 * held activity.
 */
package com.briribex.movieshows.ui.activities.movie;

import android.view.View;

import com.briribex.movieshows.util.IntentNavigator;
import com.briribex.movieshows.util.TraktAuth;
import com.briribex.movieshows.prefs.AppPrefs;

import com.mikepenz.materialdrawer.model.interfaces.IProfile;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MoviesProfileClickHandler extends Lambda implements Function3 {
    /**
     * Used only for its Context when reading the stored access token.
     */
    final com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView drawerView;
    final MoviesActivity activity;

    MoviesProfileClickHandler(com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView drawerView, MoviesActivity activity) {
        super(3);
        this.drawerView = drawerView;
        this.activity = activity;
    }

    // Starts the Trakt login when no user is signed in, otherwise opens the user's collection.
    public final Boolean onProfileSelected(View view, IProfile profile, boolean isCurrentSelected) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(profile, "profile");
        // A signed-in user whose settings are null gets no action. The slug goes through
        // stringPlus, so a null slug becomes the text "null". Mask 8 tells the $default bridge to
        // use the default for the fourth parameter instead of the false passed here.
        if (!AppPrefs.INSTANCE.getAccessToken(drawerView.getContext()).isUserLoggedIn()) TraktAuth.INSTANCE.launchAuthorization(activity, "comexampleoauth://callback");
        else if (activity.getUserSettings() != null) IntentNavigator.openTraktCollection$default(IntentNavigator.INSTANCE, activity, Intrinsics.stringPlus(activity.getUserSettings().getSlug(), ""), true, false, 8, null);
        return false;
    }

    @Override
    public Object invoke(Object view, Object profile, Object isCurrentSelected) {
        // The third argument is unboxed to boolean, so a null value throws NullPointerException
        // before onProfileSelected runs.
        return onProfileSelected((View) view, (IProfile) profile, (Boolean) isCurrentSelected);
    }
}
