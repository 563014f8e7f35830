/*
 * Runs the Trakt OAuth sign-in. launchAuthorization opens the authorize page in a Custom Tab, with
 * the given redirect URI appended. handleAuthResult takes a finished token Resource and saves or
 * clears the access token in AppPrefs. Nothing is stored in this object itself.
 */
package com.briribex.movieshows.util;

import android.content.Context;
import android.net.Uri;

import com.briribex.movieshows.R;
import com.briribex.movieshows.async.ErrorResource;
import com.briribex.movieshows.async.Resource;
import com.briribex.movieshows.async.SuccessResource;
import com.briribex.movieshows.prefs.AppPrefs;
import com.briribex.movieshows.models.trakt.auth.AccessToken;

import androidx.browser.customtabs.CustomTabsIntent.Builder;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class TraktAuth {
    public static final TraktAuth INSTANCE = new TraktAuth();

    private TraktAuth() {
    }

    private final String buildAuthUrl(String redirectUri) {
        // redirectUri is appended without URL encoding, so it must already be valid inside a query
        // string.
        return Intrinsics.stringPlus("https://trakt.tv/oauth/authorize?response_type=code&client_id=YOUR_TRAKT_CLIENT_ID&redirect_uri=", redirectUri);
    }

    public final void handleAuthResult(Context context, Resource<AccessToken> resource) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resource, "resource");
        // A success saves the token and an error clears any stored one; any other kind of Resource
        // leaves prefs untouched.
        if (resource instanceof SuccessResource) {
            AppPrefs.INSTANCE.saveAccessToken(context, (AccessToken) ((SuccessResource) resource).getData());
        } else if (resource instanceof ErrorResource) {
            AppPrefs.INSTANCE.clearAccessToken(context);
        }
    }

    public final void launchAuthorization(Context context, String redirectUri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(redirectUri, "redirectUri");
        Builder builder = new Builder();
        builder.addDefaultShareMenuItem();
        builder.setShowTitle(true);
        // The toolbar uses the app's primary colour, and the tab also shows the page title and a
        // share menu item.
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        CustomTabsIntent customTabsIntent = builder.build();
        Intrinsics.checkNotNullExpressionValue(customTabsIntent, "builder.build()");
        customTabsIntent.launchUrl(context, Uri.parse(buildAuthUrl(redirectUri)));
    }
}
