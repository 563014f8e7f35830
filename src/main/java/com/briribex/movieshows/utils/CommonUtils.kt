package com.briribex.movieshows.utils

import android.content.Context
import com.briribex.movieshows.R
import com.briribex.movieshows.async.ContentTypes
import java.util.Locale

/**
 * Names shown in the settings for a language code and a streaming region code.
 */
object CommonUtils {

    /** The language's own name in the device language, for example "de" gives "German". */
    @JvmStatic
    fun languageName(code: String?): String = Locale.forLanguageTag(code.orEmpty()).displayLanguage

    /**
     * Region codes follow the region picker: 1 Canada, 2 the United States (also for unknown
     * codes), 3 the United Kingdom, 4 India and 5 France.
     */
    @JvmStatic
    fun regionName(code: Int, context: Context): String =
        context.resources.getStringArray(R.array.pref_stream_options_values).getOrElse(code - 1) { context.getString(R.string.usa) }

    /** The content types whose tab lists the settings edit (AppPrefs.getTabIds/setTabs). */
    fun movieTypeCode(): Int = ContentTypes.movieType()

    fun showTypeCode(): Int = ContentTypes.showType()
}
