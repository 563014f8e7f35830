/*
 * Shows a vertical, paged list of movies for the movie whose ids arrive in the fragment arguments.
 * onCreateView reads those ids first, because the Trakt id, as a string, is passed to the factory
 * that builds the view model. It then creates the adapter, with this fragment as its hide,
 * favorite and play listener. After that it observes the view model's refresh state, network
 * state, data flag and paged list. Swipe refresh and the retry button both call retry(), and row
 * callbacks use the adapter's currentList to turn a position into a movie.
 */
package com.briribex.movieshows.ui.fragments.movie

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.paging.PagedList

import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.R
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.base.FavoriteListener
import com.briribex.movieshows.base.HideListener
import com.briribex.movieshows.base.PlayListener
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.isValidIndexOf as isValidIndex
import com.briribex.movieshows.callbacks.show2
import com.briribex.movieshows.liked.adapter.MoviePagingAdapter
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.databinding.FragmentRecyclerRefreshBinding
import com.briribex.movieshows.ui.AbstractWatchMediaFragment
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie
import com.briribex.movieshows.viewmodels.MovieDetailViewModel as SimilarMoviesViewModel

import java.util.HashMap

class SimilarMoviesFragment : AbstractWatchMediaFragment(), HideListener, FavoriteListener, PlayListener {
    /**
     * Stays null until loadIdsFromArguments runs inside onCreateView.
     */
    private var traktIds: Ids? = null

    private lateinit var binding: FragmentRecyclerRefreshBinding
    private lateinit var mSimilarMoviesViewModel: SimilarMoviesViewModel
    private lateinit var mSimilarAdapter: MoviePagingAdapter
    private lateinit var mSharedPreferences: SharedPreferences
    private var sortPreference: String = ""

    /**
     * Bundle.getInt gives 0 for a missing "tmdb_id" or "trakt_id" key, and getString gives null
     * for a missing "imdb_id", so the Ids object is always built even when arguments are
     * incomplete.
     */
    private fun loadIdsFromArguments() {
        val tmdbId = requireArguments().getInt("tmdb_id")
        val traktId = requireArguments().getInt("trakt_id")
        val imdbId = requireArguments().getString("imdb_id")

        traktIds = Ids(trakt = traktId, imdb = imdbId, tmdb = tmdbId)
    }


    /**
     * The map is not read here; every visible row is re-bound so the adapter can show the new
     * watch statuses.
     */
    override fun onMovieWatchStatuses(listMoviesMap: HashMap<Int, WatchFilter>) {
        mSimilarAdapter.notifyDataSetChanged()
    }

    override fun onHidden(position: Int) {
        // Returns without doing anything when the position is outside currentList. Paged items can
        // still be null placeholders, which is why each field below is read with safe calls.
        if (position.isValidIndex(mSimilarAdapter.currentList)) {
            val list = mSimilarAdapter.currentList
            val item = list?.get(position)
            val imdb = item?.ids?.imdb
            val tmdbId = item?.ids?.tmdb
            val traktId = item?.ids?.trakt
            val year = item?.year
            // Opens the detail screen for the tapped movie, passing false and its Trakt id as the
            // last arguments.
            IntentNavigator.openDetail(
                tmdbId, imdb, item?.title, item?.imagePath,
                context, year, false, traktId
            )
        }
    }

