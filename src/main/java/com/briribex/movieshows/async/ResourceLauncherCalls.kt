@file:JvmName("ResourceLauncherCalls")

package com.briribex.movieshows.async

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation

/**
 * The named-argument forms in which the Kotlin screens call ResourceLauncher.launch (through
 * `import ...ResourceLauncher.INSTANCE as ResourceLauncher`): the suspend block runs first, then
 * the callback, on the dispatcher in the scope.
 */
@Suppress("UNCHECKED_CAST")
private fun (suspend () -> Unit).asBlock() = this as Function1<Continuation<Unit>, Any?>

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
