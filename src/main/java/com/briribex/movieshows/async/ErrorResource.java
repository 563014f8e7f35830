/*
 * Holds the throwable and message of a failed load as an immutable value, compared and hashed
 * field by field.
 */
package com.briribex.movieshows.async;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorResource<T> extends Resource<T> {
    private final String message;
    private final Throwable throwable;

    public ErrorResource(final Throwable throwable, final String message) {
        super(null);
        this.throwable = throwable;
        this.message = message;
    }

    /**
     * Mask bit 1 drops the throwable and bit 2 drops the message, each replaced with null; mask 3
     * yields an error with neither.
     */
    public ErrorResource(final Throwable throwable, final String message, final int mask, final DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : throwable, (mask & 2) != 0 ? null : message);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorResource)) {
            return false;
        }
        final ErrorResource errorResource = (ErrorResource)other;
        // Both fields compare null-safely; Throwable itself does not override equals, so unless a
        // subclass does, two errors match only when they share the same throwable instance and
        // have equal messages.
        return Intrinsics.areEqual(this.throwable, errorResource.throwable) && Intrinsics.areEqual(this.message, errorResource.message);
    }

    @Override
    public int hashCode() {
        final Throwable throwable = this.throwable;
        int hashCode = 0;
        int hashCode2;
        if (throwable == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = throwable.hashCode();
        }
        final String message = this.message;
        if (message != null) {
            hashCode = message.hashCode();
        }
        // Null fields count as 0, so an error holding only the message "x" hashes to 0 * 31 +
        // "x".hashCode().
        return hashCode2 * 31 + hashCode;
    }

    @Override
    public String toString() {
        return "Error(throwable=" + this.throwable + ", message=" + this.message + ')';
    }
}
