/*
 * Holds the dashboard's pager pages and their tab titles in two lists. addFragment keeps the lists
 * the same length, so index i of one matches index i of the other, and positions past the end
 * throw from List.get.
 */
package com.cynelio.notificationmanager.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard's pages in the order they are added, each with the title its tab shows.
 */
public class DashBoardFragmentAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    public DashBoardFragmentAdapter(FragmentManager fragmentManager) {
        // With this behaviour only the current page reaches the resumed state, and the others stop
        // at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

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
