/*
 * Pages pre-built views in a classic ViewPager. instantiateItem attaches the view at a position to
 * the container and returns that view as the page key, and destroyItem detaches the same view.
 * Each view is therefore reused rather than recreated.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class VpViewAdp extends PagerAdapter {

    public List<View> views;
    private List<String> titles;

    public VpViewAdp(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;

    }

    public List<String> getTitles() {
        return titles;
    }

    public View getItemView(int position) {
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page uses its own view as the key, so an identity comparison is enough.
        return view == o;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }


    /**
     * 此方法用来显示tab上的名字
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Defers to PagerAdapter's default, which returns null; the stored titles reach callers
        // only through getTitles.
        return super.getPageTitle(position);
    }
}
