/*
 * Holds an in-memory list of fragment instances for a ViewPager2. Callers append with addFragment
 * or addFragments, createFragment hands back the stored instance at the page index, and
 * getItemCount reports the list size, so pages exist only after fragments have been added.
 */
package com.briribex.movieshows.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ReviewFragmentStateAdapter extends FragmentStateAdapter {

    private ArrayList<Fragment> fragments;

    public ReviewFragmentStateAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
        this.fragments = new ArrayList<>();
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the instance added earlier rather than building a new one; a position past the
        // end of the list throws IndexOutOfBoundsException.
        return this.fragments.get(position);
    }

    public final void addFragments(List<? extends Fragment> fragmentList) {
        Iterator<? extends Fragment> it = fragmentList.iterator();

        while (it.hasNext()) {
            this.fragments.add(it.next());
        }

    }

    public final boolean addFragment(Fragment fragment) {
        return this.fragments.add(fragment);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }

}
