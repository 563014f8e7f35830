package com.briribex.movieshows.adapters2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.callbacks.ResponseCallback;

import java.util.List;

/**
 * Attaches a ShowTranslationCallback as the success handler, carrying the key and position
 * captured when the request was made. No other handler is set here.
 */
final class ShowTranslationEnqueuer extends kotlin.l0.d.p implements kotlin.l0.c.l {

    ShowTranslationEnqueuer(String key, ShowsAdapter adapter, int position) {
        super(1);
        this.key = key;
        this.adapter = adapter;
        this.position = position;
    }

    public final void configureTranslationCall(ResponseCallback<List<TraktTranslation>> $this$enqueue) {
        kotlin.l0.d.o.e($this$enqueue, "$this$enqueue");
        $this$enqueue.setOnSuccess(new ShowTranslationCallback(this.key, this.adapter, this.position));
    }

    @Override
    public Object o(Object receiver) {
        this.configureTranslationCall((ResponseCallback)receiver);
        return kotlin.e0.a;
    }

    final String key;
    final ShowsAdapter adapter;
    final int position;
}
