/*
 * Coroutine context element that catches exceptions left uncaught by coroutines running with it.
 * It records each one through CrashLogger and neither rethrows nor shows anything.
 */
package com.briribex.movieshows.mediafetch;

import com.briribex.movieshows.util.CrashLogger;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

	@Override
	public void handleException(CoroutineContext context, Throwable exception) {
		CrashLogger.INSTANCE.recordException(exception);
	}

	public CoroutineErrorHandler(CoroutineExceptionHandler.Key key) {
		super(key);
	}

}
