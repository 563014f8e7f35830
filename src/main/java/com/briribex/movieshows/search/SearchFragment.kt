/*
 * Shows Trakt search results of one media type in a paged, swipe-to-refresh list, and turns each
 * row action into navigation, a list like, or a favorite bottom sheet. onCreateView inflates the
 * binding, resolves the type from the "item_type" argument, then builds the view model and adapter
 * in setupViews; that order matters because the view-model factory needs the resolved search type.
 * The view model's four LiveData streams drive the spinner, error view, empty view and adapter
 * pages. The adapter receives this fragment as all of its listeners, so row events come back
 * through the overrides below. Every search after setup repeats the query stored by
 * setSearchQuery.
 */
package com.briribex.movieshows.search

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.liked.adapter.TraktSearchAdapter
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.base.CommentListener
import com.briribex.movieshows.base.CountsListener
import com.briribex.movieshows.base.FavoriteListener
import com.briribex.movieshows.base.HideListener
import com.briribex.movieshows.base.PlayListener
import com.briribex.movieshows.base.ProgressCallback
import com.briribex.movieshows.databinding.SearchBaseBinding
import com.briribex.movieshows.ui.AbstractWatchMediaFragment
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.traktMedia.TraktSearchItem
import com.briribex.movieshows.ui.activities.trakt.TraktMediaCommentsActivity
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.async.ErrorResource
import com.briribex.movieshows.async.Resource
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.callbacks.show
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.viewmodels.SearchViewModel

/**
 * Presents Trakt search results across movies, shows, people and lists.
 */
