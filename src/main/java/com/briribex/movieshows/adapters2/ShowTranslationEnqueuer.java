/*
 * Installs a ShowTranslationCallback as the success handler of a Trakt translations request for a
 * ShowsAdapter row. It carries the key, adapter and position given to its constructor.
 */
package com.briribex.movieshows.adapters2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.callbacks.ResponseCallback;

import java.util.List;

final class ShowTranslationEnqueuer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    ShowTranslationEnqueuer(String key, ShowsAdapter adapter, int position) {
        super(1);
        this.key = key;
        this.adapter = adapter;
        this.position = position;
    }

    public final void configureTranslationCall(ResponseCallback<List<TraktTranslation>> $this$enqueue) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$enqueue, "$this$enqueue");
        $this$enqueue.setOnSuccess(new ShowTranslationCallback(this.key, this.adapter, this.position));
    }

    /**
     * Function1 entry point: the argument is the ResponseCallback to configure; returns Unit.
     */
    @Override
    public Object invoke(Object receiver) {
        this.configureTranslationCall((ResponseCallback)receiver);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Handed unchanged to each ShowTranslationCallback this creates.
     */
    final String key;
    final ShowsAdapter adapter;
    final int position;
}
