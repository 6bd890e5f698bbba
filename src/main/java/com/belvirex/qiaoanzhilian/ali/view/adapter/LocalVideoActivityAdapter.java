/*
 * Serves a caller-built list of fragments to a ViewPager2, one page per list entry in list order.
 */
package com.belvirex.qiaoanzhilian.ali.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The tabs of the local video page, one fragment each.
 */
public class LocalVideoActivityAdapter extends FragmentStateAdapter {

    /**
     * Held by reference, not copied; position n returns the n-th fragment, and the page count is
     * the list's current size.
     */
    private final List<Fragment> mFragments;

    public LocalVideoActivityAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle,
                                     List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
