/*
 * Builds MagicIndicator tab strips from CommonNavigator adapters. Each init method gives a
 * navigator its title count, a title view per index whose tap sets the pager's current item, and
 * an indicator line, then attaches the navigator to the MagicIndicator. init1 and init2 follow a
 * ViewPager through ViewPagerHelper.bind. init3 forwards a ViewPager2's page callbacks to the
 * indicator by hand. The title colours and the underline come from the shared constants and from
 * lineIndicator.
 */
package com.lemon.apairofdoctors.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.lemon.apairofdoctors.views.indicator.ScaleTransitionPagerTitleView;
import com.lemon.apairofdoctors.vo.MyNoteCategoryVO;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * Tab strips bound to pagers: a tapped title selects its page and the pager's scrolling moves the
 * strip's underline.
 */
public class MagicIndicatorHelper {

    /**
     * Unselected title colour for init1 and init2, parsed once when the class loads.
     */
    private static final int NORMAL_COLOR = Color.parseColor("#666666");
    /**
     * Selected title colour for init1 and init2.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    /**
     * Underline colour used by lineIndicator; init3 draws its line in white instead.
     */
    private static final int LINE_COLOR = Color.parseColor("#5C9EFF");

    /**
     * Note categories: one title per category name, scrolling when they don't fit. With
     * scaleTitle the selected title is shown larger than the others.
     */
    public static void init1(Context context, MagicIndicator magic, List<MyNoteCategoryVO.CategoryBean> data,
                             ViewPager vp, boolean scaleTitle) {
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives a count of 0, so the strip has no titles and data.get below is
                // only reached when a list was passed.
                return data == null ? 0 : data.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView title = new ScaleTransitionPagerTitleView(context);
                // With scaleTitle false the minimum scale is 1, so selected and unselected titles
                // keep one size.
                title.setMinScale(scaleTitle ? 0.85f : 1f);
                // The title shows the category's name field as it is when the view is built.
                title.setText(data.get(index).name);
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                title.setNormalColor(NORMAL_COLOR);
                title.setSelectedColor(SELECTED_COLOR);
                // A tap only moves the pager; the pager's own page change then reaches the strip
                // through the binding below, and that moves the underline.
                title.setOnClickListener(v -> vp.setCurrentItem(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // WRAP_CONTENT makes the underline as wide as the title's text rather than the
                // whole tab.
                return lineIndicator(context, LinePagerIndicator.MODE_WRAP_CONTENT);
            }
        });
        magic.setNavigator(navigator);
        // bind forwards the ViewPager's scroll, selection and scroll-state callbacks to the
        // indicator, the same forwarding that init3 writes out for ViewPager2.
        ViewPagerHelper.bind(magic, vp);
    }

    /**
     * Fixed tabs that share the strip's width evenly, one per title.
     */
    public static void init2(Context context, MagicIndicator magic, String[] titles, ViewPager vp) {
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Unlike init1 there is no null check, so titles must be non-null; its length is
                // the tab count.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Only the colour changes between the states here; there is no scaling as in
                // init1.
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setText(titles[index]);
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                title.setNormalColor(NORMAL_COLOR);
                title.setSelectedColor(SELECTED_COLOR);
                title.setOnClickListener(v -> vp.setCurrentItem(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Same underline as init1: text-wide, 2 dp tall, in LINE_COLOR.
                return lineIndicator(context, LinePagerIndicator.MODE_WRAP_CONTENT);
            }
        });
        magic.setNavigator(navigator);
        ViewPagerHelper.bind(magic, vp);
    }

    /**
     * A page marker for a ViewPager2 of count pages: untitled, evenly spread slots with a short
     * white line under the current page.
     */
    public static void init3(MagicIndicator magic, ViewPager2 vp, int count) {
        // No Context is passed in, so the indicator's own context builds the navigator.
        CommonNavigator navigator = new CommonNavigator(magic.getContext());
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // count is captured once, so the strip keeps this number of slots even if the
                // pager later holds a different number of pages.
                return count;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView title = new SimplePagerTitleView(context);
                // Empty text and transparent colours in both states leave each slot as an
                // invisible tap target, so only the indicator line shows.
                title.setText("");
                title.setNormalColor(Color.TRANSPARENT);
                title.setSelectedColor(Color.TRANSPARENT);
                // Tapping a slot still moves the ViewPager2 to that page.
                title.setOnClickListener(v -> vp.setCurrentItem(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // EXACTLY draws the line at the fixed width set next, not at the slot or text
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // 10 dp wide and 2 dp tall, converted with DensityUtil.dp2px2, whereas
                // lineIndicator uses dp2px.
                indicator.setLineWidth(DensityUtil.dp2px2(10));
                indicator.setLineHeight(DensityUtil.dp2px2(2));
                indicator.setColors(Color.WHITE);
                return indicator;
            }
        });
        magic.setNavigator(navigator);
        // Each call registers another callback and none is removed here, so the same ViewPager2
        // should be passed to init3 only once.
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magic.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magic.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magic.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Shared underline for init1 and init2: the given mode, 2 dp tall via DensityUtil.dp2px, in
     * LINE_COLOR; the line's width is left to the mode.
     */
    private static LinePagerIndicator lineIndicator(Context context, int mode) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(mode);
        indicator.setLineHeight(DensityUtil.dp2px(2));
        indicator.setColors(LINE_COLOR);
        return indicator;
    }
}
