/*
 * Configures an enqueue call for a cast row's images by installing a PeopleImagesResponseHandler
 * as its success callback. It carries the row index and CastAdapter through to that handler.
 */
package com.briribex.movieshows.adapters.cast;

import com.briribex.movieshows.models.tmdb.people.PeopleImagesResult;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PeopleImagesEnqueueBlock extends Lambda implements Function1 {
    final int $position;
    final CastAdapter this$0;

    PeopleImagesEnqueueBlock(int $position, CastAdapter adapter) {
        super(1);
        this.$position = $position;
        this.this$0 = adapter;
    }

    /**
     * Replaces the callback's onSuccess with a handler bound to the same index and adapter; invoke
     * delegates here after casting its argument to ResponseCallback.
     */
    public final void configureEnqueue(ResponseCallback<PeopleImagesResult> $this$enqueue) {
        Intrinsics.checkNotNullParameter($this$enqueue, "$this$enqueue");
        $this$enqueue.setOnSuccess(new PeopleImagesResponseHandler(this.$position, this.this$0));
    }

    @Override
    public Object invoke(Object value) {
        this.configureEnqueue((ResponseCallback) value);
        return Unit.INSTANCE;
    }
}
