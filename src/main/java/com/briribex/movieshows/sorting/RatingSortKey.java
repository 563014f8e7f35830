/*
 * Key function that maps an item to a Float sort key by passing it, with its owning sorter, to
 * MediaSorter.ratingKey.
 */
package com.briribex.movieshows.sorting;

import com.briribex.movieshows.base.SerializableItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RatingSortKey extends Lambda<Float> implements Function1<SerializableItem, Float> {
    final MediaSorter owner;

    RatingSortKey(MediaSorter mediaSorter) {
        // Arity one, matching the single Function1 argument.
        super(1);
        this.owner = mediaSorter;
    }

    public final Float invoke(SerializableItem it) {
        return MediaSorter.ratingKey(owner, it);
    }
}
