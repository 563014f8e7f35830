package com.briribex.movieshows.async

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * The form in which the Kotlin screens call ResourceLauncher.launch: the block is a suspend lambda,
 * and omitted arguments take launch$default's defaults (no callback, Dispatchers.Default, no parent,
 * a new scope). Screens import ResourceLauncher.INSTANCE as ResourceLauncher.
 */
@Suppress("UNCHECKED_CAST")
fun ResourceLauncher.launch(
    callback: (() -> Unit)? = null,
    block: (suspend () -> Unit)? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
    coroutineScope: CoroutineScope? = null
): Job? = launch(callback, block as ((Continuation<Unit>) -> Any?)?, dispatcher, null, coroutineScope)
