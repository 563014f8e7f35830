/*
 * Used by ShowPagedListAdapter.fetchTranslation with the enqueued translation call. invoke
 * receives the ResponseCallback and attaches a TranslationResponseHandler3 as its success handler,
 * bound to the same row position and adapter. That handler later writes the translated title into
 * the row.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.callbacks.ResponseCallback;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TranslationRequestCallback extends Lambda implements Function1 {
    final int index;
    /**
     * The adapter whose current list the handler reads and whose row it notifies.
     */
    final ShowPagedListAdapter adapter;

    TranslationRequestCallback(int index, ShowPagedListAdapter adapter) {
        super(1);
        this.index = index;
        this.adapter = adapter;
    }

    public final void enqueueRequest(ResponseCallback<List<TraktTranslation>> $this$enqueue) {
        Intrinsics.checkNotNullParameter($this$enqueue, "$this$enqueue");
        $this$enqueue.setOnSuccess(new TranslationResponseHandler3(this.index, this.adapter));
    }

    @Override
    public Object invoke(Object callback) {
        this.enqueueRequest((ResponseCallback) callback);
        return Unit.INSTANCE;
    }

}
