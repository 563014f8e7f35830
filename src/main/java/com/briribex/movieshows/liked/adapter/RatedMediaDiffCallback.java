/*
 * Tells DiffUtil how to match rated-media entries between two lists. Two entries are the same one
 * when their types match and every level of Trakt id (movie, show, season, episode) agrees. Their
 * contents count as unchanged whenever the deleted flag is equal. As a result, a matched entry is
 * reported as changed only when it flips between deleted and not deleted.
 */
package com.briribex.movieshows.liked.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.briribex.movieshows.base.TraktItem;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended;

import java.util.Objects;

public final class RatedMediaDiffCallback extends DiffUtil.ItemCallback<TraktRatedMediaExtended> {
   RatedMediaDiffCallback() {
   }

   /**
    * For example, an entry with any other field changed but a deleted flag that stayed false
    * compares equal here, so DiffUtil reports no change for it.
    */
   @Override
   public boolean areContentsTheSame(TraktRatedMediaExtended oldItem, TraktRatedMediaExtended newItem) {
      boolean same;
      if (oldItem.isDeleted() == newItem.isDeleted()) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   /**
    * Missing parts and missing ids read as null, and null equals null, so two movie entries with
    * no show, season or episode compare on type and movie id alone. For example, two movies with
    * Trakt id 10 match, while ids 10 and 11 fail at the movie check and return false.
    */
   @Override
   public boolean areItemsTheSame(TraktRatedMediaExtended oldItem, TraktRatedMediaExtended newItem) {
      // same type and the same Trakt ids for movie, show, season and episode
      if (Objects.equals(oldItem.getType(), newItem.getType())) {
         TraktItem oldMovie = oldItem.getMovie();
         // Set only in the episode step; it stays null if the new item has no episode or no ids.
         Integer newEpisodeId = null;
         Integer oldMovieId;
         Ids ids;
         if (oldMovie != null && (ids = oldMovie.getIds()) != null) {
            oldMovieId = ids.getTrakt();
         } else {
            oldMovieId = null;
         }

         TraktItem newMovie = newItem.getMovie();
         Integer newMovieId;
         if (newMovie != null && (ids = newMovie.getIds()) != null) {
            newMovieId = ids.getTrakt();
         } else {
            newMovieId = null;
         }

         // Each level is checked only after the previous one matched; the first mismatch falls
         // through to return false.
         if (Objects.equals(oldMovieId, newMovieId)) {
            TraktItem oldShow = oldItem.getShow();
            Integer oldShowId;
            if (oldShow != null && (ids = oldShow.getIds()) != null) {
               oldShowId = ids.getTrakt();
            } else {
               oldShowId = null;
            }

            TraktItem newShow = newItem.getShow();
            Integer newShowId;
            if (newShow != null && (ids = newShow.getIds()) != null) {
               newShowId = ids.getTrakt();
            } else {
               newShowId = null;
            }

            if (Objects.equals(oldShowId, newShowId)) {
               TraktItem oldSeason = oldItem.getSeason();
               Integer oldSeasonId;
               if (oldSeason != null && (ids = oldSeason.getIds()) != null) {
                  oldSeasonId = ids.getTrakt();
               } else {
                  oldSeasonId = null;
               }

               TraktItem newSeason = newItem.getSeason();
               Integer newSeasonId;
               if (newSeason != null && (ids = newSeason.getIds()) != null) {
                  newSeasonId = ids.getTrakt();
               } else {
                  newSeasonId = null;
               }

               if (Objects.equals(oldSeasonId, newSeasonId)) {
                  TraktItem oldEpisode = oldItem.getEpisode();
                  Integer oldEpisodeId;
                  if (oldEpisode != null && (ids = oldEpisode.getIds()) != null) {
                     oldEpisodeId = ids.getTrakt();
                  } else {
                     oldEpisodeId = null;
                  }

                  TraktItem newEpisode = newItem.getEpisode();
                  if (newEpisode != null) {
                     Ids episodeIds = newEpisode.getIds();
                     if (episodeIds != null) {
                        newEpisodeId = episodeIds.getTrakt();
                     }
                  }

                  if (Objects.equals(oldEpisodeId, newEpisodeId)) {
                     return true;
                  }
               }
            }
         }
      }

      return false;
   }
}
