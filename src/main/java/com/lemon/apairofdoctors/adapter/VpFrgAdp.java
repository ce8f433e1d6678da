/*
 * Backs a classic ViewPager with a list of BaseMvpFragment pages and a parallel array of tab
 * titles, where index i of each belongs to the same page.
 */
package com.lemon.apairofdoctors.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lemon.apairofdoctors.base.BaseMvpFragment;

import java.util.List;

public class VpFrgAdp extends FragmentPagerAdapter {
    private List<BaseMvpFragment> fragments;
    private String[] titles;

    public VpFrgAdp(FragmentActivity activity, String[] titles, List<BaseMvpFragment> fragmentList) {
        // With this behaviour only the visible fragment is resumed; off-screen pages are held at
        // STARTED.
        super(activity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragmentList;
        this.titles = titles;
    }

    public BaseMvpFragment getItemFragment(int position) {
        // Returns null for a missing list or a position past the end instead of throwing, unlike
        // getItem.
        return fragments == null || position >= fragments.size() ? null : fragments.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so fragments needs at least as many entries as titles
        // for getItem to succeed.
        return titles.length;
    }

}
