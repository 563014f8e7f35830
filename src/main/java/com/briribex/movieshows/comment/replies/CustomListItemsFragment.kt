/*
 * Shows the entries of one custom list in a swipe-to-refresh RecyclerView and lets the user sort,
 * open, favorite, sync or remove them. onCreateView reads the newInstance arguments before
 * initViews builds the preference store, view model and adapter. initViews then collects two saved
 * filter preferences, and each combined emission sets sortType and order and calls reloadItems.
 * reloadItems either re-sorts the items held by traktMediaSortHelper or asks BaseMediaViewModel
 * for the list, whose Resource states drive the refresh spinner, error view and retry button.
 * Non-empty results go through sortItems, which runs customListSort off the main thread and then
 * redraws the adapter.
 */
package com.briribex.movieshows.comment.replies

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.api.TimeoutApiClients
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.async.ErrorResource
import com.briribex.movieshows.async.LoadingResource
import com.briribex.movieshows.async.Resource
import com.briribex.movieshows.async.ResourceLauncher.INSTANCE as ResourceLauncher
import com.briribex.movieshows.async.launch
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.base.CommentListener
import com.briribex.movieshows.base.FavoriteListener
import com.briribex.movieshows.base.HideListener
import com.briribex.movieshows.base.MapCallback
import com.briribex.movieshows.base.PlayListener
import com.briribex.movieshows.base.SyncListener
import com.briribex.movieshows.callbacks.failedToLoadMessage
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.callbacks.noContentMessage
import com.briribex.movieshows.callbacks.show2
import com.briribex.movieshows.databinding.FragmentCustomListItemsBinding
import com.briribex.movieshows.liked.adapter.CustomListAdapter
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.mediafetch.BaseMediaViewModel
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.postResponse.CustomList
import com.briribex.movieshows.models.trakt.traktMedia.TraktCustomListItemExtended
import com.briribex.movieshows.prefs.FilterPrefs
import com.briribex.movieshows.sorting.MediaSorter
import com.briribex.movieshows.ui.AbstractWatchMediaFragment
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.MediaUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import java.util.UUID

/**
 * Serves as every row listener the adapter takes, so each callback below receives an adapter
 * position; most of them check it against items with isValidIndex before reading the row through
 * adapter.getItem.
 */
