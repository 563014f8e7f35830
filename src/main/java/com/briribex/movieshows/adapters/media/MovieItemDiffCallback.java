package com.briribex.movieshows.adapters.media;

import androidx.recyclerview.widget.d0;

import com.briribex.movieshows.db.entities.TraktMovieEntity;

import kotlin.l0.d.o;

/**
 * Both the item check and the content check compare only getId(), so a change to any other field
 * never counts as a content change.
 */
public final class MovieItemDiffCallback extends d0<TraktMovieEntity> {
    MovieItemDiffCallback() {}

    @Override
    public boolean a(TraktMovieEntity oldItem, TraktMovieEntity newItem) {
        o.e(oldItem, "oldItem");
        o.e(newItem, "newItem");
        return o.a(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean b(TraktMovieEntity oldItem, TraktMovieEntity newItem) {
        o.e(oldItem, "oldItem");
        o.e(newItem, "newItem");
        return o.a(oldItem.getId(), newItem.getId());
    }

}
