/*
 * Provides helpers used across the app's screens: builders of web addresses for image hosts and
 * outside sites, text formatters for ratings, seasons and share messages, readers and writers of
 * settings (languages, home tab, theme, auto sync), Glide image loading, dialog and chart setup,
 * intent launchers, alarm cancelling and Firebase Analytics logging. The object holds no fields.
 * Every setting is read from the SharedPreferences the caller passes in, so readers and writers
 * must be given the same preferences file. One stored theme id drives applyTheme, themeName,
 * accentColor and the rating chart's text colour. applyTheme has to run before an activity
 * inflates its views.
 */
package com.briribex.movieshows.util

import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.briribex.movieshows.R
import com.briribex.movieshows.api.interceptors.ApiAddressInterceptor
import com.briribex.movieshows.db.entities.user.UserSettingsEntity
import com.briribex.movieshows.lists.AutoSync
import com.briribex.movieshows.lists.AutoSyncInterval
import com.briribex.movieshows.models.trakt.traktMedia.Ratings
import com.briribex.movieshows.models.trakt.user.UserExtended
import com.briribex.movieshows.receivers.UpcomingMediaAlarmReceiver
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.callbacks.showToast
import com.briribex.movieshows.prefs.AppPrefs
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.utils.ColorTemplate
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import java.net.URLEncoder

object MediaUtils {

    /**
     * Build image url from relative path
     */
    fun largeImageUrl(imagePath: String?): String {
        // A null or empty path gives "" rather than an address. That empty result then reaches the
        // empty-url branch in loadImage, which shows the placeholder. The relative path is
        // appended directly after the size segment, so it is expected to start with a slash.
        return if (imagePath.isNullOrEmpty()) "" else ApiAddressInterceptor.apiUrl("https://image.tmdb.org/t/p/w780$imagePath")
    }
    /**
     * Same rule as largeImageUrl; only the size segment in the path differs.
     */
    fun mediumImageUrl(imagePath: String?): String {
        return if (imagePath.isNullOrEmpty()) "" else ApiAddressInterceptor.apiUrl("https://image.tmdb.org/t/p/w342$imagePath")
    }

    /**
     * Same rule as largeImageUrl, with the smallest of the three size segments.
     */
    fun smallImageUrl(imagePath: String?): String {
        return if (imagePath.isNullOrEmpty()) "" else ApiAddressInterceptor.apiUrl("https://image.tmdb.org/t/p/w185$imagePath")
    }

    /**
     * Unlike the poster helpers, this has no null check, so the key is inserted into the path as
     * given.
     */
    fun youtubeThumbnailUrl(videoKey: String?): String {
        return ApiAddressInterceptor.apiUrl("https://img.youtube.com/vi/$videoKey/0.jpg")
    }

    fun traktMovieUrl(movieSlug: String?): String {
        return "https://www.trakt.tv/movies/$movieSlug"
    }

    /*
     Show trakt url
     */
    fun traktShowUrl(showSlug: String?): String {
        return "https://www.trakt.tv/shows/$showSlug"
    }

    fun traktSeasonSearchUrl(seasonTraktId: Int?): String {
        return "https://www.trakt.tv/search/trakt/$seasonTraktId?id_type=season"
    }

    fun traktEpisodeSearchUrl(episodeTraktId: Int?): String {
        return "https://www.trakt.tv/search/trakt/$episodeTraktId?id_type=episode"
    }

    /**
     * The query is inserted without encoding, so callers must encode it first, as amazonSearchUrl
     * does.
     */
    fun googleSearchUrl(searchQuery: String?): String {
        return "https://www.google.com/search?q=$searchQuery"
    }

    fun traktUserUrl(username: String?): String {
        // Only this Trakt builder turns a null input into an empty string instead of an address.
        return if (username == null) "" else "https://trakt.tv/users/$username"
    }

    fun justWatchUrl(searchQuery: String?, sharedPreferences: SharedPreferences): String {
        // The single stored region code yields both the country and the language path segments
        // through ContentTypes.
        val code = AppPrefs.INSTANCE.getStreamPurchaseRegionCode(sharedPreferences)
        // URLEncoder uses form encoding, so a query such as "Dune 2" becomes "Dune+2"; a null
        // query becomes an empty q parameter.
        return "https://www.justwatch.com/" + ContentTypes.getJustWatchCountry(code) + "/" + ContentTypes.getJustWatchLanguage(code) + "?q=" + URLEncoder.encode(
            searchQuery ?: "",
            "UTF-8"
        )
    }

