/*
 * Each row's view type is its CalendarMedia contentType: the date type gets a DateViewHolder, 5616
 * a CalendarMediaViewHolder and any other type a MediaItemViewHolder on the "more" layout. Binding
 * picks the bind method by holder class, so these two mappings must stay in step.
 */
package com.briribex.movieshows.adapters2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briribex.movieshows.R
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.base.EpisodeListener
import com.briribex.movieshows.base.FavoriteListener
import com.briribex.movieshows.base.HideListener
import com.briribex.movieshows.base.ListDataSource
import com.briribex.movieshows.models.trakt.calendar.CalendarMedia
import com.briribex.movieshows.viewholders.CalendarMediaViewHolder
import com.briribex.movieshows.viewholders.DateViewHolder
import com.briribex.movieshows.viewholders.MediaItemViewHolder

/**
 * The calendar's releases: a date row shows its date, a movie row the movie with its badges, an
 * episode row (5616) its show, the episode and a premiere badge. Taps go to the EpisodeListener
 * (an episode row's show name to the HideListener) and long presses to the FavoriteListener.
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

    /**
     * An index outside mediaList throws here, since the list is read directly.
     */
    override fun getItemViewType(position: Int): Int = mediaList[position].contentType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == ContentTypes.dateType) return DateViewHolder(inflater.inflate(R.layout.single_recycler_item_display_date, parent, false))
        // Only these rows get the HideListener, which may be null.
        if (viewType == 5616) return CalendarMediaViewHolder(inflater.inflate(R.layout.single_recycler_item_calendar_episode, parent, false), parent.context, hideListener, seasonListener, favoriteListener, itemSelectionListener)
        // Every type other than date and 5616 lands here, movie rows included; two of the holder's
        // arguments are null here.
        return MediaItemViewHolder(inflater.inflate(R.layout.single_recycler_item_more, parent, false), parent.context, seasonListener, favoriteListener, null, itemSelectionListener, null)
    }

    override fun getItemCount(): Int = mediaList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val media = mediaList[position]
        // A date row uses only media.date; return ends the bind after it.
        if (holder is DateViewHolder) return holder.bindDate(media.date)
        // Holders that are neither date nor 5616 rows fall through to the cast below, which holds
        // because onCreateViewHolder makes only these three holder classes.
        if (holder is CalendarMediaViewHolder) return holder.bindCalendarMedia(media)
        (holder as MediaItemViewHolder).bindCalendarMedia(media)
    }
}
