/*
 * The progress comes in a Ref.ObjectRef shared with the code that filled it, so invoke stores
 * whatever the element holds when it runs, null included.
 */
package com.briribex.movieshows.adapters2;

import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.trakt.showProgress.ProgressShow;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Runs after ProgressFetchBlock: stores the fetched progress on the show at position and refreshes
 * the row with a Progress payload, unless the progress key changed in between.
 */
final class ShowProgressUpdate extends Lambda implements Function0 {
    /**
     * Compared with the adapter's getProgressLang through Objects.equals, so two nulls match.
     */
    final String key;
    final ShowsAdapter adapter;
    /**
     * Position captured when this was built; a list that has since shrunk below it makes invoke do
     * nothing.
     */
    final int position;
    final Ref.ObjectRef<ProgressShow> progress;

    ShowProgressUpdate(String key, ShowsAdapter adapter, int position, Ref.ObjectRef<ProgressShow> progress) {
        super(0);
        this.key = key;
        this.adapter = adapter;
        this.position = position;
        this.progress = progress;
    }

    @Override
    public Object invoke() {
        List<TraktExtendedTVShow> shows = ShowsAdapter.getShows(this.adapter);
        if (java.util.Objects.equals(this.key, this.adapter.getProgressLang()) && ViewExtensionsKt.isValidIndex(this.position, shows)) {
            shows.get(this.position).setProgressShow(this.progress.element);
            this.adapter.notifyItemChanged(this.position, ExtendedInfoLevel.Progress);
        }
        // Function0 callers expect Unit, returned whether or not anything was stored.
        return Unit.INSTANCE;
    }
}
