/*
 * Configures the response handling of a TMDB images request for a CollectionAdapter row. It
 * installs a ShowImagesCallback as the success handler, passing along the key, adapter and
 * position it was built with.
 */
package com.briribex.movieshows.adapters2;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

final class ShowImagesEnqueuer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final String key;
    final CollectionAdapter adapter;
    final int position;

    ShowImagesEnqueuer(String key, CollectionAdapter adapter, int position) {
        super(1);
        this.key = key;
        this.adapter = adapter;
        this.position = position;
    }

    public final void configureImagesCall(ResponseCallback<Images> $this$enqueue) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$enqueue, "$this$enqueue");
        $this$enqueue.setOnSuccess(new ShowImagesCallback(this.key, this.adapter, this.position));
    }

    /**
     * The argument is the ResponseCallback to configure; a different type fails the cast.
     */
    @Override
    public Object invoke(Object receiver) {
        this.configureImagesCall((ResponseCallback)receiver);
        return kotlin.Unit.INSTANCE;
    }
}
