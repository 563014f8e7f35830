/*
 * Kotlin function object that configures a ResponseCallback for a translations request made for
 * one RatedMediaAdapter row. When invoked with the callback, it sets a TranslationResponseHandler2
 * bound to the same index and adapter as the success handler. It only attaches the handler; the
 * request is enqueued elsewhere.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.callbacks.ResponseCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TranslationEnqueueAction extends Lambda implements Function1 {

    final int $index;
    final RatedMediaAdapter this$0;

    TranslationEnqueueAction(int $index, RatedMediaAdapter this$0) {
        super(1);
        this.$index = $index;
        this.this$0 = this$0;
    }

    /**
     * Only the success handler is set here; any other callback hooks keep whatever
     * ResponseCallback gives them.
     */
    public final void enqueueTranslations(final ResponseCallback<List<TraktTranslation>> $this$enqueue) {
        $this$enqueue.setOnSuccess(new TranslationResponseHandler2($index, this$0));
    }

    @Override
    public Object invoke(Object p1) {
        // The argument must be a ResponseCallback of a List of TraktTranslation or the cast throws
        // ClassCastException; the result is always Unit.
        enqueueTranslations((ResponseCallback<List<TraktTranslation>>) p1);
        return Unit.INSTANCE;
    }
}
