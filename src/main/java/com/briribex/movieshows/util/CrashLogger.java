/*
 * A thin singleton facade over Firebase Crashlytics. log, recordException and setCustomKey each
 * forward their arguments to the one Crashlytics instance fetched when the class is initialised.
 * Each argument is null-checked first, so a null message, throwable, key or value throws instead
 * of reaching Crashlytics.
 */
package com.briribex.movieshows.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

public final class CrashLogger {
    public static final CrashLogger INSTANCE = new CrashLogger();
    /**
     * Fetched once at class load and shared by every call; a null from FirebaseCrashlytics.getInstance() makes class
     * initialization fail.
     */
    private static final FirebaseCrashlytics crashlytics;

    static {
        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        crashlytics = instance;
    }

    private CrashLogger() {
    }

    public final void log(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        crashlytics.log(message);
    }

    public final void recordException(Throwable t) {
        Intrinsics.checkNotNullParameter(t, "t");
        crashlytics.recordException(t);
    }

    public final void setCustomKey(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        crashlytics.setCustomKey(key, value);
    }
}
