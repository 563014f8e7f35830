/*
 * Handles the TMDB image response for one episode row of EpisodeAdapter. It writes the path of the
 * first backdrop into the episode's still_path, or else the first poster's path, or else an empty
 * string. EpisodeBackdropLambda builds it and installs it as the success handler of a
 * ResponseCallback, so its invoke receives the Retrofit Response. The episode at the position is
 * captured at construction. Every write first compares that episode by identity with what
 * episodeAt returns when the response arrives, so a list that changed in between is left alone.
 * Only the successful branch notifies the adapter.
 */
package com.briribex.movieshows.adapters3;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode;

import java.util.Collection;
import java.util.List;

import retrofit2.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EpisodeBackdropCallback extends Lambda implements Function1 {
    final int position;
    final EpisodeAdapter adapter;
    /**
     * Snapshot taken in the constructor; when it is null, both guards below fail and the callback
     * changes nothing.
     */
    private final TraktExtendedEpisode requestedEpisode;

    EpisodeBackdropCallback(int position, EpisodeAdapter adapter) {
        super(1);
        this.position = position;
        this.adapter = adapter;
        this.requestedEpisode = EpisodeAdapter.episodeAt(adapter, position);
    }

    public final void onBackdropLoaded(Response<Images> it) {
        // A successful response with a null body goes to the else branch and is treated like a
        // failure.
        if (it.isSuccessful() && it.body() != null) {
            // An out-of-range position, or one that now holds a different episode, skips every
            // update.
            if (this.requestedEpisode != null && EpisodeAdapter.episodeAt(this.adapter, position) == this.requestedEpisode) {
                Images images = it.body();
                Collection<SingleImage> backdrops = images != null ? images.getBackdrops() : null;
                // Backdrops take priority over posters: a body holding two backdrops and three
                // posters takes backdrop 0.
                if (backdrops != null && !backdrops.isEmpty()) {
                    TraktExtendedEpisode episode = this.adapter.getCurrentList().get(this.position);
                    Images backdropImages = it.body();
                    String path = null;
                    if (backdropImages != null) {
                        List<SingleImage> backdropList = backdropImages.getBackdrops();
                        if (backdropList != null) {
                            // Index 0 exists because the list was just checked to be non-empty;
                            // only the first image is used.
                            SingleImage image = backdropList.get(0);
                            if (image != null) {
                                path = image.getFile_path();
                            }
                        }
                    }
                    // A null file path is stored as an empty string.
                    episode.setStill_path(path == null ? "" : path);
                } else {
                    Images posterImages = it.body();
                    Collection<SingleImage> posters = posterImages != null ? posterImages.getPosters() : null;
                    if (posters == null || posters.isEmpty()) {
                        // With neither backdrops nor posters, the still path is cleared to an
                        // empty string rather than kept at its old value.
                        this.adapter.getCurrentList().get(this.position).setStill_path("");
                    } else {
                        TraktExtendedEpisode episode = this.adapter.getCurrentList().get(this.position);
                        Images posterBody = it.body();
                        String path = null;
                        if (posterBody != null) {
                            List<SingleImage> posterList = posterBody.getPosters();
                            if (posterList != null) {
                                SingleImage image = posterList.get(0);
                                if (image != null) {
                                    path = image.getFile_path();
                                }
                            }
                        }
                        // Same for posters: a null path becomes an empty string.
                        episode.setStill_path(path == null ? "" : path);
                    }
                }
                // Reached only when the position is valid and still holds the same episode.
                this.adapter.notifyItemChanged(this.position);
            }
        } else if (it.code() != 429) {
            // Rate-limited (HTTP 429) responses leave the episode untouched
            // A failure or a null body clears still_path for a valid position. notifyItemChanged is
            // not called on this branch.
            if (this.requestedEpisode != null && EpisodeAdapter.episodeAt(this.adapter, position) == this.requestedEpisode) {
                this.adapter.getCurrentList().get(this.position).setStill_path("");
            }
        }
    }

    @Override
    public Object invoke(Object response) {
        // Function1 entry point: it casts the raw argument to Response, runs the handler, and
        // returns Unit as Kotlin's function type expects.
        this.onBackdropLoaded((Response) response);
        return Unit.INSTANCE;
    }
}
