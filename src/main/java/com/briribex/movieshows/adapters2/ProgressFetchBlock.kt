/*
 * Runs the show-progress fetch on the IO dispatcher as a suspend function; nothing is returned, so
 * callers read the fetched value from progressRef once invoke completes.
 */
package com.briribex.movieshows.adapters2

import com.briribex.movieshows.models.trakt.showProgress.ProgressShow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProgressFetchBlock(private val progressRef: Ref.ObjectRef<ProgressShow?>, private val adapter: ShowsAdapter, private val showId: Int?) : suspend () -> Unit {
    override suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            ProgressFetchStep(progressRef, adapter, showId)()

        }
    }
}