class CustomListItemsFragment : AbstractWatchMediaFragment(), MapCallback, HideListener,
    FavoriteListener
    , CommentListener, PlayListener, SyncListener {

    // 5658 = ascending, 5659 = descending
    internal var order: Long = 5659L
    // 76852 is none of the six codes handled in onOptionsItemSelected, so until a saved or chosen
    // value replaces it no sort item is checked in the menu.
    internal var sortType: Int = 76852

    // Selects which rows are fetched, which preference keys are read and written, which menu items
    // are hidden and which loaders start; "all" matches no case in those when blocks, so it hides
    // nothing and starts no loader.
    internal var category: String = "all"
    // Handed to the adapter and used for the position checks in the row callbacks; reloadItems
    // empties it before each reload.
    internal var items: MutableList<TraktCustomListItemExtended> = mutableListOf()


    // Random tokens handed to the adapter at construction. Each sort type or order choice from the
    // menu replaces them and pushes the new values through setListIdValue and setListNameValue.
    private var itemsToken = UUID.randomUUID().toString()
    private var sortToken = UUID.randomUUID().toString()
    // Cleared on every reload and every sort or order change; nothing in this class adds to it.
    internal val deletedIds = HashSet<String>()

    private lateinit var binding: FragmentCustomListItemsBinding


    // Both come from the arguments; customList stays null when its JSON is absent or fails to
    // parse.
    private var userSlug: String? = null
    private var customList: CustomList? = null


    private lateinit var filterPrefs: FilterPrefs
    private lateinit var listCache: TimeoutApiClients
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var baseMediaViewModel: BaseMediaViewModel
    // Gates removeItem and decides whether the adapter gets this fragment in its third listener
    // slot.
    private var isCurrentUser: Boolean = false
    private lateinit var adapter: CustomListAdapter
    // Job of the latest sortItems call; a new sort cancels it, and onDestroyView cancels it too.
    private var loadJob: Job? = null
    // Created in initViews before collectFilters starts. The first emission calls
    // reloadItems(true), which reads size() from this helper and would fail on an uninitialized
    // lateinit.
    internal lateinit var traktMediaSortHelper: MediaSorter
    companion object {
        private const val ARG_CUSTOM_LIST_CATEGORY = "custom_list_category"
        private const val ARG_USER_SLUG = "user_slug"
        private const val ARG_LIST_ITEM = "list_item"
        private const val ARG_IS_CURRENT_USER = "is_current_user"

        /**
         * The list travels as JSON and readArguments decodes it back into CustomList; category,
         * slug and owner flag are stored under the keys above.
         */
        fun newInstance(
            category: String,
            userSlug: String,
            isCurrentUser: Boolean,
            serializedListItem: String
        ): CustomListItemsFragment {
            return CustomListItemsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CUSTOM_LIST_CATEGORY, category)
                    putString(ARG_USER_SLUG, userSlug)
                    putString(ARG_LIST_ITEM, serializedListItem)
                    putBoolean(ARG_IS_CURRENT_USER, isCurrentUser)
                }
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this call the fragment would not receive onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before initViews touches its views. readArguments must run first
        // because the adapter, loaders and filters depend on category and isCurrentUser.
        binding = FragmentCustomListItemsBinding.inflate(inflater, container, false)
        readArguments()
        initViews()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancel any active load request
        loadJob?.cancel()
    }


    // Each sort item maps to a numeric sort code and each order item to 5658 or 5659; ids that
    // match no case only get checked and fall through to the superclass result.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item.isChecked = true
        when (item.itemId) {
            R.id.action_name -> {
                onSortSelected(76850)
            }
            R.id.action_year -> {
                onSortSelected(76851)
            }
            R.id.action_added -> {
                onSortSelected(76856)
            }
            R.id.action_rating -> {
                onSortSelected(76853)
            }
            R.id.action_duration -> {
                onSortSelected(76854)
            }
            R.id.action_release_date -> {
                onSortSelected(76855)
            }

            R.id.action_ascending -> {
                onArrangeSelected(5658L)
            }
            R.id.action_descending -> {
                onArrangeSelected(5659L)
            }
        }
        return super.onOptionsItemSelected(item)
    }


    // Only sets the check and visibility state of items that must already be in the menu, since
    // findItem returns null for an absent id. Example: with category "person" and sortType 76856,
    // Added is checked and only Name and Added stay visible.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val nameItem = menu.findItem(R.id.action_name)
        val yearItem = menu.findItem(R.id.action_year)
        val addedItem = menu.findItem(R.id.action_added)
        val ratingItem = menu.findItem(R.id.action_rating)
        val durationItem = menu.findItem(R.id.action_duration)
        val releaseItem = menu.findItem(R.id.action_release_date)

        // Mark selected sort type
        when (sortType) {
            76850 -> nameItem.isChecked = true
            76851 -> yearItem.isChecked = true
            76853 -> ratingItem.isChecked = true
            76854 -> durationItem.isChecked = true
            76855 -> releaseItem.isChecked = true
            76856 -> addedItem.isChecked = true
        }

        // Mark selected sort order
        when (order) {
            5658L -> menu.findItem(R.id.action_ascending).isChecked =
                true

            5659L -> menu.findItem(R.id.action_descending).isChecked =
                true
        }

        // Hide unsupported sort types per category
        when (category) {
            "person" -> {
                yearItem.isVisible = false
                ratingItem.isVisible = false
                durationItem.isVisible = false
                releaseItem.isVisible = false

            }

            "season" -> {
                yearItem.isVisible = false

                durationItem.isVisible = false


            }

            "episode" -> {
                yearItem.isVisible = false

                durationItem.isVisible = false
            }


        }
        super.onCreateOptionsMenu(menu, inflater)
    }




    // combine waits until both flows have emitted once, then emits the latest pair whenever either
    // one changes. Each pair overwrites sortType and order and reloads with the cache allowed, so
    // items already held can be re-sorted instead of fetched.
    private suspend fun collectFilters() {
        combine(
            filterPrefs.getIntPreferenceForCategory(category),
            filterPrefs.getCustomListItemArrangeBy(category)

        ) { sortType, order ->
            sortType to order
        }.collect { (savedSortType, savedOrder) ->
            sortType = savedSortType
            order = savedOrder
            reloadItems(true)
        }
    }

    // Cancels any sort still running before starting a new one. The work lambda moves
    // customListSort onto Dispatchers.Default, and the callback on Main redraws the whole list and
    // stops the spinner.
    private fun sortItems(list: List<TraktCustomListItemExtended>) {
        loadJob?.cancel()
        loadJob = ResourceLauncher.launch(
            callback = {
                adapter.notifyDataSetChanged()
                binding.swipeRefresh.isRefreshing = false
            },
            {
                withContext(Dispatchers.Default) {
                    customListSort(list)

                }
            },
            dispatcher = Dispatchers.Main,
            coroutineScope = lifecycleScope
        )
    }

    private fun readArguments() {
        // A missing category falls back to "all", and a missing owner flag falls back to false.
        category = arguments?.getString(ARG_CUSTOM_LIST_CATEGORY, "all") ?: "all"
        userSlug = arguments?.getString(ARG_USER_SLUG)
        isCurrentUser = arguments?.getBoolean(ARG_IS_CURRENT_USER, false) ?: false

        // Gson returns null for a null string and throws on malformed JSON; both cases leave
        // customList null, and fetchItems then passes on a null list id.
        customList = try {
            Gson().fromJson(
                arguments?.getString(ARG_LIST_ITEM),
                CustomList::class.java
            )
        } catch (e: Exception) {
            null
        }
    }

    // The steps run in a fixed order: preferences and view model, then the adapter that needs the
    // language settings, then the sort helper. Only after that do the loaders and the filter
    // collection start, because they trigger the first load.
    private fun initViews() {


        // Initialize utilities + repository
        filterPrefs = FilterPrefs(requireContext(), "general_filters")
        listCache = TimeoutApiClients(requireContext())
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())


        // The view model is scoped to this fragment, so the same BaseMediaViewModel comes back
        // across view recreations while the fragment lives.
        val factory = ViewModelFactory.createHistoryViewModel(requireContext())
        baseMediaViewModel =
            ViewModelProvider(this, factory).get(BaseMediaViewModel::class.java)


        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The third listener is this fragment only for the list's owner and null for anyone else;
        // the content language name and code come from the default shared preferences.
        adapter = CustomListAdapter(
            this,
            this,
            if (isCurrentUser) {
                this
            } else {
                null
            },
            this,
            this, MediaUtils.contentLanguage(
                requireContext(),
                sharedPreferences

            ),
            MediaUtils.contentLanguageCode(
                requireContext(),
                sharedPreferences

            ),
            this,
            items,
            itemsToken,
            sortToken


        )

        // The spinner stays on until handleItemsResource or the sort callback turns it off.
        binding.swipeRefresh.isRefreshing = true


        // Setup RecyclerView

        binding.recyclerView.adapter = adapter


        // Pull-to-refresh
        binding.swipeRefresh.setOnRefreshListener {
            // Pull-to-refresh passes no argument, so it always refetches instead of re-sorting
            // cached items.
            reloadItems()
        }

        // Retry button
        binding.retryButton.setOnClickListener {
            // Retry also fetches fresh and turns the spinner on itself, since no swipe started it.
            binding.swipeRefresh.isRefreshing = true
            reloadItems()
        }

        this.traktMediaSortHelper = MediaSorter(Dispatchers.Default, lifecycleScope.coroutineContext, null)

        // Starts the category's rating and watch-status loaders before the first items load.
        applyCategoryFilters()

        // Uses the view lifecycle scope, so collection stops when the view is destroyed and starts
        // again when a new view is created.
        viewLifecycleOwner.lifecycleScope.launch {
            collectFilters()
        }
    }

    // Each media category starts one list loader and one ratings loader; "person" and "all" start
    // none.
    private fun applyCategoryFilters() {
        when (category) {
            "episode" -> {
                loadAllListEpisodes()
                loadRatedEpisodes()
            }
            "season" -> {
                loadAllListSeasons()
                loadRatedSeasons()
            }
            "show" -> {
                loadTraktListShows()
                loadRatedShows()
            }
            "movie" -> {
                loadAllListMovies()
                loadRatedMovies()
            }

        }
    }

    // The list id is the trakt id of the parsed CustomList, or null when parsing failed; observing
    // with viewLifecycleOwner stops delivery once the view is gone.
    private fun fetchItems() {
        val listTraktId = customList?.ids?.trakt?.toString()

        baseMediaViewModel.getCustomListItems(userSlug, listTraktId, category)
            .observe(viewLifecycleOwner, ::handleItemsResource)
    }


    // Updates order in memory, saves it in the background, clears deletedIds and rotates both
    // tokens. It does not reload itself, so the reordering is left to the reloads that
    // collectFilters drives.
    private fun onArrangeSelected(selectedOrder: Long) {
        order = selectedOrder
        // Save asynchronously
        lifecycleScope.launch {
            filterPrefs.setCustomListStringLong(category, order)
        }
        deletedIds.clear()
        itemsToken = UUID.randomUUID().toString()
        sortToken = UUID.randomUUID().toString()
        // Guards the lateinit adapter, which exists only after initViews has run.
        if (::adapter.isInitialized) {
            adapter.setListIdValue(itemsToken)
            adapter.setListNameValue(sortToken)
        }

    }

    // Same steps as onArrangeSelected, applied to the sort code and saved with
    // setCustomListStringInt.
    private fun onSortSelected(selectedSortType: Int) {
        sortType = selectedSortType
        // Save asynchronously
        lifecycleScope.launch {
            filterPrefs.setCustomListStringInt(category, sortType)
        }
        deletedIds.clear()
        itemsToken = UUID.randomUUID().toString()
        sortToken = UUID.randomUUID().toString()
        if (::adapter.isInitialized) {
            adapter.setListIdValue(itemsToken)
            adapter.setListNameValue(sortToken)
        }

    }


    // Every state first clears the spinner and error view, then sets only what it needs. Example:
    // a SuccessResource with an empty list shows the no-content text with no retry button, while
    // an ErrorResource shows the failure text with retry.
    private fun handleItemsResource(
        resource: Resource<List<TraktCustomListItemExtended>>
    ) {
        binding.swipeRefresh.isRefreshing = false
        binding.errorView.hide()

        when (resource) {
            is LoadingResource -> {
                binding.swipeRefresh.isRefreshing = true
            }

            is SuccessResource -> {
                // isNullOrEmpty treats a null payload and an empty list the same way.
                if (resource.data.isNullOrEmpty()) {
                    binding.errorText.text = context?.noContentMessage()
                    binding.errorView.show2()
                    binding.retryButton.hide()
                } else {

                    // The spinner is already off here, and the callback in sortItems clears it
                    // again once sorting ends.
                    sortItems(resource.data)
                }
            }

            is ErrorResource -> {
                binding.errorText.text = context?.failedToLoadMessage()
                binding.errorView.show2()
                binding.retryButton.show2()

            }
        }
    }

    // Clears the per-load state and redraws an empty list before loading. With useCacheIfPossible
    // true and a non-empty sort helper, its items() are re-sorted with no request. Otherwise,
    // including every call with the default false, the list is fetched again.
    private fun reloadItems(useCacheIfPossible: Boolean = false) {

        deletedIds.clear()
        items.clear()
        adapter.notifyDataSetChanged()
        binding.errorView.hide()
        if (useCacheIfPossible && traktMediaSortHelper.size() != 0) {
            sortItems(traktMediaSortHelper.items())
        } else {
            fetchItems()
        }
    }

    // Walks backward from position, including it, and returns the first row not flagged deleted,
    // or -1. Rows for which getItem returns null are skipped, since null == false is false.
    // Example: rows 0..4 with 2 and 3 deleted, position 3 returns 1.
    private fun findPreviousItem(position: Int): Int {
        var i = position
        while (i >= 0) {
            if (adapter.getItem(i)?.isDeleted == false)  {
                return i
            }
            i--
        }
        return -1
    }

    // Forward counterpart of findPreviousItem, bounded by adapter.itemCount. Example: rows 0..4
    // with 3 and 4 deleted, position 3 returns -1.
    private fun findNextItem(position: Int): Int {
        var i = position
        val size = adapter.itemCount
        while (i < size) {
            if (adapter.getItem(i)?.isDeleted == false) {
                return i
            }
            i++
        }
        return -1
    }


    // Only the list's owner can remove rows. A removed row is flagged isDeleted and rebound with
    // notifyItemChanged rather than taken out of the adapter, so positions and itemCount stay the
    // same.
    private fun removeItem(position: Int) {
        if (!isCurrentUser) {
            return
        }
        lifecycleScope.launch {
            if (!isValidIndex(position, items)) return@launch

            // Flagging this row first makes both neighbour scans skip it, since they start at
            // position itself.
            adapter.getItem(position)?.isDeleted = true
            val prevIndex = withContext(Dispatchers.Default) { findPreviousItem(position) }
            val nextIndex = withContext(Dispatchers.Default) { findNextItem(position) }

            val previous = if (prevIndex != -1) adapter.getItem(prevIndex) else null
            val next = if (nextIndex != -1) adapter.getItem(nextIndex) else null

            // True when the nearest surviving rows on both sides are of the default content type.
            // Example: rows 4 (default), 5 (movie) and 6 (default); removing 5 gives prevIndex 4
            // and nextIndex 6, so row 4 is flagged as well.
            val isBadTransition = previous?.contentType ==
                    ContentTypes.ContentTypeDefaults.defaultType() &&
                    next?.contentType ==
                    ContentTypes.ContentTypeDefaults.defaultType()

            // The two-neighbour case is checked before the last-row case, and at most one extra
            // row, the previous one, is ever flagged.
            when {
                // The remaining neighbours would both be of the default type: drop the previous one too
                isBadTransition -> {
                    adapter.getItem(prevIndex)?.isDeleted = true
                    adapter.notifyItemChanged(prevIndex)
                    adapter.notifyItemChanged(position)
                }

                // Drop the previous one too if the current is the last item
                prevIndex != -1 && position == adapter.itemCount - 1 &&
                        previous?.contentType == ContentTypes.ContentTypeDefaults.defaultType() -> {
                    // Example: rows 0 (default) and 1 (show) with itemCount 2. Removing row 1
                    // finds no next row, so next is null and isBadTransition is false, and this
                    // branch flags row 0 instead.
                    adapter.getItem(prevIndex)?.isDeleted = true
                    adapter.notifyItemChanged(prevIndex)
                    adapter.notifyItemChanged(position)
                }

                else -> {
                    // Any other case rebinds only the removed row.
                    adapter.notifyItemChanged(position)
                }
            }
        }

    }

    // Passes the row's ids, title and numbering to the IntentNavigator call for its type; a null
    // row or any other type does nothing.
    override fun onHidden(position: Int) {
        if (isValidIndex(position, items)) {
            val listItem = adapter.getItem(position)
            when (listItem?.type) {
                "episode" -> {
                    IntentNavigator.openWatchedSeason(
                        listItem.show?.ids?.tmdb, listItem.show?.ids?.imdb,
                        listItem.show?.ids?.trakt, listItem.show?.title,
                        listItem.episode?.seasonNum,
                        listItem.episode?.episodeNum,
                        requireContext(), true
                    )

                }

                "person" -> {
                    IntentNavigator.openPeopleDetail(
                        listItem.person?.ids?.tmdb, listItem.person?.ids?.trakt,
                        listItem.person?.ids?.imdb, listItem.person?.title,
                        listItem.imagePath, requireContext(), false
                    )
                }

                "season" -> {
                    IntentNavigator.openSeason(
                        listItem.show?.ids?.tmdb, listItem.show?.ids?.trakt,
                        listItem.show?.ids?.imdb,
                        listItem.show?.title, listItem.season?.number,
                        requireContext(), false
                    )
                }

                "show" -> {
                    IntentNavigator.openTvShowDetail(
                        listItem.show?.ids?.tmdb, listItem.show?.ids?.imdb,
                        listItem.show?.title, listItem.imagePath, requireContext(),
                        listItem.show?.year, false,
                        listItem.show?.ids?.trakt
                    )
                }

                "movie" -> {
                    IntentNavigator.openDetail(
                        listItem.movie?.ids?.tmdb,
                        listItem.movie?.ids?.imdb,
                        listItem.movie?.title,
                        listItem.imagePath,
                        requireContext(),
                        listItem.movie?.year,
                        false,
                        listItem.movie?.ids?.trakt
                    )
                }
            }

        }
    }


    // Routes the adapter's count-change callback to removeItem, which applies the owner check.
    override fun onItemCountChanged(position: Int) {
        removeItem(position)
    }

    // Gathers ids, content type, release timestamp and numbering for showBottomSheet. Episodes and
    // seasons send the show's ids as ids, plus their own ids and numbers; a person has no
    // timestamp.
    override fun onFavorited(position: Int) {
        if (isValidIndex(position, items)) {
            val listItem = adapter.getItem(position)

            listItem?.type?.let { type ->

                val ids: Ids?
                val contentType: Int
                val timestamp: String?
                var seasonNumber: Int? = null
                var episodeNumber: Int? = null
                var episodeIds: Ids? = null
                var seasonIds: Ids? = null

                // The else branch returns from onFavorited itself, because let is inline, so an
                // unknown type opens no sheet.
                when (type) {

                    "episode" -> {
                        ids = listItem.show?.ids
                        episodeIds = listItem.episode?.ids
                        contentType = ContentTypes.ContentTypeDefaults.episodeType()
                        // DateHelper turns the release value into epoch seconds and then into an
                        // ISO timestamp.
                        timestamp = DateHelper.isoTimestampFromSeconds(
                            DateHelper.toEpochSeconds(listItem.episode?.released)
                        )
                        seasonNumber = listItem.episode?.seasonNum
                        episodeNumber = listItem.episode?.episodeNum
                    }

                    "season" -> {
                        ids = listItem.show?.ids
                        seasonIds = listItem.season?.ids
                        contentType = ContentTypes.ContentTypeDefaults.seasonType()
                        seasonNumber = listItem.season?.number
                        timestamp = DateHelper.isoTimestampFromSeconds(
                            DateHelper.toEpochSeconds(listItem.season?.released)
                        )
                    }

                    "show" -> {
                        ids = listItem.show?.ids
                        contentType = ContentTypes.ContentTypeDefaults.showType()
                        timestamp = DateHelper.isoTimestampFromSeconds(
                            DateHelper.toEpochSeconds(listItem.show?.released)
                        )
                    }

                    "movie" -> {
                        ids = listItem.movie?.ids
                        contentType = ContentTypes.ContentTypeDefaults.movieType()
                        timestamp = DateHelper.isoTimestampFromSeconds(
                            DateHelper.toEpochSeconds(listItem.movie?.released)
                        )
                    }

                    "person" -> {
                        ids = listItem.person?.ids
                        contentType = ContentTypes.ContentTypeDefaults.personType()
                        timestamp = null
                    }

                    else -> return
                }

                showBottomSheet(
                    ids = ids,
                    contentType = contentType,
                    timestamp = timestamp,
                    seasonNumber = seasonNumber,
                    episodeNumber = episodeNumber,
                    episodeIds = episodeIds,
                    seasonIds = seasonIds,
                    position = position
                )
            }
        }
    }


    // Reads only the row's show fields and passes no image path; a row with no show sends nulls.
    override fun onCommented(position: Int) {
        if (isValidIndex(position, items)) {
            val listItem = adapter.getItem(position)
            IntentNavigator.openTvShowDetail(
                listItem?.show?.ids?.tmdb,
                listItem?.show?.ids?.imdb,
                listItem?.show?.title,
                null,
                requireContext(),
                listItem?.show?.year,
                false, listItem?.show?.ids?.trakt
            )
        }
    }

    // Refetches the list instead of re-sorting the cached items.
    override fun onPlayed(position: Int) {
        reloadItems()
    }

    // Builds fresh Ids that hold only the trakt, imdb and tmdb values. It then calls
    // showConfirmDelete with this list's trakt id as a string and the signed-in user's slug from
    // peekUserSettings.
    override fun onSynced(position: Int) {
        if (isValidIndex(position, items)) {
            val listItem = adapter.getItem(position)

            listItem?.type?.let { type ->
                val ids: Ids
                val contentType: Int
                var episodeIds: Ids? = null
                var seasonIds: Ids? = null
                var seasonNumber: Int? = null
                var episodeNumber: Int? = null

                // As in onFavorited, the else branch returns from onSynced, so every path that
                // reaches showConfirmDelete has assigned ids and contentType.
                when (type) {
                    "episode" -> {
                        ids = Ids(
                            trakt = listItem.show?.ids?.trakt,
                            imdb = listItem.show?.ids?.imdb,
                            tmdb = listItem.show?.ids?.tmdb
                        )
                        episodeIds = Ids(
                            trakt = listItem.episode?.ids?.trakt,
                            imdb = listItem.episode?.ids?.imdb,
                            tmdb = listItem.episode?.ids?.tmdb
                        )
                        contentType = ContentTypes.ContentTypeDefaults.episodeType()
                        seasonNumber = listItem.episode?.seasonNum
                        episodeNumber = listItem.episode?.episodeNum
                    }
                    "person" -> {
                        ids = Ids(
                            trakt = listItem.person?.ids?.trakt,
                            imdb = listItem.person?.ids?.imdb,
                            tmdb = listItem.person?.ids?.tmdb
                        )
                        contentType = ContentTypes.ContentTypeDefaults.personType()
                    }
                    "season" -> {
                        ids = Ids(
                            trakt = listItem.show?.ids?.trakt,
                            imdb = listItem.show?.ids?.imdb,
                            tmdb = listItem.show?.ids?.tmdb
                        )
                        seasonIds = Ids(
                            trakt = listItem.season?.ids?.trakt,
                            imdb = listItem.season?.ids?.imdb,
                            tmdb = listItem.season?.ids?.tmdb
                        )
                        contentType = ContentTypes.ContentTypeDefaults.seasonType()
                        seasonNumber = listItem.season?.number
                    }
                    "show" -> {
                        ids = Ids(
                            trakt = listItem.show?.ids?.trakt,
                            imdb = listItem.show?.ids?.imdb,
                            tmdb = listItem.show?.ids?.tmdb
                        )
                        contentType = ContentTypes.ContentTypeDefaults.showType()
                    }
                    "movie" -> {
                        ids = Ids(
                            trakt = listItem.movie?.ids?.trakt,
                            imdb = listItem.movie?.ids?.imdb,
                            tmdb = listItem.movie?.ids?.tmdb
                        )
                        contentType = ContentTypes.ContentTypeDefaults.movieType()
                    }
                    else -> return
                }


                showConfirmDelete(
                    ids,
                    contentType,
                    episodeIds,
                    seasonIds,
                    7,
                    position,
                    seasonNumber,
                    episodeNumber,
                    customList?.ids?.trakt.toString(),
                    peekUserSettings()?.slug
                )
            }
        }


    }


    // Callback for when rated episodes are fetched
    override fun onEpisodeRatings(ratedEpisodesMap: HashMap<Triple<Int, Int, Int>, Int>) {
        // The map argument is unused. notifyItemRangeChanged from 0 over itemCount rebinds every
        // row, and with an empty adapter the range is empty.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    // Callback for when rated shows are fetched
    override fun onShowRatings(ratedShowsMap: HashMap<Int, Int>) {
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    // Callback for when rated movies are fetched
    override fun onMovieRatings(ratedMoviesMap: HashMap<Int, Int>) {
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }


    // Callback for when rated seasons are fetched
    override fun onSeasonRatings(ratedSeasonsMap: HashMap<Pair<Int, Int>, Int>) {
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    // Callback for when show watch statuses are fetched
    override fun onShowWatchStatuses(listShowsMap: HashMap<Int, WatchFilter>) {
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    // Callback for when movie watch statuses are fetched
    override fun onMovieWatchStatuses(listMoviesMap: HashMap<Int, WatchFilter>) {
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    // Callback for when episode watch statuses are fetched
    override fun onEpisodeWatchStatuses(listEpisodesMap: HashMap<Triple<Int, Int, Int>, WatchFilter>) {
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    // Same full-range rebind for season watch statuses; the map is not read.
    override fun onSeasonWatchStatuses(listSeasonsMap: HashMap<Pair<Int, Int>, WatchFilter>) {
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

}