class SearchFragment : AbstractWatchMediaFragment(), FavoriteListener, HideListener, PlayListener, CommentListener,
    ProgressCallback, CountsListener {
    /**
     * Assigned in onCreateView; setSearchQuery checks whether it is initialized, so it ignores
     * queries that arrive before the view exists.
     */
    private lateinit var binding: SearchBaseBinding
    private lateinit var searchViewModel: SearchViewModel
    private lateinit var searchAdapter: TraktSearchAdapter
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Set once by resolveSearchType and passed to the view-model factory, so the view model's
     * search type is fixed for this fragment.
     */
    private var searchType: String = ""
    /**
     * The last query given to setSearchQuery. Swipe-refresh and retry both reuse it, so before any
     * query arrives they search with the empty initial value.
     */
    private var query: String = ""
    /**
     * Overwritten by resolveSearchType before setupViews reads it. It becomes null when the
     * fragment has no arguments, because the safe call then skips getInt.
     */
    private var itemType: Int? = 5618

    // Reverts the optimistic like when the request fails
    private fun onLikeResult(position: Int, result: Resource<*>) {
        // Only error results change anything; a success leaves the optimistic state set in
        // onPlayCountChanged.
        if (result is ErrorResource) {
            // The lookup uses the liked list's position in the current results.
            val list = searchAdapter.currentList?.get(position)?.list
            if (list != null) {
                list.isLiked = false
                list.likes--
            }
            // The row is redrawn whenever the result is an error, even when no list was found at
            // that position.
            searchAdapter.notifyItemChanged(position)
        }
    }

    /**
     * When the argument key is absent, the default is the movie type. Any type other than movie,
     * show or person maps to "list"; for example, showType() yields "show".
     */
    private fun resolveSearchType() {
        val arguments = this.arguments
        val type = arguments?.getInt("item_type", ContentTypes.movieType())
        itemType = type

        val searchType = when (type) {
            ContentTypes.movieType() -> "movie"
            ContentTypes.showType() -> "show"
            ContentTypes.personType() -> "person"
            else -> "list"
        }
        this.searchType = MediaUtils.joinWithCommas(listOf(searchType))
    }

    /**
     * Must run after the binding exists and resolveSearchType has set itemType. Show searches load
     * ratings and list state for shows, seasons and episodes, movie searches load them for movies
     * only, and any other type loads none. The matching map callbacks further down redraw the
     * adapter.
     */
    private fun setupViews() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        when (itemType) {
            ContentTypes.showType() -> {
                loadRatedShows()
                loadTraktListShows()
                loadRatedSeasons()
                loadAllListSeasons()
                loadRatedEpisodes()
                loadAllListEpisodes()
            }

            ContentTypes.movieType() -> {
                loadRatedMovies()
                loadAllListMovies()
            }
        }
        val client = ApiClients(requireContext())
        val viewModelFactory = ViewModelFactory.createSearchViewModel(client, searchType)
        searchViewModel = ViewModelProvider(this, (viewModelFactory)).get(
            SearchViewModel::class.java
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val language = MediaUtils.contentLanguage(context, sharedPreferences)
        val region = MediaUtils.contentLanguageCode(context, sharedPreferences)
        // The fragment is passed for every listener slot, so each row action arrives at one of the
        // override methods in this class.
        searchAdapter = TraktSearchAdapter(
            language,
            region,
            this,
            this,
            this,
            this,
            this,
            this, this
        )

        // The spinner shows before the first result; onSearchStateChanged clears it.
        binding.swipeRefresh.isRefreshing = true
        // All observers are bound to viewLifecycleOwner. refreshState controls the spinner and
        // error view, while networkState only reaches the adapter.
        searchViewModel.refreshState?.observe(
            viewLifecycleOwner,
            (::onSearchStateChanged)
        )
        searchViewModel.networkState?.observe(
            viewLifecycleOwner,
            (::onSearchResultsChanged)
        )
        searchViewModel.initialLoading?.observe(
            viewLifecycleOwner,
            (::onEmptyStateChanged)
        )
        searchViewModel.pagedList?.observe(
            viewLifecycleOwner,
            (::onPagedResultsChanged)
        )

        binding.recyclerView.adapter = searchAdapter
        binding.swipeRefresh.setOnRefreshListener { onRefreshRequested() }
        binding.retryButton.setOnClickListener { v: View -> onRetryClicked(v) }
    }

    private fun onSearchStateChanged(networkState: SyncResult) {
        // The state is compared with the shared running instance, so any other state, such as
        // success or failure, stops the spinner.
        val isLoading = (networkState == SyncResult.factory.running)
        if (!isLoading) {
            binding.swipeRefresh.isRefreshing = false
        }
        if (networkState.status == SyncState.FAILED) {
            show(binding.layoutErrorViewRoot)
        } else {
            hide(binding.layoutErrorViewRoot)
        }
        searchAdapter.setNetworkState(networkState)
    }

    private fun onSearchResultsChanged(networkState: SyncResult) {
        searchAdapter.setNetworkState(networkState)
    }

    private fun onEmptyStateChanged(isEmpty: Boolean) {
        if (isEmpty) {
            show(binding.noContentView)
        } else {
            hide(binding.noContentView)
        }
    }

    private fun onPagedResultsChanged(result: PagedList<TraktSearchItem>?) {
        searchAdapter.submitList(result)
    }

    /**
     * The swipe gesture already shows the spinner, so only the retry path below sets it
     * explicitly.
     */
    private fun onRefreshRequested() {
        searchViewModel.search(query)
    }

    private fun onRetryClicked(view: View?) {
        binding.swipeRefresh.isRefreshing = true
        searchViewModel.search(query)
    }

    /**
     * The rated-episode map is ignored; the whole adapter is redrawn and rows read their state
     * elsewhere.
     */
    override fun onEpisodeRatings(ratedEpisodesMap: HashMap<Triple<Int, Int, Int>, Int>) {
        searchAdapter.notifyDataSetChanged()
    }

    override fun onEpisodeCountChanged(position: Int, type: Int) {
    }

    override fun onMovieWatchStatuses(listMoviesMap: HashMap<Int, WatchFilter>) {
        searchAdapter.notifyDataSetChanged()
    }

    /**
     * Likes the list in the row at this position if it is not already liked. The count and flag
     * change at once (for example, likes 4 becomes 5), and onLikeResult puts them back to 4 and
     * unliked if the request returns an ErrorResource.
     */
    override fun onPlayCountChanged(position: Int, type: Int) {
        if (isValidIndex(
                position,
                searchAdapter.currentList
            )
        ) {
            val item = searchAdapter.currentList?.get(position)
            val list = item?.list
            if (list != null && !list.isLiked) {
                authViewModel.likeList(
                    list.user?.ids?.get("slug").toString(),
                    list.getIds()?.trakt.toString()
                )
                    .observe(
                        this,
                        { result: Resource<*> ->
                            val current = searchAdapter.currentList?.indexOfFirst { it?.list === list } ?: -1
                            if (current >= 0) {
                                this.onLikeResult(current, result)
                            }
                        })
                // This runs right after subscribing, so the optimistic change is shown before the
                // observer delivers any result.
                list.likes++
                list.isLiked = true
                searchAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Opens the screen that matches the row's type. Each navigator method takes its ids in its own
     * order (the season call passes trakt before imdb), so keep the arguments matched to each
     * signature.
     */
    override fun onHidden(adapterPosition: Int) {
        if (!isValidIndex(
                adapterPosition,
                searchAdapter.currentList
            )
        ) {
            return
        }
        val item = searchAdapter.currentList?.get(adapterPosition)
        val type = item?.type
        // Rows without a type, and types not listed in the when below, open nothing.
        if (type == null) {
            return
        }
        when (type) {
            "episode" -> {
                IntentNavigator.openWatchedSeason(
                    item?.show?.getIds()?.tmdb,
                    item?.show?.getIds()?.imdb,
                    item?.show?.getIds()?.trakt,
                    item?.show?.getTitle(),
                    item?.episode?.seasonNum,
                    item?.episode?.episodeNum,
                    context,
                    true
                )
            }

            "season" -> {
                IntentNavigator.openSeason(
                    item?.show?.getIds()?.tmdb,
                    item?.show?.getIds()?.trakt,
                    item?.show?.getIds()?.imdb,
                    item?.show?.getTitle(),
                    item?.season?.number,
                    context,
                    false
                )
            }

            "movie" -> {
                IntentNavigator.openDetail(
                    item?.movie?.getIds()?.tmdb,
                    item?.movie?.getIds()?.imdb,
                    item?.movie?.getTitle(),
                    item?.getImagePath(),
                    context,
                    item?.movie?.getYear(), false,
                    item?.movie?.getIds()?.trakt
                )
            }

            "show" -> {
                IntentNavigator.openTvShowDetail(
                    item?.show?.getIds()?.tmdb,
                    item?.show?.getIds()?.imdb,
                    item?.show?.getTitle(),
                    item?.getImagePath(),
                    context,
                    item?.show?.getYear(), false,
                    item?.show?.getIds()?.trakt
                )
            }

            "person" -> {
                IntentNavigator.openPeopleDetail(
                    item?.person?.getIds()?.tmdb,
                    item?.person?.getIds()?.trakt,
                    item?.person?.getIds()?.imdb,
                    item?.person?.getTitle(),
                    item?.getImagePath(),
                    context,
                    false
                )
            }

            "list" -> {
                // requireContext() throws if the fragment is detached, unlike the nullable context
                // used by the other branches.
                IntentNavigator.openCustomListItem(requireContext(), item?.list)
            }
        }
    }

    override fun onShowRatings(ratedShowsMap: HashMap<Int, Int>) {
        searchAdapter.notifyDataSetChanged()
    }

    override fun onSeasonRatings(ratedSeasonsMap: HashMap<Pair<Int, Int>, Int>) {
        searchAdapter.notifyDataSetChanged()
    }

    override fun onRatingCountChanged(position: Int, type: Int) {
    }

    /**
     * Opens the comments screen for the list in this row, with a blank trakt_id and the list
     * content type. If the row has no list, toString() passes the text "null" as listId.
     */
    override fun onItemRemoved(position: Int) {
        if (!isValidIndex(
                position,
                searchAdapter.currentList
            )
        ) {
            return
        }
        val commentIntent = Intent(
            requireContext(),
            (TraktMediaCommentsActivity::class.java)
        )
        commentIntent.putExtra("trakt_id", "")
        commentIntent.putExtra("item_type", ContentTypes.listType())
        val item = searchAdapter.currentList?.get(position)
        commentIntent.putExtra(
            "listId",
            item?.list?.getIds()?.trakt.toString()
        )
        commentIntent.putExtra(
            "user_id",
            item?.list?.user?.ids?.get("slug")
        )
        startActivity(commentIntent)
    }

    /**
     * Builds the arguments for the favorite bottom sheet. finalType starts as the fragment's type;
     * in a show search, season and episode rows switch it to the season or episode type and add
     * their ids and numbers, while parentIds stays the show's ids. Person rows carry no date, and
     * list searches set no ids.
     */
    override fun onFavorited(position: Int) {
        if (!isValidIndex(
                position,
                searchAdapter.currentList
            )
        ) {
            return
        }
        val item = searchAdapter.currentList?.get(position)
        var finalType = itemType!!
        var parentIds: Ids? = null
        var episodeIds: Ids? = null
        var seasonIds: Ids? = null
        var seasonNumber: Int? = null
        var episodeNumber: Int? = null
        var finalDate: String? = null

        when (itemType) {
            ContentTypes.movieType() -> {
                parentIds = item?.movie?.getIds()
                finalDate = item?.movie?.getReleased()
            }

            ContentTypes.showType() -> {
                parentIds = item?.show?.getIds()
                when (item?.type) {
                    "season" -> {
                        finalType = ContentTypes.seasonType()
                        seasonIds = item?.season?.getIds()
                        finalDate = item?.season?.getReleased()
                        seasonNumber = item?.season?.number
                    }

                    "episode" -> {
                        finalType = ContentTypes.episodeType()
                        seasonIds = item?.season?.getIds()
                        episodeIds = item?.episode?.getIds()
                        episodeNumber = item?.episode?.episodeNum
                        finalDate = item?.episode?.getReleased()
                        seasonNumber = item?.episode?.seasonNum
                    }

                    "show" -> {
                        finalDate = item?.show?.getReleased()
                    }
                }
            }

            ContentTypes.personType() -> {
                parentIds = item?.person?.getIds()
            }
        }
        // The release string is turned into epoch seconds and then into an ISO timestamp for the
        // sheet.
        val epoch = DateHelper.toEpochSeconds(finalDate)
        val finalDateIso = DateHelper.isoTimestampFromSeconds(epoch)

        showBottomSheet(
            parentIds,
            finalType,
            finalDateIso,
            seasonNumber,
            episodeNumber,
            episodeIds,
            seasonIds,
            position = position
        )
    }

    /**
     * Like the other map callbacks, this ignores its argument and redraws every row.
     */
    override fun onShowWatchStatuses(listShowsMap: HashMap<Int, WatchFilter>) {
        searchAdapter.notifyDataSetChanged()
    }

    /**
     * Opens the profile of the list owner in this row. The second flag is true when that owner's
     * slug equals the slug from peekUserSettings().
     */
    override fun onProgressChanged(position: Int) {
        if (!isValidIndex(
                position,
                searchAdapter.currentList
            )
        ) {
            return
        }
        val item = searchAdapter.currentList?.get(position)
        IntentNavigator.openUserProfile(
            requireContext(), item?.list?.user?.ids?.get("slug"),
            item?.list?.user?.ids?.get("slug") == peekUserSettings()?.slug, false
        )
    }

    /**
     * Before the view exists the call returns early without storing the query, so that query is
     * not reused later.
     */
    fun setSearchQuery(query: String) {
        if (!::binding.isInitialized) return
        this.query = query
        binding.swipeRefresh.isRefreshing = true
        searchViewModel.search(this.query)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Order matters: the binding must exist, then itemType and searchType are resolved, before
        // setupViews uses both.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)
        resolveSearchType()
        setupViews()
        return binding.root
    }

    /**
     * Reloads the entire search through the view model rather than updating one row.
     */
    override fun onPlayed(position: Int) {
        searchViewModel.refresh()
    }

    override fun onEpisodeWatchStatuses(
        listEpisodesMap: HashMap<Triple<Int, Int, Int>, WatchFilter>
    ) {
        searchAdapter.notifyDataSetChanged()
    }

    override fun onSeasonWatchStatuses(listSeasonsMap: HashMap<Pair<Int, Int>, WatchFilter>) {
        searchAdapter.notifyDataSetChanged()
    }

    override fun onMovieRatings(ratedMoviesMap: HashMap<Int, Int>) {
        searchAdapter.notifyDataSetChanged()
    }

    /**
     * Opens the show detail for this row's show; for rows without a show, every id and title
     * passed is null.
     */
    override fun onCommented(position: Int) {
        if (!isValidIndex(
                position,
                searchAdapter.currentList
            )
        ) {
            return
        }

        val item = searchAdapter.currentList?.get(position)
        IntentNavigator.openTvShowDetail(
            item?.show?.getIds()?.tmdb,
            item?.show?.getIds()?.imdb,
            item?.show?.getTitle(),
            item?.getImagePath(),
            context,
            item?.show?.getYear(),
            false,
            item?.show?.getIds()?.trakt
        )
    }
}
