/*
 * Key function that maps an item to a String sort key by passing it, with its owning sorter, to
 * MediaSorter.titleKey.
 */
package com.briribex.movieshows.sorting;

import com.briribex.movieshows.base.SerializableItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TitleSortKey extends Lambda<String> implements Function1<SerializableItem, String> {
    final MediaSorter owner;

    TitleSortKey(MediaSorter mediaSorter) {
        // Arity one, matching the single Function1 argument.
        super(1);
        this.owner = mediaSorter;
    }

    public final String invoke(SerializableItem it) {
        return MediaSorter.titleKey(owner, it);
    }
}
