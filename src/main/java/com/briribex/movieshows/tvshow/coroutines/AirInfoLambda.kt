/*
 * Formats a show's weekly air day, time and timezone into a display label, using the fragment's
 * context and app language.
 */
package com.briribex.movieshows.tvshow.coroutines

import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow
import com.briribex.movieshows.util.MediaUtils
import kotlin.jvm.internal.Ref

fun airInfo( airInfo: Ref.ObjectRef<String?>, fragment: ShowDetailsFragment, show : TraktExtendedTVShow) {
    // The label is written into the shared reference instead of being returned.
    airInfo.element =   DateHelper.getShowTimeLabel(fragment.requireContext(),
        show.airs.day, show.airs.time, show.airs.timezone,  MediaUtils.appLanguage(fragment.requireContext(), fragment.mSharedPreferences))
}
