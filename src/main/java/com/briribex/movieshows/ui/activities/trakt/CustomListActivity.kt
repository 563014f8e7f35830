/*
 * Shows a user's custom lists in a grid, lets the user sort them by one of several fields and
 * direction, and, for the user's own lists, create new ones through a dialog. onCreate wires
 * things up in order: read the intent extras, set up the views and view models, build the create
 * dialog, attach the adapter, then start collecting the stored sort choices. onResume and
 * swipe-to-refresh reload the lists through loadCustomLists, which hands results to
 * sortAndShowLists. sortAndShowLists refills the shared customLists and keeps a footer item last.
 * Adapter callbacks arrive through the CountsListener methods by position, and they open comments,
 * like a list or open its items.
 */
package com.briribex.movieshows.ui.activities.trakt

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager

import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.adapters2.CustomListAdapter
import com.briribex.movieshows.api.TimeoutApiClients
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.ErrorResource
import com.briribex.movieshows.async.LoadingResource
import com.briribex.movieshows.async.ResourceLauncher.INSTANCE as ResourceLauncher
import com.briribex.movieshows.async.launch
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.callbacks.show
import com.briribex.movieshows.prefs.FilterPrefs
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.base.CountsListener
import com.briribex.movieshows.coroutines.TraktUserRepository as AuthViewModel
import com.briribex.movieshows.mediafetch.BaseMediaViewModel
import com.briribex.movieshows.databinding.CustomListBaseBinding
import com.briribex.movieshows.db.entities.user.UserSettingsEntity
import com.briribex.movieshows.models.trakt.postBody.PostCreateListBody
import com.briribex.movieshows.models.trakt.postResponse.CustomList
import com.google.android.material.switchmaterial.SwitchMaterial

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Also listens for preference changes so that a theme change rebuilds the screen.
 */
