/*
 * Configures the response callback of an image request for a HistoryAdapter row by attaching an
 * ImagesResponseLambda as its success handler. The row position, the adapter and the query string
 * captured at construction reach that handler unchanged. Nothing else on the callback is set here.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.callbacks.ResponseCallback;
import com.briribex.movieshows.models.tmdb.Images;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ImageRequestCallback extends Lambda implements Function1 {
    final int index;
    final HistoryAdapter viewModel;
    /**
     * Not used by this class itself. It is only carried through to the response handler.
     */
    final String query;

    ImageRequestCallback(int index, HistoryAdapter viewModel, String query) {
        super(1);
        this.index = index;
        this.viewModel = viewModel;
        this.query = query;
    }

    public final void enqueueRequest(ResponseCallback<Images> $this$enqueue) {
        Intrinsics.checkNotNullParameter($this$enqueue, "$this$enqueue");
        $this$enqueue.setOnSuccess(new ImagesResponseLambda(this.index, this.viewModel, this.query));
    }

    @Override
    public Object invoke(Object callback) {
        this.enqueueRequest((ResponseCallback) callback);
        return Unit.INSTANCE;
    }

}
