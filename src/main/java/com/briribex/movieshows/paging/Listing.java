/*
 * Bundles what a paged screen needs into one value with final fields: the LiveData of the
 * PagedList, LiveData for network, refresh and empty states, and three no-argument callbacks for
 * refreshing, retrying and clearing coroutine jobs. All seven are required to be non-null at
 * construction. equals, hashCode and toString are built from all seven in declaration order.
 */
package com.briribex.movieshows.paging;

import androidx.lifecycle.LiveData;

import androidx.paging.PagedList;

import com.briribex.movieshows.lists.SyncResult;

import kotlin.Unit;

/**
 * Data class that is necessary for a UI to show a listing and interact w/ the rest of the system
 */
public final class Listing<T> {
    private final LiveData<PagedList<T>> pagedList;
    private final LiveData<SyncResult> networkState;
    private final LiveData<SyncResult> refreshState;
    private final LiveData<Boolean> emptyState;
    /**
     * These function objects are compared with their own equals, so two Listings built with
     * separate lambda instances are unequal unless those objects define equality.
     */
    private final kotlin.jvm.functions.Function0<Unit> refresh;
    private final kotlin.jvm.functions.Function0<Unit> retry;
    private final kotlin.jvm.functions.Function0<Unit> clearCoroutineJobs;

    /**
     * checkNotNullParameter throws on a null argument, naming the parameter, before any field is
     * assigned. This is what lets hashCode call hashCode on every field without null checks.
     */
    public Listing(LiveData<PagedList<T>> pagedList, LiveData<SyncResult> networkState, LiveData<SyncResult> refreshState, LiveData<Boolean> emptyState, kotlin.jvm.functions.Function0<Unit> refresh, kotlin.jvm.functions.Function0<Unit> retry, kotlin.jvm.functions.Function0<Unit> clearCoroutineJobs) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pagedList, "pagedList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networkState, "networkState");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(refreshState, "refreshState");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emptyState, "emptyState");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(refresh, "refresh");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(retry, "retry");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clearCoroutineJobs, "clearCoroutineJobs");
        this.pagedList = pagedList;
        this.networkState = networkState;
        this.refreshState = refreshState;
        this.emptyState = emptyState;
        this.refresh = refresh;
        this.retry = retry;
        this.clearCoroutineJobs = clearCoroutineJobs;
    }

    public final kotlin.jvm.functions.Function0<Unit> getClearCoroutineJobs() {
        return clearCoroutineJobs;
    }

    public final LiveData<Boolean> getEmptyState() {
        return emptyState;
    }

    public final LiveData<SyncResult> getNetworkState() {
        return networkState;
    }

    public final LiveData<PagedList<T>> getPagedList() {
        return pagedList;
    }

    public final LiveData<SyncResult> getRefreshState() {
        return refreshState;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance returns true at once; any non-Listing, including null, is false. T is
        // not checked, so Listings of different element types compare only by their fields.
        if (this == other) {
            return true;
        } else if (!(other instanceof Listing)) {
            return false;
        } else {
            Listing listing = (Listing) other;
            // Fields are compared in declaration order and the first mismatch returns false.
            // Intrinsics.areEqual is a null-tolerant equals.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pagedList, listing.pagedList)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.networkState, listing.networkState)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.refreshState, listing.refreshState)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.emptyState, listing.emptyState)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.refresh, listing.refresh)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.retry, listing.retry)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.clearCoroutineJobs, listing.clearCoroutineJobs)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final kotlin.jvm.functions.Function0<Unit> getRetry() {
        return this.retry;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier fold over the same seven fields that equals compares. Example: if
        // every field hashed to 1, the running value would be 1, 32, 993, 30784, 954305, 29583456
        // and finally 917087137. Larger hashes wrap around in int arithmetic.
        int result = this.pagedList.hashCode();
        result = result * 31 + this.networkState.hashCode();
        result = result * 31 + this.refreshState.hashCode();
        result = result * 31 + this.emptyState.hashCode();
        result = result * 31 + this.refresh.hashCode();
        result = result * 31 + this.retry.hashCode();
        return result * 31 + this.clearCoroutineJobs.hashCode();
    }

    @Override
    public String toString() {
        return "Listing(pagedList=" + this.pagedList + ", networkState=" + this.networkState + ", refreshState=" + this.refreshState + ", emptyState=" + this.emptyState + ", refresh=" + this.refresh + ", retry=" + this.retry + ", clearCoroutineJobs=" + this.clearCoroutineJobs + ")";
    }
}
