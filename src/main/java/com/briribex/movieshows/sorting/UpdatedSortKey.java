/*
 * Key function that maps an item to a Long sort key by passing it, with its owning sorter, to
 * MediaSorter.updatedKey.
 */
package com.briribex.movieshows.sorting;

import com.briribex.movieshows.base.SerializableItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UpdatedSortKey extends Lambda<Long> implements Function1<SerializableItem, Long> {
    final MediaSorter owner;

    UpdatedSortKey(MediaSorter mediaSorter) {
        // Arity one, matching the single Function1 argument.
        super(1);
        this.owner = mediaSorter;
    }

    public final Long invoke(SerializableItem it) {
        return MediaSorter.updatedKey(owner, it);
    }
}
