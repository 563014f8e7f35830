/*
 * Tells DiffUtil when two Trakt search results are the same entry and when their contents match.
 * DiffUtil uses these answers to decide which rows to move, keep or rebind when a new list
 * arrives. Identity requires equal types and equal Trakt ids in all five slots: movie, show,
 * season, episode and list. Content equality falls back to TraktSearchItem's own equals.
 */
package com.briribex.movieshows.liked.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.briribex.movieshows.base.TraktItem;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.traktMedia.TraktSearchItem;

import kotlin.jvm.internal.Intrinsics;

public final class SearchItemDiffCallback extends DiffUtil.ItemCallback<TraktSearchItem> {
    /**
     * Package-private, so only code in this package creates instances.
     */
    SearchItemDiffCallback() {
    }

    @Override
    public boolean areItemsTheSame(TraktSearchItem oldItem, TraktSearchItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // The checks short-circuit. Each slot is read only after every earlier slot matched, and
        // any mismatch drops through to the final false.
        if (Intrinsics.areEqual(oldItem.getType(), newItem.getType())) {
            TraktItem media = oldItem.getMovie();
            Integer newListId = null;
            Integer oldMovieId;
            if (media == null) {
                oldMovieId = null;
            } else {
                Ids ids = media.getIds();
                // A missing media object or Ids counts as a null id, and Intrinsics.areEqual
                // treats two nulls as equal. Example: old and new movie results with Trakt id 42
                // and no show, season, episode or list on either side compare as the same item.
                oldMovieId = ids == null ? null : ids.getTrakt();
            }

            media = newItem.getMovie();
            Integer newMovieId;
            if (media == null) {
                newMovieId = null;
            } else {
                Ids ids = media.getIds();
                newMovieId = ids == null ? null : ids.getTrakt();
            }

            if (Intrinsics.areEqual(oldMovieId, newMovieId)) {
                media = oldItem.getShow();
                Integer oldShowId;
                if (media == null) {
                    oldShowId = null;
                } else {
                    Ids ids = media.getIds();
                    oldShowId = ids == null ? null : ids.getTrakt();
                }

                media = newItem.getShow();
                Integer newShowId;
                if (media == null) {
                    newShowId = null;
                } else {
                    Ids ids = media.getIds();
                    newShowId = ids == null ? null : ids.getTrakt();
                }

                // For a movie result, the show, season, episode and list slots are usually null on
                // both sides, so they pass as null equals null.
                if (Intrinsics.areEqual(oldShowId, newShowId)) {
                    media = oldItem.getSeason();
                    Integer oldSeasonId;
                    if (media == null) {
                        oldSeasonId = null;
                    } else {
                        Ids ids = media.getIds();
                        oldSeasonId = ids == null ? null : ids.getTrakt();
                    }

                    media = newItem.getSeason();
                    Integer newSeasonId;
                    if (media == null) {
                        newSeasonId = null;
                    } else {
                        Ids ids = media.getIds();
                        newSeasonId = ids == null ? null : ids.getTrakt();
                    }

                    if (Intrinsics.areEqual(oldSeasonId, newSeasonId)) {
                        media = oldItem.getEpisode();
                        Integer oldEpisodeId;
                        if (media == null) {
                            oldEpisodeId = null;
                        } else {
                            Ids ids = media.getIds();
                            oldEpisodeId = ids == null ? null : ids.getTrakt();
                        }

                        media = newItem.getEpisode();
                        Integer newEpisodeId;
                        if (media == null) {
                            newEpisodeId = null;
                        } else {
                            Ids ids = media.getIds();
                            newEpisodeId = ids == null ? null : ids.getTrakt();
                        }

                        // Example: two episode results with the same show and season ids but
                        // episode ids 101 and 102 fail here and return false.
                        if (Intrinsics.areEqual(oldEpisodeId, newEpisodeId)) {
                            media = oldItem.getList();
                            Integer oldListId;
                            if (media == null) {
                                oldListId = null;
                            } else {
                                Ids ids = media.getIds();
                                oldListId = ids == null ? null : ids.getTrakt();
                            }

                            // The new list's id is read inline. newListId stays null when the list
                            // or its Ids is missing, matching how the other slots treat absence.
                            TraktItem newList = newItem.getList();
                            if (newList != null) {
                                Ids ids = newList.getIds();
                                if (ids != null) {
                                    newListId = ids.getTrakt();
                                }
                            }

                            if (Intrinsics.areEqual(oldListId, newListId)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        // Reached when the types differ or any id pair differs.
        return false;
    }

    @Override
    public boolean areContentsTheSame(TraktSearchItem oldItem, TraktSearchItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Intrinsics.areEqual handles null and otherwise calls equals. When this returns false for
        // items judged the same, DiffUtil reports a change and the row is rebound.
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
