/*
 * Builds a Trakt user profile screen. onCreate reads the user id and two flags from the launching
 * intent, creates three view models and starts three loads: profile details, watch statistics, and
 * a backdrop taken from one of the user's rated titles. Each load returns LiveData of a Resource
 * that this activity observes; success fills the header, the time and count cards and the rating
 * chart, while an error on the details shows a toast and leaves through onBackPressed.
 * isCurrentUser comes from an intent extra or the stored settings and decides whether a private
 * profile's details and links appear.
 */
package com.briribex.movieshows.ui.activities.trakt

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.async.ErrorResource
import com.briribex.movieshows.async.LoadingResource
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.Resource
import com.briribex.movieshows.async.ResourceLauncher.INSTANCE as ResourceLauncher
import com.briribex.movieshows.async.launch
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.show2
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.util.ValueFormatter.INSTANCE as ValueFormatter
import com.briribex.movieshows.coroutines.TraktUserRepository as AuthViewModel
import com.briribex.movieshows.coroutines.PeopleViewModel
import com.briribex.movieshows.mediafetch.BaseMediaViewModel
import com.briribex.movieshows.databinding.ActivityUserProfileBinding
import com.briribex.movieshows.db.entities.user.UserSettingsEntity
import com.briribex.movieshows.models.tmdb.Images
import com.briribex.movieshows.models.trakt.Sync.rated.movies.RatedMovie
import com.briribex.movieshows.models.trakt.Sync.rated.movies.RatedTVShow
import com.briribex.movieshows.models.trakt.stats.UserStats
import com.briribex.movieshows.models.trakt.traktMedia.Ratings
import com.briribex.movieshows.models.trakt.user.UserExtended
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs

/**
 * Trakt user profile screen.
 *
 * Shows a user's avatar, VIP status, display name, watch time stats and a rating distribution
 * chart. Private profiles collapse into a message card unless the viewer is the profile owner.
 *
 * Navigation is done via [IntentNavigator]. Share uses Firebase Dynamic Links.
 */
class UserProfileActivity : AppCompatActivity() {
  /**
   * Assigned in onCreate before any other method touches views, so every later method relies on it
   * being set.
   */
  private lateinit var binding: ActivityUserProfileBinding

  /**
   * Trakt user id from the intent; may be null, and it is passed unchanged to every fetch, link
   * and navigation call.
   */
  private var userId: String? = null
  /**
   * Starts from the intent extra and can only be switched to true later, by the settings check in
   * initViews; it is never reset to false.
   */
  private var isCurrentUser = false
  private var isDynamicUrl = false
  /**
   * Cached from the details load so click listeners and the share builders can read the display
   * name, slug and avatar; it stays null until that load succeeds.
   */
  private var userExtended: UserExtended? = null
  private var userSettings: UserSettingsEntity? = null
  private var shareLinkHelper: ApiClients? = null
  private var scaleAnimation: Animation? = null
  private lateinit var mSharedPreferences: SharedPreferences
  private lateinit var peopleDetailsViewModel: PeopleViewModel
  private lateinit var mAuthViewModel: AuthViewModel
  private lateinit var baseMediaViewModel: BaseMediaViewModel
  /**
   * Shared between loadRatedMedia, which sets it, and loadBackdropImages, which reads it, so it
   * must be set before the latter runs.
   */
  private var backdropPath = ""
  override fun onCreate(savedInstanceState: Bundle?) {
    // Preferences are read before super.onCreate because the theme step needs them, and a theme
    // has to be on the activity before its views are inflated.
    mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
    MediaUtils.applyTheme(this, mSharedPreferences)
    super.onCreate(savedInstanceState)
    // Data binding inflates the layout and sets it as the content view; every binding.* access
    // below depends on this having run.
    binding =
      DataBindingUtil.setContentView(this, R.layout.activity_user_profile)
    MediaUtils.setTransparentStatusBar(window)
    // Extras are read before initViews because the loads started there use userId and
    // isCurrentUser.
    readIntentExtras()
    initViews()
  }

