/*
 * Shows a person's detail screen: intent extras supply ids, name and image, then LiveData streams
 * from PeopleViewModel and BaseMediaViewModel fill the biography, personal facts, a profile image
 * strip and horizontal movie and show credit lists. Each observer switches on LoadingResource,
 * SuccessResource and ErrorResource to toggle its own progress bar. For logged-in users, a
 * checkable dialog posts the person to selected custom lists, and the share action builds a
 * dynamic link from the ids, name and image path. Adapter clicks come back through the
 * SelectionCallback, DeleteListener and ListToggleListener methods, which open movie, show or
 * full-screen image screens or record list selections.
 */
package com.briribex.movieshows.ui.activities.people

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.adapters.cast.CreditsAdapter
import com.briribex.movieshows.adapters.cast.PeopleImagesAdapter
import com.briribex.movieshows.adapters2.CustomListAdapter
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.api.CachedApiClients
import com.briribex.movieshows.base.DeleteListener
import com.briribex.movieshows.base.ListToggleListener
import com.briribex.movieshows.base.SelectionCallback
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.async.ErrorResource
import com.briribex.movieshows.async.LoadingResource
import com.briribex.movieshows.async.Resource
import com.briribex.movieshows.async.ResourceLauncher.INSTANCE as ResourceLauncher
import com.briribex.movieshows.async.launch
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.isValidIndexOf as isValidIndex
import com.briribex.movieshows.callbacks.show
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.databinding.ActivityPeopleDetailBinding
import com.briribex.movieshows.db.entities.user.UserSettingsEntity
import com.briribex.movieshows.models.tmdb.people.PeopleDetail
import com.briribex.movieshows.models.tmdb.people.PeopleImagesResult
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.postBody.PostMedia
import com.briribex.movieshows.models.trakt.postBody.PostMediaSingleItem
import com.briribex.movieshows.models.trakt.postResponse.CustomList
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow
import com.briribex.movieshows.models.trakt.traktMedia.credits.TraktMediaCredits
import com.briribex.movieshows.ui.activities.extras.FullScreenImageActivity
import com.briribex.movieshows.ui.activities.movie.MoviesActivity
import com.briribex.movieshows.coroutines.TraktUserRepository as AuthViewModel
import com.briribex.movieshows.coroutines.PeopleViewModel
import com.briribex.movieshows.mediafetch.BaseMediaViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * State shared between methods lives in fields. ids and peopleImage feed both the loaders and the
 * share links, movies and shows back the credit click callbacks, and customLists is the list the
 * selection dialog's adapter is built over.
 */
