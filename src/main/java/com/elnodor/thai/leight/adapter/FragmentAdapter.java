/*
 * Supplies a fixed list of fragments to a ViewPager, one page per fragment in list order. A null
 * list is replaced by an empty one, so getCount returns 0 instead of failing.
 */
package com.elnodor.thai.leight.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elnodor.thai.leight.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;
    
    public FragmentAdapter(@NonNull FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }
    }
    
    @Override
    public int getCount() {
        return fragments.size();
    }
    
    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance; FragmentPagerAdapter asks for it only when that page's
        // fragment is not already in the FragmentManager.
        return fragments.get(position);
    }
    
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when a title list exists with exactly one entry per fragment;
        // otherwise the PagerAdapter default of null is returned.
        if (titles != null && titles.size() == fragments.size()) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }
}
