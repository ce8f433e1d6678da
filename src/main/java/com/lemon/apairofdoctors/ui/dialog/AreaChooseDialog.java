/*
 * Shows a bottom-anchored picker with two linked wheels, one for provinces and one for the cities
 * of the selected province. The area list comes from DataUtils.getRegion. The initial selection
 * can come from string ids (addressOne and addressTwo) or from setChooseArea. Confirming reports
 * the selection to the listener in two forms.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.contrarywind.view.WheelView;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.vo.AreaVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区弹框
 */
public class AreaChooseDialog extends BaseDialogFragment {

    private List<AreaVo> areaData;

    private OnAreaChooseListener onAreaChooseListener;

    private WheelView provinceWv;

    private WheelView cityWv;

    private View contentView;

    private String addressOne;

    private String addressTwo;

    public AreaChooseDialog() {
        this(new ArrayList<>(), null);
    }

    public AreaChooseDialog(List<AreaVo> areaData,
                            OnAreaChooseListener onAreaChooseListener) {
        // Each AreaVo at the top level is treated as a province whose city list holds its cities.
        this.areaData = DataUtils.getRegion(areaData);
        this.onAreaChooseListener = onAreaChooseListener;
    }

    public AreaChooseDialog(List<AreaVo> areaData,
                            OnAreaChooseListener onAreaChooseListener, String addressOne, String addressTwo) {
        this.areaData = DataUtils.getRegion(areaData);
        this.onAreaChooseListener = onAreaChooseListener;
        this.addressOne = addressOne;
        this.addressTwo = addressTwo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused. When the fragment recreates its view, the old view
        // is first detached from its previous parent, because a View with a parent cannot be added
        // again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.dialog_area_choose, null);
            initView();
        } else {
            ViewGroup viewGroup = (ViewGroup) contentView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(contentView);
            }
        }
        return contentView;
    }

    private void initView() {
        contentView.findViewById(R.id.tv_confirm_AreaChooseDialog).setOnClickListener(view -> {
            confirmChoose();
        });
        initWheelView();
    }

    /**
     * Reads the wheel positions after dismissing, which relies on the views still holding their
     * state. Both listener overloads are called. For example, province "A" and city "B" with id 12
     * produce onAreaChoose(12, "A-B") and then onAreaChoose(provinceVo, cityVo).
     */
    private void confirmChoose() {
        dismiss();
        if (onAreaChooseListener != null) {
            int provincePosition = provinceWv.getCurrentItem();
            AreaVo selectProvince = areaData.get(provincePosition);
            int cityPosition = cityWv.getCurrentItem();
            AreaVo selectCity = selectProvince.city.get(cityPosition);
            onAreaChooseListener.onAreaChoose(selectCity.id, selectProvince.name + "-" + selectCity.name);
            onAreaChooseListener.onAreaChoose(selectProvince, selectCity);
        }
    }

    /**
     * A city id to preselect, applied in onResume. It defaults to 0, so nothing is selected unless
     * some city actually has id 0.
     */
    private int chooseCityId;

    public void setChooseArea(int chooseCityId) {
        this.chooseCityId = chooseCityId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Searches every province for the city with chooseCityId. For a match at province 2, city
        // 4, the province wheel goes to 2, the city adapter is rebuilt from province 2, and only
        // then is the city wheel set to 4, so that index 4 refers to that province's cities. The
        // break leaves only the inner loop.
        for (int i = 0; i < areaData.size(); i++) {
            AreaVo provinceVo = areaData.get(i);
            if (provinceVo == null || provinceVo.city == null) {
                continue;
            }
            for (int j = 0; j < provinceVo.city.size(); j++) {
                AreaVo cityVo = provinceVo.city.get(j);
                if (cityVo != null && cityVo.id == chooseCityId) {
                    provinceWv.setCurrentItem(i);
                    refreshCityList(i);
                    cityWv.setCurrentItem(j);
                    break;
                }
            }
        }
    }

    private void initWheelView() {
        provinceWv = contentView.findViewById(R.id.wv_province_AreaChooseDialog);
        provinceWv.setItemsVisibleCount(3);
        provinceWv.setTextSize(15);
        provinceWv.setLineSpacingMultiplier(5);
        provinceWv.setAdapter(new AreaWheelAdp(areaData));
        // Rebuilds the city wheel whenever the user scrolls to another province.
        provinceWv.setOnItemSelectedListener(index -> {
            refreshCityList(index);
        });
        cityWv = contentView.findViewById(R.id.wv_city_AreaChooseDialog);
        cityWv.setItemsVisibleCount(3);
        cityWv.setTextSize(15);
        cityWv.setLineSpacingMultiplier(5);

        // Starts the city wheel on the first province's cities. With an empty list, the city wheel
        // gets no adapter.
        if (areaData.size() != 0) {
            cityWv.setAdapter(new AreaWheelAdp(areaData.get(0).city));
        }
        // addressOne and addressTwo are matched against ids turned into strings; for example,
        // "110000" matches an id of 110000. When addressOne matches no province, the wheels stay
        // on their defaults.
        if (addressOne != null && !addressOne.equals("")) {
            for (int i = 0; i < areaData.size(); i++) {
                if (String.valueOf(areaData.get(i).id).equals(addressOne)) {
                    provinceWv.setCurrentItem(i);
                    cityWv.setAdapter(new AreaWheelAdp(areaData.get(i).city));
                    if (addressTwo != null && !addressTwo.equals("")) {
                        for (int j = 0; j < areaData.get(i).city.size(); j++) {
                            if (String.valueOf(areaData.get(i).city.get(j).id).equals(addressTwo)) {
                                cityWv.setCurrentItem(j);
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        } else {
            provinceWv.setCurrentItem(0);
        }
    }

    /**
     * AreaWheelAdp treats a null city list as zero items, so a province without cities shows an
     * empty city wheel.
     */
    private void refreshCityList(int currentItem) {
        AreaVo selectProvince = areaData.get(currentItem);
        LogUtil.getInstance().e("省份切换：" + selectProvince.name);
        AreaWheelAdp cityWheelAdapter = new AreaWheelAdp(selectProvince.city);
        cityWv.setAdapter(cityWheelAdapter);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Overrides the base sizing after super runs: the dialog keeps the transparent background
        // but spans the full width at the bottom of the screen instead of the base 270dp width.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    public interface OnAreaChooseListener {
        default void onAreaChoose(int cityId, String areaTxt) {

        }

        default void onAreaChoose(AreaVo province, AreaVo city) {

        }
    }
}