class PeopleDetailActivity : AppCompatActivity(),
        SharedPreferences.OnSharedPreferenceChangeListener, SelectionCallback,
        DeleteListener, ListToggleListener {

    private lateinit var binding: ActivityPeopleDetailBinding
    private lateinit var peopleDetailsViewModel: PeopleViewModel
    private lateinit var authViewModel: AuthViewModel
    private lateinit var baseMediaViewModel: BaseMediaViewModel
    private lateinit var sharedPreferences: SharedPreferences

    private var peopleImagesResult: PeopleImagesResult? = null
    /**
     * Built from intent extras in readIntentExtras, with trakt and tmdb set to null when the extra
     * was absent. The loaders pass these ids on through toString, so a null id reaches them as the
     * text "null".
     */
    private var ids: Ids? = null
    private var peopleName: String? = null
    /**
     * Image path from the intent. setUpBiography replaces it from the detail response when it is
     * missing, and shareLink rewrites it in place to start with '/' before it builds links.
     */
    private var peopleImage: String? = null
    /**
     * True when the intent flags a launch from a dynamic URL; onBackPressed then opens
     * MoviesActivity instead of simply finishing.
     */
    private var isDynamicUrl = false
    private var peopleDetail: PeopleDetail? = null
    private lateinit var scaleAnimation: Animation
    private lateinit var peopleImagesAdapter: PeopleImagesAdapter
    private lateinit var selectListDialog: Dialog
    private lateinit var confirmSelectedLists: Button
    private lateinit var cancelSelectedLists: Button
    private lateinit var smallCustomListRV: RecyclerView
    private lateinit var customListSmallError: TextView
    private lateinit var customListProgress: ProgressBar
    private lateinit var customListAdapter: CustomListAdapter
    private lateinit var apiClients: ApiClients
    private lateinit var cachedApiClients: CachedApiClients
    /**
     * File paths of the sorted profile images, kept in the same order as the list submitted to
     * peopleImagesAdapter, so a position from onDeleted selects the matching path.
     */
    private val imagePaths = ArrayList<String?>()
    /**
     * Backing list for customListAdapter. loadCustomLists refills it, onListToggled sets its
     * selection flags, confirmCustomListSelection reads it, and the dialog's dismiss listener
     * empties it.
     */
    private var customLists: MutableList<CustomList> = ArrayList()
    /**
     * Movie credits as last mapped in loadCredits; onSelected looks up the clicked movie by
     * adapter position.
     */
    private var movies: List<TraktExtendedMovie> = ArrayList()
    /**
     * Show credits as last mapped in loadCredits; onRemoved looks up the clicked show by adapter
     * position.
     */
    private var shows: List<TraktExtendedTVShow> = ArrayList()
    /**
     * Loaded on the IO dispatcher in onCreate, and only for logged-in users. Its slug names the
     * user for the list calls, so it is null until that load finishes.
     */
    private var userSettings: UserSettingsEntity? = null

    /**
     * Fetches the user's custom lists and drives the selection dialog from the stream: the dialog
     * opens with a spinner while loading, then the list or a message replaces it. Needs
     * setUpCustomListDialog to have run first; onCreate runs it only for logged-in users, which
     * matches when the menu item is visible.
     */
    private fun loadCustomLists() {
        baseMediaViewModel.getCustomLists(userSettings?.slug)?.observe(this, { updateResource: Resource<List<CustomList>?> ->
            if (updateResource is LoadingResource) {
                customListProgress.visibility = View.VISIBLE
                customListSmallError.hide()
                smallCustomListRV.hide()
                selectListDialog.show()
            } else if (updateResource is SuccessResource) {
                // Clearing before refilling keeps a repeated success from duplicating rows. Each
                // list is tagged with the custom-list content type before the adapter is told the
                // data changed.
                customLists.clear()
                updateResource.data?.forEach {
                    it.contentType = ContentTypes.customList
                    customLists.add(it)
                }
                // An empty result shows the "not available" message in place of an empty
                // RecyclerView.
                if (customLists.isEmpty()) {
                    customListProgress.hide()
                    smallCustomListRV.hide()
                    customListSmallError.text = getString(R.string.custom_list_not_available)
                    customListSmallError.visibility = View.VISIBLE
                } else {
                    customListProgress.hide()
                    customListSmallError.hide()
                    smallCustomListRV.visibility = View.VISIBLE
                }
                customListAdapter.notifyDataSetChanged()
            } else if (updateResource is ErrorResource) {
                customListProgress.hide()
                customListSmallError.text = getString(R.string.something_went_wrong_please_try_again_later)
                customListSmallError.visibility = View.VISIBLE
                smallCustomListRV.hide()
            }
        })
    }

    /**
     * Loads the person's details in the content language from the preferences. The preference
     * listener is registered here and removed in onDestroy, so a theme change while the screen is
     * open recreates it.
     */
    private fun loadPeopleDetail() {
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        val language = MediaUtils.contentLanguage(this, sharedPreferences)
        peopleDetailsViewModel.getPeopleDetail(ids?.tmdb.toString(), ids?.trakt.toString(), language)
                .observe(this, { updateResource: Resource<PeopleDetail?> ->
                    if (updateResource is LoadingResource) {
                        binding.activityDetailOverviewProgress.show()
                    } else if (updateResource is SuccessResource) {
                        binding.activityDetailOverviewProgress.hide()
                        // The detail is stored before the three set-up calls because all of them
                        // read peopleDetail. setUpToolbar uses the name for the collapsed title,
                        // setUpBiography uses the biography and profile_path, and bindPersonalInfo
                        // uses the personal facts.
                        peopleDetail = updateResource.data
                        setUpToolbar()
                        setUpBiography()
                        bindPersonalInfo()
                    } else if (updateResource is ErrorResource) {
                        binding.activityDetailOverviewProgress.hide()
                    }
                })
    }


    /**
     * Loads the trakt movie credits and show credits as two separate streams, each with its own
     * progress bar and horizontal RecyclerView. Each list is mapped from the cast entries,
     * dropping entries whose movie or show is null.
     */
    private fun loadCredits() {
        val moviesCreditsLiveData = baseMediaViewModel.getTraktMediaCredits(ids?.trakt.toString(), "movies", "full")
        moviesCreditsLiveData?.observe(this, { moviesCredits: Resource<TraktMediaCredits?> ->
            if (moviesCredits is LoadingResource) {
                binding.activityPeopleDetailMoviesProgress.show()
            } else if (moviesCredits is SuccessResource) {
                // On success, the work goes to ResourceLauncher on the main dispatcher within
                // lifecycleScope. onPreExecute hides the spinner and installs a CreditsAdapter
                // over movies, with this activity as click listener and the content language code.
                // doInBackground maps the credits on Dispatchers.Default.
                ResourceLauncher.launch(onPreExecute = {
                    binding.activityPeopleDetailMoviesProgress.hide()
                    binding.moviesRecyclerView.adapter = CreditsAdapter(true, movies = movies, listener = this,
                            langCode = MediaUtils.contentLanguageCode(this, sharedPreferences))
                    binding.moviesRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                    binding.moviesRecyclerView.setHasFixedSize(true)
                }, doInBackground = {
                    withContext(Dispatchers.Default) {
                        // Replaces the movies field instead of changing it in place; a null
                        // response or null cast gives an empty list.
                        movies = moviesCredits.data?.cast?.mapNotNull { it.movie } ?: ArrayList()
                    }
                }, dispatcher = Dispatchers.Main, scope = lifecycleScope)
            } else if (moviesCredits is ErrorResource) {
                binding.activityPeopleDetailMoviesProgress.hide()
            }
        })
        // Mirrors the movie branch for shows, using CreditsAdapter with false and the shows field.
        val showsCreditsLiveData = baseMediaViewModel.getTraktMediaCredits(ids?.trakt.toString(), "shows", "full")
        showsCreditsLiveData.observe(this, { showsCredits: Resource<TraktMediaCredits?> ->
            if (showsCredits is LoadingResource) {
                binding.activityPeopleDetailShowsProgress.show()
            } else if (showsCredits is SuccessResource) {
                ResourceLauncher.launch(onPreExecute = {
                    binding.activityPeopleDetailShowsProgress.hide()
                    binding.showsRecyclerView.adapter = CreditsAdapter(false, shows = shows, listener = this,
                            langCode = MediaUtils.contentLanguageCode(this, sharedPreferences))
                    binding.showsRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                    binding.showsRecyclerView.setHasFixedSize(true)
                }, doInBackground = {
                    withContext(Dispatchers.Default) {
                        shows = showsCredits.data?.cast?.mapNotNull { it.show } ?: ArrayList()
                    }
                }, dispatcher = Dispatchers.Main, scope = lifecycleScope)
            } else if (showsCredits is ErrorResource) {
                binding.activityPeopleDetailShowsProgress.hide()
            }
        })
    }

    /**
     * Reads the ids and display data passed by the caller. getIntExtra returns -1 for an absent
     * id, and that sentinel is turned into null. For example, an intent with only trakt_id 42
     * gives Ids(trakt = 42, tmdb = null) instead of a tmdb id of -1.
     */
    private fun readIntentExtras() {
        val tmdbId = intent.getIntExtra("tmdb_id", -1)
        val traktId = intent.getIntExtra("trakt_id", -1)
        // getStringExtra returns null when imdb_id is absent, so imdb needs no sentinel handling.
        val imdbId = intent.getStringExtra("imdb_id")
        ids = Ids(trakt = traktId, imdb = imdbId, tmdb = tmdbId)
        if (ids?.trakt == -1) ids?.trakt = null
        if (ids?.tmdb == -1) ids?.tmdb = null
        peopleName = intent?.getStringExtra("people_name")
        peopleImage = intent.getStringExtra("people_image")
        isDynamicUrl = intent.getBooleanExtra("isDynamicURL", false)
    }

    /**
     * Loads the profile images by tmdb id. On success, the profiles are sorted in place with
     * PeopleImagesVoteCountComparator, their paths are appended to imagePaths in that sorted
     * order, and the same list is submitted to the adapter so that positions match.
     */
    private fun loadPeopleImages() {
        val tmdbId = ids?.tmdb.toString()
        val language = MediaUtils.contentLanguage(this, sharedPreferences)
        peopleDetailsViewModel.getPeopleImages(tmdbId, language).observe(this,
                { updateResource: Resource<PeopleImagesResult?> ->
                    if (updateResource is LoadingResource) {
                        binding.activityPeopleDetailImageProgressBar.show()
                    } else if (updateResource is SuccessResource) {
                        binding.activityPeopleDetailImageProgressBar.hide()
                        peopleImagesResult = updateResource.data
                        peopleImagesResult?.profiles?.sortWith(PeopleImagesVoteCountComparator<Any>())
                        peopleImagesResult?.profiles?.forEach {
                            imagePaths.add(it.file_path)
                        }
                        peopleImagesAdapter.submitList(peopleImagesResult?.profiles)
                    } else if (updateResource is ErrorResource) {
                        binding.activityPeopleDetailImageProgressBar.hide()
                    }
                })
    }

    /**
     * Builds the checkable-items dialog and caches its views in lateinit fields. It must run
     * before loadCustomLists or confirmCustomListSelection, since both use these fields.
     */
    private fun setUpCustomListDialog() {
        selectListDialog = MediaUtils.showCheckableItemsDialog(this)
        confirmSelectedLists = selectListDialog.findViewById(R.id.select_list_ok)
        cancelSelectedLists = selectListDialog.findViewById(R.id.select_list_cancel)
        smallCustomListRV = selectListDialog.findViewById(R.id.select_list_dialog_rv)
        customListSmallError = selectListDialog.findViewById(R.id.custom_list_small_error)
        customListProgress = selectListDialog.findViewById(R.id.custom_list_progress)
        cancelSelectedLists.setOnClickListener { v: View? -> selectListDialog.dismiss() }
        // Dismissing clears customLists, so each opening starts from a fresh load and old
        // selection flags are not posted again.
        selectListDialog.setOnDismissListener { customLists.clear() }
        selectListDialog.setOnDismissListener { customLists.clear() }
        // The adapter is built over customLists with this activity as listener, so checkbox
        // changes come back to onListToggled.
        customListAdapter = CustomListAdapter(customLists, null, this)
        smallCustomListRV.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        smallCustomListRV.adapter = customListAdapter
        smallCustomListRV.setHasFixedSize(true)
        confirmSelectedLists.setOnClickListener {
            confirmCustomListSelection()
        }
    }

    /**
     * Posts this person to every list whose isSelected flag is set. One request item carrying a
     * copy of the person's trakt, imdb and tmdb ids is reused for every list, and each list gets
     * its own addToList call, observed separately.
     */
    private fun confirmCustomListSelection() {
        if (customLists.isNotEmpty()) {
            val items = ArrayList<PostMediaSingleItem>()
            val ids = Ids(trakt = this.ids?.trakt, imdb = this.ids?.imdb, tmdb = this.ids?.tmdb)
            val postMediaItem = PostMediaSingleItem(null, ids)
            items.add(postMediaItem)
            // Shared by all the observers, so several failing lists raise only one toast; each
            // failure still updates the dialog's error text.
            var failureToastDisplayedOnce = false
            customLists.forEach { list: CustomList ->
                if (list.isSelected) {
                    authViewModel.addToList(userSettings?.slug, list.ids?.trakt.toString(), PostMedia(people = items))
                            ?.observe(this) { updateResource ->
                                if (updateResource is SuccessResource) {
                                    selectListDialog.dismiss()
                                } else if (updateResource is ErrorResource) {
                                    if (!failureToastDisplayedOnce) {
                                        MediaUtils.showShortToast(this, getString(R.string.not_all_lists_added))
                                    }
                                    failureToastDisplayedOnce = true
                                    customListProgress.hide()
                                    customListSmallError.text = getString(R.string.not_all_lists_added)
                                    customListSmallError.visibility = View.VISIBLE
                                    smallCustomListRV.hide()
                                }
                            }
                }
            }
        }
        // Dismissed right after the requests start, which also empties customLists through the
        // dismiss listener; when no lists were loaded, this is the only effect.
        selectListDialog.dismiss()
    }

    /**
     * Creates the API clients, the scale animation and the three view models through
     * ViewModelFactory. It then shows the name and image from the intent, so the header is filled
     * before the detail request returns.
     */
    private fun initViews() {
        apiClients = ApiClients(this)
        cachedApiClients = CachedApiClients(this, 0, 1, 2, null)
        scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale)

        peopleDetailsViewModel = ViewModelProvider(this, ViewModelFactory.createShowCollectionViewModel(this)).get(PeopleViewModel::class.java)
        authViewModel = ViewModelProvider(this, ViewModelFactory.createSettingsViewModel(this)).get(AuthViewModel::class.java)
        baseMediaViewModel = ViewModelProvider(this,
                ViewModelFactory.createHistoryViewModel(this)).get(BaseMediaViewModel::class.java)
        binding.detailText.text = peopleName ?: ""
        // Uses the medium-size URL for the intent's image path, with gray as the placeholder
        // image.
        val posterPath: String? = MediaUtils.mediumImageUrl(peopleImage)
        MediaUtils.loadImage(posterPath, binding.activityPeopleImageView, placeholderImage = R.color.gray)
    }

    /**
     * Called from the offset listener that onPrepareOptionsMenu adds, with the add-to-list and
     * share icons plus the white and primary color lists.
     */
    private fun applyToolbarColors(
            greenIconDrawable: Drawable?,
            blueIconDrawable: Drawable?,
            defaultTint: ColorStateList?,
            blueColor: ColorStateList?,
            view: AppBarLayout?,
            verticalOffset: Int,
    ) {
        // AppBarLayout offsets run from 0 when expanded down to minus totalScrollRange when
        // collapsed, so this difference is zero only when fully collapsed. With a range of 400, an
        // offset of -400 gives 0 and the default tint; an offset of -100 gives -300 and the
        // theme-dependent tint.
        val halfScreenHeight = (Math.abs(verticalOffset) - binding.appBarLayout.totalScrollRange)
        // Icons are tinted only when both of them are available
        if (halfScreenHeight != 0) {
            // While not fully collapsed, theme id 777 uses the primary color, 781 follows the
            // night-mode flag (primary by day or when undefined, white at night), and any other
            // theme uses white.
            when (MediaUtils.activityThemeId(this, sharedPreferences)) {
                777 -> {
                    if (greenIconDrawable != null && blueIconDrawable != null) {
                        DrawableCompat.setTintList(greenIconDrawable, blueColor)
                        DrawableCompat.setTintList(blueIconDrawable, blueColor)
                    }
                }
                781 -> {
                    val nightModeFlags = this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    when (nightModeFlags) {
                        Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                            if (greenIconDrawable != null && blueIconDrawable != null) {
                                DrawableCompat.setTintList(greenIconDrawable, blueColor)
                                DrawableCompat.setTintList(blueIconDrawable, blueColor)
                            }
                        }
                        Configuration.UI_MODE_NIGHT_NO -> {
                            if (greenIconDrawable != null && blueIconDrawable != null) {
                                DrawableCompat.setTintList(greenIconDrawable, blueColor)
                                DrawableCompat.setTintList(blueIconDrawable, blueColor)
                            }
                        }
                        Configuration.UI_MODE_NIGHT_YES -> {
                            if (greenIconDrawable != null && blueIconDrawable != null) {
                                DrawableCompat.setTintList(greenIconDrawable, defaultTint)
                                DrawableCompat.setTintList(blueIconDrawable, defaultTint)
                            }
                        }
                    }
                }
                else -> {
                    if (greenIconDrawable != null && blueIconDrawable != null) {
                        DrawableCompat.setTintList(greenIconDrawable, defaultTint)
                        DrawableCompat.setTintList(blueIconDrawable, defaultTint)
                    }
                }
            }
        } else {
            if (greenIconDrawable != null && blueIconDrawable != null) {
                DrawableCompat.setTintList(greenIconDrawable, defaultTint)
                DrawableCompat.setTintList(blueIconDrawable, defaultTint)
            }
        }
    }

    /**
     * Called from onSharedPreferenceChanged, so that a new theme is applied by onCreate on the
     * rebuilt activity.
     */
    private fun recreateActivity() {
        recreate()
    }

    /**
     * Makes the biography card visible and renders the biography as Markdown into bioContent with
     * Markwon, or shows the not-available string when it is null or empty.
     */
    private fun setUpBiography() {
        binding.cardView.visibility = View.VISIBLE
        if (peopleDetail?.biography.isNullOrEmpty())
            binding.bioContent.text = getString(R.string.not_available)
        else {
            io.noties.markwon.Markwon.create(this).setMarkdown(binding.bioContent, peopleDetail?.biography
                    ?: "")
        }
        binding.bioContent.setOnClickListener { v: View? ->
        }
        // A caller without an image (null, "", or the text "null", "/null" from a link) triggers this. The image is then taken
        // from the detail response's profile_path and stored back into peopleImage for the share links.
        if (peopleImage.isNullOrEmpty() || peopleImage?.removePrefix("/") == "null") {
            peopleImage = peopleDetail?.profile_path
            val posterPath: String? = MediaUtils.mediumImageUrl(peopleDetail?.profile_path)
            MediaUtils.loadImage(posterPath, binding.activityPeopleImageView, placeholderImage = R.color.gray)
        }
    }

    /**
     * Installs the toolbar with an up button and an offset listener that swaps the back arrow and
     * the collapsed title. verticalOffset plus totalScrollRange is zero only when fully collapsed;
     * then the white arrow and the person's name are shown.
     */
    private fun setUpToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { view: AppBarLayout?, verticalOffset: Int ->
            val heightToSubstract = view!!.totalScrollRange
            val halfScreenHeight = verticalOffset + heightToSubstract
            if (halfScreenHeight == 0) {
                supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)
                binding.collapsingLayout.title = peopleDetail?.name ?: ""
            } else {
                // When not collapsed, theme 777, and 781 by day or with undefined night mode, use
                // the black arrow; 781 at night and any other theme use the white arrow.
                when (MediaUtils.activityThemeId(this, sharedPreferences)) {
                    777 -> {
                        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black)
                    }
                    781 -> {
                        val nightModeFlags = this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                        when (nightModeFlags) {
                            Configuration.UI_MODE_NIGHT_YES -> {
                                supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)
                            }
                            Configuration.UI_MODE_NIGHT_NO -> {
                                supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black)
                            }
                            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                                supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black)
                            }
                        }
                    }
                    else -> {
                        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)
                    }
                }
                // A single space blanks the title whenever the bar is not fully collapsed, so the
                // name appears only in the collapsed state.
                binding.collapsingLayout.title = " "
            }
        })
    }

    /**
     * Must run before loadPeopleImages, whose success branch submits into peopleImagesAdapter.
     */
    private fun setUpImagesRecycler() {
        binding.imageRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        peopleImagesAdapter = PeopleImagesAdapter(this)
        binding.imageRecyclerView.adapter = peopleImagesAdapter
    }

    @SuppressLint("SetTextI18n")
    private fun bindPersonalInfo() {
        if (peopleDetail?.known_for_department.isNullOrEmpty()) {
            binding.knownFor.text = getString(R.string.not_available)
        } else {
            binding.knownFor.text = peopleDetail?.known_for_department
        }
        // Gender codes 0 to 3 map to the not-specified, female, male and non-binary strings. Any
        // other value, including a null detail, leaves the text as the layout set it.
        when (peopleDetail?.gender) {
            0 -> {
                binding.gender.text = getString(R.string.not_specified)
            }
            1 -> {
                binding.gender.text = getString(R.string.female)
            }
            2 -> {
                binding.gender.text = getString(R.string.male)
            }
            3 -> {
                binding.gender.text = getString(R.string.non_binary)
            }
        }
        if (peopleDetail?.birthday.isNullOrEmpty()) {
            binding.birthday.text = getString(R.string.not_available)
        } else {
            // The raw birthday string is formatted by DateHelper.formatSimpleDate before display.
            binding.birthday.text = DateHelper.formatSimpleDate(peopleDetail?.birthday)
        }
        // The death-date label and value are shown only when a date exists; the layout hides them.
        if (!peopleDetail?.deathday.isNullOrEmpty()) {
            binding.deathDayText.visibility = View.VISIBLE
            binding.deathDay.visibility = View.VISIBLE
            binding.deathDay.text = DateHelper.formatSimpleDate(peopleDetail?.deathday)
        }
        if (peopleDetail?.place_of_birth.isNullOrEmpty()) {
            binding.placeOfBirth.text = getString(R.string.not_available)
        } else {
            binding.placeOfBirth.text = peopleDetail?.place_of_birth
        }
    }

    /**
     * Builds a long dynamic link and shares it; shareLink calls it when the short link request
     * fails, so peopleImage is already normalised by then.
     */
    private fun shareDynamicLink() {
        val link: Uri = Uri.parse(StringBuilder()
                .append("https://www.").append(getString(R.string.domain_prefix)).append('/')
                .append(ContentTypes.people).append('/')
                .append(ids?.tmdb).append('/').append(ids?.trakt).append('/').append(ids?.imdb).append('/')
                .append(peopleName)
                .append(peopleImage).toString())
        val dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(link)
                .setDomainUriPrefix("https://" + getString(R.string.domain_prefix))
                .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
        // The social preview uses the name as its title and the large-size URL of the image path
        // as its picture.
        val socialMetaTagParameters = DynamicLink.SocialMetaTagParameters.Builder()
                .setTitle(peopleName ?: "").setImageUrl(Uri.parse(MediaUtils.largeImageUrl(peopleImage)))
                .build()
        dynamicLink.setSocialMetaTagParameters(socialMetaTagParameters)
        // buildDynamicLink returns the long link synchronously, so the share chooser opens without
        // waiting for a request.
        val flowchartLink = dynamicLink.buildDynamicLink().uri
        val share = Intent()
        share.action = Intent.ACTION_SEND
        val shareText = MediaUtils.shareText(ContentTypes.people, flowchartLink.toString(),
                peopleName ?: "")
        share.putExtra(Intent.EXTRA_TEXT, shareText)
        share.type = "text/plain"
        startActivity(Intent.createChooser(share, resources.getText(R.string.send_to)))
    }

    /**
     * Normalises peopleImage, shows a wait toast and requests a short dynamic link for the same
     * deep link that shareDynamicLink builds. On success it shares the short link; on failure it
     * falls back to shareDynamicLink.
     */
    private fun shareLink() {
        // A leading slash is added because the link puts the image path straight after the name
        // with no separator. Name "Ann" and image "abc.jpg" give ".../Ann/abc.jpg".
        // Without an image the link carries "null", which this screen reads as none (setUpBiography).
        if (peopleImage.isNullOrEmpty()) peopleImage = "null"
        // At this point peopleImage is non-empty. "abc.jpg" becomes "/abc.jpg" and "null" becomes
        // "/null", while "/abc.jpg" is kept. The result stays in the field for later shares.
        if (peopleImage?.isNotEmpty() == true) {
            if (peopleImage?.get(0) != '/') {
                peopleImage = "/$peopleImage"
            }
        }
        MediaUtils.showShortToast(this, getString(R.string.generating_link_please_wait))
        val link: Uri = Uri.parse(StringBuilder()
                .append("https://www.").append(getString(R.string.domain_prefix)).append('/')
                .append(ContentTypes.people).append('/')
                .append(ids?.tmdb).append('/').append(ids?.trakt).append('/').append(ids?.imdb).append('/')
                .append(peopleName)
                .append(peopleImage).toString())
        val dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(link)
                .setDomainUriPrefix("https://" + getString(R.string.domain_prefix))
                .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
        val socialMetaTagParameters = DynamicLink.SocialMetaTagParameters.Builder()
                .setTitle(peopleName
                        ?: "").setImageUrl(Uri.parse(MediaUtils.largeImageUrl(peopleImage)))
                .build()
        dynamicLink.setSocialMetaTagParameters(socialMetaTagParameters)
        // Falls back to a long dynamic link when the short one cannot be built
        dynamicLink.buildShortDynamicLink(2)
                .addOnSuccessListener { shortDynamicLink ->
                    val flowchartLink = shortDynamicLink.shortLink
                    val share = Intent()
                    share.action = Intent.ACTION_SEND
                    val shareText = MediaUtils.shareText(ContentTypes.people, flowchartLink.toString(),
                            peopleName ?: "")
                    share.putExtra(Intent.EXTRA_TEXT, shareText)
                    share.type = "text/plain"
                    startActivity(Intent.createChooser(share, resources.getText(R.string.send_to)))
                }
                .addOnFailureListener { e: Exception? ->
                    shareDynamicLink()
                }
    }

    /**
     * Records the checkbox state for the list at that adapter position; positions outside
     * customLists are ignored.
     */
    override fun onListToggled(position: Int, isChecked: Boolean) {
        if (position in customLists.indices) customLists[position].isSelected = isChecked
    }

    /**
     * Opens the movie at the clicked position in the movie credits, passing its ids, title and
     * year, and its backdrop, or its poster when there is no backdrop.
     */
    override fun onSelected(position: Int) {
        if (position.isValidIndex(movies)) {
            val tmdbId = movies[position].ids?.tmdb
            val traktId = movies[position].ids?.trakt
            val imdbId = movies[position].ids?.imdb
            val date = movies[position].year
            val title = movies[position].title
            val poster = movies[position].backdropPath ?: movies[position].posterPath
            IntentNavigator.openDetail(tmdbId, imdbId, title, poster, this, date, false, traktId)
        }
    }

    /**
     * Wraps the base context with LocaleHelper so that resources resolve in the app's chosen
     * locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.localizeContext(newBase))
    }

    override fun onBackPressed() {
        // A screen opened from a dynamic URL may have no screen of this app beneath it, so back
        // opens MoviesActivity; otherwise the activity finishes with its transition.
        if (isDynamicUrl) {
            val intent = Intent(this, MoviesActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            finishAfterTransition()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        MediaUtils.applyTheme(this, sharedPreferences)
        // The theme is applied before super.onCreate and setContentView, so the inflated layout
        // uses it.
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_people_detail)
        // Intent extras are read before initViews and the loaders because they use peopleName,
        // peopleImage and ids; initViews must create the view models before any loader runs.
        readIntentExtras()
        initViews()
        loadPeopleDetail()
        setUpImagesRecycler()
        loadCredits()
        loadPeopleImages()
        // The list dialog and the user settings are prepared only for logged-in users;
        // loadCustomLists relies on this, and the menu item that calls it is hidden otherwise.
        if (AppPrefs.getAccessToken(this).isUserLoggedIn()) {
            setUpCustomListDialog()
            // userSettings is loaded through ResourceLauncher on Dispatchers.IO within
            // lifecycleScope, so list calls made before the load finishes send a null slug.
            ResourceLauncher.launch(onPreExecute = {
                userSettings = authViewModel.loadSettingsEntity()
            }, dispatcher = Dispatchers.IO, scope = lifecycleScope)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.people_detail_menu, menu)
        return true
    }

    /**
     * Unregisters the preference listener that loadPeopleDetail added.
     */
    override fun onDestroy() {
        super.onDestroy()
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

/**
 * Home acts like back and returns true. The add-to-list and share items start their flows and then
 * return the superclass result.
 */
override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            return true
        }
        R.id.action_people_add_to_custom_list -> {
            loadCustomLists()
        }
        R.id.action_people_share -> {
            shareLink()
        }
    }
    return super.onOptionsItemSelected(item)
}

