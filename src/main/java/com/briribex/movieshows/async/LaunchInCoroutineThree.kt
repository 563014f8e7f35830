package com.briribex.movieshows.async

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
