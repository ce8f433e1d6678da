// Stand-in for the Android-PickerView library (not served): the year/month/day/hour/minute/second wheels of a time picker, kept inside the allowed range.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * Wheels that are missing from the layout, or turned off by the type array, are left out; their
 * field keeps the value last set. Months run 1 to 12 on screen and days follow the month's length;
 * at the first and last year (and month) of the range the choices stop at the range's ends.
 */
public class WheelTime {

    private final WheelView[] mWheels;
    private final boolean[] mType;
    private final Calendar mStart;
    private final Calendar mEnd;
    private final Calendar mCurrent = Calendar.getInstance();
    private OnTimeSelectChangeListener mChangeListener;

    /**
     * wheels holds year, month, day, hour, minute and second; any may be null.
     */
    public WheelTime(WheelView[] wheels, PickerOptions options) {
        mWheels = wheels;
        mType = options.type;
        mStart = options.startDate != null ? options.startDate : yearStart(1900);
        mEnd = options.endDate != null ? options.endDate : yearStart(2100);
        mChangeListener = options.timeSelectChangeListener;
        for (int i = 0; i < 6; i++) {
            WheelView wheel = mWheels[i];
            if (wheel == null) {
                continue;
            }
            wheel.setVisibility(mType[i] ? View.VISIBLE : View.GONE);
            wheel.setCyclic(options.cyclic);
            wheel.setTextSize(options.textSizeContent);
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setDividerColor(options.dividerColor);
            wheel.setLabel(options.labels[i]);
            final int field = i;
            wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    onWheelChanged(field);
                }
            });
        }
    }

    private static Calendar yearStart(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.JANUARY, 1);
        return c;
    }

    /**
     * Moves the wheels to the given time, kept inside the range.
     */
    public void setPicker(Calendar date) {
        Calendar c = (Calendar) date.clone();
        if (c.before(mStart)) {
            c = (Calendar) mStart.clone();
        } else if (c.after(mEnd)) {
            c = (Calendar) mEnd.clone();
        }
        mCurrent.setTimeInMillis(c.getTimeInMillis());
        refreshWheels();
    }

    public Date getTime() {
        return mCurrent.getTime();
    }

    private void onWheelChanged(int field) {
        int[] values = values();
        WheelView wheel = mWheels[field];
        NumericWheelAdapter adapter = (NumericWheelAdapter) wheel.getAdapter();
        values[field] = adapter.getItem(wheel.getCurrentItem());
        // A shorter month keeps the day inside it, e.g. 31 March moved to February gives the 28th or 29th.
        Calendar probe = Calendar.getInstance();
        probe.clear();
        probe.set(values[0], values[1] - 1, 1);
        values[2] = Math.min(values[2], probe.getActualMaximum(Calendar.DAY_OF_MONTH));
        mCurrent.clear();
        mCurrent.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        if (mCurrent.before(mStart)) {
            mCurrent.setTimeInMillis(mStart.getTimeInMillis());
        } else if (mCurrent.after(mEnd)) {
            mCurrent.setTimeInMillis(mEnd.getTimeInMillis());
        }
        refreshWheels();
        if (mChangeListener != null) {
            mChangeListener.onTimeSelectChanged(getTime());
        }
    }

    private int[] values() {
        return new int[]{mCurrent.get(Calendar.YEAR), mCurrent.get(Calendar.MONTH) + 1,
                mCurrent.get(Calendar.DAY_OF_MONTH), mCurrent.get(Calendar.HOUR_OF_DAY),
                mCurrent.get(Calendar.MINUTE), mCurrent.get(Calendar.SECOND)};
    }

    private void refreshWheels() {
        int[] v = values();
        int[] s = {mStart.get(Calendar.YEAR), mStart.get(Calendar.MONTH) + 1, mStart.get(Calendar.DAY_OF_MONTH),
                mStart.get(Calendar.HOUR_OF_DAY), mStart.get(Calendar.MINUTE), mStart.get(Calendar.SECOND)};
        int[] e = {mEnd.get(Calendar.YEAR), mEnd.get(Calendar.MONTH) + 1, mEnd.get(Calendar.DAY_OF_MONTH),
                mEnd.get(Calendar.HOUR_OF_DAY), mEnd.get(Calendar.MINUTE), mEnd.get(Calendar.SECOND)};
        int[] full = {0, 12, mCurrent.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int min = i == 0 ? s[0] : (atStart ? s[i] : (i == 1 || i == 2 ? 1 : 0));
            int max = i == 0 ? e[0] : (atEnd ? e[i] : full[i]);
            max = i == 2 ? Math.min(max, full[2]) : max;
            setWheel(i, min, max, v[i]);
            atStart = atStart && v[i] == s[i];
            atEnd = atEnd && v[i] == e[i];
        }
    }

    private void setWheel(int field, int min, int max, int value) {
        WheelView wheel = mWheels[field];
        if (wheel == null) {
            return;
        }
        NumericWheelAdapter adapter = new NumericWheelAdapter(min, Math.max(min, max));
        wheel.setAdapter(adapter);
        wheel.setCurrentItem(adapter.indexOf(value));
    }
}
