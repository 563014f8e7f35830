/*
 * Fetches a show's progress through the adapter's Trakt service and stores it in
 * progressRef.element, replacing any earlier value.
 */
package com.briribex.movieshows.adapters2

import com.briribex.movieshows.models.trakt.showProgress.ProgressShow
import kotlin.jvm.internal.Ref

class ProgressFetchStep(private val progressRef: Ref.ObjectRef<ProgressShow?>, private val adapter: ShowsAdapter, private val showId: Int?) {
    suspend operator fun invoke() {
        // A null showId is sent as the string "null".
        progressRef.element = adapter.service.traktService.fetchShowProgress(
                showId.toString(),
                false, false, false)
    }
}
