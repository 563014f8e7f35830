/*
 * Immutable bundle of four LiveData streams for a paged Trakt show query: the paged entities, an
 * empty-state flag, and two error-string streams. Null streams are rejected at construction, so
 * the other methods can use every field directly. Equality and hashing depend only on the stream
 * objects, not on the data flowing through them.
 */
package com.briribex.movieshows.cache.trakt;

import androidx.lifecycle.LiveData;

import androidx.paging.PagedList;

import com.briribex.movieshows.db.entities.TraktShowEntity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Trakt Show Entity Result
 */
public final class TraktShowResult {
    private final LiveData<PagedList<TraktShowEntity>> data;
    private final LiveData<Boolean> emptyState;
    private final LiveData<String> initialNetworkErrors;
    private final LiveData<String> networkErrors;

    public TraktShowResult(LiveData<PagedList<TraktShowEntity>> data, LiveData<Boolean> emptyState, LiveData<String> initialNetworkErrors, LiveData<String> networkErrors) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(emptyState, "emptyState");
        Intrinsics.checkNotNullParameter(initialNetworkErrors, "initialNetworkErrors");
        Intrinsics.checkNotNullParameter(networkErrors, "networkErrors");
        this.data = data;
        this.emptyState = emptyState;
        this.initialNetworkErrors = initialNetworkErrors;
        this.networkErrors = networkErrors;
    }

    public final LiveData<PagedList<TraktShowEntity>> getData() {
        return this.data;
    }

    public final LiveData<Boolean> getEmptyState() {
        return this.emptyState;
    }

    public final LiveData<String> getInitialNetworkErrors() {
        return this.initialNetworkErrors;
    }

    public final LiveData<String> getNetworkErrors() {
        return this.networkErrors;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null other fails instanceof as well, so it returns false.
        if (!(other instanceof TraktShowResult)) {
            return false;
        }

        TraktShowResult traktShowResult = (TraktShowResult) other;

        // Fields are compared in constructor order, each by its own equals, and the first
        // difference ends the check.
        if (!Intrinsics.areEqual(this.data, traktShowResult.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.emptyState, traktShowResult.emptyState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initialNetworkErrors, traktShowResult.initialNetworkErrors)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.networkErrors, traktShowResult.networkErrors)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard multiplier-31 fold; field hashes 5, 0, 0, 1 give ((5*31+0)*31+0)*31+1 = 148956,
        // with int overflow wrapping silently.
        int result = data.hashCode();
        result = 31 * result + emptyState.hashCode();
        result = 31 * result + initialNetworkErrors.hashCode();
        result = 31 * result + networkErrors.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints each stream object rather than its current value, because getValue is never
        // called.
        return "TraktShowResult(data=" + this.data + ", emptyState=" + this.emptyState + ", initialNetworkErrors=" + this.initialNetworkErrors + ", networkErrors=" + this.networkErrors + ")";
    }
}
