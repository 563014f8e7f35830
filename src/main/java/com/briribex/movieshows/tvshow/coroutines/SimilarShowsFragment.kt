/*
 * Shows a paged, swipe-to-refresh list of shows tied to one show, identified by the ids in the
 * fragment arguments. onCreateView reads those ids and builds a ShowDetailViewModel keyed on the
 * Trakt id. It then wires the view model's refresh state, network state, data flag and paged list
 * to handlers that drive the spinner, the error and empty views and the ShowPagedListAdapter. The
 * fragment passes itself to the adapter as its listeners, so row actions come back into onHidden,
 * onFavorited and onPlayed, which each act on the row at the given position. Both the swipe
 * gesture and the retry button ask the view model to retry.
 */
package com.briribex.movieshows.tvshow.coroutines

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.callbacks.show2
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.base.FavoriteListener
import com.briribex.movieshows.base.HideListener
import com.briribex.movieshows.base.PlayListener
import com.briribex.movieshows.base.TraktItem
import com.briribex.movieshows.databinding.FragmentSimilarBinding
import com.briribex.movieshows.liked.adapter.ShowPagedListAdapter
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow
import com.briribex.movieshows.ui.AbstractWatchMediaFragment
import com.briribex.movieshows.viewmodels.ShowDetailViewModel as SimilarShowsViewModel
import java.util.HashMap

class SimilarShowsFragment : AbstractWatchMediaFragment(), HideListener, FavoriteListener, PlayListener {

    private lateinit var mSimilarAdapter: ShowPagedListAdapter
    private lateinit var binding: FragmentSimilarBinding
    private lateinit var mSimilarShowsViewModel: SimilarShowsViewModel
    private lateinit var mSharedPreferences: SharedPreferences
    /**
     * Stays null until readArguments runs; onCreateView calls it before the view model factory
     * reads the Trakt id from here.
     */
    private var ids: Ids? = null
    private var region: String = ""

    /**
     * Bundle.getInt gives 0 for a missing key and getString gives null, so absent arguments yield
     * zero ids and a null IMDb id rather than an error.
     */
    private fun readArguments() {
        val tmdb: Int = requireArguments().getInt("tmdb_id")
        val trakt = requireArguments().getInt("trakt_id")
        val imdb = requireArguments().getString("imdb_id")
        ids = Ids(
                trakt = trakt,
                imdb = imdb,
                tmdb = tmdb
        )
    }

    /**
     * The spinner stops on any state other than running, and the error view appears only for
     * FAILED. Every state is also forwarded to the adapter.
     */
    private fun handleShowsState(state: SyncResult) {
        val isRunning = state == SyncResult.running
        if (!isRunning) {
            binding.swipeRefresh.isRefreshing = false
        }

        if (state.status == SyncState.FAILED) {
            show2(binding.layoutErrorViewRoot)
        } else {
            hide(binding.layoutErrorViewRoot)
        }

        mSimilarAdapter.setNetworkState(state)
    }

    private fun handleSimilarShows(state: SyncResult) {
        mSimilarAdapter.setNetworkState(state)
    }

    private fun handleNoContent(hasData: Boolean) {
        if (hasData) {
            show2(binding.noContentView)
        } else {
            hide(binding.noContentView)
        }
    }

    /**
     * A null list is passed through to the adapter as is.
     */
    private fun handlePagedShows(pagedList: PagedList<TraktExtendedTVShow>?) {
        mSimilarAdapter.submitList(pagedList)
    }

    private fun refreshShows() {
        mSimilarShowsViewModel.retry()
    }

    /**
     * Sets the spinner before retrying so it shows during the reload. handleShowsState clears it
     * once the refresh state leaves running.
     */
    private fun onRetryClicked(view: View) {
        binding.swipeRefresh.isRefreshing = true
        mSimilarShowsViewModel.retry()
    }

    /**
     * Opens the detail screen for the tapped show. Nothing happens when isValidIndex rejects the
     * position.
     */
    override fun onHidden(position: Int) {
        if (isValidIndex(position, mSimilarAdapter.currentList) ) {

            // The row is cast as a nullable show, so a null entry makes every id, the title, the
            // poster and the year null rather than throwing.
            val show: TraktItem? = mSimilarAdapter.currentList?.get(position) as TraktExtendedTVShow?

            val tmdbId = show?.ids?.tmdb
            val imdbId = show?.ids?.imdb
            val traktId = show?.ids?.trakt

            val title = show?.title
            val posterUrl = show?.imagePath
            val releaseDate = show?.year

            IntentNavigator.openTvShowDetail(
                    tmdbId,
                    imdbId,
                    title,
                    posterUrl,
                    context,
                    releaseDate,
                    false, traktId)
        }
    }

