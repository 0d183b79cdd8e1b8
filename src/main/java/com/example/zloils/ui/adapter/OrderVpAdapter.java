/*
 * Feeds a ViewPager one fragment and one tab title per page, both taken by position from the
 * arrays passed to the constructor. The page count is a constant, not the length of either
 * collection.
 */
package com.example.zloils.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OrderVpAdapter extends FragmentPagerAdapter {

    /**
     * Placeholder titles that the constructor always replaces with the caller's array.
     */
    private String[] strings = new String[]{"A","B","C","D"};
    private  List<Fragment> fragmentList = new ArrayList<>();

    public OrderVpAdapter(@NonNull @NotNull FragmentManager fm, String[] strings, List<Fragment> fragmentList) {
        super(fm);
        this.strings = strings;
        this.fragmentList = fragmentList;
    }

    @NonNull
    @NotNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return strings[position];
    }

    /**
     * The count is fixed at three, whatever the lengths of the titles and fragments. Both must
     * therefore hold at least three entries, and any entries past the third are never shown.
     */
    static final int NUM_ITEMS = 3;

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

}