    fun letterboxdUrl(name: String?): String {
        return "https://www.letterboxd.com/search/$name"
    }

    fun wikipediaUrl(name: String): String {
        return "https://en.wikipedia.org/wiki/$name"
    }

    fun tmdbMovieUrl(movieId: Int?): String {
        return "https://www.themoviedb.org/movie/$movieId"
    }

    fun tmdbShowUrl(showId: Int?): String {
        return "https://www.themoviedb.org/tv/$showId"
    }

    fun tmdbSeasonUrl(showId: Int?, seasonNum: Int?): String {
        return "https://www.themoviedb.org/tv/$showId/season/$seasonNum"
    }

    fun tmdbEpisodeUrl(showId: Int?, seasonNum: Int?, episodeNum: Int?): String {
        return "https://www.themoviedb.org/tv/$showId/season/$seasonNum/episode/$episodeNum"
    }

    fun imdbUrl(imdbId: String?): String {
        return "https://www.imdb.com/title/$imdbId/"
    }

    /**
     * Cut text to the given length and end it with an ellipsis
     */
    fun truncateText(text: String?, maxLength: Int = 20): String {
        // Null gives an empty string, so callers can bind the result straight to a view.
        if (text == null) return ""
        if (text.length <= maxLength) return text
        // Keeps the first maxLength characters and adds one ellipsis character, for example
        // ("Hello world", 5) gives "Hello…"; text of exactly maxLength is returned unchanged.
        return "${text.subSequence(0, maxLength)}\u2026"
    }

    fun userRatingText(rating: Int, context: Context?): String {
        if (context == null) return ""
        // A rating of 8 gives the localized label followed by ": 8/10"; a null context gives an
        // empty string.
        return context.getString(R.string.your_rating) + ": " + rating + "/10"
    }

    fun percentText(percent: Int): String {
        return "($percent%)"
    }

    fun showLoginSnackbar(activity: Activity) {
        // The activity's android.R.id.content frame serves as the Snackbar anchor.
        // LENGTH_INDEFINITE keeps the bar up until it is dismissed or replaced.
        val root = activity.findViewById<FrameLayout>(android.R.id.content)
        Snackbar.make(root, activity.getString(R.string.login_to_continue), Snackbar.LENGTH_INDEFINITE).show()
    }

    fun showShortToast(context: Context?, string: String?) {
        // A null context is ignored silently; a null message is shown as the text "null" through
        // toString.
        if (context != null) {
            Toast.makeText(context, string.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    fun showLongToast(context: Context?, message: String) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    fun clearImage(imageView: ImageView) {
        // Clearing through Glide cancels any pending load for this view, so a late result cannot
        // land on a recycled view. Setting a null drawable then removes whatever image was already
        // shown.
        Glide.with(imageView.context).clear(imageView)
        imageView.setImageDrawable(null)
    }

    fun loadPlaceholderImage(url: String?, imageView: ImageView) {
        // thumbnail(0.02f) first shows a copy at 2% of full size while the full image loads over
        // the fixed placeholder drawable.
        Glide.with(imageView.context)
            .load(url)
            .apply(RequestOptions().placeholder(R.drawable.fry))
            .thumbnail(0.02f)
            .into(imageView)
    }

    /**
     * Open a given link in chrome custom tabs
     *
     * @param context context
     * @param link    valid https link
     */
    fun openLink(context: Context?, link: String?) {
        // Either value being null makes this a no-op rather than an error.
        if (context == null || link == null) {
            return
        }
        when {
            // Only http and https links are accepted. If building or launching the custom tab
            // throws, the link falls back to a plain ACTION_VIEW intent inside a system chooser.
            link.startsWith("https://") || link.startsWith("http://") -> try {
                val builder = CustomTabsIntent.Builder()
                builder.enableUrlBarHiding()
                builder.setShowTitle(true)
                builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
                val customTabsIntent = builder.build()
                customTabsIntent.launchUrl(context, Uri.parse(link))
            } catch (e: Exception) {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(link)
                val chooser = Intent.createChooser(i, "open with")
                context.startActivity(chooser)
            }

            else -> {
                context.showToast("invalid URL, please contact developer")
            }
        }
    }

    /**
     * Open a given link with the app that the user picks in the system's chooser
     *
     * @param context context
     * @param link    link to view
     */
    fun openLinkWithOptions(context: Context, link: String) {
        // Always goes through the chooser, even if a default handler for the link exists.
        context.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(link)), "open with"))
    }

