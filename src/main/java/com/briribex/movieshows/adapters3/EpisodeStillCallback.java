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

/**
 * Applies the first still to the episode at the captured position. Without a still, or on a
 * failure other than 429, it hands the position and the show's TMDB id to loadMovieImages.
 */
final class EpisodeStillCallback extends Lambda implements Function1 {
    final int position;
    final String tmdbId;
    final EpisodeAdapter adapter;
    private final TraktExtendedEpisode requestedEpisode;

    EpisodeStillCallback(int position, EpisodeAdapter adapter, String tmdbId) {
        super(1);
        this.position = position;
        this.adapter = adapter;
        this.tmdbId = tmdbId;
        this.requestedEpisode = EpisodeAdapter.episodeAt(adapter, position);
    }

    public final void onStillLoaded(Response<Images> it) {
        if (it.isSuccessful() && it.body() != null) {
            // An out-of-range position, or one that now holds a different episode, returns without
            // trying the fallback.
            if (this.requestedEpisode == null || EpisodeAdapter.episodeAt(this.adapter, position) != this.requestedEpisode) {
                return;
            }
            Images images = it.body();
            Collection<SingleImage> stills = images != null ? images.getStills() : null;
            // Empty or missing stills fall through past this if-else to the fallback call.
            if (stills != null && !stills.isEmpty()) {
                TraktExtendedEpisode episode = this.adapter.getCurrentList().get(this.position);
                Images stillImages = it.body();
                String path = null;
                if (stillImages != null) {
                    List<SingleImage> stillList = stillImages.getStills();
                    if (stillList != null) {
                        SingleImage image = stillList.get(0);
                        if (image != null) {
                            path = image.getFile_path();
                        }
                    }
                }
                // A null file path is stored as an empty string.
                episode.setStill_path(path == null ? "" : path);
                // Only this path calls notifyItemChanged; the fallback route does not call it here.
                this.adapter.notifyItemChanged(this.position);
                return;
            }
        } else {
            // Rate-limited (HTTP 429) responses are ignored
            if (it.code() == 429) {
                return;
            }
            // A successful response with a null body also lands here and reaches the fallback if
            // the position is valid.
            if (this.requestedEpisode == null || EpisodeAdapter.episodeAt(this.adapter, position) != this.requestedEpisode) {
                return;
            }
        }
        // No still available: fall back to another image
        EpisodeAdapter.accessLoadMovieImages(this.adapter, this.position, this.tmdbId);
    }

    @Override
    public Object invoke(Object response) {
        this.onStillLoaded((Response) response);
        return Unit.INSTANCE;
    }
}
