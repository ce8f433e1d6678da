/*
 * Supplies a ViewPager2 with fragments held in a SparseArray set through setFrgList. The page
 * count and each page come straight from that array, keyed by position.
 */
package com.lemon.apairofdoctors.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class Vp2FrgAdp extends FragmentStateAdapter {

    SparseArray<Fragment> frgList;

    public Vp2FrgAdp(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);

    }

    public void setFrgList(SparseArray<Fragment> frgList) {
        this.frgList = frgList;
    }

    /**
     * Unchecked cast to whatever fragment type the caller expects; a wrong type surfaces as a
     * ClassCastException at the call site.
     */
    public <T extends Fragment> T getFrg(int position) {
        return (T) frgList.get(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return frgList.get(position);
    }

    @Override
    public int getItemCount() {
        // Reports zero pages until setFrgList has been called.
        return frgList == null ? 0 : frgList.size();
    }
}