    fun reminderOffsetLabel(context: Context, offsetMillis: Long, direction: Int): String {
        // direction -1 means before the release
        return when (offsetMillis) {
            // Zero and fifteen minutes ignore direction and always give a "before" label. Only 30
            // and 60 minutes have separate after labels.
            0L -> context.getString(R.string.just_before)
            // Offsets are in milliseconds: 15 * 60_000 is 900000. An offset of 1_800_000 with
            // direction 1 gives the thirty-minutes-after label, and any unlisted offset gives the
            // custom label.
            15 * 60_000L -> context.getString(R.string.fifteen_mins_before)
            30 * 60_000L -> if (direction == -1) context.getString(R.string.thirty_mins_before) else context.getString(R.string.thirty_mins_after)
            60 * 60_000L -> if (direction == -1) context.getString(R.string.one_hour_before) else context.getString(R.string.one_hour_after)
            else -> context.getString(R.string.custom)
        }
    }

    fun seasonEpisodeText(seasonNum: Int, episodeNum: Int, context: Context): String {
        // Numbers below 10 get a leading zero, so (3, 12) gives the season word, " 03 | ", the
        // episode word, then " 12".
        return context.getString(R.string.season) + (if (seasonNum > 9) " " else " 0") + seasonNum + " | " + context.getString(R.string.episode) + (if (episodeNum > 9) " " else " 0") + episodeNum
    }

    fun seasonEpisodeLabel(seasonNum: Int?, episodeNum: Int?): String {
        if (seasonNum == null || episodeNum == null) return ""
        // The same padding without localized words: (3, 12) gives "S03 | E12". If either number is
        // null, the result is an empty string.
        return (if (seasonNum > 9) "S" else "S0") + seasonNum + (if (episodeNum > 9) " | E" else " | E0") + episodeNum
    }

    fun seasonLabel(seasonNum: Int, context: Context): String {
        return context.getString(R.string.season) + (if (seasonNum > 9) " " else " 0") + seasonNum
    }

    fun appLanguage(context: Context?, sharedPreferences: SharedPreferences): String {
        // A missing context, a missing key or a stored empty string all fall back to "en-US".
        if (context == null) return "en-US"
        val pref = sharedPreferences.getString(context.getString(R.string.pref_app_language_key), "en-US")
        return if (pref.isNullOrEmpty()) "en-US" else pref
    }

    fun contentLanguage(context: Context?, sharedPreferences: SharedPreferences): String {
        if (context == null) return "en-US"
        // Reads the content language, which is kept separately from the app language; its fallback
        // rules match appLanguage.
        val pref = sharedPreferences.getString(context.getString(R.string.pref_content_language_key), "en-US")
        return if (pref.isNullOrEmpty()) "en-US" else pref
    }

    fun contentLanguageCode(context: Context?, sharedPreferences: SharedPreferences): String {
        if (context == null) return "en"
        val pref = sharedPreferences.getString(context.getString(R.string.pref_content_language_key), "en")
        // Keeps only the part before the first hyphen, so "pt-BR" gives "pt"; a value with no
        // hyphen, such as "en", is returned whole.
        return if (pref.isNullOrEmpty()) "en" else pref.substringBefore('-')
    }

    fun defaultMyMediaTab(sharedPreferences: SharedPreferences): Int {
        // This preference uses a literal key instead of a string resource, and 2 is used when
        // nothing is stored.
        return sharedPreferences.getInt("default_my_media_tab", 2)
    }

    fun showWatchedTimeDialog(context: Context): Dialog {
        // Each show*Dialog wrapper only picks a layout id for createDialog. The caller still has
        // to bind views and call show().
        return createDialog(context, 0)
    }

    fun showAddToCollectionDialog(context: Context): Dialog {
        return createDialog(context, 1)
    }

    fun showConfirmDeleteDialog(context: Context): Dialog {
        return createDialog(context, 3)
    }

    fun showCheckableItemsDialog(context: Context): Dialog {
        return createDialog(context, 2)
    }

    fun homeTabId(context: Context?, sharedPreferences: SharedPreferences): Long {
        // The fallback id equals the first entry of providerIds, and saveHomeTab writes under the
        // same resource key.
        if (context == null) return 5635L
        return sharedPreferences.getLong(context.getString(R.string.pref_home_key), 5635L)
    }

    fun activityThemeId(activity: Activity, sharedPreferences: SharedPreferences): Int {
        // 781 follows the system night mode
        return sharedPreferences.getInt(activity.getString(R.string.pref_theme_key), 781)
    }