  override fun attachBaseContext(newBase: Context?) {
    // The wrapped context becomes the activity's base context, so getString and other resource
    // lookups in this screen resolve through it.
    super.attachBaseContext(LocaleHelper.localizeContext(newBase))
  }

  override fun onBackPressed() {
    // When the screen was opened with is_dynamic_url, the movies screen is opened before this one
    // finishes; otherwise it only finishes. The error path and the toolbar home button both come
    // through here.
    if (isDynamicUrl) IntentNavigator.openMovies(this)
    finish()
  }

  private fun readIntentExtras() {
    // Reads three extras: user_id, is_current_user and is_dynamic_url; both booleans default to
    // false when missing.
    userId = intent?.getStringExtra("user_id")
    isCurrentUser = intent.getBooleanExtra("is_current_user", false)
    isDynamicUrl = intent.getBooleanExtra("is_dynamic_url", false)
  }

  private fun observePeopleDetails() {
    // One observer handles all three Resource states for the profile details request.
    peopleDetailsViewModel.getUserExtended(userId).observe(
      this,
      Observer({ resource ->
        if (resource is LoadingResource) {
          show2(
            binding.activityUserLayoutProgress
          )
        } else if (resource is SuccessResource) {
          hide(binding.activityUserLayoutProgress)
          // A success with null data hides the progress view and shows neither the private card
          // nor the details layout.
          val extended = resource.data as UserExtended?
          userExtended = extended
          if (extended != null) {
            bindUserHeader(extended)
            // The owner sees their own private profile; anyone else gets only the private card,
            // with the header still bound.
            if (extended.private && !isCurrentUser) {
              binding.layoutPrivateUser.visibility = View.VISIBLE
              hide(binding.layoutUserDetails)
            } else {
              // Click listeners are bound only on this branch, so a private profile viewed by
              // someone else has no navigation links.
              bindClickListeners()
              hide(binding.layoutPrivateUser)
              binding.layoutUserDetails.visibility = View.VISIBLE
            }
          }
        } else if (resource is ErrorResource) {
          hide(binding.activityUserLayoutProgress)
          MediaUtils.showLongToast(this, getString(R.string.unable_to_fetch_details))
          // Leaves the screen after the toast, which also opens the movies screen when the
          // activity came from a dynamic link.
          onBackPressed()
        }
      })
    )
  }

  // Picks the backdrop source at random from the user's rated movies or rated shows
  private fun loadRatings() {
    // (1..2).random() picks 1 or 2 with equal chance, so the else-if covers every value it can
    // return.
    val randomNum = (1..2).random()
    if (randomNum == 1) loadRatedMovies() else if (randomNum == 2) loadRatedShows()
  }

