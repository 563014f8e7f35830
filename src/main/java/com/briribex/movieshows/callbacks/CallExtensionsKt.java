/*
 * Lets a caller set up a ResponseCallback through a lambda, then enqueues the Retrofit call with
 * it. The lambda runs first, so its listeners are in place before any response can be delivered.
 */
package com.briribex.movieshows.callbacks;

import retrofit2.Call;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class CallExtensionsKt {
    public static final <T> void enqueue(Call<T> apiCall, Function1<? super ResponseCallback<T>, Unit> callback) {
        Intrinsics.checkNotNullParameter(apiCall, "<this>");
        Intrinsics.checkNotNullParameter(callback, "callback");
        ResponseCallback<T> responseCallback = new ResponseCallback<>();
        callback.invoke(responseCallback);
        apiCall.enqueue(responseCallback);
    }
}
