package com.briribex.movieshows.async

import kotlinx.coroutines.CoroutineScope

suspend fun launchInCoroutineOne(
    block: (suspend () -> Unit)?,
    onFinished: (() -> Unit)?
) {
    // Either callback may be null. onFinished runs only if block returns normally, because nothing
    // catches its exceptions.
    block?.let { executeTask ->
        executeTask()
    }
    onFinished?.let { executeEnd ->
        executeEnd()
    }
}

/**
 * The launchInCoroutineOne call as a block for launch, so that Java callers can hand it over.
 */
class LaunchInCoroutineOne(private val block: (suspend () -> Unit)?, private val onFinished: (() -> Unit)?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = launchInCoroutineOne(block, onFinished)
}