  private fun loadUserStats() {
    // Only a success is handled here; loading and error states leave the stat cards unchanged.
    mAuthViewModel.fetchUserStats(userId).observe(
      this,
      Observer({ resource ->
        if (resource is SuccessResource) {
          val userStats = resource.data as UserStats?
          if (userStats != null) {
            // The rating chart is drawn only when the stats carry a distribution; otherwise it
            // stays as the layout inflates it.
            userStats.ratingStats?.distribution?.let { distribution ->
              val ratings = Ratings(distribution = distribution)
              MediaUtils.setupRatingChart(
                this, ratings, binding.userRatingsLineChart, mSharedPreferences
              )
            }
            val movieStats = userStats.movieStats
            // Missing movie or episode stats count as zero minutes before the minutes are split
            // into month, day, hour and minute parts.
            val movieTime = ValueFormatter.toMonthDayHour(movieStats?.minutes ?: 0)
            val showStats = userStats.episodeStats
            val showTime = ValueFormatter.toMonthDayHour(showStats?.minutes ?: 0)
            // Each part is zero-padded to two digits: 5 becomes "05", while 12 stays "12".
            binding.castSection.monthsStat.valueText.text =
              if (movieTime.month < 10) "0" + movieTime.month else movieTime.month.toString()
            binding.castSection.daysStat.valueText.text =
              if (movieTime.day < 10) "0" + movieTime.day else movieTime.day.toString()
            binding.castSection.hoursStat.valueText.text =
              if (movieTime.hour < 10) "0" + movieTime.hour else movieTime.hour.toString()
            binding.castSection.minutesStat.valueText.text =
              if (movieTime.min < 10) "0" + movieTime.min else movieTime.min.toString()
            binding.reviewSection.monthsStat.valueText.text =
              if (showTime.month < 10) "0" + showTime.month else showTime.month.toString()
            binding.reviewSection.daysStat.valueText.text =
              if (showTime.day < 10) "0" + showTime.day else showTime.day.toString()
            binding.reviewSection.hoursStat.valueText.text =
              if (showTime.hour < 10) "0" + showTime.hour else showTime.hour.toString()
            binding.reviewSection.minutesStat.valueText.text =
              if (showTime.min < 10) "0" + showTime.min else showTime.min.toString()
            // crewSection holds the movies-watched card and similarSection the episodes-watched
            // card, as titled in initViews.
            binding.crewSection.countStat.valueText.text =
              ValueFormatter.formatCount(movieStats?.watched ?: 0, this)
            // Markwon renders the markdown into the label, so the plays count shows in bold
            // followed by the plays text, for example **1,204** plays.
            io.noties.markwon.Markwon.create(this)
              .setMarkdown(
                binding.crewSection.countStat.labelText,
                "**" + ValueFormatter.formatCount(movieStats?.plays ?: 0, this) + "** " + getString(R.string.plays)
              )
            binding.similarSection.countStat.valueText.text =
              ValueFormatter.formatCount(showStats?.watched ?: 0, this)
            io.noties.markwon.Markwon.create(this)
              .setMarkdown(
                binding.similarSection.countStat.labelText,
                "**" + ValueFormatter.formatCount(showStats?.plays ?: 0, this) + "** " + getString(R.string.plays)
              )
            // The stats area becomes visible only after a successful stats load with data.
            binding.genresScroll.visibility = View.VISIBLE
          }
        }
      })
    )
  }

  private fun loadRatedMovies() {
    // When the user has no rated movies, or the list is null, the backdrop search falls back to
    // rated shows.
    mAuthViewModel.fetchRatedMovies(userId).observe(
      this, Observer({ ratedMovies ->
        if (ratedMovies is SuccessResource) {
          (ratedMovies.data as List<RatedMovie>?)?.takeIf { it.isNotEmpty() }?.let {
            // Only the first rated movie is used as the backdrop source.
            val result = it[0]
            loadRatedMedia(result.movie?.ids?.tmdb.toString(), ContentTypes.movieType)
          } ?: loadRatedShows()
        }
      })
    )
  }

  private fun loadRatedShows() {
    // Unlike the movie path there is no further fallback: with no rated shows the backdrop is not
    // loaded.
    mAuthViewModel.fetchRatedShows(userId).observe(
      this, Observer { ratedMovies ->
        if (ratedMovies is SuccessResource) {
          val ratedShows = ratedMovies.data as List<RatedTVShow>?
          if (ratedShows != null && ratedShows.isNotEmpty()) {
            val result = ratedShows[0]
            loadRatedMedia(result.show.ids.tmdb.toString(), ContentTypes.showType)
          }
        }
      }
    )
  }

