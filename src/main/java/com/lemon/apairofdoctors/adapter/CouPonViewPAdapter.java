/*
 * Coupon tabs, paged exactly as OrderRecordsPagerAdapter pages them: fragment i under title i.
 */
package com.lemon.apairofdoctors.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The coupon tabs (unused, used, expired).
 */
public class CouPonViewPAdapter extends OrderRecordsPagerAdapter {

    /**
     * The lists are kept by reference, not copied.
     */
    public CouPonViewPAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
