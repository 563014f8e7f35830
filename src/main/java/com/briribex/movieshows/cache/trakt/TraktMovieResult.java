/*
 * Immutable bundle of four LiveData streams for a paged Trakt movie query: the paged entities, an
 * empty-state flag, and two error-string streams. The constructor throws through Intrinsics on any
 * null stream, which lets hashCode call each field without a null check. equals, hashCode and
 * toString all work on the stream objects themselves, never on the values they currently hold.
 */
package com.briribex.movieshows.cache.trakt;

import androidx.lifecycle.LiveData;

import androidx.paging.PagedList;

import com.briribex.movieshows.db.entities.TraktMovieEntity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Trakt Movie Entity Result
 */
public final class TraktMovieResult {
    /**
     * Despite the get prefix these are plain final fields, each set once in the constructor.
     */
    private final LiveData<PagedList<TraktMovieEntity>> getData;
    private final LiveData<Boolean> getEmptyState;
    private final LiveData<String> getInitialNetworkErrors;
    private final LiveData<String> getNetworkErrors;

    public TraktMovieResult(LiveData<PagedList<TraktMovieEntity>> data, LiveData<Boolean> emptyState, LiveData<String> initialNetworkErrors, LiveData<String> networkErrors) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(emptyState, "emptyState");
        Intrinsics.checkNotNullParameter(initialNetworkErrors, "initialNetworkErrors");
        Intrinsics.checkNotNullParameter(networkErrors, "networkErrors");
        this.getData = data;
        this.getEmptyState = emptyState;
        this.getInitialNetworkErrors = initialNetworkErrors;
        this.getNetworkErrors = networkErrors;
    }

    public final LiveData<PagedList<TraktMovieEntity>> getData() {
        return this.getData;
    }

    public final LiveData<Boolean> getEmptyState() {
        return this.getEmptyState;
    }

    public final LiveData<String> getInitialNetworkErrors() {
        return this.getInitialNetworkErrors;
    }

    public final LiveData<String> getNetworkErrors() {
        return this.getNetworkErrors;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null other also fails instanceof, so it returns false here.
        if (!(other instanceof TraktMovieResult)) {
            return false;
        }

        // The instanceof check above ensures this cast succeeds.
        TraktMovieResult traktShowResult = (TraktMovieResult) other;

        // Each stream is compared with its own equals, in constructor order, and the first
        // mismatch returns false.
        if (!Intrinsics.areEqual(this.getData, traktShowResult.getData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.getEmptyState, traktShowResult.getEmptyState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.getInitialNetworkErrors, traktShowResult.getInitialNetworkErrors)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.getNetworkErrors, traktShowResult.getNetworkErrors)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four hashes with multiplier 31 in constructor order; hashes 1, 2, 3, 4 give
        // ((1*31+2)*31+3)*31+4 = 31810, and int overflow simply wraps.
        int result = getData.hashCode();
        result = 31 * result + getEmptyState.hashCode();
        result = 31 * result + getInitialNetworkErrors.hashCode();
        result = 31 * result + getNetworkErrors.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Embeds each stream's toString; it never calls getValue, so the current data and errors
        // do not appear.
        return "TraktMovieResult(data=" + this.getData + ", emptyState=" + this.getEmptyState + ", initialNetworkErrors=" + this.getInitialNetworkErrors + ", networkErrors=" + this.getNetworkErrors + ")";
    }
}