  /**
   * mediaType picks which image request is made; a value that is neither movie nor show leaves
   * resultData null and nothing is observed.
   */
  private fun loadRatedMedia(mediaId: String, mediaType: Int) {
    var resultData: LiveData<Resource<Images>>? = null
    if (mediaType == ContentTypes.movieType) {
      resultData = baseMediaViewModel.getMovieImages(
        mediaId,
        MediaUtils.contentLanguageCode(this, mSharedPreferences)
      )
    } else if (mediaType == ContentTypes.showType) {
      resultData = baseMediaViewModel.getShowImages(
        mediaId,
        MediaUtils.contentLanguageCode(this, mSharedPreferences)
      )
    }
    resultData?.observe(this) { result ->
      if (result is SuccessResource) {
        val dataModel = result.data as Images?
        if (dataModel != null) {
          // The first backdrop is preferred, then the first poster, then an empty path; for
          // example no backdrops and one poster gives that poster's path.
          backdropPath = dataModel.backdrops?.getOrNull(0)?.file_path
            ?: dataModel.posters?.getOrNull(0)?.file_path
            ?: ""
          val mediaPosterUrl = MediaUtils.largeImageUrl(backdropPath)
          MediaUtils.loadImage(mediaPosterUrl, binding.activityUserProfileBackdrop)
          // Runs after backdropPath is assigned, because the toolbar image and scroll fading are
          // built from it.
          loadBackdropImages()
        }
      }
    }
  }

  private fun initViews() {
    // The loaded scale animation is kept on the activity.
    scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale)
    // The title is a single space, so the toolbar does not show the activity label; the name is
    // shown in titleText instead.
    binding.toolbar.title = " "
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setHomeAsUpIndicator(
      ContextCompat.getDrawable(
        this, R.drawable.ic_arrow_back_white
      )
    )
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    // Each ViewModelProvider is scoped to this activity, so the same view model instance is kept
    // across configuration changes.
    peopleDetailsViewModel = ViewModelProvider(
      this,
      ViewModelFactory.createShowCollectionViewModel(this)
    )[PeopleViewModel::class.java]
    mAuthViewModel = ViewModelProvider(
      this,
      ViewModelFactory.createSettingsViewModel(this)
    )[AuthViewModel::class.java]
    baseMediaViewModel = ViewModelProvider(
      this,
      ViewModelFactory.createHistoryViewModel(this)
    )[BaseMediaViewModel::class.java]
    shareLinkHelper = ApiClients(this)

    // castSection and reviewSection are reused as the movie-time and TV-time cards; their labels
    // are set once here and their values by loadUserStats.
    binding.castSection.titleText.text = getString(R.string.movie_time)
    binding.castSection.monthsStat.labelText.text = getString(R.string.months)
    binding.castSection.daysStat.labelText.text = getString(R.string.days)
    binding.castSection.hoursStat.labelText.text = getString(R.string.hours)
    binding.castSection.minutesStat.labelText.text = getString(R.string.minutes)

    binding.reviewSection.titleText.text = getString(R.string.tv_time)
    binding.reviewSection.monthsStat.labelText.text = getString(R.string.months)
    binding.reviewSection.daysStat.labelText.text = getString(R.string.days)
    binding.reviewSection.hoursStat.labelText.text = getString(R.string.hours)
    binding.reviewSection.minutesStat.labelText.text = getString(R.string.minutes)

    binding.crewSection.titleText.text = getString(R.string.movies_watched)
    binding.similarSection.titleText.text = getString(R.string.episodes_watched)

