/*
 * Shows a dialog that picks a start–end date range either by day (yyyy.MM.dd) or by month
 * (yyyy.MM). One embedded wheel picker edits whichever of the start and end labels is selected,
 * and every wheel change writes the formatted date into that label. Switching between day and
 * month hides or shows the day column and resets the range to six days or six months before today.
 * onCreate runs initView, which sets up that default range, and then initData, which replaces it
 * with defaultDate. Confirming checks order and span, then hands back "start-end" plus the type.
 */
package com.lemon.apairofdoctors.ui.dialog.datepickdialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.pickerview.view.WheelTime;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseTv;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

public class DatePickDialog extends AlertDialog {
    private View contentView;
    private BaseTv dayTypeTv;
    private BaseTv mouthTypeTv;
    private BaseTv startTv;
    private BaseTv endTv;
    //通用数据---------
    private String defaultDate;
    /**
     * 1 means day mode and 2 means month mode, matching the value passed to the confirm listener.
     */
    private int type;
    private FrameLayout datePickFly;
    private OnDateConfirmListener onDateConfirmListener;
    private TimePickerView pvTime;
    /**
     * The picker's private wheelTime field, read by reflection in initWheelView.
     */
    private WheelTime wheelTime;

    public DatePickDialog(Context context, String defaultDate, int type, OnDateConfirmListener onDateConfirmListener) {
        super(context);
        this.defaultDate = defaultDate;
        this.onDateConfirmListener = onDateConfirmListener;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        // The formats use '.' so '-' separates start from end; a string without a '-' leaves
        // split[1] missing.
        String[] split = defaultDate.split("-");
        startTv.setText(split[0]);
        endTv.setText(split[1]);

        // Selects start so that the wheel opens on the start date and its changes go to startTv.
        startTv.setSelected(true);
        Calendar calendarGetS = getTvDate(startTv);
        pvTime.setDate(calendarGetS);
    }


