/*
 * Starts background work in two ways: liveData wraps a suspending block in an androidx lifecycle
 * LiveData of Resource values, and launch starts a coroutine and returns its Job. The $default
 * methods fill in defaults from a bit mask before delegating. resourceLiveData,
 * launchLiveData$default and launchCoroutine$default forward to them unchanged. No state is held
 * beyond the INSTANCE singleton.
 */
package com.briribex.movieshows.async;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.CoroutineLiveDataKt;

import com.briribex.movieshows.util.CrashLogger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Result;
import kotlin.ResultKt;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CompletableJob;

public final class ResourceLauncher {
    public static final ResourceLauncher INSTANCE;

    static {
        INSTANCE = new ResourceLauncher();
    }

    private ResourceLauncher() {
    }

    public static <T> LiveData<Resource<T>> liveData$default(final ResourceLauncher launcher, final CoroutineContext coroutineContext, final Resource<? extends T> progressResource, final Function1<? super Continuation<? super T>, ?> successBlock, final int mask, final Object marker) {
        // Only mask bit 2 is honoured, swapping in LoadingResource.INSTANCE as the progress
        // resource; the context passes through as given and must be non-null, because liveData
        // checks it.
        return launcher.liveData(coroutineContext, (mask & 2) != 0 ? LoadingResource.INSTANCE : progressResource, successBlock);
    }

    public static Job launch$default(final ResourceLauncher launcher, final Function0 callback, final Function1 block, final CoroutineDispatcher coroutineDispatcher, final CompletableJob parentCoroutineScope, final CoroutineScope coroutineScope, final int mask, final Object marker) {
        // Bits 1, 2, 8 and 0x10 null out the callback, block, parent job and scope, while bit 4
        // substitutes Dispatchers.getDefault(); for example mask 0x1C gives the default dispatcher
        // with no parent job and no scope, so launch takes its new-scope path.
        return launcher.launch((mask & 1) != 0 ? null : callback, (mask & 2) != 0 ? null : block,
                (mask & 4) != 0 ? Dispatchers.getDefault() : coroutineDispatcher, (mask & 8) != 0 ? null : parentCoroutineScope,
                (mask & 0x10) != 0 ? null : coroutineScope);
    }

    /** liveData$default under the names that the view models and repositories call. */
    public static <T> LiveData<Resource<T>> resourceLiveData(final ResourceLauncher launcher, final CoroutineContext coroutineContext, final Resource<? extends T> progressResource, final Function1<? super Continuation<? super T>, ?> successBlock, final int mask, final Object marker) {
        return liveData$default(launcher, coroutineContext, progressResource, successBlock, mask, marker);
    }

    public static <T> LiveData<Resource<T>> launchLiveData$default(final ResourceLauncher launcher, final CoroutineContext coroutineContext, final Resource<? extends T> progressResource, final Function1<? super Continuation<? super T>, ?> successBlock, final int mask, final Object marker) {
        return liveData$default(launcher, coroutineContext, progressResource, successBlock, mask, marker);
    }

    /** launch$default under the name that the repositories call. */
    public static Job launchCoroutine$default(final ResourceLauncher launcher, final Function0<Unit> callback, final Function1<? super Continuation<? super Unit>, ?> block, final CoroutineDispatcher coroutineDispatcher, final CompletableJob parentCoroutineScope, final CoroutineScope coroutineScope, final int mask, final Object marker) {
        return launch$default(launcher, callback, block, coroutineDispatcher, parentCoroutineScope, coroutineScope, mask, marker);
    }

    /**
     * Builds a LiveData on the given context from the progress resource and the success block.
     */
    public final <T> LiveData<Resource<T>> liveData(final CoroutineContext coroutineContext, final Resource<? extends T> progressResource, final Function1<? super Continuation<? super T>, ?> successBlock) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(progressResource, "progressResource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(successBlock, "successBlock");
        // 5000 ms is the androidx liveData timeout: once the LiveData has no active observers for
        // longer than that, the running block is cancelled.
        return CoroutineLiveDataKt.liveData(coroutineContext, 5000L, new EmitResourceCoroutine(progressResource, successBlock));
    }

    /**
     * Launches the block in a new scope, or in the given scope when there is one.
     * A failure to launch is recorded and yields null.
     */
    public final Job launch(final Function0<Unit> callback, final Function1<? super Continuation<? super Unit>, ?> block, final CoroutineDispatcher coroutineDispatcher, final CompletableJob parentCoroutineScope, final CoroutineScope coroutineScope) {
        CoroutineContext context = coroutineDispatcher;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coroutineDispatcher, "coroutineDispatcher");
        Object job = null;
        if (coroutineScope == null) {
            if (parentCoroutineScope != null) {
                // Adding the parent job to the context means the new scope uses that job, so the
                // launched coroutine becomes its child and is cancelled along with it.
                final CoroutineContext combined = coroutineDispatcher.plus(parentCoroutineScope);
                if (combined != null) {
                    context = combined;
                }
            }
            Object result;
            try {
                // A fresh scope is built over the context, so without a parent job no outside job
                // holds the coroutine; the catch covers exceptions thrown by the launch call
                // itself, wrapping them as a Result failure.
                result = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(context), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LaunchInCoroutineOne(block, callback));
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }
            // The Result.Failure check separates a caught exception from a real Job, so job stays
            // null on failure.
            final Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (error == null) {
                job = result;
            } else {
                CrashLogger.INSTANCE.recordException(error);
            }
            return (Job) job;
        }
        CoroutineScope scope;
        // CoroutineScopeKt.plus puts the parent job in place of the scope's own Job in the
        // combined context, so the coroutine becomes a child of the parent job; without a parent,
        // the caller's scope is used as is.
        if (parentCoroutineScope == null || (scope = CoroutineScopeKt.plus(coroutineScope, parentCoroutineScope)) == null) {
            scope = coroutineScope;
        }
        Object result;
        try {
            // On this path the dispatcher is passed as the launch context instead of being built
            // into the scope. The block runs through LaunchInCoroutineThree rather than
            // LaunchInCoroutineOne.
            result = BuildersKt.launch(scope, coroutineDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new LaunchInCoroutineThree(block, callback));
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        final Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error == null) {
            job = result;
        } else {
            CrashLogger.INSTANCE.recordException(error);
        }
        return (Job) job;
    }
}
