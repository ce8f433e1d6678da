package com.lemon.apairofdoctors.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The tabs of a home page (evaluations, notes, answers), whose set changes once the page's data
 * is known: after setList, setStrings and notifyDataSetChanged each fragment keeps its own page,
 * wherever it moved in the list.
 */
public class CustomerHomePageVpAdapter extends OrderRecordsPagerAdapter {

    public CustomerHomePageVpAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }

    public void setList(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setStrings(String[] titles) {
        this.titles = titles;
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = fragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
