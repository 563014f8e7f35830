package com.briribex.movieshows.api.interceptors;

import android.content.Context;

import h.f2;
import h.i1;
import h.j1;
import h.l1;
import h.z1;

/**
 * For services that expect the key as an "apikey" query parameter. ApiKeyParamInterceptor uses
 * "api_key" instead.
 */
public final class ApiKeyInterceptor implements l1 {
   private final Context context;

   public ApiKeyInterceptor(Context context) {
      this.context = context;
   }

   // Appends the "apikey" query parameter to every outgoing request.
   @Override
   public f2 a(j1 chain) {
      z1 request = chain.h();
      i1 url = request.k().k().b("apikey", "YOUR_API_KEY").c();
      z1 requestWithKey = request.i().i(url).a();
      f2 proceed = chain.a(requestWithKey);
      proceed.p();
      return proceed;
   }
}
