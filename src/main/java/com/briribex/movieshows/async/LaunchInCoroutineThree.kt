package com.briribex.movieshows.async

import kotlinx.coroutines.CoroutineScope

suspend fun launchInCoroutineThree(
    block: (suspend () -> Unit)?,
    onFinished: (() -> Unit)?
) {
    // There is no try/finally, so an exception from block skips onFinished.
    block?.let { executeTask ->
        executeTask()
    }

    onFinished?.let { executeEnd ->
        executeEnd()
    }
}

/**
 * The launchInCoroutineThree call as a block for launch, so that Java callers can hand it over.
 */
class LaunchInCoroutineThree(private val block: (suspend () -> Unit)?, private val onFinished: (() -> Unit)?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = launchInCoroutineThree(block, onFinished)
}
