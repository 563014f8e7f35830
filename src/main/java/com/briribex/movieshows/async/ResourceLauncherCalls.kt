@file:JvmName("ResourceLauncherCalls")

package com.briribex.movieshows.async

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation

/**
 * The named-argument forms in which the Kotlin screens call ResourceLauncher.launch (through
 * `import ...ResourceLauncher.INSTANCE as ResourceLauncher`): the suspend block runs first, then
 * the callback, on the dispatcher in the scope. Omitted arguments take launch$default's defaults
 * (no callback, Dispatchers.Default, no parent, a new scope).
 */
@Suppress("UNCHECKED_CAST")
private fun (suspend () -> Unit)?.asBlock() = this as ((Continuation<Unit>) -> Any?)?

fun ResourceLauncher.launch(
    onSuccess: () -> Unit = {},
    onLoading: suspend () -> Unit,
    coroutineDispatcher: CoroutineDispatcher,
    lifecycleScope: CoroutineScope
): Job? = launch(onSuccess, onLoading.asBlock(), coroutineDispatcher, null, lifecycleScope)

@JvmName("launchIn")
fun ResourceLauncher.launch(
    onSuccess: () -> Unit = {},
    onLoading: suspend () -> Unit,
    dispatcher: CoroutineDispatcher,
    scope: LifecycleCoroutineScope
): Job? = launch(onSuccess, onLoading.asBlock(), dispatcher, null, scope)

fun ResourceLauncher.execute(
    onComplete: () -> Unit = {},
    block: suspend () -> Unit,
    dispatcher: CoroutineDispatcher,
    scope: CoroutineScope
): Job? = launch(onComplete, block.asBlock(), dispatcher, null, scope)

@JvmName("launchOptional")
fun ResourceLauncher.launch(
    callback: (() -> Unit)? = null,
    block: (suspend () -> Unit)? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
    coroutineScope: CoroutineScope? = null
): Job? = launch(callback, block.asBlock(), dispatcher, null, coroutineScope)

/**
 * The same call under the names the people and show detail screens give it: onPreExecute is the
 * callback, doInBackground the block, scope the scope to launch in.
 */
fun ResourceLauncher.launch(
    onPreExecute: (() -> Unit)? = null,
    doInBackground: (suspend () -> Unit)? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
    parentJob: CompletableJob? = null,
    scope: CoroutineScope? = null
): Job? = launch(onPreExecute, doInBackground.asBlock(), dispatcher, parentJob, scope)

/** The show detail screen's name for launch, with the scope given as lifecycleOwner. */
fun ResourceLauncher.executeAsync(
    onPreExecute: (() -> Unit)?,
    doInBackground: (suspend () -> Unit)?,
    dispatcher: CoroutineDispatcher,
    lifecycleOwner: CoroutineScope?
): Job? = launch(onPreExecute = onPreExecute, doInBackground = doInBackground, dispatcher = dispatcher, scope = lifecycleOwner)
