/*
 * Shows one movie's details screen from resources that other code pushes in through
 * onMovieResource and onTranslationResource. onCreateView reads the ids from the arguments and
 * creates the view model. A successful movie resource then drives bindTraktDetail, which fills the
 * text fields, link buttons, genres and trailer. It also starts the view-model observers for cast
 * and crew, OMDb ratings and release dates. The fragment keeps the movie, translation and people
 * it has received, so later callbacks such as the overview fallback and person clicks read the
 * latest values.
 */
package com.briribex.movieshows.ui.fragments.movie

import android.app.ActivityOptions
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.browser.customtabs.CustomTabsIntent.Builder
import androidx.core.content.ContextCompat

import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.adapters.cast.CastAdapter
import com.briribex.movieshows.adapters2.GenreAdapter
import com.briribex.movieshows.adapter.ReleaseDateAdapter
import com.briribex.movieshows.adapter.TrailerAdapter
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.async.ErrorResource
import com.briribex.movieshows.async.LoadingResource
import com.briribex.movieshows.async.Resource
import com.briribex.movieshows.async.ResourceLauncher.INSTANCE as ResourceLauncher
import com.briribex.movieshows.async.launch
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.show
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.base.ItemClickListener
import com.briribex.movieshows.base.TraktItem as MediaDetails
import com.briribex.movieshows.base.TitleCallback
import com.briribex.movieshows.coroutines.MovieDetailViewModel as MovieDetailsViewModel
import com.briribex.movieshows.databinding.DetailBaseBinding
import com.briribex.movieshows.models.omdb.OMDBMovie
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation
import com.briribex.movieshows.models.trakt.traktMedia.people.TraktMediaPeople
import com.briribex.movieshows.ui.activities.people.PeopleDetailActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MovieDetailsFragment : Fragment(), TitleCallback, ItemClickListener {

    /**
     * Assigned by setupReleaseSheet from the bottom sheet's layout. It stays null until a movie is
     * bound, and it is also null if the layout lacks that id; in both cases the safe calls in
     * initReleaseDateSheet do nothing.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Set in setListener during onCreateView. Every observer method reads it, so none of them may
     * run before the view is created.
     */
    private lateinit var detailsViewModel: MovieDetailsViewModel
    private lateinit var binding: DetailBaseBinding

    /**
     * Rebuilt on each bindTraktDetail call. A reviewsTitle click before the first successful movie
     * resource reaches this property before it is initialized.
     */
    private lateinit var mReleaseDateBottomSheetDialog: BottomSheetDialog
    /**
     * Either translation or movie can arrive first. Whichever of movieTranslations and
     * movieAdditionalInfo runs later writes the overview, and both use the same fallback chain, so
     * the order does not change the result.
     */
    private var traktTranslations: TraktTranslation? = null
    /**
     * Written only through storeMediaPeople. onItemClicked indexes into it by adapter position.
     */
    private var mediaPeople: TraktMediaPeople? = null
    private var movieDetails: TraktExtendedMovie? = null
    /**
     * Built by readArguments. The trakt id is turned into a string and used as the request id for
     * the people and release lookups.
     */
    private var ids: Ids? = null
    private lateinit var mReleaseDateAdapter: ReleaseDateAdapter
    private lateinit var mSharedPreferences: SharedPreferences

    /**
     * Observes with the fragment as lifecycle owner. Each emission replaces the layout manager and
     * adapter. Loading and error resources carry no list, so they submit an empty list and clear
     * the sheet.
     */
    private fun initReleaseDateSheet(id: String) {
        detailsViewModel.getReleases(id).observe(this, Observer { resource ->
            val list = (resource as? SuccessResource)?.data
            recyclerView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            mReleaseDateAdapter = ReleaseDateAdapter(null)
            recyclerView?.adapter = mReleaseDateAdapter
            mReleaseDateAdapter.submitList(list ?: emptyList())
        })
    }

    /**
     * Observes cast and crew for the "movies" type using the trakt id from the arguments. Loading
     * shows both progress bars, and success or error hides them.
     */
    private fun init() {
        detailsViewModel.getMediaPeople(
            "movies",
            ids?.trakt.toString()
        ).observe(this, Observer { resource ->
            when (resource) {
                is LoadingResource -> {
                    binding.activityDetailCastProgressBar.show()
                    binding.activityDetailCrewProgressBar.show()
                }
                is SuccessResource -> {
                    binding.activityDetailCastProgressBar.hide()
                    binding.activityDetailCrewProgressBar.hide()
                    val people = resource.data
                    // Binds the cast and crew lists, then keeps the loaded people for item clicks
                    ResourceLauncher.launch(
                        {
                            // A null people object binds neither list, but the crew lambda below
                            // still receives it.
                            if (people != null) {
                                // The cast list is bound only when cast has entries. The crew list
                                // below is bound whenever people is non-null.
                                if (people.cast.isNullOrEmpty().not()) {
                                    binding.itemsRecycler.run {
                                        adapter = CastAdapter(
                                            true,
                                            people,
                                            this@MovieDetailsFragment,
                                            MediaUtils.contentLanguageCode(context, mSharedPreferences)
                                        )
                                        layoutManager = LinearLayoutManager(
                                            requireContext(), LinearLayoutManager.HORIZONTAL,
                                            false
                                        )
                                        setHasFixedSize(true)
                                    }
                                }
                                binding.secondRecycler.run {
                                    adapter = CastAdapter(
                                        false,
                                        people,
                                        this@MovieDetailsFragment,
                                        MediaUtils.contentLanguageCode(context, mSharedPreferences)
                                    )
                                    layoutManager = LinearLayoutManager(
                                        requireContext(), LinearLayoutManager.HORIZONTAL,
                                        false
                                    )
                                    setHasFixedSize(true)
                                }
                            }
                        },
                        {
                            // Adds the crew's director, writer and producer to crew.data, then stores
                            // the people that onItemClicked reads. Until then, clicks put null ids
                            // and names into the intent.
                            withContext(Dispatchers.Default) {
                                fetchCrewCredits(people, this@MovieDetailsFragment)
                            }
                        },
                        Dispatchers.Main,
                        scope = lifecycleScope
                    )
                }
                is ErrorResource -> {
                    binding.activityDetailCastProgressBar.hide()
                    binding.activityDetailCrewProgressBar.hide()
                }
            }
        })
    }

    /**
     * Public setter. It is the only writer of mediaPeople, which onItemClicked reads.
     */
    fun storeMediaPeople(people: TraktMediaPeople?) {
        mediaPeople = people
    }

    /**
     * Without an IMDb id there is nothing to look up, so the ratings block is hidden at once.
     * Unlike the other observers, this one is tied to the view's lifecycle.
     */
    private fun initOmdbData(imdbID: String?) {
        if (imdbID == null) {
            binding.includedBinding.ratingsLayout.hide()
            return
        }

        detailsViewModel.getOmdbMovie(imdbID).observe(viewLifecycleOwner, Observer { resource ->
            when (resource) {
                is LoadingResource -> binding.includedBinding.progress.show()
                is SuccessResource -> {
                    binding.includedBinding.progress.hide()
                    val imdbMovie = resource.data
                    // A successful response with no movie is treated like an error: the ratings
                    // block is hidden.
                    if (imdbMovie == null) {
                        binding.includedBinding.ratingsLayout.hide()
                    } else showOmdbData(imdbMovie)
                }
                is ErrorResource -> {
                    binding.includedBinding.progress.hide()
                    binding.includedBinding.ratingsLayout.hide()
                }
            }
        })
    }

    /**
     * The fragment is passed as the adapter's TitleCallback, so trailer taps arrive at
     * onTitleChanged.
     */
    private fun initPlayerView(trailers: List<String?>) {
        val trailerAdapter = TrailerAdapter(trailers, this)
        binding.castRecycler.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = trailerAdapter
            setHasFixedSize(true)
        }
    }

    private fun movieTranslations(traktTranslations: TraktTranslation?) {
        // Kept so movieAdditionalInfo prefers the translated overview. A translation without an
        // overview falls back to the movie's own overview, then "not available".
        this.traktTranslations = traktTranslations
        binding.ratingText.text = traktTranslations?.overview ?: (movieDetails?.overview ?: getString(R.string.not_available))
    }

    private fun movieAdditionalInfo(detail: TraktExtendedMovie?) {
        // Clicks on the overview are consumed without any action
        binding.ratingText.setOnClickListener { }
        // detail is the same object bindTraktDetail has just stored in movieDetails, so this
        // matches the fallback used by movieTranslations.
        binding.ratingText.text = traktTranslations?.overview ?: (detail?.overview ?: getString(R.string.not_available))
    }

    /**
     * Builds labels from string resources. For example, runtime "120" gives the runtime label, ":
     * 120 " and the minutes label. A null runtime or certification uses the n_a string.
     */
    private fun movieDuration(runtime: String?, certification: String?) {

        binding.sixthTitle.text = if (runtime == null) {
            "${context?.getString(R.string.runtime)}: ${context?.getString(R.string.n_a)}"
        } else "${context?.getString(R.string.runtime)}: $runtime ${context?.getString(R.string.mins)}"

        binding.fifthTitle.text =
            if (certification == null) {
                "${context?.getString(R.string.certification)}: ${context?.getString(R.string.n_a)}"
            } else "${context?.getString(R.string.certification)}: $certification"

    }

    private fun movieGenreAndAdditionalInfo(detail: TraktExtendedMovie?) {
        // A null or empty homepage shows "not available" and sets no click handler. Otherwise the
        // field shows the movie's title, and a tap opens the homepage in a Custom Tab with a share
        // item and the primary toolbar color.
        if (detail?.homepage.isNullOrEmpty()) {
            binding.thirdTitle.text = context?.getString(R.string.not_available)
        } else {
            binding.thirdTitle.text = detail?.title

            binding.thirdTitle.setOnClickListener {

                val builder = Builder()
                builder.addDefaultShareMenuItem()
                builder.setShowTitle(true)
                builder.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                val customTabsIntent = builder.build()
                customTabsIntent.launchUrl(
                    requireContext(),
                    Uri.parse(detail?.homepage.orEmpty())
                )
            }
        }
        // uppercase() uses the invariant locale, so "en" shows as "EN". A null language falls back
        // to "not available".
        binding.fourthTitle.text = detail?.language?.uppercase() ?: context?.getString(R.string.not_available)
        val releaseDate = DateHelper.formatSimpleDate(detail?.released)
        // A null or empty result from formatSimpleDate shows "not available". Otherwise the date
        // is formatted a second time for display.
        binding.castTitle.text = if (releaseDate.isNullOrEmpty()) {
            context?.getString(R.string.not_available)
        } else DateHelper.formatSimpleDate(detail?.released)
    }

    /**
     * Reads genres from movieDetails, not from a parameter, so it must run after bindTraktDetail
     * stores the movie.
     */
    private fun initThirdRecycler() {
        if (movieDetails?.genres.isNullOrEmpty()) binding.activityDetailGenresRv.hide()
        else {
            binding.activityDetailGenresRv.show()
            binding.activityDetailGenresRv.run {
                adapter = GenreAdapter(movieDetails?.genres)
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                setHasFixedSize(true)
            }
        }
    }

    private fun showOmdbData(omdbMovie: OMDBMovie) {
        // Every rating is reset to n_a first, so a source missing from the response shows n_a
        // instead of an older value.
        binding.includedBinding.ratingsLayout.visibility = View.VISIBLE
        binding.includedBinding.imdbRatings.text = context?.getString(R.string.n_a)
        binding.includedBinding.rottenRatings.text = context?.getString(R.string.n_a)
        binding.includedBinding.metaRatings.text = context?.getString(R.string.n_a)
        val omdbList = omdbMovie.ratings.orEmpty()
        if (omdbList.isNotEmpty()) {
            for (omdb in omdbList) {
                // Sources are matched by comparing against localized resource strings. Sources
                // that match none of them are ignored, and if a source repeats, its last value
                // wins.
                when (omdb.source) {
                    context?.getString(R.string.omdb_imdb_string) -> {
                        binding.includedBinding.imdbRatings.text = omdb.value
                    }
                    context?.getString(R.string.omdb_rotten_string) -> {
                        binding.includedBinding.rottenRatings.text = omdb.value
                    }
                    context?.getString(R.string.omdb_meta_string) -> {
                        binding.includedBinding.metaRatings.text = omdb.value
                    }
                }
            }
        }
    }

    /**
     * Needs setupReleaseSheet to have run first, since the dialog is lateinit.
     */
    private fun showReleaseDateSheet() {
        mReleaseDateBottomSheetDialog.show()
    }

    private fun setInfoClickListener(details: TraktExtendedMovie?) {
        binding.secondIncludedBinding.apply {

            wikipediaLink.setOnClickListener {
                // Splits the title on single spaces and drops trailing empty pieces. details and
                // its title must be non-null when the link is tapped.
                val words = details?.title!!.split(" ".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                var title = ""
                // Capitalizes the first letter of each word and joins the words with underscores.
                // For example, "the dark knight" becomes "The_Dark_Knight". Two spaces in a row
                // leave an empty word in the middle, which gives a double underscore.
                for ((index, word) in words.withIndex()) {
                    val capital = word.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(
                            Locale.getDefault()
                        ) else it.toString()
                    }
                    title = if (index == words.size - 1) {
                        title.plus(capital)
                    } else title.plus("$capital" + "_")
                }
                MediaUtils.openLink(context, MediaUtils.wikipediaUrl(title))
            }

            // The IMDb and TMDB links use the ids from the fragment arguments, while the Trakt
            // link uses the slug from the loaded movie.
            imdbLink.setOnClickListener { MediaUtils.openLink(context, MediaUtils.imdbUrl(ids?.imdb)) }
            metacriticLink.setOnClickListener {
                MediaUtils.openLink(
                    context,
                    MediaUtils.metacriticUrl(details?.title, false, true)
                )
            }
            googleLink.setOnClickListener {
                MediaUtils.openLink(
                    context,
                    MediaUtils.amazonSearchUrl(details?.title)
                )
            }
            letterboxdLink.setOnClickListener {
                MediaUtils.openLink(
                    context,
                    MediaUtils.letterboxdUrl(details?.title)
                )
            }
            tmdbLink.setOnClickListener {
                MediaUtils.openLink(
                    context,
                    MediaUtils.tmdbMovieUrl(ids?.tmdb)
                )
            }
            traktLink.setOnClickListener {
                MediaUtils.openLink(
                    context,
                    MediaUtils.traktMovieUrl(movieDetails?.ids?.slug)
                )
            }
            justWatchLink.setOnClickListener {
                MediaUtils.openLink(
                    context,
                    MediaUtils.justWatchUrl(details?.title, mSharedPreferences)
                )
            }
        }
    }

    /**
     * Creates a new dialog on each call. The layout is inflated without a parent, because the
     * dialog supplies the container through setContentView.
     */
    private fun setupReleaseSheet() {
        val inflater = layoutInflater

        //Returns a container of the bottom sheet
        val view = inflater.inflate(R.layout.bottom_release_date, null)

        mReleaseDateBottomSheetDialog = BottomSheetDialog(requireContext())

        //Setting the dialog to be used
        mReleaseDateBottomSheetDialog.setContentView(view)

        //Recycler view of the release date sheet
        recyclerView = mReleaseDateBottomSheetDialog.findViewById(R.id.bottom_all_release_date_rv)
    }

    /**
     * Must run before any observer method: it creates the SharedPreferences that the cast adapters
     * and the JustWatch link read, and the view model every loader uses.
     */
    private fun setListener() {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        binding.reviewsTitle.setOnClickListener { showReleaseDateSheet() }
        val viewModelFactory = ViewModelFactory.createWatchStatsViewModel(requireContext())
        detailsViewModel = ViewModelProvider(this, viewModelFactory)[MovieDetailsViewModel::class.java]
    }

    /**
     * requireArguments throws if the fragment has no arguments. getInt returns 0 for a missing
     * key, so a missing trakt id is requested as "0".
     */
    private fun readArguments() {
        val tmdbID = requireArguments().getInt("tmdb_id")
        val traktID = requireArguments().getInt("trakt_id")
        val imdbID = requireArguments().getString("imdb_id")
        ids = Ids(trakt = traktID, tmdb = tmdbID, imdb = imdbID)
    }

    private fun showContent() {
        binding.activityDetailNestedConstraintLayout.show()
        binding.activityDetailProgressView.hide()
    }

    private fun showEmpty() {
        binding.activityDetailNestedConstraintLayout.hide()
        binding.reviewsLabel.visibility = View.VISIBLE
    }

    /**
     * Used for LoadingResource: it hides the content and shows the progress view.
     */
    private fun showContentError() {
        binding.activityDetailNestedConstraintLayout.hide()
        binding.activityDetailProgressView.visibility = View.VISIBLE
    }

    /**
     * Offers a chooser to view the trailer URL. If starting it throws for any reason, the URL is
     * handed to MediaUtils.openLink instead.
     */
    override fun onTitleChanged(videoUrl: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(videoUrl)
            startActivity(Intent.createChooser(intent, "View Trailer:"))
        } catch (ex: Exception) {
            MediaUtils.openLink(requireContext(), videoUrl)
        }
    }

    /**
     * Public entry point for the movie resource. On error, showContent hides the progress view and
     * showEmpty then hides the content and shows reviewsLabel. A success whose data is not a
     * TraktExtendedMovie is bound as null, which fills every field with its fallback text.
     */
    fun onMovieResource(mediaResource: Resource<out MediaDetails>) {
        when (mediaResource) {
            is ErrorResource -> {
                showContent()
                showEmpty()
            }
            is SuccessResource -> {
                showContent()
                val traktExtendedMovie = mediaResource.data as? TraktExtendedMovie
                bindTraktDetail(traktExtendedMovie)
            }
            is LoadingResource -> showContentError()
        }
    }

    /**
     * The order matters here. movieDetails is stored before initThirdRecycler reads it, and
     * setupReleaseSheet assigns recyclerView before initReleaseDateSheet fills it. Each call also
     * starts new observers for people, OMDb and releases.
     */
    private fun bindTraktDetail(traktDetail: TraktExtendedMovie?) {
        showContent()
        setupReleaseSheet()
        movieDetails = traktDetail
        movieGenreAndAdditionalInfo(traktDetail)
        setInfoClickListener(traktDetail)
        movieAdditionalInfo(traktDetail)
        movieDuration(traktDetail?.runtime, traktDetail?.certification)
        initThirdRecycler()
        val trailerList = traktDetail?.trailer
        // The trailer is a single URL, wrapped in a one-item list for the adapter. When it is
        // missing, the trailer list is left as it was, but its progress bar is still hidden.
        if (trailerList.isNullOrEmpty().not()) initPlayerView(listOf(traktDetail!!.trailer!!))
        binding.activityDetailTrailerProgressBar.hide()
        init()
        initOmdbData(ids?.imdb)
        initReleaseDateSheet(ids?.trakt.toString())
    }

    /**
     * Public entry point for translations. Error and loading resources are ignored, so whatever
     * overview is already shown stays.
     */
    fun onTranslationResource(traktTranslationResource: Resource<out List<TraktTranslation>>) {
        when (traktTranslationResource) {
            is SuccessResource -> {
                val traktTranslation = traktTranslationResource.data
                // Only the first translation is used. An empty or null list gives null and shows
                // the fallback overview.
                movieTranslations(traktTranslation?.firstOrNull())
            }
            is ErrorResource -> {

            }
            is LoadingResource -> {

            }
        }
    }

    /**
     * position indexes cast for the cast type and crew.data for the crew type. Any other type
     * starts the activity with no extras. A null mediaPeople gives null ids and the string "null"
     * for the name and image, because both are converted to strings.
     */
    override fun onItemClicked(position: Int, type: Int, view1: View, view2: View) {
        val intent = Intent(context, PeopleDetailActivity::class.java)
        var imagePath: String? = null
        if (type == ContentTypes.castType()) {
            intent.putExtra("tmdb_id", mediaPeople?.cast?.get(position)?.person?.ids?.tmdb)
            intent.putExtra("trakt_id", mediaPeople?.cast?.get(position)?.person?.ids?.trakt)
            intent.putExtra("imdb_id", mediaPeople?.cast?.get(position)?.person?.ids?.imdb)
            intent.putExtra("people_name", mediaPeople?.cast?.get(position)?.person?.name.toString())
            imagePath = mediaPeople?.cast?.get(position)?.person?.imagePath
            intent.putExtra("people_image", "$imagePath")
        } else if (type == ContentTypes.crewType()) {
            intent.putExtra("tmdb_id", mediaPeople?.crew?.data?.get(position)?.person?.ids?.tmdb)
            intent.putExtra("trakt_id", mediaPeople?.crew?.data?.get(position)?.person?.ids?.trakt)
            intent.putExtra("imdb_id", mediaPeople?.crew?.data?.get(position)?.person?.ids?.imdb)
            intent.putExtra("people_name", mediaPeople?.crew?.data?.get(position)?.person?.name.toString())
            imagePath = mediaPeople?.crew?.data?.get(position)?.person?.imagePath
            intent.putExtra("people_image", "$imagePath")
        }

        val peopleImage = getString(R.string.people_image)
        val peopleName = resources.getString(R.string.people_name)

        val pair1: Pair<View, String> = Pair(view1, peopleImage)
        val pair2: Pair<View, String> = Pair(view2, peopleName)

        // Pairs view1 with the people_image transition name and view2 with people_name, so the
        // person screen can animate both shared elements.
        val options = ActivityOptions.makeSceneTransitionAnimation(activity, pair1, pair2)
        context?.startActivity(intent, options.toBundle())
    }

    /**
     * Reads the arguments and creates the view model here, before returning the view. Content then
     * arrives only through onMovieResource and onTranslationResource.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_movie_details, container, false)
        readArguments()
        setListener()
        return binding.root
    }
}