/**
 * Hides the add-to-list item when logged out and adds an offset listener that recolors the
 * add-to-list and share icons. The icon drawables and the white and primary color lists are
 * resolved once here and captured by the listener.
 */
override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
    val selectListMenuItem = menu?.findItem(R.id.action_people_add_to_custom_list)
    val shareMenuItem = menu?.findItem(R.id.action_people_share)
    selectListMenuItem?.isVisible = AppPrefs.getAccessToken(this).isUserLoggedIn()
    val greenIconDrawable = selectListMenuItem?.icon
    val blueIconDrawable = shareMenuItem?.icon
    val defaultTint = ResourcesCompat.getColorStateList(resources, R.color.white, theme)
    val blueColor = ResourcesCompat.getColorStateList(resources, R.color.colorPrimary, theme)
    binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { view: AppBarLayout?, verticalOffset: Int ->
        applyToolbarColors(greenIconDrawable, blueIconDrawable, defaultTint, blueColor, view, verticalOffset)
    })
    return true
}

    /**
     * Recreates the screen when the theme preference changes. Other keys are ignored, and a null
     * key compares as unequal.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key.equals(getString(R.string.pref_theme_key))) {
            recreateActivity()
        }
    }

    /**
     * Opens the show at the clicked position in the show credits, with the same ids, title, year
     * and image fallback as onSelected.
     */
    override fun onRemoved(position: Int) {
        if (position.isValidIndex(shows)) {
            val tmdbId = shows[position].ids?.tmdb
            val date = shows[position].year
            val imdbId = shows[position].ids?.imdb
            val traktId = shows[position].ids?.trakt
            val title = shows[position].title
            val poster = shows[position].backdropPath ?: shows[position].posterPath
            IntentNavigator.openTvShowDetail(tmdbId, imdbId, title, poster, this, date, false, traktId)
        }
    }

    /**
     * Opens the full-screen image viewer with every collected profile path and the tapped position
     * as the starting item.
     */
    override fun onDeleted(position: Int) {
        val intent = Intent(this, FullScreenImageActivity::class.java)
        intent.putExtra("image_path_array", imagePaths)
        intent.putExtra("current_item", position)
        startActivity(intent)
    }

    }
