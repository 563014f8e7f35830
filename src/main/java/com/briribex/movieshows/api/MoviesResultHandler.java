/*
 * Routes a Retrofit response for a movie list to the caller's success path or error path. If the
 * response is successful, its body goes to onSuccess. Otherwise the error body is read as text and
 * passed to onError, and "Unknown error" is used when there is no error body or it cannot be read.
 */
package com.briribex.movieshows.api;

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MoviesResultHandler extends Lambda<Unit> implements Function1<Response<List<TraktExtendedMovie>>, Unit> {
   final Function1<List<TraktExtendedMovie>, Unit> onSuccess;
   final Function1<String, Unit> onError;

   MoviesResultHandler(Function1<? super List<TraktExtendedMovie>, Unit> onSuccess, Function1<? super String, Unit> onError) {
      super(1);
      this.onSuccess = (Function1<List<TraktExtendedMovie>, Unit>) onSuccess;
      this.onError = (Function1<String, Unit>) onError;
   }

   public final void handleResult(Response<List<TraktExtendedMovie>> it) {
      // isSuccessful means a status code from 200 to 299, and body() can still be null, for
      // example on a 204, in which case null is passed on.
      if (it.isSuccessful()) {
         this.onSuccess.invoke(it.body());
      } else {
         ResponseBody errorBody = it.errorBody();
         String message = "Unknown error";
         if (errorBody != null) {
            // string() reads the error body, and an IOException is swallowed so that the fallback
            // message is used.
            String body; try { body = errorBody.string(); } catch (IOException e) { body = null; }
            if (body != null) {
               message = body;
            }
         }

         this.onError.invoke(message);
      }
   }

   @Override
   public Unit invoke(Response<List<TraktExtendedMovie>> it) {
      handleResult(it);
      return Unit.INSTANCE;
   }
}
