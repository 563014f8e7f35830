package com.briribex.movieshows.api.interceptors;

import android.content.Context;

import com.briribex.movieshows.prefs.AppPrefs;

import okhttp3.Response;
import okhttp3.Interceptor.Chain;
import okhttp3.Interceptor;
import okhttp3.Request.Builder;
import okhttp3.Request;

public final class TraktHeadersInterceptor implements Interceptor {
   private final Context context;

   public TraktHeadersInterceptor(Context context) {
      this.context = context;
   }

   // Adds the Trakt API headers and, when a stored token exists, the bearer authorization.
   @Override
   public Response a(Chain chain) {
      Request request = chain.h();
      Builder builder = request.i().c("Content-Type", "application/json").c("trakt-api-version", "2").c("trakt-api-key", "YOUR_TRAKT_API_KEY");
      // The token is read from AppPrefs on every request. A token saved or cleared later therefore
      // applies to the next call without rebuilding the client.
      String accessToken = AppPrefs.INSTANCE.getAccessToken(this.context).getAccess_token();
      if (accessToken != null) {
         builder.c("Authorization", "Bearer " + accessToken);
      }

      Request modifiedRequest = builder.a();
      Response proceed = chain.a(modifiedRequest);
      proceed.p();
      return proceed;
   }
}
