/*
 * Configures the response callback of one image request for a HistoryAdapter row. invoke receives
 * the ResponseCallback and attaches a HistoryImageResponseHandler as its success handler, bound to
 * the same row position and adapter. No other handler is set on the callback here.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.callbacks.ResponseCallback;
import com.briribex.movieshows.models.tmdb.Images;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HistoryImageRequestCallback extends Lambda implements Function1 {
    /**
     * Row position captured when the request is made. It is forwarded to the handler unchanged.
     */
    final int index;
    final HistoryAdapter viewModel;

    HistoryImageRequestCallback(int index, HistoryAdapter viewModel) {
        super(1);
        this.index = index;
        this.viewModel = viewModel;
    }

    public final void enqueueRequest(ResponseCallback<Images> $this$enqueue) {
        Intrinsics.checkNotNullParameter($this$enqueue, "$this$enqueue");
        $this$enqueue.setOnSuccess(new HistoryImageResponseHandler(this.index, this.viewModel));
    }

    @Override
    public Object invoke(Object callback) {
        this.enqueueRequest((ResponseCallback) callback);
        return Unit.INSTANCE;
    }

}