    /**
     * Returns a color resource id, not a resolved color, so callers still pass it through
     * ContextCompat.getColor. Only four theme ids have their own accent; all other ids share the
     * default.
     */
    fun accentColor(context: Context?, sharedPreferences: SharedPreferences): Int {
        if (context == null) return R.color.discord_purple
        return when (themeId(context, sharedPreferences)) {
            780 -> R.color.colorMidnightAccent
            782 -> R.color.deep_sea_accent
            783 -> R.color.space_accent
            784 -> R.color.ocean_dark_accent
            else -> R.color.discord_purple
        }
    }

    /**
     * Reads the same key as activityThemeId but falls back to 778 instead of 781. With no stored
     * theme, accentColor and the rating chart therefore follow 778, while themeName and applyTheme
     * follow the system setting.
     */
    fun themeId(context: Context?, sharedPreferences: SharedPreferences): Int {
        if (context == null) return 778
        return sharedPreferences.getInt(context.getString(R.string.pref_theme_key), 778)
    }

    fun themeName(activity: Activity, sharedPreferences: SharedPreferences): String {
        // Any id not listed, including 781 and the unset default, reports the system-default theme
        // name.
        return when (activityThemeId(activity, sharedPreferences)) {
            778 -> activity.getString(R.string.theme_dark)
            777 -> activity.getString(R.string.theme_light)
            780 -> activity.getString(R.string.theme_midnight)
            784 -> activity.getString(R.string.theme_ocean_dark)
            782 -> activity.getString(R.string.theme_deep_sea)
            783 -> activity.getString(R.string.theme_space)
            779 -> activity.getString(R.string.theme_dark_knight)
            else -> activity.getString(R.string.theme_system_default)
        }
    }