class CustomListActivity : AppCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener,
    CountsListener {
    private lateinit var binding: CustomListBaseBinding
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Rebuilt on each orientation change rather than having its span count adjusted.
     */
    private lateinit var mGridLayoutManager: GridLayoutManager
    /**
     * Set from whether a settings entity could be loaded.
     */
    private var isSignedIn = false
    private lateinit var mAdapter: CustomListAdapter

    //region Private Variables
    private lateinit var mCreateCustomListDialog: Dialog
    private lateinit var mListName: EditText
    private lateinit var mListDescription: EditText
    private lateinit var mListPrivacyGroup: RadioGroup
    private lateinit var mListNumbered: SwitchMaterial
    private lateinit var mListAllowComments: SwitchMaterial
    private lateinit var mCancelList: Button
    private lateinit var mSaveList: Button
    private lateinit var filterPrefs: FilterPrefs
    private var sortJob: Job? = null
    private val singleSpan = 1
    private val doubleSpan = 2
    /**
     * Backing data for the adapter, changed in place; once sorted it ends with a footer item.
     */
    private var customLists = mutableListOf<CustomList>()
    /**
     * Default sort and direction codes until collectFilters delivers the stored values. The sort
     * branch for 5644 orders by createdAt, and any direction other than 5658 sorts descending.
     */
    private var selectedSortOrder: Long = 5644
    private var selectedOrderDirection: Long = 5659

    //endregion
    //region Intent Sent Values
    private var userSlug: String? = null
    /**
     * True when the shown slug equals the signed-in user's slug; only then does the menu offer
     * list creation.
     */
    private var isOwnList = false
    /**
     * When set, leaving the screen opens the movies screen before finishing.
     */
    private var isDynamicUrl = false

    //endregion
    private lateinit var sortMenuHelper: TimeoutApiClients

    //region ViewModels
    private lateinit var authViewModel: AuthViewModel
    private lateinit var baseMediaViewModel: BaseMediaViewModel

    //endregion
    //region Database Entity
    private var userSettings: UserSettingsEntity? = null

    /**
     * Never returns while the flows stay active, so it must run in its own coroutine. Each
     * emission of either flow pairs it with the latest value of the other and overwrites both
     * selections, without re-sorting.
     */
    private suspend fun collectFilters() {
        val orderItemsFlow = filterPrefs.customListItemArrangeByLong
        val orderDirectionFlow = filterPrefs.customListArrangeBy
        combine(orderItemsFlow, orderDirectionFlow) { selectedOrder, selectedDirection ->
            Pair(
                selectedOrder,
                selectedDirection
            )
        }
            .collect { (selectedOrder, selectedDirection) ->
                selectedSortOrder = selectedOrder
                selectedOrderDirection = selectedDirection
            }
    }

    /**
     * Portrait gives one column. Any other orientation, landscape or undefined, gives two.
     */
    private fun updateLayoutManager(orientation: Int) {
        val currentSpanCount = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            singleSpan
        } else {
            doubleSpan
        }
        mGridLayoutManager = GridLayoutManager(this, currentSpanCount)
        binding.recyclerView.layoutManager = mGridLayoutManager
    }

    /**
     * Each call observes a fresh result for userSlug. Loading empties the grid and shows the
     * refresh spinner. Success passes the data to sorting, where null data becomes an empty list
     * and so shows the empty message. Error hides the grid and shows a generic message.
     */
    private fun loadCustomLists() {
        baseMediaViewModel.getCustomLists(userSlug)
            .observe(this) { listResource ->
                when (listResource) {
                    is LoadingResource -> {
                        hide(binding.errorView)
                        show(binding.recyclerView)
                        customLists.clear()
                        mAdapter.notifyDataSetChanged()
                        binding.swipeLayout.isRefreshing = true
                    }

                    is SuccessResource -> {
                        binding.swipeLayout.isRefreshing = false
                        sortAndShowLists(
                            listResource.data?.toMutableList()
                                ?: emptyList<CustomList>().toMutableList()
                        )
                    }

                    is ErrorResource -> {
                        binding.swipeLayout.isRefreshing = false
                        hide(binding.recyclerView)
                        show(binding.errorView)
                        binding.errorView.text =
                            getString(R.string.something_went_wrong_please_try_again_later)
                    }
                }
            }
    }

    /**
     * Must run before initViews and the first load, since both read userSlug and the filter prefs.
     * A missing slug leaves userSlug null, and a missing flag defaults to false.
     */
    private fun readIntentExtras() {
        filterPrefs = FilterPrefs(this, "general_filters")
        userSlug = intent.getStringExtra("user_slug")
        isDynamicUrl = intent.getBooleanExtra("isDynamicURL", false)
    }

    private fun setupRecyclerView() {
        updateLayoutManager(resources.configuration.orientation)
        mAdapter = CustomListAdapter(customLists, this, null)
        binding.recyclerView.setAdapter(mAdapter)
        binding.recyclerView.setHasFixedSize(true)
    }

    /**
     * Registers the preference listener that onDestroy removes.
     */
    private fun initViews() {
        sortMenuHelper = TimeoutApiClients(this)
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        binding.toolbar.overflowIcon = ContextCompat.getDrawable(this, R.drawable.ic_sort_white_24dp)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_arrow_back_white
            )
        )

        authViewModel =
            ViewModelProvider(this, ViewModelFactory.createSettingsViewModel(this)).get(
                AuthViewModel::class.java
            )

        baseMediaViewModel =
            ViewModelProvider(this, ViewModelFactory.createHistoryViewModel(this)).get(
                BaseMediaViewModel::class.java
            )

        // The first block reads userSettings, which only the second block assigns. isOwnList is
        // recomputed there, and invalidateOptionsMenu makes onCreateOptionsMenu run again so the
        // create item can appear.
        val context = Dispatchers.Main
        val scope = lifecycleScope
        // Launch the resource with callbacks
        ResourceLauncher.launch(
            {
                isOwnList = userSlug == userSettings?.slug
                invalidateOptionsMenu()
            },
            {
                withContext(Dispatchers.IO) {
                    userSettings = authViewModel.loadSettingsEntity()
                    isSignedIn = userSettings != null
                    setupSwipeRefresh()
                }
            },
            context,
            scope
        )
    }

    /**
     * Stores the direction code, persists it in the background, and re-sorts the lists already
     * loaded.
     */
    private fun applyArrangeOrder(selectedOrder: Long) {
        selectedOrderDirection = selectedOrder
        lifecycleScope.launch {
            filterPrefs.setCustomListArrangeByLong(selectedOrderDirection)
        }
        sortAndShowLists(customLists)
    }

    /**
     * 5651 comes from the create menu item and opens the dialog instead of sorting. Any other code
     * becomes the sort field, is persisted, and the current lists are re-sorted.
     */
    private fun handleSortSelection(selectedOrder: Long) {
        if (selectedOrder == 5651L) {
            mCreateCustomListDialog.show()
        } else {
            selectedSortOrder = selectedOrder
            lifecycleScope.launch {
                filterPrefs.setCustomListItemArrangeByLong(selectedSortOrder)
            }
            sortAndShowLists(customLists)
        }
    }

    private fun recreateActivity() {
        recreate()
    }

    /**
     * Pulling down reloads the lists through the same path as onResume.
     */
    private fun setupSwipeRefresh() {
        binding.swipeLayout.setOnRefreshListener { loadCustomLists() }
    }

    /**
     * Each findViewById uses !!, so a layout without one of these ids throws here during onCreate.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupCreateListDialog() {
        mCreateCustomListDialog = Dialog(this)
        mCreateCustomListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mCreateCustomListDialog.setContentView(R.layout.dialog_create_custom_list)
        val layoutParams = mCreateCustomListDialog.window?.attributes
        layoutParams?.windowAnimations = R.style.DialogAnimation
        mCreateCustomListDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mListName = mCreateCustomListDialog.findViewById<EditText>(R.id.list_name)!!
        mListDescription = mCreateCustomListDialog.findViewById<EditText>(R.id.list_description)!!
        mListPrivacyGroup = mCreateCustomListDialog.findViewById<RadioGroup>(R.id.list_privacy_group)!!
        mListNumbered = mCreateCustomListDialog.findViewById<SwitchMaterial>(R.id.list_numbered)!!
        mListAllowComments = mCreateCustomListDialog.findViewById<SwitchMaterial>(R.id.allow_list_comments)!!
        mCancelList = mCreateCustomListDialog.findViewById<Button>(R.id.btn_create_list_cancel)!!
        mSaveList = mCreateCustomListDialog.findViewById<Button>(R.id.btn_create_list_save)!!
        // Clears the text fields whenever the dialog closes, whether by cancel, save or outside
        // touch.
        mCreateCustomListDialog.setOnDismissListener { dialog: DialogInterface? ->
            mListName.setText("")
            mListDescription.setText("")
        }
        mCancelList.setOnClickListener { v: View? -> mCreateCustomListDialog.dismiss() }
        mSaveList.setOnClickListener { v: View? -> submitCreateList() }
    }

    /**
     * An empty or null input only shows the empty message, whose wording depends on isOwnList, and
     * leaves customLists as it is. Otherwise the footer is stripped, the list sorted off the main
     * thread, and customLists refilled with the footer appended. For example, [A, B, footer]
     * sorted by likes descending, with A=2 and B=5, becomes [B, A, footer].
     */
    private fun sortAndShowLists(t: MutableList<CustomList>?) {
        if (t.isNullOrEmpty()) {
            binding.errorView.visibility = View.VISIBLE
            val text =
                getString(if (isOwnList) R.string.no_custom_list_available_long else R.string.no_custom_list_available)
            binding.errorView.text = text
        } else {
            hide(binding.errorView)
            // Drop the trailing footer item before sorting again
            if (t[t.size - 1].contentType == ContentTypes.footerType) {
                t.removeAt(t.size - 1)
            }
            // A newer selection cancels a sort still in progress so that it cannot overwrite the
            // newer result later.
            sortJob?.cancel()
            sortJob = lifecycleScope.launch {
                // Only 5658 means ascending. 5659 and any unknown code sort descending.
                val ascending = selectedOrderDirection == 5658L
                val sortedList = when (selectedSortOrder) {
                    5644L -> {
                        withContext(Dispatchers.Default) {
                            if (ascending) t.sortedBy { it.createdAt } else t.sortedByDescending { it.createdAt }
                        }
                    }

                    5645L -> {
                        withContext(Dispatchers.Default) {
                            if (ascending) t.sortedBy { it.updatedAt } else t.sortedByDescending { it.updatedAt }
                        }
                    }

                    5647L -> {
                        withContext(Dispatchers.Default) {
                            if (ascending) t.sortedBy { it.title } else t.sortedByDescending { it.title }
                        }
                    }

                    5648L -> {
                        withContext(Dispatchers.Default) {
                            if (ascending) t.sortedBy { it.item_count } else t.sortedByDescending { it.item_count }
                        }
                    }

                    5649L -> {
                        withContext(Dispatchers.Default) {
                            if (ascending) t.sortedBy { it.likes } else t.sortedByDescending { it.likes }
                        }
                    }

                    5650L -> {
                        withContext(Dispatchers.Default) {
                            if (ascending) t.sortedBy { it.commentCount } else t.sortedByDescending { it.commentCount }
                        }
                    }

                    else -> {
                        // An unknown sort code keeps the current order.
                        t
                    }
                }
                customLists.clear()
                sortedList.forEach {
                    customLists.add(it)
                }
                // Footer placeholder kept as the last list item
                customLists.add(
                    CustomList(
                        contentType = ContentTypes.footerType
                    )
                )
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Locks the fields and closes the dialog before checking input. An empty name unlocks them
     * again, shows a toast and sends nothing.
     */
    private fun submitCreateList() {
        setEditable(false)
        mCreateCustomListDialog.dismiss()
        if (mListName.text.toString().isEmpty()) {
            setEditable(true)
            MediaUtils.showShortToast(this, getString(R.string.enter_custom_list_name))
            return
        }
        var privacy: String
        // No selected button, where checkedRadioButtonId is -1, or any unlisted id falls back to
        // private.
        when (mListPrivacyGroup.checkedRadioButtonId) {
            R.id.mark_public -> privacy = "public"
            R.id.mark_friends -> privacy = "friends"
            else -> privacy = "private"
        }
        // On success the fields are unlocked and the lists reloaded, so the new list shows up. An
        // error only unlocks the fields and stops the spinner.
        authViewModel.updateList(
            userSlug,
            PostCreateListBody(
                mListName.text.toString(),
                mListDescription.text.toString(),
                privacy,
                mListNumbered.isChecked,
                mListAllowComments.isChecked
            )
        ).observe(this) { resource ->
            when (resource) {
                is LoadingResource -> {
                    binding.swipeLayout.isRefreshing = true
                }

                is SuccessResource -> {
                    binding.swipeLayout.isRefreshing = false
                    setEditable(true)
                    loadCustomLists()
                }

                is ErrorResource -> {
                    binding.swipeLayout.isRefreshing = false
                    setEditable(true)
                }
            }
        }
    }

    /**
     * TYPE_NULL stops the keyboard from editing the fields while a request is pending. True
     * restores single-line name input and multi-line description input.
     */
    private fun setEditable(flag: Boolean) {
        if (!flag) {
            mListName.inputType = InputType.TYPE_NULL
            mListDescription.inputType = InputType.TYPE_NULL
        } else {
            mListName.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            mListDescription.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
    }

    //endregion
    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context so that resources resolve in the app's chosen locale.
        super.attachBaseContext(LocaleHelper.localizeContext(newBase))
    }

    override fun onBackPressed() {
        if (isDynamicUrl) {
            IntentNavigator.openMovies(this@CustomListActivity)
        }
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilding the layout manager switches between one and two columns.
        updateLayoutManager(newConfig.orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Runs before super.onCreate and before the content view is inflated.
        MediaUtils.applyTheme(this, sharedPreferences)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<CustomListBaseBinding>(this, R.layout.activity_custom_list)
        readIntentExtras()
        initViews()
        setupCreateListDialog()
        setupRecyclerView()
        // Collection suspends for as long as the flows emit, so it gets its own coroutine to keep
        // onCreate from blocking.
        lifecycleScope.launch {
            collectFilters()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.select_custom_list_menu, menu)
        // Checks the menu items that match the stored codes. An unknown code checks nothing, and a
        // null menu would throw at the !! calls.
        when (selectedSortOrder) {
            5644L -> menu!!.findItem(R.id.action_created).isChecked = true
            5645L -> menu!!.findItem(R.id.action_updated).isChecked = true
            5647L -> menu!!.findItem(R.id.action_name).isChecked = true
            5648L -> menu!!.findItem(R.id.action_item_count).isChecked = true
            5649L -> menu!!.findItem(R.id.action_likes).isChecked = true
            5650L -> menu!!.findItem(R.id.action_replies).isChecked = true
        }
        when (selectedOrderDirection) {
            5658L -> menu?.findItem(R.id.action_ascending)?.isChecked = true
            5659L -> menu?.findItem(R.id.action_descending)?.isChecked = true
        }
        // The create item is only ever made visible here, so other users' lists never show it.
        if (isOwnList) {
            menu?.findItem(R.id.create_custom_list)?.isVisible = true
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Mirrors onBackPressed: a dynamic-URL entry opens the movies screen first.
            android.R.id.home -> {
                if (isDynamicUrl) {
                    IntentNavigator.openMovies(this@CustomListActivity)
                }
                finish()
            }

            // The sort items fall through to the shared isChecked = true after the when.
            R.id.action_created -> handleSortSelection(5644)
            R.id.action_updated -> handleSortSelection(5645)
            R.id.action_name -> handleSortSelection(5647)
            R.id.action_item_count -> handleSortSelection(5648)
            R.id.action_likes -> handleSortSelection(5649)
            R.id.action_replies -> handleSortSelection(5650)
            R.id.action_ascending -> {
                applyArrangeOrder(5658)
                item.isChecked = true
                return true
            }

            R.id.action_descending -> {
                applyArrangeOrder(5659)
                item.isChecked = true
                return true
            }

            R.id.create_custom_list -> handleSortSelection(5651)
            else -> {
                item.isChecked = true
                return true
            }
        }
        item.isChecked = true
        return true
    }

    override fun onResume() {
        super.onResume()
        loadCustomLists()
    }

    override fun onSharedPreferenceChanged(
        preferences: SharedPreferences?,
        key: String?
    ) {
        // A null key is never equal to the theme key, so it is ignored.
        if (key.equals(getString(R.string.pref_theme_key))) {
            recreateActivity()
        }
    }

    /**
     * Used by the adapter to open the comments screen for the list at position, after checking
     * that the index is valid. A null slug becomes the string "null" through concatenation.
     */
    override fun onEpisodeCountChanged(position: Int, type: Int) {
        if (isValidIndex(position, customLists)) {
            val intent = Intent(this, TraktMediaCommentsActivity::class.java)
            intent.putExtra("trakt_id", "")
            intent.putExtra("item_type", ContentTypes.listType)
            intent.putExtra("listId", customLists[position].ids?.trakt.toString())
            intent.putExtra("user_id", userSlug + "")
            startActivity(intent)
        }
    }

    /**
     * Removals need no handling on this screen.
     */
    override fun onItemRemoved(position: Int) {}
    /**
     * Liking is optimistic: a list not yet liked is shown liked right away with one more like, for
     * example 3 becoming 4. A list already liked is ignored.
     */
    override fun onPlayCountChanged(position: Int, type: Int) {
        if (position >= 0 && position < customLists.size) {
            if (!customLists[position].isLiked) {
                val list = customLists[position]
                authViewModel.likeList(userSlug + "", customLists[position].ids?.trakt.toString())
                    .observe(this) { resource ->
                        if (resource is ErrorResource) {
                            list.isLiked = false
                            list.likes = list.likes - 1
                            customLists.indexOfFirst { it === list }.takeIf { it >= 0 }?.let { mAdapter.notifyItemChanged(it) }
                        }
                    }
                customLists[position].likes = customLists[position].likes + 1
                customLists[position].isLiked = true
                mAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Opens the items of the list tapped at position, if the index is valid.
     */
    override fun onRatingCountChanged(position: Int, type: Int) {
        if (isValidIndex(position, customLists)) {
            IntentNavigator.openCustomListItem(
                this,
                customLists[position]
            )
        }
    }
}