    /**
     * Ignores the map and rebinds every row.
     */
    override fun onShowRatings(ratedShowsMap: HashMap<Int, Int>) {
        mSimilarAdapter.notifyDataSetChanged()
    }

    /**
     * Collects all four ids and the release time of the row at position and hands them to the
     * parent's bottom sheet.
     */
    override fun onFavorited(position: Int) {
        if (isValidIndex(position, mSimilarAdapter.currentList) ) {
            val show: TraktExtendedTVShow? = mSimilarAdapter.currentList?.get(position) as TraktExtendedTVShow?
            val tmdbId = show?.ids?.tmdb
            val traktId = show?.ids?.trakt
            val imdbId = show?.ids?.imdb
            val tvdbId = show?.ids?.tvdb

            val ids = Ids(
                    trakt = traktId,
                    imdb = imdbId,
                    tvdb = tvdbId,
                    tmdb = tmdbId
            )

            val contentType = ContentTypes.showType()
            // The release value is turned into epoch seconds and then back into an ISO timestamp,
            // the form passed to showBottomSheet.
            val seconds = DateHelper.toEpochSeconds(show?.released)
            val release = DateHelper.isoTimestampFromSeconds(seconds)

            showBottomSheet(
                    ids,
                    contentType,
                    release,
                    position = position
            )
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_similar, container, false)

        // Must run before the factory below, which reads ids.
        readArguments()

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        region = MediaUtils.contentLanguage(context = context, sharedPreferences = mSharedPreferences)

        val apiClients = ApiClients(requireContext())
        // The Trakt id is passed as text. For example, trakt 42 becomes "42", and a missing
        // argument becomes "0".
        val factory = ViewModelFactory.createShowDetailViewModel(
                apiClients,
                ids?.trakt.toString()
        )
        mSimilarShowsViewModel = ViewModelProvider(this, factory).get(SimilarShowsViewModel::class.java)

        binding.recyclerView.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
        )

        val langCode = MediaUtils.contentLanguage(context = context, sharedPreferences = mSharedPreferences)
        val langCodeShort = MediaUtils.contentLanguageCode(context = context, sharedPreferences = mSharedPreferences)

        // The fragment fills four listener slots, with both language codes between them.
        mSimilarAdapter = ShowPagedListAdapter(
                this@SimilarShowsFragment,
                this@SimilarShowsFragment,
                this@SimilarShowsFragment,
                langCode,
                langCodeShort,
                this@SimilarShowsFragment
        )

        // Starts with the spinner on, since loading begins at once. The first non-running refresh
        // state turns it off.
        binding.swipeRefresh.isRefreshing = true

        // The observers are tied to viewLifecycleOwner and registered after the adapter exists, so
        // each handler can use mSimilarAdapter safely. The safe calls skip a stream the view model
        // leaves null.
        mSimilarShowsViewModel.refreshState?.observe(viewLifecycleOwner, Observer {
            handleShowsState(it)
        })

        mSimilarShowsViewModel.networkState?.observe(viewLifecycleOwner, Observer {
            handleSimilarShows(it)
        })

        mSimilarShowsViewModel.hasData?.observe(viewLifecycleOwner, Observer { data ->
            handleNoContent(data)
        })

        mSimilarShowsViewModel.pagedList?.observe(viewLifecycleOwner, Observer { pagedShows ->
            handlePagedShows(pagedShows)
        })

        binding.recyclerView.adapter = mSimilarAdapter

        binding.swipeRefresh.setOnRefreshListener {
            refreshShows()
        }

        binding.retryButton.setOnClickListener { view ->
            onRetryClicked(view)
        }

        // Both loads come from the parent class and run after the adapter and the observers are
        // set up.
        loadRatedShows() // using the method from parent class
        loadTraktListShows()

        return binding.root
    }

    /**
     * A play action reloads the whole list through refresh instead of updating the one row.
     */
    override fun onPlayed(position: Int) {
        mSimilarShowsViewModel.refresh()
    }

    /**
     * Like onShowRatings, this ignores the map and rebinds all rows.
     */
    override fun onShowWatchStatuses(listShowsMap: HashMap<Int, WatchFilter>) {
        mSimilarAdapter.notifyDataSetChanged()
    }
}
