/*
 * Reports a Throwable to onFailure as its message, or as "unknown error" when either the Throwable
 * or its message is null.
 */
package com.briribex.movieshows.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShowErrorNotifier extends Lambda implements Function1 {
    final Function1<String, Unit> onFailure;

    ShowErrorNotifier(Function1<? super String, Unit> onFailure) {
        super(1);
        this.onFailure = (Function1<String, Unit>) onFailure;
    }

    public final void handleError(Throwable it) {
        Function1<String, Unit> function = this.onFailure;
        String s = "unknown error";
        if (it != null) {
            String message = it.getMessage();
            if (message != null) {
                s = message;
            }
        }
        function.invoke(s);
    }

    @Override
    public Object invoke(Object error) {
        // Any argument that is not a Throwable throws ClassCastException at the cast. Unit is
        // returned once onFailure has been called.
        this.handleError((Throwable) error);
        return Unit.INSTANCE;
    }
}
