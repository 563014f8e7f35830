/*
 * Configures the ResponseCallback built by the enqueue extension for a translation request. It
 * installs a TranslationResponseCallback as the success handler, with the cell position, adapter,
 * requested language and Trakt id captured at request time.
 */
package com.briribex.movieshows.adapters.media;

import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.callbacks.ResponseCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TranslationEnqueueCallback extends Lambda implements Function1 {
    final /* synthetic */ MovieGridAdapter $movieGrid;
    final /* synthetic */ int $position;
    final /* synthetic */ String $requestedLang;
    final /* synthetic */ Integer $traktId;

    TranslationEnqueueCallback(int $position, MovieGridAdapter $movieGrid, String $requestedLang, Integer $traktId) {
        super(1);
        this.$position = $position;
        this.$movieGrid = $movieGrid;
        this.$requestedLang = $requestedLang;
        this.$traktId = $traktId;
    }

    public final void invoke(ResponseCallback<List<TraktTranslation>> $this$enqueue) {
        $this$enqueue.setOnSuccess(new TranslationResponseCallback($position, $movieGrid, $requestedLang, $traktId));
    }

    /**
     * Generic Function1 entry point; it casts the argument and returns Unit so Kotlin callers can
     * invoke it as a lambda.
     */
    @Override
    public Object invoke(Object p1) {
        invoke((ResponseCallback) p1);
        return Unit.INSTANCE;
    }
}
