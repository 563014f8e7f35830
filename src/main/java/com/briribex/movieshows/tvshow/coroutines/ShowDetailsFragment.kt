/*
 * Shows the details of one TV show: the ids come from the fragment arguments, and the show,
 * translation and people resources are then bound into a data-binding layout. onCreateView must
 * run first, because it inflates the binding and builds the view model that every other method
 * reads. onShowResource and onTranslationResource receive resources from outside. A successful
 * show fans out through bindShow into air info, details, genres, trailer, credits and ratings, all
 * of which read the shared show, translation, ids and mediaPeople fields. Clicks then lead out to
 * external links or to a person's detail screen.
 */
package com.briribex.movieshows.tvshow.coroutines

import android.app.ActivityOptions
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.R
import com.briribex.movieshows.adapter.TrailerAdapter
import com.briribex.movieshows.adapters.cast.CastAdapter
import com.briribex.movieshows.adapters2.GenreAdapter
import com.briribex.movieshows.api.CachedApiClients
import com.briribex.movieshows.async.ErrorResource
import com.briribex.movieshows.async.LoadingResource
import com.briribex.movieshows.async.Resource
import com.briribex.movieshows.async.ResourceLauncher.INSTANCE as ResourceLauncher
import com.briribex.movieshows.async.executeAsync
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.base.ItemClickListener
import com.briribex.movieshows.base.SerializableItem
import com.briribex.movieshows.base.TitleCallback
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.show2
import com.briribex.movieshows.databinding.ActivityTvshowDetailBinding2
import com.briribex.movieshows.coroutines.TvShowViewModel
import com.briribex.movieshows.models.omdb.OMDBTVShow
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation
import com.briribex.movieshows.models.trakt.traktMedia.people.TraktMediaPeople
import com.briribex.movieshows.ui.activities.people.PeopleDetailActivity
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.util.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShowDetailsFragment : Fragment(), TitleCallback, ItemClickListener {

   private lateinit var binding: ActivityTvshowDetailBinding2
   private lateinit var detailsViewModel: TvShowViewModel
   private lateinit var mSharedPreferences: SharedPreferences
   /**
    * First translation from the last successful translation resource; bindDetails and
    * onTranslationResource prefer its overview over the show's own.
    */
   private var translation: TraktTranslation? = null
   /**
    * Set by bindShow before the other bind steps run, so setupGenres and the link handlers read
    * the current show; null when the loaded item was not a TraktExtendedTVShow.
    */
   private var show: TraktExtendedTVShow? = null
   /**
    * Read by onItemClicked and filled only through setMediaPeople; until that call, clicks start
    * the people screen with null ids and the text "null" for name and image.
    */
   private var mediaPeople: TraktMediaPeople? = null
   private lateinit var imageCache: CachedApiClients
   /**
    * Built once from the arguments; the tmdb and imdb values feed the outbound links and the
    * ratings lookup, and trakt feeds the credits request.
    */
   private var ids : Ids? = null

   /**
    * getInt yields 0 for a missing key and getString yields null, so a missing imdb_id later hides
    * the ratings block. requireArguments throws when the fragment was created without arguments.
    */
   private fun readArguments() {
      val tmdbId = requireArguments().getInt("tmdb_id")
      val traktId = requireArguments().getInt("trakt_id")
      val imdbId = requireArguments().getString("imdb_id")
      ids = Ids(traktId, tmdb = tmdbId, imdb = imdbId)
   }

   /**
    * Only the error layout is made visible; the progress view is not touched here, so
    * onShowResource hides it first.
    */
   private fun showErrorView() {
      binding.activityTvshowDetailNestedConstraintLayout.hide()
      binding.errorLayout.visibility = View.VISIBLE
   }

   private fun showLoadingView() {
      binding.activityTvshowDetailNestedConstraintLayout.hide()
      binding.activityTvshowDetailProgressView.visibility = View.VISIBLE
   }

   /**
    * Loading and error resources are ignored. An empty list leaves translation null, so the
    * fallback overview is used.
    */
   fun onTranslationResource(traktTranslationResource: Resource<List<TraktTranslation>>) {
      when (traktTranslationResource) {
         is SuccessResource -> {
            val translations = traktTranslationResource.data
            translation = translations?.firstOrNull()
            // With no translation the show's own overview is shown here if already bound, else
            // the overview is cleared. bindDetails later fills it with
            // the show's own overview, while a translation that is present still takes precedence
            // there.
            binding.retryLabel.text = translation?.overview ?: show?.overview ?: ""
         }
         else -> {}
      }
   }

   /**
    * A success whose data is not a TraktExtendedTVShow is still bound, as null, so the fields fall
    * back to their not-available texts. On error, showDetailsLayout hides the progress view and
    * showErrorView then hides the details layout again, leaving only the error layout visible.
    */
   fun onShowResource(mediaResource: Resource<out SerializableItem>) {
      when (mediaResource) {
         is LoadingResource -> {
            showLoadingView()
         }
         is SuccessResource -> {
            showDetailsLayout()
            val media = mediaResource.data
            if (media is TraktExtendedTVShow) {
               bindShow(media)
            } else {
               bindShow(null)
            }
         }
         is ErrorResource -> {
            showDetailsLayout()
            showErrorView()
         }
      }
   }

   /**
    * The show is stored before setupGenres runs, because that method reads the field rather than
    * the argument.
    */
   private fun bindShow(traktDetails: TraktExtendedTVShow?) {
      show = traktDetails
      loadOmdbRatings(this.ids?.imdb)
      bindAirInfo(traktDetails)
      showDetailsLayout()
      bindDetails(traktDetails)
      setupClickListeners()
      setupGenres()
      val trailer = traktDetails?.trailer
      // The trailer list gets an adapter only for a non-empty trailer, but the trailer progress
      // bar is hidden in either case.
      if (!trailer.isNullOrEmpty()) {
         val trailers = listOf(trailer)
         val trailerAdapter = TrailerAdapter(trailers,this)
         binding.bottomList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
         binding.bottomList.adapter = trailerAdapter
         binding.bottomList.setHasFixedSize(true)
      }
      binding.activityDetailShowTrailerProgressBar.hide()
      fetchTVShowCredits()
      loadOmdbRatings(this.ids?.imdb)
   }

   /**
    * Opens the URL through a chooser. If building or starting that intent throws, for example when
    * no app handles it, MediaUtils.openLink gets the same URL.
    */
   override fun onTitleChanged(videoUrl: String) {
      try {
         val intent = Intent(Intent.ACTION_VIEW)
         intent.data = Uri.parse(videoUrl)
         startActivity(Intent.createChooser(intent, "View Trailer:"))
      } catch (e: Exception) {
         MediaUtils.openLink(requireContext(), videoUrl)
      }
   }

   private fun showDetailsLayout() {
      binding.activityTvshowDetailNestedConstraintLayout.visibility = View.VISIBLE
      binding.activityTvshowDetailProgressView.hide()
   }

   /**
    * For a null show, only the info progress is hidden and the four rows keep their previous
    * visibility.
    */
   private fun bindAirInfo(u: TraktExtendedTVShow?) {
      binding.cardInfoProgress.hide()
      if (u != null) {
         binding.firstRow.visibility = View.VISIBLE
         binding.thirdRow.visibility = View.VISIBLE
         binding.fourthRow.visibility = View.VISIBLE
         binding.secondRow.visibility = View.VISIBLE
         var nextAirTimeFormatted = ""
         // lifecycleScope ties the job to the fragment, so the label is not set after the fragment
         // is destroyed.
         lifecycleScope.launch {
            // The next air time is worked out off the main thread
            withContext(Dispatchers.Default) {
               nextAirTimeFormatted = DateHelper.getShowTimeLabel(context, u.airs?.day, u.airs?.time, u.airs?.timezone, MediaUtils.appLanguage(context, mSharedPreferences))
            }
            binding.sectionTitleTwo.text = nextAirTimeFormatted
         }

         binding.errorText.text = u.network ?: context?.getString(R.string.not_available)
         // A runtime of 45 becomes "45 " followed by the mins string; a null runtime sets null
         // text, so the view is left empty.
         binding.footerNote.text = u.runtime?.let { "$it ${context?.getString(R.string.mins)}" }
         binding.sectionTitleThree.text = ContentTypes.countryName(u.country) ?: context?.getString(R.string.not_available)
      }
   }

   private fun setupViewModel() {
      mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
      // The numeric arguments are passed through as they stand.
      imageCache = CachedApiClients(requireContext(), 0, 1, 2, null)
      val vmProviderFactory = ViewModelFactory.createOmdbRatingsViewModel(requireContext())
      // Scoped to this fragment, so the view model and its LiveData outlive view re-creation.
      detailsViewModel = ViewModelProvider(this, vmProviderFactory).get(TvShowViewModel::class.java)
   }

   private fun bindDetails(traktDetails: TraktExtendedTVShow?) {
      // The title only becomes a clickable homepage link when a homepage exists; otherwise the
      // not-available text is shown and no listener is set here.
      if (traktDetails?.homepage.isNullOrEmpty()) {
         binding.footerTitle.text = context?.getString(R.string.not_available)
      } else {
         binding.footerTitle.text = traktDetails?.title ?: ""
         binding.footerTitle.setOnClickListener { onHomepageClick(traktDetails,it) }
      }
      binding.footerSubtitle.text = if (traktDetails?.language.isNullOrEmpty()) context?.getString(R.string.not_available) else traktDetails?.language?.uppercase()
      binding.sectionTitleFour.text = if (traktDetails?.released.isNullOrEmpty()) context?.getString(R.string.not_available) else DateHelper.formatSimpleDate(traktDetails?.released)
      binding.retryLabel.setOnClickListener { onEmptyClick(it) }
      binding.retryLabel.text = translation?.overview ?: traktDetails?.overview ?: getString(R.string.not_available)
      // Year 2008 with status "ended" gives "2008 — ended"; with both null the text is " — ".
      binding.emptyText.text = "${traktDetails?.year ?: ""} — ${traktDetails?.status ?: ""}"
   }

   private fun onHomepageClick(show: TraktExtendedTVShow?, view: View) {
      val builder = CustomTabsIntent.Builder()
      builder.addDefaultShareMenuItem()
      builder.setShowTitle(true)
      builder.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
      val customTab = builder.build()
      // A null homepage parses as an empty Uri, but this handler is only wired when bindDetails
      // found a non-empty homepage.
      customTab.launchUrl(requireContext(), Uri.parse(show?.homepage.orEmpty()))
   }

   private fun onEmptyClick(view: View) {

   }

   /**
    * Reads the show field, so it depends on bindShow having stored the show first.
    */
   private fun setupGenres() {
   if (show?.genres.isNullOrEmpty()) {
         binding.activityDetailGenresRv.hide()
      } else {
         binding.activityDetailGenresRv.show2()
         binding.activityDetailGenresRv.apply {
            adapter = GenreAdapter(show?.genres)
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
         }
      }
   }

   private fun onTraktClick(fragment: ShowDetailsFragment, view: View) {
      MediaUtils.openLink(fragment.context, MediaUtils.traktShowUrl(fragment.show?.ids?.slug))
   }

   private fun onImdbClick(fragment: ShowDetailsFragment, view: View) {
      MediaUtils.openLink(fragment.context, MediaUtils.imdbUrl(fragment.ids?.imdb))
   }

   private fun onSearchClick(fragment: ShowDetailsFragment, view: View) {
      MediaUtils.openLink(fragment.context, MediaUtils.amazonSearchUrl(fragment.show?.title))
   }

   private fun onGoogleClick(fragment: ShowDetailsFragment, view: View) {
      MediaUtils.openLink(fragment.context, MediaUtils.letterboxdUrl(fragment.show?.title))
   }

   private fun onRottenTomatoesClick(fragment: ShowDetailsFragment, view: View) {
      MediaUtils.openLink(fragment.context, MediaUtils.metacriticUrl(fragment.show?.title, isShowSearch = true, isMovieSearch = false))
   }

   private fun onTmdbClick(fragment: ShowDetailsFragment, view: View) {
      MediaUtils.openLink(fragment.context, MediaUtils.tmdbShowUrl(fragment.ids?.tmdb))
   }

   private fun onWikipediaClick(fragment: ShowDetailsFragment, view: View) {
      // Splitting on single spaces and dropping trailing empty pieces turns "breaking bad " into
      // ["breaking", "bad"], which the loop joins as "Breaking_Bad". A null title leaves w empty.
      val t = fragment.show?.title?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
      var w = ""
      // Capitalized words joined with underscores, as in a Wikipedia article name
      if (!t.isNullOrEmpty()) {
         for (i in t.indices) {
            w += if (i == t.size - 1) t[i].capitalize() else "${t[i].capitalize()}_"
         }
      }
      MediaUtils.openLink(fragment.context, MediaUtils.wikipediaUrl(w))
   }

   private fun onCopyTitleClick(fragment: ShowDetailsFragment, view: View) {
      MediaUtils.openLink(fragment.context, MediaUtils.justWatchUrl(fragment.show?.title,fragment.mSharedPreferences))
   }

   /**
    * Each link view calls the handler named in its lambda, and that handler builds the URL it
    * opens.
    */
   private fun setupClickListeners() {
      binding.listSection.imdbLink.setOnClickListener { onImdbClick(this, it) }
      binding.listSection.traktLink.setOnClickListener { onTraktClick(this, it) }
      binding.listSection.metacriticLink.setOnClickListener { onRottenTomatoesClick(this, it) }
      binding.listSection.googleLink.setOnClickListener { onSearchClick(this, it) }
      binding.listSection.letterboxdLink.setOnClickListener { onGoogleClick(this, it) }
      binding.listSection.tmdbLink.setOnClickListener { onTmdbClick(this, it) }
      binding.listSection.wikipediaLink.setOnClickListener { onWikipediaClick(this, it) }
      binding.listSection.justWatchLink.setOnClickListener { onCopyTitleClick(this, it) }
   }

   /**
    * The request key is the trakt id turned into a string, so a null ids object sends "null". Both
    * cast and crew progress bars follow the one resource.
    */
   private fun fetchTVShowCredits() {
      detailsViewModel.getMediaPeople("shows", ids?.trakt.toString()).observe(this) {
         when (it) {
            is LoadingResource -> {
               binding.activityShowDetailCastProgressBar.show2()
               binding.activityDetailShowCrewProgressBar.show2()
            }
            is SuccessResource -> {
               binding.activityShowDetailCastProgressBar.hide()
               binding.activityDetailShowCrewProgressBar.hide()
               val p = it.data
               // Cast and crew lists are bound on the main thread; the people are stored in the background
               ResourceLauncher.executeAsync(
                  {
                     if (p != null) {
                        // The cast list gets an adapter only when the cast is non-empty, while the
                        // crew list below is bound whenever the people object is not null.
                        if (p.cast != null && p.cast!!.isNotEmpty()) {
                           binding.thirdList.apply {
                              adapter = CastAdapter(showingCast = true, p, this@ShowDetailsFragment, MediaUtils.contentLanguageCode(context, mSharedPreferences))
                              layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                              setHasFixedSize(true)
                           }
                        }
                        binding.middleList.apply {
                           adapter = CastAdapter(showingCast = false, p, this@ShowDetailsFragment, MediaUtils.contentLanguageCode(context,mSharedPreferences))
                           layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                           setHasFixedSize(true)
                        }
                     }
                  },
                  {
                     withContext(Dispatchers.Default) {
                        // Adds the crew's director, writer and producer to crew.data, then stores
                        // the people whose cast and crew onItemClicked reads.
                        showCredits(p, this@ShowDetailsFragment)
                     }
                  },
                  Dispatchers.Main,
                  lifecycleOwner = lifecycleScope
               )
            }
            is ErrorResource -> {
               binding.activityShowDetailCastProgressBar.hide()
               binding.activityDetailShowCrewProgressBar.hide()
            }
         }
      }
   }

   /**
    * The only writer of mediaPeople shown here; onItemClicked relies on it for its index lookups.
    */
   fun setMediaPeople(people: TraktMediaPeople?) {
      mediaPeople = people
   }

   private fun loadOmdbRatings(imdbID: String?) {
      // A missing imdb id hides the ratings block and never queries the view model.
      if (imdbID == null) {
         binding.headerSection.ratingsLayout.hide()
         return
      }

      // Observed with the view lifecycle, so the observer is dropped when the view is destroyed. A
      // success with null data hides the progress but leaves the ratings block as it was.
      detailsViewModel.getOmdbTvShow(imdbID).observe(viewLifecycleOwner) {
         when (it) {
            is LoadingResource -> { binding.headerSection.progress.show2() }
            is SuccessResource -> {
               binding.headerSection.progress.hide()
               val show = it.data
               if (show != null) bindOmdbRatings(show)
            }
            is ErrorResource -> binding.headerSection.progress.hide()
         }
      }
   }

   /**
    * position indexes the cast list or crew.data, depending on type. An index past the end of the
    * list throws, and any other type starts the activity with no extras.
    */
   override fun onItemClicked (position: Int, type: Int, view: View, view2 : View) {
      val intent = Intent(context, PeopleDetailActivity::class.java)
      val url : String?

      if (type == ContentTypes.castType()) {
         intent.putExtra("tmdb_id", mediaPeople?.cast?.get(position)?.person?.ids?.tmdb)
         intent.putExtra("trakt_id", mediaPeople?.cast?.get(position)?.person?.ids?.trakt)
         intent.putExtra("imdb_id", mediaPeople?.cast?.get(position)?.person?.ids?.imdb)
         // toString on a null name or image path puts the literal text "null" into the extra.
         intent.putExtra("people_name", mediaPeople?.cast?.get(position)?.person?.name.toString())
         url = mediaPeople?.cast?.get(position)?.person?.imagePath
         intent.putExtra("people_image", url.toString())
      } else if (type == ContentTypes.crewType()) {
            intent.putExtra("tmdb_id", mediaPeople?.crew?.data?.get(position)?.person?.ids?.tmdb)
            intent.putExtra("trakt_id", mediaPeople?.crew?.data?.get(position)?.person?.ids?.trakt)
            intent.putExtra("imdb_id", mediaPeople?.crew?.data?.get(position)?.person?.ids?.imdb)
            intent.putExtra("people_name", mediaPeople?.crew?.data?.get(position)?.person?.name.toString())
            url = mediaPeople?.crew?.data?.get(position)?.person?.imagePath
            intent.putExtra("people_image", url.toString())
      }

      val imageTransitionName = getString(R.string.people_image)
      val nameTransitionName = resources.getString(R.string.people_name)
      // The image and name views are paired with their transition names for the shared-element
      // animation into the people screen.
      val imagePair = Pair(view, imageTransitionName)
      val namePair = Pair(view2, nameTransitionName)
      val options = ActivityOptions.makeSceneTransitionAnimation(activity, imagePair, namePair)
      context?.startActivity(intent, options.toBundle())
   }

   /**
    * Each of the three ratings starts as the n_a text and is overwritten only when a rating's
    * source equals the matching localized source string. Unmatched sources are ignored, and with a
    * repeated source the last one in the list wins.
    */
   private fun bindOmdbRatings(omdbShow: OMDBTVShow) {
      binding.headerSection.ratingsLayout.visibility = View.VISIBLE
      binding.headerSection.imdbRatings.text = context?.getString(R.string.n_a)
      binding.headerSection.rottenRatings.text = context?.getString(R.string.n_a)
      binding.headerSection.metaRatings.text = context?.getString(R.string.n_a)

      omdbShow.ratings?.let { ratings ->
         for (rating in ratings) {
            when (rating.source) {
               context?.getString(R.string.omdb_imdb_string) -> binding.headerSection.imdbRatings.text = rating.value
               context?.getString(R.string.omdb_rotten_string) -> binding.headerSection.rottenRatings.text = rating.value
               context?.getString(R.string.omdb_meta_string) -> binding.headerSection.metaRatings.text = rating.value
            }
         }
      }
   }

   override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      // Inflated without attaching to the container, as a fragment view must be. The arguments are
      // read and the view model is set up here, so both exist before any resource callback binds
      // data.
      binding = DataBindingUtil.inflate(inflater, R.layout.fragment_show_details, container, false)
      val rootView = binding.root
      readArguments()
      setupViewModel()

      return rootView
   }
}