    override fun onFavorited(position: Int) {
        if (position.isValidIndex(mSimilarAdapter.currentList)) {
            val list = mSimilarAdapter.currentList
            val item = list?.get(position)
            val tmdbId = item?.ids?.tmdb
            val imdb = item?.ids?.imdb
            val traktId = item?.ids?.trakt
            // Rebuilds an Ids object from the item's own ids, not the fragment's traktIds, so the
            // bottom sheet acts on the tapped movie.
            val ids = Ids(trakt = traktId, imdb = imdb, tmdb = tmdbId)
            val type = ContentTypes.movieType
            val yr = item?.released
            // The release value is converted to epoch seconds and then back into an ISO timestamp
            // string before it is handed to the bottom sheet.
            val released = DateHelper.toEpochSeconds(yr)
            val released2 = DateHelper.isoTimestampFromSeconds(released)

            showBottomSheet(ids, type, released2, position = position)
        }
    }
    /**
     * As with watch statuses, the ratings map is not read here and all rows are re-bound.
     */
    override fun onMovieRatings(ratedMoviesMap: HashMap<Int, Int>) {
        mSimilarAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil
            .inflate(
                inflater, R.layout.fragment_similar, container, false
            )

        // Must run before the view model is created below, because the factory needs traktIds.
        loadIdsFromArguments()

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        sortPreference = MediaUtils.contentLanguage(context, mSharedPreferences)

        //trakt movies-------------------------------
        val apiClients = ApiClients(requireContext())
        // With a missing "trakt_id" argument, traktIds.trakt is 0 and the factory receives the
        // string "0".
        mSimilarMoviesViewModel = ViewModelProvider(
            this,
            ViewModelFactory.createMovieDetailViewModel(apiClients, traktIds?.trakt.toString())
        )
            .get(SimilarMoviesViewModel::class.java)

        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val language = MediaUtils.contentLanguage(context, mSharedPreferences)
        val languageCode = MediaUtils.contentLanguageCode(context, mSharedPreferences)
        mSimilarAdapter = MoviePagingAdapter(this, this, this, language, languageCode, this)

        // Shows the spinner before any state arrives; the refreshState observer clears it once the
        // state is no longer running.
        binding.swipeRefresh.isRefreshing = true

        mSimilarMoviesViewModel.refreshState?.observe(viewLifecycleOwner) { networkState: SyncResult ->
            val isNetworkRunning = networkState == SyncResult.factory.running
            //disable progress bar
            if (!isNetworkRunning) {
                binding.swipeRefresh.isRefreshing = false
            }
            // The error layout is shown only for FAILED, and any other status hides it again.
            if (networkState.status == SyncState.FAILED) {
                binding.layoutErrorViewRoot.show2()
            } else {
                binding.layoutErrorViewRoot.hide()
            }
            // The refresh state and the connection state below both update the same adapter
            // network state, so whichever arrives last is shown.
            mSimilarAdapter.setNetworkState(networkState)
        }
        //listen to connection states
        mSimilarMoviesViewModel.networkState?.observe(viewLifecycleOwner) { state: SyncResult ->
            mSimilarAdapter.setNetworkState(
                state
            )
        }
        //toggle the no content view
        mSimilarMoviesViewModel.hasData?.observe(viewLifecycleOwner) { hasData: Boolean ->
            if (hasData) {
                binding.noContentView.show2()
            } else {
                binding.noContentView.hide()
            }
        }

        //get media
        mSimilarMoviesViewModel.pagedList
            ?.observe(viewLifecycleOwner) { pagedList: PagedList<TraktExtendedMovie?>? ->
                mSimilarAdapter.submitList(pagedList)
            }


        //set adapter//------------------------------------------------------------------
        binding.recyclerView.adapter = mSimilarAdapter

        //listen to swipe refreshes//-------------------------------------------------
        binding.swipeRefresh.setOnRefreshListener {
            // The swipe gesture already shows the spinner, so only retry is needed here.
            mSimilarMoviesViewModel.retry()
        }

        //listen to retry
        binding.retryButton.setOnClickListener {
            // A button tap does not start the swipe indicator by itself, so it is switched on by
            // hand before retrying.
            binding.swipeRefresh.isRefreshing = true
            mSimilarMoviesViewModel.retry()
        }

        // These run after mSimilarAdapter is assigned, because the rating and watch-status
        // callbacks they lead to use that lateinit adapter.
        loadRatedMovies()
        loadAllListMovies()

        return binding.root
    }

    override fun onPlayed(position: Int) {
        // Calls refresh rather than retry, which reloads the list after a play event.
        mSimilarMoviesViewModel.refresh()
    }

}
