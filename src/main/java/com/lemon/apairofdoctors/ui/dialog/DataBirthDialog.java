/*
 * Shows a bottom sheet with two wheels for choosing a year and a month, and reports the choice as
 * "year-month". initData builds year labels from a hundred years back up to the current year,
 * twelve zero-padded month labels, and a shorter list that stops at TimeUtils.getMonth(). Choosing
 * a year swaps the month wheel's adapter: the last year index, which is the current year, gets
 * only the shorter list. The year and month fields keep the wheel indices of the last confirmed
 * choice, and initWheelView reads them when the view is built again.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.contrarywind.view.WheelView;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.DataBirthAdapter;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataBirthDialog extends BaseDialogFragment {
    private WheelView provinceWv;
    private WheelView cityWv;
    private View contentView;
    private OnAreaChooseListener onAreaChooseListener;
    private List<String> yearData;
    private List<String> thismonthData;
    private List<String> monthData;
    /**
     * Wheel indices, not calendar values. Both stay null until the first confirm.
     */
    private Integer year = null;
    private Integer month = null;
    
    
    public DataBirthDialog() {
    }

    /**
     * The listener may be null, in which case confirming only dismisses the sheet.
     */
    public DataBirthDialog(OnAreaChooseListener listener) {
        this.onAreaChooseListener = listener;
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.dialog_area_choose,null);
        initView();
        return contentView;
    }
    
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        // Pins the window to the bottom at full width, with its height following the content.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return dialog;
    }
    
    private void initView() {
        // Year and month data must exist before the wheels are built, because the wheels' adapters
        // read those lists.
        contentView.findViewById(R.id.tv_confirm_AreaChooseDialog).setOnClickListener(v->confirmChoose());
        // 生成年月数据
        initData();
        // 初始化年月滚轮
        initWheelView();
    }

    private void initData() {
        yearData = new ArrayList<>();
        monthData = new ArrayList<>();
        thismonthData = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String da = sdf.format(new Date());
        int parseInt = Integer.parseInt(da);
        // For current year Y this gives labels Y-100 through Y, 101 entries in all, with Y at the
        // last index.
        for (int i = parseInt-100;i <=parseInt;i++){
            yearData.add(String.valueOf(i)+"年");
        }
        for (int i = 1;i <=12;i++){
            // Months below 10 get a leading zero; for example, 3 becomes "03月" and 11 becomes
            // "11月".
            if (i>9) {
                monthData.add(String.valueOf(i)+"月");
            }else{
                monthData.add("0"+String.valueOf(i)+"月");
            }
        }
        // Same format as the full list, but it stops at the month that TimeUtils.getMonth()
        // returns.
        for (int i = 1;i <=TimeUtils.getMonth();i++){
            if (i>9) {
                thismonthData.add(String.valueOf(i)+"月");
            }else{
                thismonthData.add("0"+String.valueOf(i)+"月");
            }
        }
    }
    
    
    private void initWheelView() {
        provinceWv = contentView.findViewById(R.id.wv_province_AreaChooseDialog);
        provinceWv.setCyclic(false);
        provinceWv.setItemsVisibleCount(3);
        provinceWv.setTextSize(20f);
        provinceWv.setLineSpacingMultiplier(3f);
        provinceWv.setAdapter(new DataBirthAdapter(yearData));
        // Restores the saved year index, or passes yearData.size() when none is saved.
        provinceWv.setCurrentItem(year==null?yearData.size(): year);
        provinceWv.setOnItemSelectedListener(index -> refreshCityList(index));
        
        cityWv = contentView.findViewById(R.id.wv_city_AreaChooseDialog);
        cityWv.setCyclic(false);
        cityWv.setItemsVisibleCount(3);
        cityWv.setTextSize(20f);
        cityWv.setLineSpacingMultiplier(3f);
        if (monthData.size() != 0) {
            // The full month list is used only for a saved year other than the last one; otherwise
            // the month wheel starts with the current-year list.
            if (year != null&&year!=yearData.size() - 1) {
                cityWv.setAdapter(new DataBirthAdapter(monthData));
            } else{
                cityWv.setAdapter(new DataBirthAdapter(thismonthData));
            }
            
            cityWv.setCurrentItem(month == null?0: month);
        }

    }

    private void refreshCityList(int index) {
        String province = yearData.get(index);
        LogUtil.getInstance().e("年份切换："+province);
        // Selecting the current year lists only the months up to now and resets the month wheel to
        // the first entry.
        if (index == yearData.size() -1) {//本年只列出到当月的月份
            DataBirthAdapter yearAdapter = new DataBirthAdapter(thismonthData);
            cityWv.setAdapter(yearAdapter);
            cityWv.setCurrentItem(0);
        }else{
            DataBirthAdapter yearAdapter = new DataBirthAdapter(monthData);
            // For other years the full list is used, and the month index is not reset.
            cityWv.setAdapter(yearAdapter);
        }
        
    }


    private void confirmChoose() {
        // Dismisses first, then reads the labels by index. Month indices line up across both lists
        // because both start at 01.
        dismiss();
        if (onAreaChooseListener != null) {
            String provinceTxt = yearData.get(provinceWv.getCurrentItem());
            String cityTxt = monthData.get(cityWv.getCurrentItem());
            
            year = provinceWv.getCurrentItem();
            month = cityWv.getCurrentItem();
            // Removes the suffixes; for example, "1990年" and "05月" become "1990-05".
            provinceTxt = provinceTxt.replaceAll("年","");
            cityTxt = cityTxt.replaceAll("月","");
            

                onAreaChooseListener.onAreaChoose(provinceTxt+"-"+cityTxt);

            
        }
    }
    
    
    
    /**
     * Has a default body, so implementers may leave the method out.
     */
    public interface OnAreaChooseListener {
        /**
         *
         * @param dataTxt --年-月
         */
        default void onAreaChoose(String dataTxt){ }
    }
}
