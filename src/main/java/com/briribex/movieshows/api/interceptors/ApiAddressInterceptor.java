package com.briribex.movieshows.api.interceptors;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Sends every outside request to the address set in the JVM system property
 * "movieshows.api.address" (for example http://127.0.0.1:8089), where a replacement of the web APIs
 * answers: https://HOST/PATH?Q goes to ADDRESS/HOST/PATH?Q. Without the setting the URL is kept.
 * Added last to each client, so it rewrites the final request URL.
 */
public final class ApiAddressInterceptor implements Interceptor {
   public static final String ADDRESS_PROPERTY = "movieshows.api.address";

   /**
    * The one place that reads the setting. Image URL builders call it as well.
    */
   public static String apiUrl(String url) {
      String address = System.getProperty(ADDRESS_PROPERTY);
      int hostStart = url.indexOf("://");
      if (address == null || address.isEmpty() || hostStart < 0) {
         return url;
      }
      return (address.endsWith("/") ? address : address + "/") + url.substring(hostStart + 3);
   }

   @Override
   public Response intercept(Chain chain) throws IOException {
      Request request = chain.request();
      String url = request.url().toString();
      String target = apiUrl(url);
      return chain.proceed(target.equals(url) ? request : request.newBuilder().url(target).build());
   }
}
