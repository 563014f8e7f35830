package com.briribex.movieshows.async;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.n;

import com.briribex.movieshows.util.CrashLogger;

import kotlin.e0;
import kotlin.i0.e_2;
import kotlin.i0.o;
import kotlin.l0.c.a_2;
import kotlin.l0.c.l;
import kotlin.v;
import kotlin.w;

import kotlinx.coroutines.e2;
import kotlinx.coroutines.h1;
import kotlinx.coroutines.i_2;
import kotlinx.coroutines.k0;
import kotlinx.coroutines.s0;
import kotlinx.coroutines.t0;
import kotlinx.coroutines.z;

public final class ResourceLauncher {
    public static final ResourceLauncher INSTANCE;

    static {
        INSTANCE = new ResourceLauncher();
    }

    private ResourceLauncher() {
    }

    /**
     * Only bit 2 of mask is honored. When it is set, LoadingResource.INSTANCE replaces
     * progressResource, so mask 2 starts the LiveData in the loading state.
     */
    public static LiveData liveData$default(final ResourceLauncher launcher, final o coroutineContext, final Resource progressResource, final l successBlock, final int mask, final Object marker) {
        return launcher.liveData(coroutineContext, (mask & 2) != 0 ? LoadingResource.INSTANCE : progressResource, successBlock);
    }

    /**
     * Each set bit replaces one argument with its default: 1 callback, 2 block, 4 dispatcher, 8
     * parent, 0x10 scope. For example, mask 0x19 keeps only block and dispatcher.
     */
    public static e2 launch$default(final ResourceLauncher launcher, final a_2 callback, final l block, final k0 coroutineDispatcher, final z parentCoroutineScope, final s0 coroutineScope, final int mask, final Object marker) {
        return launcher.launch((mask & 1) != 0 ? null : callback, (mask & 2) != 0 ? null : block,
                (mask & 4) != 0 ? h1.a() : coroutineDispatcher, (mask & 8) != 0 ? null : parentCoroutineScope,
                (mask & 0x10) != 0 ? null : coroutineScope);
    }

    /**
     * Builds a LiveData on the given context from the progress resource and the success block.
     */
    public final <T> LiveData<Resource<T>> liveData(final o coroutineContext, final Resource<? extends T> progressResource, final l<? super e_2<? super T>, ?> successBlock) {
        kotlin.l0.d.o.e(coroutineContext, "coroutineContext");
        kotlin.l0.d.o.e(progressResource, "progressResource");
        kotlin.l0.d.o.e(successBlock, "successBlock");
        return n.b(coroutineContext, 0L, new EmitResourceCoroutine(progressResource, successBlock, null), 2, null);
    }

    /**
     * Launches the block in a new scope, or in the given scope when there is one.
     * A failure to launch is recorded and yields null.
     */
    public final e2 launch(final a_2<e0> callback, final l<? super e_2<? super e0>, ?> block, final k0 coroutineDispatcher, final z parentCoroutineScope, final s0 coroutineScope) {
        o context = coroutineDispatcher;
        kotlin.l0.d.o.e(coroutineDispatcher, "coroutineDispatcher");
        Object job = null;
        // Without a scope, a new one is built from the dispatcher, joined with the parent when one
        // is given.
        if (coroutineScope == null) {
            if (parentCoroutineScope != null) {
                final o combined = coroutineDispatcher.plus(parentCoroutineScope);
                if (combined != null) {
                    context = combined;
                }
            }
            Object result;
            // Anything thrown while starting is caught, sent to CrashLogger and turned into a null
            // return, so callers must handle null.
            try {
                result = v.a(i_2.d(t0.a(context), null, null, new LaunchInCoroutineOne(block, callback, null), 3, null));
            } catch (Throwable e) {
                result = v.a(w.a(e));
            }
            final Throwable error = v.b(result);
            if (error == null) {
                job = result;
            } else {
                CrashLogger.INSTANCE.recordException(error);
            }
            return (e2) job;
        }
        s0 scope;
        // A given scope is combined with the parent when one is passed. Otherwise, or if combining
        // yields null, the scope is used unchanged and the dispatcher goes to the launch call.
        if (parentCoroutineScope == null || (scope = t0.d(coroutineScope, parentCoroutineScope)) == null) {
            scope = coroutineScope;
        }
        Object result;
        try {
            result = v.a(i_2.d(scope, coroutineDispatcher, null, new LaunchInCoroutineThree(block, callback, null), 2, null));
        } catch (Throwable e) {
            result = v.a(w.a(e));
        }
        final Throwable error = v.b(result);
        if (error == null) {
            job = result;
        } else {
            CrashLogger.INSTANCE.recordException(error);
        }
        return (e2) job;
    }
}
