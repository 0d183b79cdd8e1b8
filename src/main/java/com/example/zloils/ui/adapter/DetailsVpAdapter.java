package com.example.zloils.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public  class DetailsVpAdapter extends FragmentPagerAdapter {
    // Returns total number of pages
    static  final int NUM_ITEMS =  2 ;
    /**
     * Replaced by the constructor argument, so these default titles are never read.
     */
    private String[] strings = {"A", "B", "C", "D"};
    private List<Fragment> fragmentList = new ArrayList<>();
    public DetailsVpAdapter(@NonNull @NotNull FragmentManager fm, String[] strings, List<Fragment> fragments) {
        super(fm);
        this.strings = strings;
        this.fragmentList = fragments;
    }
    // Returns the fragment to display for that page
    @NonNull
    @NotNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }
    // Returns the page title for the top indicator
    @Override
    public @Nullable  CharSequence getPageTitle(int position) {
        return strings[position];
    }
    // Returns the number of pages
    @Override
    public int getCount() {
        // Page count is fixed at two whatever the lists hold, so strings and fragments must each
        // have at least two entries; any beyond the second are never shown.
        return NUM_ITEMS;
    }
}
