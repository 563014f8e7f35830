/*
 * Gives view models a coroutine scope and a coroutine context, both built from viewModelScope plus
 * the IO dispatcher and a CoroutineErrorHandler. Subclass work therefore runs off the main thread
 * and sends uncaught exceptions to the crash logger. It is also cancelled along with
 * viewModelScope when the view model is cleared.
 */
package com.briribex.movieshows.mediafetch;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public class ScopedViewModel extends ViewModel {
	private final CoroutineExceptionHandler exceptionHandler;
	private final CoroutineScope scope;

	protected final CoroutineScope getScope() {
		return this.scope;
	}

	protected final CoroutineContext getCoroutineContext() {
		return this.coroutineContext;
	}

	private final CoroutineContext coroutineContext;

	public ScopedViewModel() {
		CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
		this.exceptionHandler = new CoroutineErrorHandler(key);
		CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
		// plus replaces elements by key, so the Dispatchers.getIO() result and the handler override any
		// same-key elements from viewModelScope.
		this.scope = CoroutineScopeKt.plus(CoroutineScopeKt.plus(viewModelScope, Dispatchers.getIO()), this.exceptionHandler);
		// Same combination as scope, but kept as a bare context for calls such as
		// ResourceLauncher.resourceLiveData in subclasses. It shares viewModelScope's job, so
		// clearing the view model cancels work under both.
		this.coroutineContext = ViewModelKt.getViewModelScope(this)
				.getCoroutineContext()
				.plus(Dispatchers.getIO())
				.plus(this.exceptionHandler);
	}

}
