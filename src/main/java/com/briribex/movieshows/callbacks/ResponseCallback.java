/*
 * Adapts Retrofit's Callback to two optional lambdas. onResponse forwards the Response to the
 * success listener, and onFailure forwards the Throwable to the failure listener.
 * CallExtensionsKt.enqueue sets both listeners through the setters before the call is enqueued. A
 * listener left null turns its outcome into a no-op.
 */
package com.briribex.movieshows.callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseCallback<T> implements Callback<T> {
    /**
     * Null until setOnFailure is called; while null, a failure is dropped silently.
     */
    private Function1<? super Throwable, Unit> onFailure;
    private Function1<? super Response<T>, Unit> onSuccess;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Retrofit reports HTTP error statuses through onResponse too, so the success listener
        // receives non-2xx responses and must check them itself.
        Function1<? super Response<T>, Unit> listener = this.onSuccess;
        if (listener != null) {
            listener.invoke(response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Function1<? super Throwable, Unit> listener = this.onFailure;
        if (listener != null) {
            listener.invoke(t);
        }
    }

    /**
     * Replaces any earlier listener; only the last one set is invoked.
     */
    public final void setOnFailure(Function1<? super Throwable, Unit> listener) {
        this.onFailure = listener;
    }

    public final void setOnSuccess(Function1<? super Response<T>, Unit> listener) {
        this.onSuccess = listener;
    }
}
