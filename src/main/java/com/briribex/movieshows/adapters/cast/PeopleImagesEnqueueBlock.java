package com.briribex.movieshows.adapters.cast;

import com.briribex.movieshows.models.tmdb.people.PeopleImagesResult;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.e0;
import kotlin.l0.c.l;
import kotlin.l0.d.o;
import kotlin.l0.d.p;

/**
 * Installs a PeopleImagesResponseHandler for the same position and CastAdapter as the success
 * handler of the enqueue callback.
 */
final class PeopleImagesEnqueueBlock extends p implements l {
    final int $position;
    final CastAdapter this$0;

    PeopleImagesEnqueueBlock(int $position, CastAdapter adapter) {
        super(1);
        this.$position = $position;
        this.this$0 = adapter;
    }

    public final void configureEnqueue(ResponseCallback<PeopleImagesResult> $this$enqueue) {
        o.e($this$enqueue, "$this$enqueue");
        $this$enqueue.setOnSuccess(new PeopleImagesResponseHandler(this.$position, this.this$0));
    }

    @Override
    public Object o(Object value) {
        this.configureEnqueue((ResponseCallback) value);
        return e0.a;
    }
}
