package com.caldatro.haylou.ui.main.campaign.vm;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter for a tab strip: page i shows fragments.get(i) under titles.get(i)
 * (the goal setting pages, the watch face pages).
 */
public class TabFragmentSCAdapter extends FragmentStatePagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public TabFragmentSCAdapter(List<? extends Fragment> fragments, List<String> titles, FragmentManager fm, Context context) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
