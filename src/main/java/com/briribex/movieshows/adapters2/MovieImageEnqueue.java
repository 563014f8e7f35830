/*
 * Built by MovieCollectionAdapter for one image request; invoke installs onImagesLoaded as the
 * success hook of the ResponseCallback that enqueue hands it. The response is applied only if the
 * adapter's image key still equals the captured one and the position is still inside the list. A
 * stored path leads to a full notifyItemChanged without payload.
 */
package com.briribex.movieshows.adapters2;

import com.briribex.movieshows.callbacks.ResponseCallback;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionMovieExtended;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

/**
 * Success handler of a MovieCollectionAdapter image request: the movie twin of ShowImagesCallback.
 * It stores the first backdrop, else the first poster, else "", unless the image key changed.
 */
final class MovieImageEnqueue extends Lambda implements Function1 {
    /**
     * Compared with Objects.equals, so two null keys count as equal.
     */
    final String key;
    final MovieCollectionAdapter adapter;
    final int position;

    MovieImageEnqueue(String key, MovieCollectionAdapter adapter, int position) {
        super(1);
        this.key = key;
        this.adapter = adapter;
        this.position = position;
    }

    public final void onImagesLoaded(Response<Images> it) {
        List<TraktCollectionMovieExtended> items = MovieCollectionAdapter.getItems(this.adapter);
        if (!java.util.Objects.equals(this.key, this.adapter.getImageKey()) || !ViewExtensionsKt.isValidIndex(this.position, items)) {
            return;
        }
        Images images = it.body();
        if (it.isSuccessful() && images != null) {
            // An empty backdrop list counts as none: backdrops [] with posters [p1] picks p1.
            List<SingleImage> found = images.getBackdrops() != null && !images.getBackdrops().isEmpty() ? images.getBackdrops() : images.getPosters();
            // A first image without a file path, or no images at all, stores "" rather than null.
            items.get(this.position).setImagePath(found != null && !found.isEmpty() && found.get(0).getFile_path() != null ? String.valueOf(found.get(0).getFile_path()) : "");
            this.adapter.notifyItemChanged(this.position);
        } else if (it.code() != 429) {
            // A rate-limited request (429) leaves the image path unset.
            items.get(this.position).setImagePath("");
        }
    }

    /**
     * Only the success hook is set; onImagesLoaded checks isSuccessful and the status code itself.
     */
    @Override
    public Object invoke(Object callback) {
        ((ResponseCallback<Images>) callback).setOnSuccess(response -> {
            this.onImagesLoaded(response);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
