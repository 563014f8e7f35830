/*
 * Binding a movie row can send two requests through the client made in onCreateViewHolder: TMDB
 * images while backdropPath is null, and a Trakt translation while the row is not marked fetched.
 * Each request's lambda captures the position and the key current at sending, and checks them
 * against movieAdapterUUID or sortUUID and the list bounds when the response comes. An image
 * result refreshes the row with the Image payload, which the payload bind turns into a backdrop
 * reload alone; a translation result triggers a full rebind.
 */
package com.briribex.movieshows.adapters2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briribex.movieshows.R
import com.briribex.movieshows.api.CachedApiClients
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.base.FavoriteListener
import com.briribex.movieshows.base.HideListener
import com.briribex.movieshows.base.ListDataSource
import com.briribex.movieshows.base.SyncListener
import com.briribex.movieshows.callbacks.CallExtensionsKt
import com.briribex.movieshows.callbacks.ResponseCallback
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.lists.ExtendedInfoLevel
import com.briribex.movieshows.models.tmdb.Images
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation
import com.briribex.movieshows.ui.holders.LoadingViewHolder
import com.briribex.movieshows.ui.holders.MediaViewHolder2
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.viewholders.DateViewHolder

/**
 * The user's movies (to watch, watched, recommended): the movie twin of ShowsAdapter. Rows take
 * their view type from the movie's content type. A row without a backdrop fetches the TMDB images
 * and an untranslated row its Trakt translation; a response is dropped once updateImageLang or
 * updateTitleLang has replaced the key it was sent with.
 */
class MovieListAdapter(
    private val movies: MutableList<TraktExtendedMovie>,
    private val language: String,
    private val languageCode: String,
    private val context: ListDataSource?,
    private val listener: SyncListener?,
    private val hideListener: HideListener,
    private val ratingCallback: FavoriteListener?,
    private var movieAdapterUUID: String?,
    private var sortUUID: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set for the parent's context on each onCreateViewHolder, which always precedes a bind.
     */
    private lateinit var serviceWithCache: CachedApiClients

    /**
     * Only replaces the key; rows are not rebound, so a row still missing its backdrop asks again
     * on its next bind.
     */
    fun updateImageLang(key: String?) {
        movieAdapterUUID = key
    }

    fun updateTitleLang(key: String?) {
        sortUUID = key
    }

    override fun getItemCount(): Int = movies.size

    override fun getItemViewType(position: Int): Int = movies[position].contentType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        serviceWithCache = CachedApiClients(parent.context)
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ContentTypes.dateType -> DateViewHolder(inflater.inflate(R.layout.single_recycler_item_display_date, parent, false))
            // Footer rows show progress and bind nothing, since onBindViewHolder has no branch for
            // them.
            ContentTypes.footerType -> LoadingViewHolder(inflater.inflate(R.layout.single_recycler_item_progress, parent, false))
            else -> MediaViewHolder2(inflater.inflate(R.layout.single_recycler_item_more, parent, false), parent.context, hideListener, ratingCallback, listener, context)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!isValidIndex(position, movies)) return
        val movie = movies[position]
        when (holder) {
            is DateViewHolder -> holder.bindDate(movie.released)
            is MediaViewHolder2 -> {
                holder.bindMovie(movie)
                // Only null triggers a fetch: the "" stored after an empty answer or a non-429
                // failure stops further requests, while a 429 leaves null so the next bind
                // retries.
                if (movie.backdropPath == null) {
                    MediaUtils.clearImage(holder.imageView)
                    movie.ids?.tmdb?.let { loadImages(position, it.toString(), movieAdapterUUID) }
                }
                // A null Trakt id still goes in; loadTranslation then marks the row fetched.
                if (!movie.isTranslationFetched) loadTranslation(position, movie.ids?.trakt, sortUUID)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Anything other than an Image payload on a media row, including no payload, takes the
        // full bind via super.
        if (payloads.none { it === ExtendedInfoLevel.Image } || holder !is MediaViewHolder2) return super.onBindViewHolder(holder, position, payloads)
        // Reads the backdrop path the image handler just stored.
        holder.loadBackdrop(movies[position].backdropPath, holder.itemView.context, holder.imageView)
    }

    private fun loadImages(position: Int, tmdbId: String, key: String?) {
        val call = serviceWithCache.tmdbService.getMovieImagesOld(tmdbId, language)
        CallExtensionsKt.enqueue(call) { callback: ResponseCallback<Images> ->
            callback.setOnSuccess { response ->
                if (key == movieAdapterUUID && isValidIndex(position, movies)) {
                    val images = response.body()
                    if (response.isSuccessful && images != null) {
                        // takeIf turns an empty backdrop list into null, so backdrops [] with
                        // posters [a, b] stores a's path.
                        val found = images.backdrops?.takeIf { it.isNotEmpty() } ?: images.posters
                        movies[position].backdropPath = found?.firstOrNull()?.file_path ?: ""
                        // The Image payload limits the refresh to the payload bind's backdrop
                        // reload.
                        notifyItemChanged(position, ExtendedInfoLevel.Image)
                    } else if (response.code() != 429) {
                        movies[position].backdropPath = ""
                    }
                }
            }
        }
    }

    private fun loadTranslation(position: Int, traktId: Int?, key: String?) {
        // With no Trakt id or an "en" language the row is marked fetched at once and keeps its
        // title.
        if (traktId == null || languageCode == "en") {
            movies[position].isTranslationFetched = true
            return
        }
        val call = serviceWithCache.traktService.getTranslations("movies", traktId.toString(), languageCode)
        CallExtensionsKt.enqueue(call) { callback: ResponseCallback<List<TraktTranslation>> ->
            callback.setOnSuccess { response ->
                if (key == sortUUID && response.isSuccessful && isValidIndex(position, movies)) {
                    // Only a non-null first title replaces the movie's; the row counts as fetched
                    // either way.
                    response.body()?.firstOrNull()?.title?.let { movies[position].title = it }
                    movies[position].isTranslationFetched = true
                    // Full rebind without payload; the fetched flag now keeps it from requesting
                    // the translation again.
                    notifyItemChanged(position)
                }
            }
        }
    }
}
