package com.briribex.movieshows.async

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
