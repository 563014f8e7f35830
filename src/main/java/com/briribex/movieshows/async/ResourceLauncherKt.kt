package com.briribex.movieshows.async

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletableJob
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

/**
 * The same call under the names the people and show detail screens give it: onPreExecute is the
 * callback, doInBackground the block, scope the scope to launch in.
 */
@Suppress("UNCHECKED_CAST")
fun ResourceLauncher.launch(
    onPreExecute: (() -> Unit)? = null,
    doInBackground: (suspend () -> Unit)? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
    parentJob: CompletableJob? = null,
    scope: CoroutineScope? = null
): Job? = launch(onPreExecute, doInBackground as ((Continuation<Unit>) -> Any?)?, dispatcher, parentJob, scope)

/** The show detail screen's name for launch, with the scope given as lifecycleOwner. */
fun ResourceLauncher.executeAsync(
    onPreExecute: (() -> Unit)?,
    doInBackground: (suspend () -> Unit)?,
    dispatcher: CoroutineDispatcher,
    lifecycleOwner: CoroutineScope?
): Job? = launch(onPreExecute = onPreExecute, doInBackground = doInBackground, dispatcher = dispatcher, scope = lifecycleOwner)
