package com.briribex.movieshows.adapters2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briribex.movieshows.R
import com.briribex.movieshows.base.EpisodeListener
import com.briribex.movieshows.base.FavoriteListener
import com.briribex.movieshows.base.HideListener
import com.briribex.movieshows.base.ListDataSource
import com.briribex.movieshows.models.trakt.calendar.CalendarMedia
import com.briribex.movieshows.viewholders.MediaItemViewHolder

/**
 * The calendar's releases: a movie row shows the movie with its badges, an episode row the
 * airing episode. Taps go to the EpisodeListener and long presses to the FavoriteListener.
 */
class CalendarAdapter(
    private val mediaList: MutableList<CalendarMedia>,
    private val currentLanguage: String,
    private val languageCode: String,
    private val seasonListener: EpisodeListener,
    private val favoriteListener: FavoriteListener,
    private val itemSelectionListener: ListDataSource?,
    private val hideListener: HideListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.single_recycler_item_more, parent, false)
        return MediaItemViewHolder(view, parent.context, seasonListener, favoriteListener, null, itemSelectionListener, null)
    }

    override fun getItemCount(): Int = mediaList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val media = mediaList[position]
        val rowHolder = holder as MediaItemViewHolder
        if (media.movie == null && media.episode != null) rowHolder.bindEpisode(media.episode) else rowHolder.bindCalendarMedia(media)
    }
}
