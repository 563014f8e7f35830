/*
 * Wraps the data of a successful load; equality and hashing follow the data alone, so two
 * successes with equal data are equal.
 */
package com.briribex.movieshows.async;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessResource<T> extends Resource<T> {
    private final T data;

    public SuccessResource(final T data) {
        super(null);
        this.data = data;
    }

    public final T getData() {
        return this.data;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuccessResource)) {
            return false;
        }
        final SuccessResource<?> successResource = (SuccessResource<?>)other;
        return Intrinsics.areEqual(this.data, successResource.data);
    }

    @Override
    public int hashCode() {
        final T data = this.data;
        int hashCode;
        if (data == null) {
            hashCode = 0;
        }
        else {
            hashCode = data.hashCode();
        }
        // Null data hashes to 0, which matches equals, since equals treats two null-data successes
        // as equal.
        return hashCode;
    }

    @Override
    public String toString() {
        // String concatenation prints null data as "Success(data=null)".
        return "Success(data=" + this.data + ')';
    }
}
