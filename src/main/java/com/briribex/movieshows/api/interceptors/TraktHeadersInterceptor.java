/*
 * OkHttp interceptor that sets the JSON content type, the Trakt API version and the API key
 * headers on each request. It also adds a bearer token read from AppPrefs each time a request
 * passes through.
 */
package com.briribex.movieshows.api.interceptors;

import android.content.Context;

import com.briribex.movieshows.prefs.AppPrefs;

import okhttp3.Response;
import okhttp3.Interceptor.Chain;
import okhttp3.Interceptor;
import okhttp3.Request.Builder;
import okhttp3.Request;

import java.io.IOException;

public final class TraktHeadersInterceptor implements Interceptor {
   private final Context context;

   public TraktHeadersInterceptor(Context context) {
      this.context = context;
   }

   // Adds the Trakt API headers and, when a stored token exists, the bearer authorization.
   @Override
   public Response intercept(Chain chain) throws IOException {
      Request request = chain.request();
      // header() replaces any existing value with the same name, so these values override headers
      // set earlier.
      Builder builder = request.newBuilder().header("Content-Type", "application/json").header("trakt-api-version", "2").header("trakt-api-key", "YOUR_TRAKT_API_KEY");
      String accessToken = AppPrefs.INSTANCE.getAccessToken(this.context).getAccess_token();
      // Because the token is read on every call, a newly stored token applies to the next request,
      // and when it is null the Authorization header is left out.
      if (accessToken != null) {
         builder.header("Authorization", "Bearer " + accessToken);
      }

      Request modifiedRequest = builder.build();
      Response proceed = chain.proceed(modifiedRequest);
      return proceed;
   }
}
