/*
 * OkHttp interceptor that rebuilds each request with an apikey query parameter added before
 * passing it on down the chain.
 */
package com.briribex.movieshows.api.interceptors;

import android.content.Context;

import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor.Chain;
import okhttp3.Interceptor;
import okhttp3.Request;

import java.io.IOException;

public final class ApiKeyInterceptor implements Interceptor {
   private final Context context;

   public ApiKeyInterceptor(Context context) {
      this.context = context;
   }

   // Appends the "apikey" query parameter to every outgoing request.
   @Override
   public Response intercept(Chain chain) throws IOException {
      Request request = chain.request();
      // addQueryParameter appends rather than replaces, so a URL that already carries apikey ends
      // up with two of them.
      HttpUrl url = request.url().newBuilder().addQueryParameter("apikey", "YOUR_API_KEY").build();
      Request requestWithKey = request.newBuilder().url(url).build();
      // The response from the rest of the chain is returned unchanged.
      Response proceed = chain.proceed(requestWithKey);
      return proceed;
   }
}
