/*
 * Lists either the cast or the crew of one title in a RecyclerView, chosen once by showingCast:
 * cast rows read people.cast, and crew rows read people.crew?.data. When a row is bound and its
 * person has no image path but has a TMDB id, the adapter starts an asynchronous portrait request
 * through the cached TMDB client, tagged with that row's position. A bind that carries
 * ExtendedInfoLevel.Image reloads only the row's picture. onCreateViewHolder must run before any
 * bind, because it creates the client that loadImage uses.
 */
package com.briribex.movieshows.adapters.cast

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briribex.movieshows.R
import com.briribex.movieshows.api.CachedApiClients
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.callbacks.CallExtensionsKt
import com.briribex.movieshows.callbacks.ResponseCallback
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.base.ItemClickListener
import com.briribex.movieshows.lists.ExtendedInfoLevel
import com.briribex.movieshows.models.tmdb.people.PeopleImagesResult
import com.briribex.movieshows.models.trakt.traktMedia.people.TraktCast
import com.briribex.movieshows.models.trakt.traktMedia.people.TraktCrewPerson
import com.briribex.movieshows.models.trakt.traktMedia.people.TraktMediaPeople
import com.briribex.movieshows.viewholders.CastViewHolder
import retrofit2.Call

class CastAdapter(val showingCast: Boolean, val people: TraktMediaPeople, private val listener: ItemClickListener, private var language: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set in onCreateViewHolder before loadImage reads it, or the lateinit access throws.
     */
    private lateinit var serviceWithCache: CachedApiClients
    /**
     * Holds only the latest portrait request, because each loadImage replaces it.
     */
    private var imageCall: Call<PeopleImagesResult>? = null
    private var context: Context? = null

    /**
     * A null language is sent as an empty string, and the handler is given the position so it
     * knows which row to update.
     */
    private fun loadImage(position: Int, id: String) {
        imageCall = serviceWithCache.tmdbService.getPeopleImagesOld(id, language.orEmpty())
        imageCall?.let { CallExtensionsKt.enqueue(it, PeopleImagesEnqueueBlock(position, this) as (ResponseCallback<PeopleImagesResult>) -> Unit) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A new CachedApiClients is built for every holder that is created.
        serviceWithCache = CachedApiClients(parent.context)
        val v = LayoutInflater.from(parent.context).inflate(R.layout.single_recycler_cast_item, parent, false)
        context = parent.context
        return CastViewHolder(v, parent.context, if(showingCast) ContentTypes.ContentTypeDefaults.castType() else ContentTypes.ContentTypeDefaults.crewType(), listener)
    }

    override fun getItemCount(): Int {
        // Worked example: with showingCast false and a null crew, the count is 0; with a crew of
        // 3, it is 3.
        val peopleList = if(showingCast) people.cast else people.crew?.data
        return peopleList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val peopleList = if(showingCast) people.cast else people.crew?.data
        // The bind goes ahead only when isValidIndex accepts the position for the selected list.
        if(isValidIndex(position, peopleList)) {
            val obj = if(showingCast) people.cast?.get(position) else people.crew?.data?.get(position)
            val castViewHolder = holder as CastViewHolder
            if(showingCast) {
                val cast = obj as TraktCast
                // The row is bound straight away without waiting for the portrait.
                if(cast.person?.imagePath == null) cast.person?.ids?.tmdb?.let { loadImage(position, it.toString()) }
                castViewHolder.bindCast(cast)
            } else {
                val crew = obj as TraktCrewPerson
                if(crew.person?.imagePath == null) crew.person?.ids?.tmdb?.let { loadImage(position, it.toString()) }
                castViewHolder.bindCrew(crew)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // The full bind runs first, and that bind may start another portrait request if the path
        // is still null.
        super.onBindViewHolder(holder, position, payloads)
        for(payload in payloads) {
            // The payload is compared by identity, so only the Image instance itself matches, and
            // other payloads are ignored.
            if(payload === ExtendedInfoLevel.Image) {
                if(showingCast) {
                    // A holder of another type skips this payload instead of throwing on the cast.
                    val castViewHolder = holder as? CastViewHolder ?: continue
                    castViewHolder.loadCastImage(people.cast?.get(position))
                    continue
                }
                val crewViewHolder = holder as? CastViewHolder ?: continue
                crewViewHolder.loadCrewImage(people.crew?.data?.get(position))
            }
        }
    }

    companion object {
        // The accessors that the portrait response handler reads.
        @JvmStatic
        fun `access$isShowingCast$p`(adapter: CastAdapter) = adapter.showingCast

        @JvmStatic
        fun `access$getPeople$p`(adapter: CastAdapter) = adapter.people
    }
}
