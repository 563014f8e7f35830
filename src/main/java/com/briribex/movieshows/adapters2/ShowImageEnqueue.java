package com.briribex.movieshows.adapters2;

import com.briribex.movieshows.callbacks.ResponseCallback;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

/**
 * Success handler of a ShowsAdapter image request, with the backdrop key and position captured at
 * request time. It stores the first backdrop, else the first poster, else "", and refreshes the row
 * with an Image payload; a response for an outdated key is dropped.
 */
final class ShowImageEnqueue extends Lambda implements Function1 {
    final String key;
    final ShowsAdapter adapter;
    final int position;

    ShowImageEnqueue(String key, ShowsAdapter adapter, int position) {
        super(1);
        this.key = key;
        this.adapter = adapter;
        this.position = position;
    }

    public final void onImagesLoaded(Response<Images> it) {
        List<TraktExtendedTVShow> shows = ShowsAdapter.getShows(this.adapter);
        if (!java.util.Objects.equals(this.key, this.adapter.getBackdropLang()) || !ViewExtensionsKt.isValidIndex(this.position, shows)) {
            return;
        }
        Images images = it.body();
        if (it.isSuccessful() && images != null) {
            List<SingleImage> found = images.getBackdrops() != null && !images.getBackdrops().isEmpty() ? images.getBackdrops() : images.getPosters();
            shows.get(this.position).setBackdropPath(found != null && !found.isEmpty() && found.get(0).getFile_path() != null ? String.valueOf(found.get(0).getFile_path()) : "");
            this.adapter.notifyItemChanged(this.position, ExtendedInfoLevel.Image);
        } else if (it.code() != 429) {
            // A rate-limited request (429) leaves the path unset, so a later bind asks again.
            shows.get(this.position).setBackdropPath("");
        }
    }

    @Override
    public Object invoke(Object callback) {
        ((ResponseCallback<Images>) callback).setOnSuccess(response -> {
            this.onImagesLoaded(response);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
