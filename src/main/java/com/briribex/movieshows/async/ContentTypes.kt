package com.briribex.movieshows.async

import android.content.Context
import android.os.Build
import com.briribex.movieshows.R
import com.briribex.movieshows.models.TranslatorPerson
import java.util.Locale

/**
 * Content, media and list-row type constants shared by the models, adapters, screens and links.
 *
 * Media types name what an item is: they travel in "item_type" extras, bottom-sheet and worker
 * inputs, Trakt sync calls, the stats and last-activity rows, and as the first path segment of
 * shared links (SplashActivity compares that segment with their text). Row types choose an
 * adapter's layout; the literal row types 5612 to 5619 stay in the adapters and models. Every
 * value is unique except where callers need two names to match (see each group).
 */
object ContentTypes {

    private const val MOVIE = 5600
    private const val SHOW = 5601
    private const val SEASON = 5602
    private const val EPISODE = 5603
    private const val PERSON = 5604
    private const val LIST = 5605
    private const val USER = 5606
    private const val COMMENT = 5607
    private const val CAST = 5609
    private const val CREW = 5610

    /** Date header rows; a row of this type binds only its date. */
    private const val DATE = 5611

    /**
     * The default row type: history items (TraktHistoryItem), date headers of the history and
     * rated pages, custom lists and licence entries.
     */
    private const val DEFAULT = 5614
    private const val FOOTER = 5620

    /** Rows with a "more" button; the main movie and show lists and the episode list. */
    private const val MORE = 5621
    private const val WATCHED_SHOW = 5622
    private const val CHECKABLE = 5623
    private const val LARGE_EPISODE = 5624

    // Media types
    val movieType = MOVIE
    val movie = MOVIE
    fun movieType() = MOVIE
    fun movie() = MOVIE
    fun movies() = MOVIE
    fun mediaType() = MOVIE
    fun defaultMediaType() = MOVIE
    fun movieContentType() = MOVIE

    val showType = SHOW
    val show = SHOW
    fun showType() = SHOW
    fun tvShow() = SHOW
    fun tvShowType() = SHOW
    fun showsType() = SHOW
    fun showContentType() = SHOW

    val seasonType = SEASON
    val season = SEASON
    fun seasonType() = SEASON
    fun seasonContentType() = SEASON

    val episodeType = EPISODE
    val episode = EPISODE
    val TRAKT_TYPE_EPISODE = EPISODE
    /** The type of episode links: the share code writes episodeType, the splash reads this name. */
    val watchedSeason = EPISODE
    fun episodeType() = EPISODE
    fun episodeContentType() = EPISODE

    val personType = PERSON
    val person = PERSON
    val people = PERSON
    fun personType() = PERSON
    fun person() = PERSON

    val listType = LIST
    fun listType() = LIST
    fun list() = LIST

    val user = USER
    val commentType = COMMENT

    fun castType() = CAST
    fun crewType() = CREW

    // Row types. The date header names must all match, as must the footer names.
    val dateType = DATE
    val dateViewType = DATE
    val separatorType = DATE
    val CONTENT_TYPE_SEPARATOR = DATE
    fun dateHeader() = DATE
    fun adType() = DATE
    fun separatorContentType() = DATE
    fun calendarDate() = DATE

    val footerType = FOOTER

    /** The closing entry of the licence list, shown as a footer. */
    fun defaultType() = FOOTER

    val defaultType = DEFAULT
    val customListType = DEFAULT
    fun defaultContentType() = DEFAULT
    fun getDefault() = DEFAULT
    fun licenseType() = DEFAULT

    val moreType = MORE
    val episodeListType = MORE
    val mMainMoviesContentType = MORE
    val mMainShowsContentType = MORE

    /** The signed-in user's shows, bound with their watch progress. */
    val watchedShowType = WATCHED_SHOW
    fun currentUserShow() = WATCHED_SHOW

    /** Another user's shows, bound as plain show rows. */
    fun otherUserShow() = SHOW

    /** Custom lists in the select-list dialog, shown with a check box. */
    val checkableType = CHECKABLE
    val customList = CHECKABLE

    /** The paged one-episode-per-page view of a season. */
    val largeEpisodeType = LARGE_EPISODE

    /** Rows of other types, such as the loading and retry rows, bind nothing. */
    fun onUnknownViewType() {}

    /** The region's name in the device language; null for a null code. */
    fun countryName(code: String?): String? = code?.let { Locale("", it).displayCountry }

    /**
     * Streaming regions in the order of the region picker: code 1 is Canada, 2 (the default) the
     * United States, 3 the United Kingdom, 4 India and 5 France. Unknown codes use the default.
     */
    private val justWatchCountries = listOf("ca", "us", "uk", "in", "fr")

    fun getJustWatchCountry(code: Int): String = justWatchCountries.getOrElse(code - 1) { "us" }

    /** The search page of the region's JustWatch site, named in its language. */
    fun getJustWatchLanguage(code: Int): String = if (getJustWatchCountry(code) == "fr") "recherche" else "search"

    /** Translators in the order of the app languages other than English. */
    fun translators(context: Context): ArrayList<TranslatorPerson> = arrayListOf(
        TranslatorPerson("Lea Martin", "Français", "https://translators.example/fr"),
        TranslatorPerson(context.getString(R.string.turkish_translator), "Türkçe", "https://translators.example/tr"),
        TranslatorPerson("Ivan Petrov", "Русский", "https://translators.example/ru"),
        TranslatorPerson("Jana Novak", "Čeština", "https://translators.example/cs"),
        TranslatorPerson("Jonas Weber", "Deutsch", "https://translators.example/de"),
        TranslatorPerson("Li Wei", "中文", "https://translators.example/zh"),
        TranslatorPerson("Anna Kovacs", "Magyar", "https://translators.example/hu"),
        TranslatorPerson("Rita Sousa", "Português (Portugal)", "https://translators.example/pt"),
        TranslatorPerson("Pablo Ruiz", "Español", "https://translators.example/es")
    )

    /** The bug-report lines, each ending with a line break. */
    fun appInfo() = "App version: 1.1.54.5 (215)\n"

    fun deviceModel() = "Device: " + Build.MANUFACTURER + " " + Build.MODEL + "\n"

    fun androidVersion() = "Android: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n"

    /** The app's store page. */
    fun shareUrl(context: Context) = context.getString(R.string.playstore_url) + context.packageName

    /** The same values under the names that models and list screens read. */
    object ContentTypeDefaults {
        val SHOW = ContentTypes.SHOW
        val SEASON = ContentTypes.SEASON
        val EPISODE = ContentTypes.EPISODE
        val defaultContentType = DEFAULT
        fun defaultContentType() = DEFAULT
        fun mediaContentType() = DEFAULT
        fun listContentType() = 5619
        fun defaultType() = DATE
        fun movieType() = MOVIE
        fun showType() = ContentTypes.SHOW
        fun seasonType() = ContentTypes.SEASON
        fun episodeType() = ContentTypes.EPISODE
        fun personType() = PERSON
        fun castType() = CAST
        fun crewType() = CREW
    }
}
