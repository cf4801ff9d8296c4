package com.seltador.buyi.jimi.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * State pager over a fixed list of fragments with one title per page, matched by index; the
 * titles are what a tab layout set up with the ViewPager shows.
 */
public class FragmentPagerStateAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public FragmentPagerStateAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    /**
     * Null when there is no title for the page.
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles == null || position >= mTitles.size()) {
            return null;
        }
        return mTitles.get(position);
    }
}
