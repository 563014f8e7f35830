/*
 * Pairs tab titles with fragment pages for a FragmentPagerAdapter. addFragment appends to two
 * parallel lists in step, so the title at an index always belongs to the fragment at the same
 * index, and the page count is the fragment list size.
 */
package com.briribex.movieshows.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TitledFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public TitledFragmentPagerAdapter(FragmentManager fm) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page reaches
        // the resumed state.
        super(fm, 1);
        this.titles = new ArrayList<>();
        this.fragments = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    public final void addFragment(String title, Fragment f) {
        this.titles.add(title);
        this.fragments.add(f);
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }
}
