package com.briribex.movieshows.adapters.cast;

import androidx.recyclerview.widget.d0;

import com.briribex.movieshows.models.tmdb.people.PeopleImages;

import kotlin.l0.d.o;

/**
 * Diff callback for person images; both checks compare only the file path of the old and new
 * image.
 */
public final class PeopleImagesDiffCallback extends d0<PeopleImages> {
    PeopleImagesDiffCallback() {}

    // Images are matched by their file path
    @Override
    public boolean a(PeopleImages oldItem, PeopleImages newItem) {
        o.e(oldItem, "oldItem");
        o.e(newItem, "newItem");
        return o.a(oldItem.getFile_path(), newItem.getFile_path());
    }

    /**
     * Contents use the same file-path test as identity, so two images with equal paths always
     * count as unchanged.
     */
    @Override
    public boolean b(PeopleImages oldItem, PeopleImages newItem) {
        o.e(oldItem, "oldItem");
        o.e(newItem, "newItem");
        return o.a(oldItem.getFile_path(), newItem.getFile_path());
    }
}
