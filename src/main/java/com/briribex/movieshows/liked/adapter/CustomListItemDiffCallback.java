/*
 * Compares custom list entries for DiffUtil. Identity rests on the entry type plus the Trakt ids
 * of each attached part, checked in a fixed order that stops at the first mismatch. Content
 * equality looks only at the deleted flag.
 */
package com.briribex.movieshows.liked.adapter;

import androidx.recyclerview.widget.DiffUtil.ItemCallback;

import com.briribex.movieshows.base.TraktItem;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCustomListItemExtended;

import kotlin.jvm.internal.Intrinsics;

public final class CustomListItemDiffCallback extends ItemCallback<TraktCustomListItemExtended> {
    /**
     * Package-private, so only code in this package creates instances.
     */
    CustomListItemDiffCallback() {
    }

    // Items match when they have the same type and the same Trakt id for every part.
    @Override
    public boolean areItemsTheSame(TraktCustomListItemExtended oldItem, TraktCustomListItemExtended newItem) {
        Integer oldMovieId;
        Integer newMovieId;
        Integer oldShowId;
        Integer newShowId;
        Ids oldSeasonIds;
        Ids newMovieIds;
        Ids oldMovieIds;
        Ids newShowIds;
        Ids oldShowIds;
        Ids newSeasonIds;
        // Intrinsics.areEqual is a null-safe equals, so two null types also match.
        if (Intrinsics.areEqual(oldItem.getType(), newItem.getType())) {
            TraktItem movie = oldItem.getMovie();
            // Starts null and stays null unless the new entry has a person with ids, the same way
            // the other ids treat absent parts.
            Integer newPersonId = null;
            // A missing part and missing ids both give a null id, and two nulls compare equal. So
            // two movie entries that carry no show both yield null show ids and pass that check.
            if (movie == null || (oldMovieIds = movie.getIds()) == null) {
                oldMovieId = null;
            } else {
                oldMovieId = oldMovieIds.getTrakt();
            }
            TraktItem movie2 = newItem.getMovie();
            if (movie2 == null || (newMovieIds = movie2.getIds()) == null) {
                newMovieId = null;
            } else {
                newMovieId = newMovieIds.getTrakt();
            }
            // Example: old and new movie ids of 5 and 5 go on to the show check, while 5 and 6
            // drop to the false at the end of this branch.
            if (Intrinsics.areEqual(oldMovieId, newMovieId)) {
                TraktItem show = oldItem.getShow();
                if (show == null || (oldShowIds = show.getIds()) == null) {
                    oldShowId = null;
                } else {
                    oldShowId = oldShowIds.getTrakt();
                }
                TraktItem show2 = newItem.getShow();
                if (show2 == null || (newShowIds = show2.getIds()) == null) {
                    newShowId = null;
                } else {
                    newShowId = newShowIds.getTrakt();
                }
                if (Intrinsics.areEqual(oldShowId, newShowId)) {
                    TraktItem season = oldItem.getSeason();
                    Integer oldSeasonId = (season == null || (oldSeasonIds = season.getIds()) == null) ? null : oldSeasonIds.getTrakt();
                    TraktItem season2 = newItem.getSeason();
                    if (!Intrinsics.areEqual(oldSeasonId, (season2 == null || (newSeasonIds = season2.getIds()) == null) ? null : newSeasonIds.getTrakt())) {
                        return false;
                    }
                    TraktItem episode = oldItem.getEpisode();
                    Ids oldEpisodeIds = episode == null ? null : episode.getIds();
                    Integer oldEpisodeId = oldEpisodeIds == null ? null : oldEpisodeIds.getTrakt();
                    TraktItem episode2 = newItem.getEpisode();
                    Ids newEpisodeIds = episode2 == null ? null : episode2.getIds();
                    Integer newEpisodeId = newEpisodeIds == null ? null : newEpisodeIds.getTrakt();
                    if (!Intrinsics.areEqual(oldEpisodeId, newEpisodeId))
                        return false;

                    TraktItem person = oldItem.getPerson();
                    Ids oldPersonIds = person == null ? null : person.getIds();
                    Integer oldPersonId = oldPersonIds == null ? null : oldPersonIds.getTrakt();
                    TraktItem person2 = newItem.getPerson();
                    if (person2 != null) {
                        Ids newPersonIds = person2.getIds();
                        if (newPersonIds != null) {
                            newPersonId = newPersonIds.getTrakt();
                        }
                    }
                    return Intrinsics.areEqual(oldPersonId, newPersonId);
                }
            }
            // Reached when the movie or show ids differ; the outer false below covers a type
            // mismatch.
            return false;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(TraktCustomListItemExtended oldItem, TraktCustomListItemExtended newItem) {
        // Only the deleted flag is compared, so edits to any other field of a matching item are
        // not reported as a content change. Toggling deletion is reported as a change.
        return oldItem.isDeleted() == newItem.isDeleted();
    }
}