    private void initView() {
        contentView = getLayoutInflater().inflate(R.layout.dialog_date_pick, null);
        setContentView(contentView);
        dayTypeTv = (BaseTv) findViewById(R.id.tv_typeDay);
        dayTypeTv.setSelected(type == 1);
        mouthTypeTv = (BaseTv) findViewById(R.id.tv_typeMouth);
        mouthTypeTv.setSelected(type == 2);

        TypeClickListener typeClickListener = new TypeClickListener();
        dayTypeTv.setOnClickListener(typeClickListener);
        mouthTypeTv.setOnClickListener(typeClickListener);

        startTv = findViewById(R.id.tv_dateStart);
        endTv = findViewById(R.id.tv_dateEnd);
        startTv.setOnClickListener(v -> onDateChange(v));
        endTv.setOnClickListener(v -> onDateChange(v));
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        datePickFly = (FrameLayout) findViewById(R.id.fly_DatePick);
        initWheelView();

        // This runs resetNormalDate before either label is selected, so the wheel starts at today
        // until initData moves it.
        onTypeChange(dayTypeTv.isSelected() ? dayTypeTv : mouthTypeTv);//回显初始化时间


        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            onConfirm();
        });
    }

    /**
     * Both labels are parsed with the format of the current mode, so they must have been written
     * in that mode's format.
     */
    private void onConfirm() {
        Date start = TimeUtils.parseDateTextToDate(startTv.getTrimText(), getTimeFormat());
        Date end = TimeUtils.parseDateTextToDate(endTv.getTrimText(), getTimeFormat());

        if (start.after(end)) {
            ToastUtil.showShortToastCenter(R.string.start_time_must_before_end_time);
            return;
        }
        long startL = start.getTime();
        long endL = end.getTime();

        if (dayTypeTv.isSelected()) {
            // Integer division truncates partial days. Example: 2021.03.01 to 2021.04.01 is 31
            // days and passes, while 2021.04.02 gives 32 and is rejected.
            long day = (endL - startL) / 24 / 60 / 60 / 1000;
            LogUtil.getInstance().e("dayBetween:" + day);
            if (day > 31) {
                ToastUtil.showShortToastCenter(R.string.day_gay_can_not_bigger_31);
                return;
            }
        } else {
            int mouthBetween = TimeUtils.getMonthDiff(startL, endL);
            LogUtil.getInstance().e("monthDiff:" + mouthBetween);
            if (mouthBetween > 24) {
                ToastUtil.showShortToastCenter(R.string.month_gay_can_not_bigger_24);
                return;
            }
        }

        if (onDateConfirmListener != null) {
            onDateConfirmListener.onDateConfirm(startTv.getTrimText() + "-" + endTv.getTrimText(), dayTypeTv.isSelected() ? 1 : 2);
        }
        dismiss();
    }

    /**
     * Moves editing to the tapped label and moves the wheel to that label's date, so scrolling
     * continues from it rather than from the other label.
     */
    private void onDateChange(View view) {
        if (view.isSelected()) {//重复点击
            return;
        }
        startTv.setSelected(view == startTv);
        endTv.setSelected(view == endTv);
        if (startTv.isSelected()) {
            pvTime.setDate(getTvDate(startTv));
        } else {
            pvTime.setDate(getTvDate(endTv));
        }
    }


    private void initWheelView() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are 0-based, so this is 1 January 2021; the range ends at the current
        // moment.
        startDate.set(2021, 0, 1);
        Calendar endDate = Calendar.getInstance();

        DatePickDialog context = this;
        // Only year, month and day wheels are shown, with empty labels. The picker is placed
        // inside fly_DatePick, and outside taps and the back key don't close it, so it stays while
        // the dialog is open.
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                LogUtil.getInstance().e("时间选中：" + TimeUtils.formatTimeLongToText2(date.getTime()));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                    }
                })
                .setTimeSelectChangeListener(date -> {
                    context.setDateText(date);
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(14)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.5f)
                .setTextColorCenter(context.getContext().getResources().getColor(R.color.blue_5c9eff))
                .setRangDate(startDate, endDate)
                .setDecorView(datePickFly)
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setOutSideCancelable(false)
                .build();
        pvTime.setKeyBackCancelable(false);
        // Shown without animation because it is part of the dialog's layout instead of a popup.
        pvTime.show(false);

        // look up the picker's private wheelTime field via reflection
        long start = System.currentTimeMillis();
        // Reads each declared field of TimePickerView and keeps the one named wheelTime, stopping
        // there; access errors are printed and the loop moves on.
        Field[] declaredFields = TimePickerView.class.getDeclaredFields();
        for (int i = 0; i < declaredFields.length; i++) {
            declaredFields[i].setAccessible(true);
            try {
                Object oo = declaredFields[i].get(pvTime);
                if (TextUtils.equals(declaredFields[i].getName(), "wheelTime")) {
                    wheelTime = (WheelTime) oo;
                    break;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        LogUtil.getInstance().e("wheelTime:" + wheelTime + "   耗时：" + (System.currentTimeMillis() - start));
    }

    /**
     * When start isn't selected the text goes to endTv, including the state before any label is
     * selected.
     */
    private void setDateText(Date date) {
        TextView dateSetTv = startTv.isSelected() ? startTv : endTv;
        String format = getTimeFormat();
        String timeText = TimeUtils.formatTimeLongToText(date.getTime(), format);
        dateSetTv.setText(timeText);
    }

    /**
     * Used for both labels despite the parameter name; it parses with the current mode's format.
     */
    private Calendar getTvDate(BaseTv startTv) {
        String timeText = startTv.getTrimText();
        LogUtil.getInstance().e("timeText:" + timeText);
        String format = getTimeFormat();
        LogUtil.getInstance().e("format:" + format);
        Date date = TimeUtils.parseDateTextToDate(timeText, format);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date);
        return calendar1;
    }

    private String getTimeFormat() {
        return dayTypeTv.isSelected() ? "yyyy.MM.dd" : "yyyy.MM";
    }

    private void onTypeChange(TextView tv) {
        // Weight 0 takes away the day column's share of the wheel row in month mode, and weight 1
        // gives it back in day mode.
        View day = pvTime.findViewById(R.id.day);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) day.getLayoutParams();
        if (tv == dayTypeTv) {
            layoutParams.weight = 1;
        } else {
            layoutParams.weight = 0;
        }
        day.requestLayout();
        resetNormalDate();
    }

    /**
     * After the subtraction the calendar holds the start date. Example in day mode on 10 March:
     * start is 4 March and end is 10 March.
     */
    private void resetNormalDate() {
        Calendar instance = Calendar.getInstance();
        String endText;
        String startText;
        if (dayTypeTv.isSelected()) {
            //设置结束时间为今日
            long nowMillis = instance.getTimeInMillis();
            endText = TimeUtils.formatTimeLongToText(nowMillis, getTimeFormat());
            //设置开始时间为6天前
            instance.add(Calendar.DATE, -6);
            long timeInMillis = instance.getTimeInMillis();
            startText = TimeUtils.formatTimeLongToText(timeInMillis, getTimeFormat());
            startTv.setText(startText);
            endTv.setText(endText);
        } else {
            //设置结束时间为当前月
            long nowMillis = instance.getTimeInMillis();
            endText = TimeUtils.formatTimeLongToText(nowMillis, getTimeFormat());
            //设置开始时间为6月前
            instance.add(Calendar.MONTH, -6);
            long timeInMillis = instance.getTimeInMillis();
            startText = TimeUtils.formatTimeLongToText(timeInMillis, getTimeFormat());
            startTv.setText(startText);
            endTv.setText(endText);
        }
        // If the end label, or neither label, is selected, the six units are added back so the
        // wheel shows the end date instead of the start.
        if (!startTv.isSelected()) {//结束日期
            int type = dayTypeTv.isSelected() ? Calendar.DATE : Calendar.MONTH;
            instance.add(type, 6);
        }
        pvTime.setDate(instance);
    }

    private class TypeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A second tap on the mode already selected would otherwise reset the range again.
            if (v.isSelected()) {//重复点击
                return;
            }
            dayTypeTv.setSelected(v == dayTypeTv);
            mouthTypeTv.setSelected(v == mouthTypeTv);
            onTypeChange(dayTypeTv.isSelected() ? dayTypeTv : mouthTypeTv);
            // Updated after onTypeChange, which reads the label states directly rather than this
            // field.
            type = !dayTypeTv.isSelected() ? 2 : 1;
        }
    }

    /**
     * date is "start-end" in the format of the chosen mode; type is 1 for day and 2 for month.
     */
    public interface OnDateConfirmListener {
        void onDateConfirm(String date, int type);
    }
}