    // The first block starts the three loads on the main dispatcher; the second reads the
    // settings, switching to IO for the database call. Both are tied to lifecycleScope and end
    // with the activity.
    ResourceLauncher.launch(
      {
        observePeopleDetails()
        loadUserStats()
        loadRatings()
      },
      {
        withContext(Dispatchers.IO) {
          // Reads the signed-in user's settings to tell whether this profile is their own
          userSettings = mAuthViewModel.loadSettingsEntity()
          // A matching slug marks the viewer as the profile owner, which shows private details and
          // is passed on to screens opened from here.
          if (userSettings?.slug == userId) isCurrentUser = true
        }
      },
      Dispatchers.Main,
      lifecycleScope
    )
  }

  private fun bindUserHeader(userExtended: UserExtended) {
    // avatar
    val avatarImageUrl = userExtended.images.avatar["full"] + ""
    // The avatar URL is the "full" entry of the avatar map joined with an empty string, so a
    // missing entry still yields a String.
    MediaUtils.loadPlaceholderImage(avatarImageUrl, binding.activityUserProfileAvatar)

    // VIP users get a yellow avatar border
    binding.activityUserProfileAvatar.borderColor = ContextCompat.getColor(this,
      if (userExtended.vip) R.color.imdb_yellow else R.color.white
    )

    // display name
    binding.titleText.text = MediaUtils.extendedDisplayName(userExtended)
    // statusText gets the same display name as titleText; its alpha is changed on scroll by
    // loadBackdropImages.
    binding.statusText.text = MediaUtils.extendedDisplayName(userExtended)
  }

  private fun loadBackdropImages() {
    // The same backdrop path is loaded into the large backdrop and, with a transform, into the
    // toolbar image.
    var backdropPosterUrl = MediaUtils.largeImageUrl(backdropPath)
    MediaUtils.loadImage(backdropPosterUrl, binding.activityUserProfileBackdrop)
    backdropPosterUrl = MediaUtils.largeImageUrl(backdropPath)
    MediaUtils.loadImageWithTransform(backdropPosterUrl, binding.activityUserProfileToolbarImage)
    // The toolbar image starts hidden; the offset listener below sets its alpha as the app bar
    // scrolls.
    binding.activityUserProfileToolbarImage.alpha = 0f
    binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
      val scrollRange = abs(verticalOffset) - binding.appBarLayout.totalScrollRange
      val ratio = ValueFormatter.interpolate(scrollRange, 0, binding.appBarLayout.totalScrollRange, 0, 1)
      // One is added to the interpolated ratio, and the sum becomes the alpha of both the toolbar
      // image and statusText.
      val alpha = ratio + 1
      binding.activityUserProfileToolbarImage.alpha = alpha.toFloat()
      binding.statusText.alpha = alpha.toFloat()
    }
  }

  private fun bindClickListeners() {
    // The display name is read once, when the listeners are bound, and passed to both watchlist
    // screens.
    val userName = MediaUtils.extendedDisplayName(userExtended)
    // Each stat text opens a different screen for this user; the first two open the watchlist with
    // "movie" and "show" as the type.
    binding.overviewText.setOnClickListener {
      IntentNavigator.openWatchlist(
        this@UserProfileActivity, "movie", userId, isCurrentUser, userName, false
      )
    }
    binding.budgetText.setOnClickListener {
      IntentNavigator.openWatchlist(
        this@UserProfileActivity, "show", userId, isCurrentUser, userName, false
      )
    }
    binding.revenueText.setOnClickListener {
      IntentNavigator.openUserProfile(
        this@UserProfileActivity, userId, isCurrentUser, false
      )
    }
    binding.releaseDateText.setOnClickListener {
      IntentNavigator.openCustomList(
        this@UserProfileActivity, userId, false
      )
    }
    binding.ratingText.setOnClickListener {
      IntentNavigator.openTraktCollection(
        this@UserProfileActivity, userId, isCurrentUser, false
      )
    }
    binding.voteCountText.setOnClickListener {
      IntentNavigator.openUserComments(
        this@UserProfileActivity, userId
      )
    }
    // Opens the user's Trakt web page, built from the slug in the cached ids map.
    binding.genresText.setOnClickListener {
      MediaUtils.openLink(
        this@UserProfileActivity, MediaUtils.traktUserUrl(userExtended?.ids?.get("slug"))
      )
    }
    binding.runtimeText.setOnClickListener {
      // The last argument passed to the navigator calls here is always false.
      IntentNavigator.openUserHistory(
        this@UserProfileActivity, userId, isCurrentUser, false
      )
    }
  }

  /*
   * Builds a long dynamic link for this profile and shares it.
   * Used when building the short link fails.
   */
  private fun shareDynamicLink() {
    //getting the firebase dynamic link
    val dynamicLink = FirebaseDynamicLinks.getInstance()
      .createDynamicLink()

      //setting the link to share
      //adding deep link
      .setLink(Uri.parse("https://www.${getString(R.string.domain_prefix)}/${ContentTypes.user}/${userId}"))

      //providing the domain name for shortened dynamic link
      .setDomainUriPrefix("https://${getString(R.string.domain_prefix)}")

      //adding android parameters for the link
      .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())

      .setSocialMetaTagParameters(
        DynamicLink.SocialMetaTagParameters.Builder()
          .setTitle(MediaUtils.extendedDisplayName(userExtended))
          .setImageUrl(Uri.parse(MediaUtils.avatarUrl(userExtended)))
          .build()
      )
      //finally building the dynamic link
      .buildDynamicLink()

    //getting the dynamic link url
    val link: Uri = dynamicLink.uri

    //here we are sharing the link using an implicit intent
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.putExtra(
      Intent.EXTRA_TEXT, MediaUtils.shareText(
        ContentTypes.user,
        link.toString(),
        MediaUtils.extendedDisplayName(userExtended)
      )
    )
    // Shared as plain text through a chooser, the same way as the short-link path.
    intent.type = "text/plain"
    startActivity(Intent.createChooser(intent, resources.getText(R.string.send_to)))
  }

  /*
   * Builds a short dynamic link for this profile and shares it.
   * Called from the share menu item.
   */
  private fun createShareLink() {
    // The toast is shown first because the short link comes back asynchronously from the Dynamic
    // Links service.
    MediaUtils.showShortToast(this, getString(R.string.generating_link_please_wait))
    FirebaseDynamicLinks.getInstance()
      .createDynamicLink()
      .setLink(
        Uri.parse
          ("https://www.${getString(R.string.domain_prefix)}/${ContentTypes.user}/${userId}")
      )
      .setDomainUriPrefix("https://${getString(R.string.domain_prefix)}")
      .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
      .setSocialMetaTagParameters(
        DynamicLink.SocialMetaTagParameters.Builder()
          .setTitle(MediaUtils.extendedDisplayName(userExtended))
          .setImageUrl(Uri.parse(MediaUtils.avatarUrl(userExtended)))
          .build()
      )
      .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
      .addOnSuccessListener { result ->
        val link: Uri? = result.shortLink

        // Runs on success; the share text wraps the short link together with the user's display
        // name.
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(
          Intent.EXTRA_TEXT, MediaUtils.shareText(ContentTypes.user, link.toString(),
            MediaUtils.extendedDisplayName(userExtended)
          )
        )
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, resources.getText(R.string.send_to)))
      }
      .addOnFailureListener {
        // On failure the long link is built locally and shared instead, so sharing still goes
        // ahead without the short-link service.
        shareDynamicLink()
      }
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    // Reuses the people detail menu; the add-to-custom-list item is hidden because it does not
    // apply to a user profile.
    menuInflater.inflate(R.menu.people_detail_menu, menu)
    menu?.findItem(R.id.action_people_add_to_custom_list)?.isVisible = false
    var item = menu?.findItem(R.id.action_people_share)
    val drawable = item?.icon
    val colorStateList = ResourcesCompat.getColorStateList(resources, R.color.white, theme)
    if (drawable != null) {
      // The share icon is tinted white so it shows on the transparent toolbar over the backdrop.
      DrawableCompat.setTintList(drawable, colorStateList)
    }
    // Returning true makes the menu appear.
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // The home arrow goes through onBackPressed, so the dynamic-link handling also applies to
      // it.
      android.R.id.home -> onBackPressed()
      R.id.action_people_share -> createShareLink()
    }
    // The superclass result is returned even after an item has been handled here.
    return super.onOptionsItemSelected(item)
  }
}
