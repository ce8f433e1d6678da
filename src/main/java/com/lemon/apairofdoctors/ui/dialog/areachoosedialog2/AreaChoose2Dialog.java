/*
 * A bottom-sheet picker for a three-level area (province, city, area) spread over ViewPager2
 * pages, with a MagicIndicator tab row that mirrors the page titles. Callers pass the province
 * list with setData, optionally preselect with setChooseArea, and then show the sheet. onCreate
 * builds the views, and initData feeds the list and applies the preselection. Choosing on the
 * first two levels reloads the next level and turns to its page; choosing on the last level
 * dismisses the sheet and passes the joined titles and three chosen ids to the Callback. After
 * each choice the tab titles are rebuilt from the pager adapter.
 */
package com.lemon.apairofdoctors.ui.dialog.areachoosedialog2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.ShapeUtils;
import com.lemon.apairofdoctors.views.helper.TextHelper;
import com.lemon.apairofdoctors.vo.AreaVo;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class AreaChoose2Dialog extends BottomSheetDialog {
    private View contentView;
    private MagicIndicator magic;
    private MagicAdp magicAdp;
    private ViewPager2 vp;
    private AreaChooseVpAdp vpAdp;
    private List<AreaVo> data;
    private Callback callback;
    /**
     * Preselected ids from setChooseArea, kept so that initData can apply them once the adapter
     * exists.
     */
    private int chooseCityId1;
    private int chooseCityId2;
    private int chooseCityId3;

    public AreaChoose2Dialog(Context context) {
        super(context, R.style.style_transparent_bg_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_area_choose2, null);

        // Only the two top corners are rounded, 13 dp each; the bottom corners stay square.
        float corner = DensityUtil.dp2px2(13);
        contentView.setBackground(ShapeUtils.createRectangleShape(Color.WHITE,corner,corner,0,0));


        setContentView(contentView);
        // Peek and window height are both 450 dp, so the sheet opens at full height. These run
        // after setContentView, which puts the content inside the sheet container that
        // setPeekHeight looks up.
        int height = DensityUtil.dp2px2(450);
        setPeekHeight(height);
        setMaxHeight(height);
        initView();
        initData();
    }

    private void setMaxHeight(int maxHeight) {
        // A zero or negative height is ignored and leaves the window at its default size.
        if (maxHeight <= 0) return;
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
        window.setGravity(Gravity.BOTTOM);
    }

    private void setPeekHeight(int peekHeight) {
        if (peekHeight <= 0) return;
        BottomSheetBehavior<View> bottomSheetBehavior = getBottomSheetBehavior();
        if (bottomSheetBehavior != null)
            bottomSheetBehavior.setPeekHeight(peekHeight);
    }

    private BottomSheetBehavior<View> getBottomSheetBehavior() {
        // Finds the container that BottomSheetDialog wraps the content in. If it is missing there
        // is no behavior, and setPeekHeight does nothing.
        View containerLayout = getWindow().findViewById(com.lemon.apairofdoctors.R.id.design_bottom_sheet);
        if (containerLayout == null)
            return null;
        return BottomSheetBehavior.from(containerLayout);
    }


    private void initView() {
        magic = contentView.findViewById(R.id.magic);

        contentView.findViewById(R.id.iv_close)
                .setOnClickListener(v -> dismiss());

        vp = contentView.findViewById(R.id.vp);
        vpAdp = new AreaChooseVpAdp(3, vp);
        vpAdp.setOnItemCheckedChangedListener(new OnItemCheckedChangedListener() {
            @Override
            public void onItemCheckedChanged(int level) {
                // Levels 0 and 1 reset the next level's list and turn to its page. Any other level
                // ends the choice.
                if (level == 0) {
                    vpAdp.resetCityData();
                    vp.setCurrentItem(1);
                } else if (level == 1) {
                    vpAdp.resetAreaData();
                    vp.setCurrentItem(2);
                } else {
                    dismiss();
                    // Dismiss runs first. The callback is then called without a null check, so
                    // setCallback must be called before the last level can be chosen.
                    String areaStr = TextHelper.linkText(vpAdp.getTitles());
                    int cityVo = vpAdp.getChooseId(1);
                    int chooseId2 = vpAdp.getChooseId(2);
                    int chooseId3 = vpAdp.getChooseId(3);
                    LogUtil.getInstance().e("三级地区id：" + cityVo + "   " + chooseId2 + "   " + chooseId3 + "   ");
                    callback.onItemChoose(areaStr, cityVo, chooseId2, chooseId3);
                }
                // Runs for every level, so the tab row always matches the adapter's current titles
                // after a choice.
                magicAdp.setTitles(vpAdp.getTitles());
            }
        });
        vp.setAdapter(vpAdp);
        // A limit of 4 is above the number of levels, so no page is dropped when it goes off
        // screen.
        vp.setOffscreenPageLimit(4);

        initMagic();
    }

    private void initMagic() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        magicAdp = new MagicAdp();
        List<String> titles = new ArrayList<>();
        // Placeholder tab shown until resetChooseCityId replaces it with the adapter's titles.
        titles.add("请选择");
        magicAdp.setTitles(titles);
        commonNavigator.setAdapter(magicAdp);
        magic.setNavigator(commonNavigator);


        // The pager is not bound to the indicator directly, so each pager event is forwarded by
        // hand to keep the tab highlight in step.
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
        // Syncs the highlight with whichever page is already current when the navigator is
        // attached.
        magic.onPageSelected(vp.getCurrentItem());
    }

    public AreaChoose2Dialog setData(List<AreaVo> data) {
        this.data = data;
        return this;
    }

    public void setChooseArea(int province, int city, int area) {
        chooseCityId1=province;
        chooseCityId2=city;
        chooseCityId3=area;
        // Before onCreate only the ids are stored and initData applies them; afterwards they are
        // applied at once.
        if(contentView!=null)
            resetChooseCityId();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * setData must have been called before show, because the stored list is handed to the adapter
     * here as it is.
     */
    private void initData() {
        vpAdp.setProvincesData(data);
        resetChooseCityId();
    }

    private void resetChooseCityId() {
        // A nonzero result n opens page n - 1, so 3 opens page index 2. Zero leaves the pager
        // where it is.
        int index = vpAdp.setChooseCity(chooseCityId1,chooseCityId2,chooseCityId3);
        if(index!=0){
            vp.setCurrentItem(--index);
        }
        magicAdp.setTitles(vpAdp.getTitles());
    }

    class MagicAdp extends CommonNavigatorAdapter {
        private List<String> titles;

        public void setTitles(List<String> titles) {
            this.titles = titles;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Reports no tabs while titles is null.
            return titles == null ? 0 : titles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context);
            pagerTitleView.setText(titles.get(index));
            pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            pagerTitleView.setNormalColor(getContext().getResources().getColor(R.color.black_333));
            pagerTitleView.setSelectedColor(getContext().getResources().getColor(R.color.blue_5c9eff));
            pagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index is this tab's own position, so tapping a tab jumps to the matching
                    // page.
                    vp.setCurrentItem(index);
                }
            });
            return pagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_EXACTLY draws the line at the fixed 25 dp width, not at the title's width; the
            // line is 4 dp high.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            int height = DensityUtil.dp2px2(4);
            indicator.setLineHeight(height);
            int width = DensityUtil.dp2px2(25);
            indicator.setLineWidth(width);
            indicator.setColors(getContext().getResources().getColor(R.color.blue_5c9eff));
            return indicator;
        }
    }

    public interface Callback {
        void onItemChoose(String content, int cityId, int cityId2, int cityId3);
    }
}
