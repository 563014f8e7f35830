/*
 * Key function that maps an item to an Integer sort key by passing it, with its owning sorter, to
 * MediaSorter.playsKey.
 */
package com.briribex.movieshows.sorting;

import com.briribex.movieshows.base.SerializableItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PlaysSortKey extends Lambda<Integer> implements Function1<SerializableItem, Integer> {
    final MediaSorter owner;

    PlaysSortKey(MediaSorter mediaSorter) {
        // Arity one, matching the single Function1 argument.
        super(1);
        this.owner = mediaSorter;
    }

    public final Integer invoke(SerializableItem it) {
        return MediaSorter.playsKey(owner, it);
    }
}
