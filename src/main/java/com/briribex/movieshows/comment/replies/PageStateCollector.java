package com.briribex.movieshows.comment.replies;

import android.app.Activity;

import kotlin.e0;
import kotlin.i0.e_2;
import kotlin.s;

import kotlinx.coroutines.m3.g_2;

public final class PageStateCollector implements g_2 {
    final CustomListItemsFragment fragment;

    public PageStateCollector(final CustomListItemsFragment customListItemsFragment) {
        this.fragment = customListItemsFragment;
    }

    // Applies the emitted (sort type, order) pair and reloads the items.
    @Override
    public final Object a(final Object o, final e_2 continuation) {
        // Both values are stored before the menu is invalidated and the list reloaded. An element
        // that is not a Number fails the cast with ClassCastException.
        final s pair = (s) o;
        CustomListItemsFragment.setSortType(this.fragment, ((Number)pair.c()).intValue());
        CustomListItemsFragment.setOrder(this.fragment, ((Number) pair.d()).longValue());
        final Activity activity = fragment.a0();
        // With no activity, only the menu refresh is skipped; the reload still runs.
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
        CustomListItemsFragment.reloadItemsAccess(this.fragment, true);
        return e0.a;
    }
}
