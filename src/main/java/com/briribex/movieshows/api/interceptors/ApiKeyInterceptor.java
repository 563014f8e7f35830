package com.briribex.movieshows.api.interceptors;

import android.content.Context;

import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor.Chain;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * For services that expect the key as an "apikey" query parameter. ApiKeyParamInterceptor uses
 * "api_key" instead.
 */
public final class ApiKeyInterceptor implements Interceptor {
   private final Context context;

   public ApiKeyInterceptor(Context context) {
      this.context = context;
   }

   // Appends the "apikey" query parameter to every outgoing request.
   @Override
   public Response a(Chain chain) {
      Request request = chain.h();
      HttpUrl url = request.k().k().b("apikey", "YOUR_API_KEY").c();
      Request requestWithKey = request.i().i(url).a();
      Response proceed = chain.a(requestWithKey);
      proceed.p();
      return proceed;
   }
}
