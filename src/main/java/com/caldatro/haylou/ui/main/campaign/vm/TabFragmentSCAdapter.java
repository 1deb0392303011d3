/*
 * Serves a tab pager from two parallel lists: the fragment at each index is the page and the
 * string at the same index is its tab title. The page count comes from the fragment list, so
 * titles needs an entry for every page.
 */
package com.caldatro.haylou.ui.main.campaign.vm;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter of a tab layout: one fragment a page, titled by the string at the same index.
 */
public class TabFragmentSCAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public TabFragmentSCAdapter(List<Fragment> fragments, List<String> titles, FragmentManager fm, Context context) {
        // With this behaviour only the page in view is resumed, and the other pages stay at most
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Hands back the caller's own instance; the pager asks for one only when it holds no
        // fragment for that position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Reads by the same index as the fragments, so a titles list shorter than fragments fails
        // here.
        return titles.get(position);
    }
}
