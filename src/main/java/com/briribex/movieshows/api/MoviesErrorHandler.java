/*
 * Turns a failed request's Throwable into a message string for the caller's onError callback and
 * uses a fallback when the throwable or its message is null.
 */
package com.briribex.movieshows.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MoviesErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
   final Function1<String, Unit> onError;

   MoviesErrorHandler(Function1<? super String, Unit> onError) {
      super(1);
      this.onError = (Function1<String, Unit>) onError;
   }

   public final void handleFailure(Throwable throwable) {
      // The fallback is lowercase here, unlike the "Unknown error" text that MoviesResultHandler
      // uses for non-success responses.
      String message = "unknown error";
      if (throwable != null) {
         String throwableMessage = throwable.getMessage();
         if (throwableMessage != null) {
            message = throwableMessage;
         }
      }

      this.onError.invoke(message);
   }

   @Override
   public Unit invoke(Throwable throwable) {
      handleFailure(throwable);
      return Unit.INSTANCE;
   }
}
