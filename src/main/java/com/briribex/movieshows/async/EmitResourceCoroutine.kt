package com.briribex.movieshows.async

import androidx.lifecycle.LiveDataScope

suspend fun <T> LiveDataScope<Resource<T>>.emitResource(
    source: Resource<T>,
    block: suspend () -> T
) {
    // The source is always emitted before block runs, and a failure in either emit or block is
    // emitted as an ErrorResource.
    try {
        // Emit the given source resource first
        emit(source)
        val result = block()
        // Emit the result of the block call
        emit(SuccessResource(result))
    } catch (e: Exception) {
        emit(ErrorResource(e, null))
    }
}

/**
 * The emitResource call as a block for liveData, so that Java callers can hand it over.
 */
class EmitResourceCoroutine<T>(private val source: Resource<T>, private val block: suspend () -> T) :
    suspend (LiveDataScope<Resource<T>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Resource<T>>) = scope.emitResource(source, block)
}
