/*
 * Shows a TV show's seasons in a RecyclerView and switches between loading, list and error states.
 * onCreateView reads the ids from the arguments, binds views, gets the view model and shows
 * loading. The host then pushes show data through onMediaResourceChanged; on success it observes
 * the seasons LiveData for the Trakt id, and handleSeasonsResource builds a new SeasonAdapter.
 * From onStart to onStop an ObjectBox query on this show's list entities feeds seasonEpisodeCount
 * off the main thread and then refreshes the adapter. The fragment implements PositionCallback and
 * FavoriteListener and passes itself to the adapter, opening a season screen or a bottom sheet.
 */
package com.briribex.movieshows.tvshow.coroutines

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.adapters3.SeasonAdapter
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.ErrorResource
import com.briribex.movieshows.async.LoadingResource
import com.briribex.movieshows.async.Resource
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.base.FavoriteListener
import com.briribex.movieshows.base.PositionCallback
import com.briribex.movieshows.base.SerializableItem
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.db.entities.lists.TraktListShowEntity
import com.briribex.movieshows.db.entities.lists.TraktListShowEntityInfo
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import com.briribex.movieshows.ui.AbstractWatchMediaFragment
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedSeason
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation
import com.briribex.movieshows.coroutines.TvShowViewModel
import io.objectbox.android.AndroidScheduler
import io.objectbox.reactive.DataSubscriptionList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShowSeasonsFragment : AbstractWatchMediaFragment(), PositionCallback, FavoriteListener {

    /**
     * Stays null until the first non-empty seasons result, so notifyDataSetChanged calls made
     * before that are skipped by the safe call.
     */
    private var adapter: SeasonAdapter? = null
    private lateinit var detailsViewModel: TvShowViewModel
    /**
     * Backs the adapter; both position callbacks index into it, so they check isValidIndex against
     * this list first.
     */
    private var seasons: List<TraktExtendedSeason> = mutableListOf()
    private var ids: Ids? = null
    private lateinit var mainView: View
    private lateinit var errorView: TextView
    private lateinit var progressView: ProgressBar
    private lateinit var recyclerView: RecyclerView
    private lateinit var coordinatorLayout: CoordinatorLayout
    private var tvShow: TraktExtendedTVShow? = null
    private var translation: TraktTranslation? = null
    /**
     * getEpisodeIndexMap returns this same instance, so clearing it here is seen by anyone holding
     * the reference.
     */
    private var episodeIndexMap: HashMap<Int, Int> = HashMap()
    /**
     * Holds the ObjectBox subscription made in onStart; onStop cancels it, so each start/stop pair
     * creates and drops one subscription.
     */
    private val cancelables = DataSubscriptionList()

    /**
     * Bound to viewLifecycleOwner, so the observer goes away with the view; each successful
     * onMediaResourceChanged calls this again and registers one more observer.
     */
    private fun observeDetails(id: String) {
        detailsViewModel.getTraktSeasons(id).observe(
            viewLifecycleOwner
        ) { traktSeasonResource ->
            handleSeasonsResource(traktSeasonResource)
        }
    }

    /**
     * A null or empty success shows the no-seasons error; otherwise it replaces seasons and builds
     * a fresh adapter, discarding the previous one.
     */
    private fun handleSeasonsResource(resource: Resource<out Any>) {
        when (resource) {
            is LoadingResource -> {
                showLoading()
            }
            is SuccessResource -> {
                showSeasonsList()
                val data = resource.data as List<TraktExtendedSeason>?
                if (data.isNullOrEmpty()) {
                    showError(context?.getString(R.string.no_seasons_available))
                } else {
                    // Update seasons list
                    seasons = data.toMutableList() // Convert to MutableList

                    showSeasonsList()
                    // The login flag is read only here, so a later login change shows up only
                    // after another success rebuilds the adapter.
                    adapter = SeasonAdapter(
                        this, this,
                        AppPrefs.getAccessToken(requireContext()).isUserLoggedIn(),
                        seasons, this
                    )

                    recyclerView.adapter = adapter
                    recyclerView.layoutManager = LinearLayoutManager(
                        requireContext(), LinearLayoutManager.VERTICAL, false
                    )

                    // Improve performance if the content size doesn't change
                    recyclerView.setHasFixedSize(true)
                }
            }
            is ErrorResource -> {
                showSeasonsList()
                showError(context?.getString(R.string.something_went_wrong_please_try_again_later))
            }
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key and getString returns null, so absent arguments
     * give zero ids rather than failing.
     */
    private fun readArguments() {
        val tmdbId = requireArguments().getInt("tmdb_id")
        val traktId = requireArguments().getInt("trakt_id")
        val imdbId = requireArguments().getString("imdb_id")
        ids = Ids(trakt = traktId, imdb = imdbId, tmdb = tmdbId)
    }

    private fun showSeasonsList() {
        recyclerView.visibility = View.VISIBLE
        progressView.hide()
        errorView.hide()
    }

    /**
     * Must run after mainView is inflated and readArguments has set ids, because queryListSeasons
     * receives ids; onCreateView keeps that order.
     */
    private fun bindViews() {
        recyclerView =
            mainView.findViewById(R.id.fragment_show_seasons_recycler_view)
        errorView =
            mainView.findViewById(R.id.tvshow_seasons_activity_error_view)
        progressView =
            mainView.findViewById(R.id.activity_tvshow_seasons_progress_view)
        val viewModelFactory = ViewModelFactory.createOmdbRatingsViewModel(requireContext())
        detailsViewModel = ViewModelProvider(this, viewModelFactory)[TvShowViewModel::class.java]
        // The root is looked up in the host activity, not in this fragment's view; requireActivity
        // throws if the fragment is detached.
        coordinatorLayout = requireActivity().findViewById(R.id.activity_tvshow_detail_root)

        if (AppPrefs.getAccessToken(requireContext()).isUserLoggedIn()) {
            queryListSeasons(ids)
        }
    }

    private fun observeSeasonEpisodes() {
        var showJob: Job? = null
        // ids!! and trakt!! throw if either is null; if the box store is null, the chain yields
        // null and no observer is attached.
        val traktListObservable = ObjectBoxHolder.getBoxStore()
            ?.boxFor(TraktListShowEntity::class.java)
            ?.query()
            ?.equal(
                TraktListShowEntityInfo.showTraktIdProperty,
                ids!!.trakt!!.toLong()
            )
            ?.build()
            ?.subscribe(cancelables)

        // Runs on the main thread and cancels the previous job on every emission, so when two
        // updates come in quickly, the first job's later adapter refresh is skipped and the second
        // one wins.
        traktListObservable?.on(AndroidScheduler.mainThread())?.observer { traktListEntities ->
            // Cancel previous job
            showJob?.cancel()

            showJob = lifecycleScope.launch {
                if (traktListEntities.isNullOrEmpty()) {
                    episodeIndexMap.clear()
                    adapter?.notifyDataSetChanged()
                    return@launch
                }

                if (AppPrefs.getAccessToken(context).isUserLoggedIn()) {
                    withContext(Dispatchers.IO) {
                        seasonEpisodeCount(this@ShowSeasonsFragment, traktListEntities)
                    }
                    // After withContext returns, execution is back on the main thread, where the
                    // adapter can be notified.
                    adapter?.notifyDataSetChanged()
                } else {
                    episodeIndexMap.clear()
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Leaves the progress bar alone; each caller runs showSeasonsList first, which hides it.
     */
    private fun showError(errorMessage: String?) {
        recyclerView.hide()
        errorView.text = errorMessage
        errorView.visibility = View.VISIBLE
    }

    private fun showLoading() {
        recyclerView.hide()
        progressView.visibility = View.VISIBLE
    }

    /**
     * Paired with the cancel in onStop, so the query is live only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        observeSeasonEpisodes()
    }

    fun getEpisodeIndexMap(): HashMap<Int, Int> {
        return episodeIndexMap
    }

    /**
     * Passes the season's number, release time and ids at that position, plus the position itself.
     */
    override fun onFavorited(position: Int) {
        if (!isValidIndex(position, seasons)) return
        showBottomSheet(
            ids, seasonNumber = seasons[position].number,
            timestamp = seasons[position].released,
            seasonIds = seasons[position].ids,
            contentType = ContentTypes.seasonContentType(),
            position = position
        )
    }

    fun onMediaResourceChanged(mediaResource: Resource<out SerializableItem>) {
        when (mediaResource) {
            is LoadingResource -> showLoading()
            is SuccessResource -> {
                showSeasonsList()
                // Uses as?, so a payload of another type leaves tvShow null instead of throwing.
                tvShow = mediaResource.data as? TraktExtendedTVShow
                observeDetails(ids?.trakt.toString())
            }
            is ErrorResource -> {
                showSeasonsList()
                showError(context?.getString(R.string.something_went_wrong_please_try_again_later))
            }
        }
    }

    /**
     * Keeps only the first translation; loading or error results leave the previous value in
     * place.
     */
    fun onTranslationsChanged(traktTranslationResource: Resource<List<TraktTranslation>>) {
        if (traktTranslationResource is SuccessResource) {
            val summaries = traktTranslationResource.data
            translation = summaries?.firstOrNull()
        }
    }

    /**
     * Order matters: readArguments sets ids before bindViews uses them, and showLoading needs the
     * bound views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mainView = inflater.inflate(R.layout.fragment_show_seasons, container, false)
        readArguments()
        bindViews()
        showLoading()
        return mainView
    }

    override fun onStop() {
        super.onStop()
        cancelables.cancel()
    }

    override fun onPositionChanged(position: Int) {
        if (!isValidIndex(position, seasons)) return
        val seasonNumber = seasons[position].number
        // Falls back to the show title when the translation title is null or empty. For example, a
        // translation title "" with show title "X" opens the season as "X".
        val title = if (translation?.title.isNullOrEmpty()) tvShow?.title else translation?.title
        IntentNavigator.openSeason(
            ids?.tmdb,
            ids?.trakt,
            ids?.imdb,
            title,
            seasonNumber,
            requireContext(), false
        )
    }

}
