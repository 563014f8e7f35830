package com.briribex.movieshows.api.interceptors;

import android.content.Context;

import com.briribex.movieshows.prefs.AppPrefs;

import h.f2;
import h.j1;
import h.l1;
import h.y1;
import h.z1;

public final class TraktHeadersInterceptor implements l1 {
   private final Context context;

   public TraktHeadersInterceptor(Context context) {
      this.context = context;
   }

   // Adds the Trakt API headers and, when a stored token exists, the bearer authorization.
   @Override
   public f2 a(j1 chain) {
      z1 request = chain.h();
      y1 builder = request.i().c("Content-Type", "application/json").c("trakt-api-version", "2").c("trakt-api-key", "YOUR_TRAKT_API_KEY");
      // The token is read from AppPrefs on every request. A token saved or cleared later therefore
      // applies to the next call without rebuilding the client.
      String accessToken = AppPrefs.INSTANCE.getAccessToken(this.context).getAccess_token();
      if (accessToken != null) {
         builder.c("Authorization", "Bearer " + accessToken);
      }

      z1 modifiedRequest = builder.a();
      f2 proceed = chain.a(modifiedRequest);
      proceed.p();
      return proceed;
   }
}