    fun applyTheme(activity: Activity, sharedPreferences: SharedPreferences) {
        val type = activityThemeId(activity, sharedPreferences)
        // Masking uiMode leaves only the night bits, which are compared with the UI_MODE_NIGHT
        // constants below.
        val currentNightMode = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // setTheme only affects views inflated afterwards, so this must run before setContentView.
        // An unknown stored id leaves the theme declared in the manifest in place.
        when (type) {
            781 -> {
                when (currentNightMode) {
                    // An undefined night mode is treated like day, so the system-following choice
                    // falls back to the light AppTheme.
                    Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                        activity.setTheme(R.style.AppTheme)
                    }
                    Configuration.UI_MODE_NIGHT_YES -> {
                        activity.setTheme(R.style.AppThemeDarkKnight)
                    }
                }
            }
            777 -> {
                activity.setTheme(R.style.AppTheme)
            }
            778 -> {
                activity.setTheme(R.style.AppThemeDark)
            }
            780 -> {
                activity.setTheme(R.style.AppThemeMidNight)
            }
            784 -> {
                activity.setTheme(R.style.AppThemeOceanDark)
            }
            782 -> {
                activity.setTheme(R.style.AppThemeDeepSea)
            }
            783 -> {
                activity.setTheme(R.style.AppThemeSpace)
            }
            779 -> {
                activity.setTheme(R.style.AppThemeDarkKnight)
            }
        }
    }

    /**
     * Load image from web url
     *
     * @param url          valid image url
     * @param imageView    imageView to load onto
     * @param topElevation 1 to show the placeholder image while loading
     */
    @JvmOverloads
    fun loadImage(
        url: String?,
        imageView: ImageView,
        topElevation: Int = 1,
        placeholderImage: Int? = R.drawable.placeholder_drawable
    ) {
        // An empty url loads the placeholder when topElevation is 1, or a transparent color
        // otherwise.
        if (url.isNullOrEmpty()) {
            Glide.with(imageView.context)
                .load(if (topElevation == 1) placeholderImage else R.color.transparent)
                .into(imageView)
        }
        // A placeholder is attached only when topElevation is 1 and a drawable id is given. Any
        // other topElevation value, or a null placeholder, loads with no placeholder at all.
        val builder = if (topElevation == 1 && placeholderImage != null) Glide.with(imageView.context)
            .load(url)
            .apply(
                RequestOptions().placeholder(placeholderImage)
            ) else
            Glide.with(imageView.context)
                .load(url)

        // thumbnail(0.05f) shows a 5% size copy first, and the cross-fade blends it into the full
        // image when that arrives.
        builder.thumbnail(0.05f).transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
    }

    /**
     * The default-arguments forms of loadImage and loadPlaceholderImage that the Java view holders
     * call: mask bit 4 gives topElevation 1 and bit 8 the placeholder drawable.
     */
    @JvmStatic
    fun `loadImage$default`(utils: MediaUtils, url: String?, imageView: ImageView, topElevation: Int, placeholderImage: Any?, mask: Int, marker: Any?) =
        utils.loadImage(url, imageView, if (mask and 4 != 0) 1 else topElevation, if (mask and 8 != 0) R.drawable.placeholder_drawable else placeholderImage as Int?)

    /**
     * Same seven-argument signature under the plain name; it only forwards to the mask-driven form
     * above.
     */
    @JvmStatic
    fun loadImage(utils: MediaUtils, url: String?, imageView: ImageView, topElevation: Int, placeholderImage: Any?, mask: Int, marker: Any?) =
        `loadImage$default`(utils, url, imageView, topElevation, placeholderImage, mask, marker)

    /**
     * topElevation, placeholderImage and mask are all ignored; only url and imageView reach
     * loadPlaceholderImage.
     */
    @JvmStatic
    fun `loadPlaceholderImage$default`(utils: MediaUtils, url: String?, imageView: ImageView, topElevation: Int, placeholderImage: Any?, mask: Int, marker: Any?) =
        utils.loadPlaceholderImage(url, imageView)

    /** truncateText with its default length, under the name the view holders call. */
    fun truncate(text: String?): String = truncateText(text)

    /**
     * blurRadius and imageSampling are handed unchanged to BlurTransformation for every load this
     * method starts.
     */
    @Suppress("SameParameterValue")
    fun loadImageWithTransform(
        url: String?,
        imageView: ImageView,
        placeholderImage: Int? = R.drawable.placeholder_drawable,
        blurRadius: Int = 25,
        imageSampling: Int = 3
    ) {

        // An empty url first gets the placeholder; the blurred request below is then started for
        // the same view as well.
        if (url.isNullOrEmpty()) {
            Glide.with(imageView.context).load(placeholderImage).into(imageView)
        }


        // Both branches apply the same thumbnail, cross-fade and blur steps; they differ only in
        // whether a placeholder is attached while loading.
        if (placeholderImage != null) Glide.with(imageView.context)
            .load(url)
            .apply(
                RequestOptions().placeholder(placeholderImage)
            ).thumbnail(0.05f).transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions.bitmapTransform(BlurTransformation(blurRadius, imageSampling)))
            .into(imageView) else
            Glide.with(imageView.context)
                .load(url)
                .thumbnail(0.05f).transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.bitmapTransform(BlurTransformation(blurRadius, imageSampling)))
                .into(imageView)
    }

    /**
     * Send email via implicit intent
     *
     * @param context context
     * @param email   email address
     * @param subject subject line
     * @param body    some extra text
     */
    fun sendEmail(context: Context, email: String, subject: String = "", body: String = "") {
        val emailSelectorIntent = Intent(Intent.ACTION_SENDTO)
        // Uri.encode percent-encodes spaces and reserved characters, which mailto query values
        // need; form encoding would turn spaces into plus signs.
        val encodedMail = Uri.encode(email)
        val encodedSubject = Uri.encode(subject)
        val encodedText = Uri.encode(body)

        emailSelectorIntent.data =
            Uri.parse("mailto:$encodedMail?subject=$encodedSubject&body=$encodedText")

        val intent = Intent.createChooser(
            emailSelectorIntent,
            context.getString(R.string.choose_email_client)
        )
        // The check runs on the raw mailto intent, not the chooser. If no app resolves it, nothing
        // is started and the caller gets no feedback.
        if (emailSelectorIntent.resolveActivity(context.packageManager) != null)
            context.startActivity(intent)
    }

    /**
     * Open play store
     *
     * @param context context
     */
    fun openPlayStore(context: Context) {
        val marketIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        // These flags open the store in its own task and keep it out of the back stack, so going
        // back returns to this app.
        marketIntent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            context.startActivity(marketIntent)
        } catch (e: ActivityNotFoundException) {
            val builder = CustomTabsIntent.Builder()
            builder.enableUrlBarHiding()
            builder.setShowTitle(true)
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(
                context,
                Uri.parse(context.getString(R.string.playstore_url) + context.packageName)
            )
        }
    }

    /**
     * Join items with commas
     *
     * @param list list to join
     * @return string
     */
    fun joinWithCommas(list: List<String>): String {
        // No space is added, so ["a", "b"] gives "a,b".
        return list.joinToString(",") { it }
    }

    fun cancelUpcomingAlarm(context: Context, requestCode: Int?) {
        val cancelIntent = Intent(context, UpcomingMediaAlarmReceiver::class.java)
        // A PendingIntent matches on component, action and request code (extras are not compared),
        // so these must equal the ones used when the alarm was scheduled.
        cancelIntent.action = "action_upcoming_receiver"
        // A null request code is looked up as 0.
        val persistedCode = requestCode ?: 0
        val cancelPendingIntent = PendingIntent.getBroadcast(
            context,
            persistedCode,
            cancelIntent,
            PendingIntent.FLAG_NO_CREATE
        )
        cancelPendingIntent ?: return
        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        manager.cancel(cancelPendingIntent)
    }

    /**
     * Check online state
     *
     * @param context context
     * @return boolean
     */
    fun isOnline(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, only Wi-Fi or cellular transports count as online; other
            // transports, or no active network, end in false.
            connectivityManager.activeNetwork?.run {
                connectivityManager.getNetworkCapabilities(this)?.run {
                    if (this.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || this.hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR
                        )
                    )
                        return true
                }
            }
        } else {
            connectivityManager.activeNetworkInfo?.run {
                // Older releases fall back to the deprecated NetworkInfo and report its
                // isConnected value.
                return this.isConnected
            }
        }
        return false
    }

    fun autoSyncOption(context: Context?, sharedPreferences: SharedPreferences): AutoSync {
        // Without a context, the interval is returned directly and stored preferences are not
        // read.
        if (context == null) return AutoSync(AutoSyncInterval.DAILY_48)
        val factory = AutoSync.factory
        // The literal key must stay the same as in saveAutoSync. The factory maps between the
        // stored int code and the AutoSync value in both directions.
        val key = sharedPreferences.getInt("auto_sync_pref_key", factory.defaultCode())
        return factory.fromCode(key)
    }

    fun saveAutoSync(context: Context?, autoSync: AutoSync, sharedPreferences: SharedPreferences) {
        context ?: return
        // apply writes asynchronously, so an immediate read through autoSyncOption on the same
        // preferences object already sees the new value.
        sharedPreferences.edit().putInt("auto_sync_pref_key", AutoSync.factory.toCode(autoSync)).apply()
    }

    fun entityDisplayName(entity: UserSettingsEntity?): String {
        entity ?: return ""
        // Uses the first non-empty value among name, userName and slug.
        return (entity.name?.takeIf { it.isNotEmpty() }
            ?: entity.userName?.takeIf { it.isNotEmpty() }
            ?: entity.slug).toString()
    }

    fun entityUserName(entity: UserSettingsEntity?): String {
        entity ?: return ""
        // Tracing the branches: name and userName both set gives userName. The slug is returned
        // only when name is empty, userName is set and slug is non-empty; every other case gives
        // "".
        if (!entity.name.isNullOrEmpty() && !entity.userName.isNullOrEmpty()) {
            return entity.userName.toString()
        }
        if (!entity.name.isNullOrEmpty() || entity.userName.isNullOrEmpty() || entity.slug.isNullOrEmpty()) {
            return ""
        }
        return entity.slug.toString()
    }

    fun extendedDisplayName(extended: UserExtended?): String {
        extended ?: return ""
        // Same precedence as entityDisplayName, with the slug read from the ids map.
        return (extended.name?.takeIf { it.isNotEmpty() }
            ?: extended.userName?.takeIf { it.isNotEmpty() }
            ?: extended.ids["slug"]).toString()
    }

    fun avatarUrl(extended: UserExtended?): String {
        val thumb =
            ApiAddressInterceptor.apiUrl("https://i2.wp.com/walter.trakt.tv/hotlink-ok/placeholders/medium/fry.png?ssl=1")
        if (extended == null) return thumb
        // The full-size avatar wins whenever present; otherwise, or for a null user, the fixed
        // placeholder image address is returned.
        if (extended.images.avatar["full"] != null) {
            return extended.images.avatar["full"].toString()
        }
        return thumb
    }

    fun setTransparentStatusBar(window: Window) {
        // Check if we need to set a translucent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // FLAG_LAYOUT_NO_LIMITS lets the layout extend under the status bar, and the
            // transparent color lets that content show through.
            window.statusBarColor = Color.TRANSPARENT
            // Status bar translucent
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
    }

    fun setupRatingChart(
        context: Context,
        ratings: Ratings,
        barChart: BarChart,
        sharedPreferences: SharedPreferences
    ) {
        val rnd = RatingBarRenderer(
            barChart, barChart.animator,
            barChart.viewPortHandler
        )
        rnd.setBarWidth(10f)
        val formattedLabels = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10")
        val bars = ArrayList<BarEntry>()

        // Sorting the distribution by key puts the bars in ascending score order before they are
        // handed to the chart.
        for ((key, value) in ratings.distribution.toSortedMap()) {
            // Each entry becomes one bar: the x value is the score key and the height is its vote
            // count.
            bars.add(BarEntry(key.toFloat(), value.toInt().toFloat()))
        }

        val set1 = BarDataSet(bars, "BarDataSet")
        set1.colors = ColorTemplate.MATERIAL_COLORS.toList()
        // Bar values are drawn through ThousandsFormatter, and the x labels use
        // AxisLabelFormatter, set further down.
        set1.valueFormatter = ThousandsFormatter()
        val currentThemeId = sharedPreferences.getInt(context.getString(R.string.pref_theme_key), 778)
        var currentNightMode = Configuration.UI_MODE_NIGHT_UNDEFINED
        // The night bits are read only for the system-following theme; for every other theme the
        // mode stays undefined.
        if (currentThemeId == 781) currentNightMode =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        var textColorId: Int? = null
        // Black text is used for the light theme and for system-following in day or undefined
        // mode. Night mode and every non-781 theme get off-white.
        if (currentThemeId == 777 || (currentThemeId == 781 && (currentNightMode == Configuration.UI_MODE_NIGHT_NO || currentNightMode == Configuration.UI_MODE_NIGHT_UNDEFINED))) {
            textColorId = R.color.black
        } else if (currentThemeId == 781 && currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            textColorId = R.color.off_white
        } else if (currentThemeId != 781) {
            textColorId = R.color.off_white
        }
        // The color is applied to both axes and to the value labels only when one of the branches
        // above chose an id.
        if (textColorId != null) {
            val color = ContextCompat.getColor(context, textColorId)
            barChart.axisLeft.textColor = color
            barChart.xAxis.textColor = color
            barChart.setFitBars(true)
            set1.valueTextColor = color
        }
        val data = BarData(set1)
        // The custom renderer replaces the chart's default one, so the bar width set on it at the
        // start takes effect.
        barChart.renderer = rnd
        barChart.setDrawGridBackground(false)
        barChart.setFitBars(true)
        barChart.setDrawBarShadow(false)
        barChart.setPinchZoom(false)
        barChart.axisRight.setDrawGridLines(false)
        barChart.axisRight.setDrawLabels(false)
        barChart.axisLeft.setDrawLabels(false)
        barChart.axisLeft.setDrawGridLines(false)
        barChart.xAxis.setDrawGridLines(false)
        barChart.setScaleEnabled(false)
        barChart.data = data
        barChart.description.isEnabled = false
        // The x animation lasts 0 ms, so only the bars' height animation runs, over 2000 ms.
        barChart.animateXY(0, 2000, Easing.EaseInOutBounce, Easing.EaseInOutBounce)
        barChart.legend.isEnabled = false
        val xAxis = barChart.xAxis
        xAxis.valueFormatter = AxisLabelFormatter(formattedLabels)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Ten labels are requested across the eleven score slots "0" to "10".
        xAxis.labelCount = 10
        // invalidate forces a redraw, so the new data and style appear without another layout
        // pass.
        barChart.invalidate()
    }


    fun amazonSearchUrl(searchQuery: String?, usePrefix: Boolean = false): String {
        // The query is encoded before the prefix is added. The spaces in "Amazon Video " therefore
        // stay raw, while the query's own spaces become plus signs.
        val encoded = URLEncoder.encode(searchQuery, "UTF-8")
        return googleSearchUrl((if (usePrefix) "Amazon Video " else "") + encoded)
    }

    fun providerIds(): List<Long> {
        return listOf(
            5635L,
            5636L,
            5637L,
            5638L,
            5656L,
            5657L,
            5646L,
            5643L,
            5653L,
            5655L,
            5658L
        )
    }

    fun createDialog(context: Context, dialogId: Int): Dialog {
        // Ids 1 to 7 select their own layouts; 0 and any other unmapped id fall back to the
        // watched-time layout.
        val layoutId = when (dialogId) {
            1 -> R.layout.dialog_add_to_collection
            2 -> R.layout.dialog_checkable_items
            3 -> R.layout.dialog_confirm_delete
            4 -> R.layout.dialog_add_review
            5 -> R.layout.dialog_layout_select_region
            6 -> R.layout.dialog_date_range_picker
            7 -> R.layout.dialog_schedule_custom_notification
            else -> R.layout.dialog_watched_time
        }
        val builder = Dialog(context)
        // requestWindowFeature must be called before setContentView, or the platform throws.
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        builder.setContentView(layoutId)
        // The dialog fills the screen width and is only as tall as its content.
        builder.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val lp = builder.window?.attributes
        lp?.windowAnimations = R.style.DialogAnimation
        // The transparent window background leaves only the layout's own background visible.
        builder.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return builder
    }

    fun saveHomeTab(tabId: Long, context: Context?, sharedPreferences: SharedPreferences) {
        context ?: return
        // Written asynchronously with apply under the same resource key that homeTabId reads; a
        // null context skips the write.
        sharedPreferences.edit().putLong(context.getString(R.string.pref_home_key), tabId).apply()
    }

    /**
     * Build bundle with either movie or show details
     *
     * @param contentType item type
     * @param title       title
     * @param itemId      id
     * @param season      season number (if type= season)
     * @param episode     episode number (if type= episode)
     */
    fun analyticsBundle(contentType: String, title: String?, itemId: String, season: Int? = null, episode: Int? = null): Bundle {
        val bundle = Bundle()
        // Each bundle carries the content type, the item id and the title as the item name.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        if (season != null) {
            val string = "$title | Season:$season"
        }
        if (episode != null) {
            val string = "$title | Episode:$episode"
        }
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, title)
        return bundle
    }

    fun logSelectContent(bundle: Bundle, context: Context) {
        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // Logs the bundle built by analyticsBundle as a SELECT_CONTENT event.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    fun logLogin(context: Context) {
        val bundle = Bundle()
        // The METHOD value is a fixed string, so every login event carries the same method.
        bundle.putString(FirebaseAnalytics.Param.METHOD, "startWithAuthentication")
        logEvent(context, FirebaseAnalytics.Event.LOGIN, bundle)
    }

    fun logErrorEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.METHOD, "startErrorActivity")
        // Error screens are reported under the GENERATE_LEAD event name, with a fixed method
        // string.
        logEvent(context, FirebaseAnalytics.Event.GENERATE_LEAD, bundle)
    }

    fun logEvent(context: Context?, eventType: String, bundle: Bundle) {
        // Without a context, nothing is logged.
        context ?: return
        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        mFirebaseAnalytics.logEvent(eventType, bundle)
    }

    fun metacriticUrl(searchQuery: String?, isShowSearch: Boolean, isMovieSearch: Boolean): String {
        // isMovieSearch takes priority if both flags are true. If neither flag is set, a person
        // search is used, and the query is inserted unencoded.
        val baseUrl = if (isMovieSearch) {
            "https://www.metacritic.com/search/movie/"
        } else if (isShowSearch) {
            "https://www.metacritic.com/search/tv/"
        } else {
            "https://www.metacritic.com/search/person/"
        }
        return "$baseUrl$searchQuery/results"
    }

    /**
     * Prepare text for social sharing
     */
    fun shareText(type: Int, url: String, title: String, seasonNum: String = "", episodeNum: String = ""): String {
        return when (type) {
            // Movie, show and list types share one greeting template containing the app name; each
            // branch's text has the url appended after the when.
            ContentTypes.movieType -> ("Hi! \n"
                    + "Checkout *" + title + "* on *Briribex* for Android. \n")

            ContentTypes.showType -> ("Hi! \n"
                    + "Checkout *" + title + "* on *Briribex* for Android. \n")

            ContentTypes.seasonType -> ("Hi! \n"
                    + "Checkout *" + title + "*\n*Season " + seasonNum + "* on *Briribex* for Android. \n")

            // Both number strings must parse as integers, because toInt throws
            // NumberFormatException on an empty or non-numeric value. "3" and "12" put "S03 | E12"
            // into the message.
            ContentTypes.episodeType -> ("Hi! \n"
                    + "Checkout *" + title + "*\n*" + seasonEpisodeLabel(seasonNum.toInt(), episodeNum.toInt()) + "* on *Briribex* for Android. \n")

            ContentTypes.listType -> ("Hi! \n"
                    + "Checkout *" + title + "* on *Briribex* for Android. \n")
            // An unknown type returns straight out of the function, so the result is just the url
            // with no greeting.
            ContentTypes.user -> ("Hi! \n"
                    + "Checkout *" + title + "'s* profile on *Briribex* for Android. \n")
            else -> return url
        } + url
    }
}
