package com.briribex.movieshows.ui.fragments.trakt.myMedia;

import android.app.Activity;

import kotlin.e0;
import kotlin.i0.e_2;
import kotlin.s;

import kotlinx.coroutines.m3.g_2;

public final class ItemListCollector implements g_2 {
    final WatchedFragment fragment;

    public ItemListCollector(final WatchedFragment watchedFragment) {
        this.fragment = watchedFragment;
    }

    // Applies the emitted (sort order, selected order) pair and reloads the data.
    @Override
    public final Object a(final Object o, final e_2 continuation) {
        // Both values are stored before the menu is invalidated and the data reloaded. An element
        // that is not a Number fails the cast with ClassCastException.
        final s pair = (s) o;
        WatchedFragment.setSortOrder(this.fragment, ((Number)pair.c()).intValue());
        WatchedFragment.setSelectedOrder(this.fragment, ((Number)pair.d()).longValue());
        final Activity activity = fragment.a0();
        // With no activity, only the menu refresh is skipped; the reload still runs.
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
        WatchedFragment.reloadData(this.fragment, true);
        return e0.a;
    }
}
