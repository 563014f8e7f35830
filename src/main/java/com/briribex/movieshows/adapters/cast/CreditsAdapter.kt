/*
 * Shows one of two credit lists as large tiles, with showMovies choosing the list for both
 * counting and binding. A bind can send an image request through the client made in
 * onCreateViewHolder, so a holder must exist before any request. The matching handler block reads
 * the lists back through the companion accessors. Detaching from the RecyclerView cancels the most
 * recent request.
 */
package com.briribex.movieshows.adapters.cast

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briribex.movieshows.R
import com.briribex.movieshows.api.CachedApiClients
import com.briribex.movieshows.base.SelectionCallback
import com.briribex.movieshows.callbacks.CallExtensionsKt
import com.briribex.movieshows.callbacks.ResponseCallback
import com.briribex.movieshows.lists.ExtendedInfoLevel
import com.briribex.movieshows.models.tmdb.Images
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow
import com.briribex.movieshows.viewholders.CreditViewHolder2
import retrofit2.Call

/**
 * A person's movie credits (showMovies) or show credits as poster tiles. A row without a poster or
 * backdrop fetches its TMDB images, and the response handlers refresh it with an Image payload.
 */
class CreditsAdapter(
    val showMovies: Boolean,
    val movies: List<TraktExtendedMovie>? = null,
    val shows: List<TraktExtendedTVShow>? = null,
    private val listener: SelectionCallback,
    private val langCode: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced with a client for the parent's context in each onCreateViewHolder; binds only
     * follow creation, so it is set whenever loadImages reads it.
     */
    private lateinit var serviceWithCache: CachedApiClients
    /**
     * Holds only the last request sent; each loadImages overwrites it.
     */
    private var imagesCall: Call<Images>? = null

    /**
     * Callers reach this only inside let on a non-null TMDB id, which goes into the request as
     * decimal text, e.g. 550 becomes "550".
     */
    private fun loadImages(position: Int, tmdbId: Int?) {
        val tmdb = serviceWithCache.tmdbService
        val call = if (showMovies) tmdb.getMovieImagesOld(tmdbId.toString(), langCode) else tmdb.getTVShowImagesOld(tmdbId.toString(), langCode)
        imagesCall = call
        val block = if (showMovies) MovieImagesEnqueueBlock(position, this) else TvShowImagesEnqueueBlock(position, this)
        @Suppress("UNCHECKED_CAST")
        CallExtensionsKt.enqueue(call, block as (ResponseCallback<Images>) -> Unit)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        serviceWithCache = CachedApiClients(parent.context)
        val v = LayoutInflater.from(parent.context).inflate(R.layout.single_recycler_credit_item_large, parent, false)
        // Movie tiles report onSelected and show tiles onRemoved.
        return CreditViewHolder2(v, parent.context, showMovies, listener)
    }

    /**
     * Only the list chosen by showMovies counts, and a null list gives zero: showMovies true with
     * movies null is 0 rows even if shows has items.
     */
    override fun getItemCount(): Int = (if (showMovies) movies?.size else shows?.size) ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val creditHolder = holder as CreditViewHolder2
        if (showMovies) {
            val movie = movies?.get(position)
            creditHolder.bindMovie(movie)
            // Requests only when both paths are null and a TMDB id exists; a rebind while both are
            // still null sends another request.
            if (movie != null && movie.posterPath == null && movie.backdropPath == null) movie.ids?.tmdb?.let { loadImages(position, it) }
        } else {
            val show = shows?.get(position)
            creditHolder.bindShow(show)
            if (show != null && show.posterPath == null && show.backdropPath == null) show.ids?.tmdb?.let { loadImages(position, it) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Matches the Image marker by identity; any other payload list, including an empty one,
        // falls back to the full bind through super.
        if (payloads.none { it === ExtendedInfoLevel.Image }) return super.onBindViewHolder(holder, position, payloads)
        val creditHolder = holder as CreditViewHolder2
        // Redraws only the poster from the row's updated model, without repeating the image check
        // of the full bind.
        if (showMovies) creditHolder.loadMoviePoster(movies?.get(position)) else creditHolder.loadShowPoster(shows?.get(position))
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        imagesCall?.cancel()
    }

    companion object {
        // The accessors that the image response handlers read.
        @JvmStatic
        fun `access$isShowMovies$p`(adapter: CreditsAdapter) = adapter.showMovies

        @JvmStatic
        fun `access$getMovies$p`(adapter: CreditsAdapter) = adapter.movies

        @JvmStatic
        fun `access$getShows$p`(adapter: CreditsAdapter) = adapter.shows
    }
}
