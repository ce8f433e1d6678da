// Stand-in for the Android-PickerView library (not served): a date/time picker laid over a given view, built from the app's layout.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * The custom layout is looked up for WheelViews with the ids year, month, day, hour, min and
 * second, and for optional buttons btnSubmit and btnCancel. When it holds none of the wheels (or
 * there is no custom layout) a row of six wheels is added, carrying those ids.
 */
public class TimePickerView {

    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};

    private final PickerOptions mOptions;
    private final FrameLayout mRootView;
    private final FrameLayout mContentContainer;
    private final WheelTime wheelTime;
    private boolean mShowing;

    public TimePickerView(PickerOptions options) {
        mOptions = options;
        Context context = options.context;
        mRootView = new FrameLayout(context);
        mRootView.setBackgroundColor(options.outSideColor);
        mRootView.setClickable(true);
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOptions.cancelable) {
                    dismiss();
                }
            }
        });
        mContentContainer = new FrameLayout(context);
        mContentContainer.setClickable(true);
        mRootView.addView(mContentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        WheelView[] wheels = new WheelView[6];
        View content;
        boolean found = false;
        if (options.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(options.layoutRes, mContentContainer, false);
            for (int i = 0; i < 6; i++) {
                View v = content.findViewById(wheelId(context, i));
                wheels[i] = v instanceof WheelView ? (WheelView) v : null;
                found |= wheels[i] != null;
            }
        } else {
            content = new FrameLayout(context);
        }
        if (!found && content instanceof ViewGroup) {
            // No wheels in the layout: a row of six is added, under the ids the layout would use.
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < 6; i++) {
                wheels[i] = new WheelView(context);
                if (wheelId(context, i) != 0) {
                    wheels[i].setId(wheelId(context, i));
                }
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            ((ViewGroup) content).addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mContentContainer.addView(content);
        wheelTime = new WheelTime(wheels, options);
        // Unlike the library, which binds these buttons only in its own layout and leaves a custom
        // layout's buttons to the app, the stub binds any btnSubmit and btnCancel it finds;
        // customLayout runs after this, so listeners set there replace these.
        bindButton(content, "btnSubmit", true);
        bindButton(content, "btnCancel", false);
        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private int wheelId(Context context, int field) {
        return idOf(context, WHEEL_IDS[field]);
    }

    /**
     * Ids are looked up in the package that owns the custom layout.
     */
    private int idOf(Context context, String name) {
        String pkg = context.getPackageName();
        if (mOptions.layoutRes != 0) {
            try {
                pkg = context.getResources().getResourcePackageName(mOptions.layoutRes);
            } catch (RuntimeException e) {
                pkg = context.getPackageName();
            }
        }
        return context.getResources().getIdentifier(name, "id", pkg);
    }

    private void bindButton(View content, String idName, final boolean submit) {
        Context context = mOptions.context;
        int id = idOf(context, idName);
        View button = id != 0 ? content.findViewById(id) : null;
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submit && mOptions.timeSelectListener != null) {
                    mOptions.timeSelectListener.onTimeSelect(wheelTime.getTime(), v);
                }
                dismiss();
            }
        });
    }

    public void setDate(Calendar date) {
        mOptions.date = date;
        wheelTime.setPicker(date);
    }

    public View findViewById(int id) {
        return mContentContainer.findViewById(id);
    }

    public void setKeyBackCancelable(boolean cancelable) {
        mRootView.setFocusable(cancelable);
        mRootView.setFocusableInTouchMode(cancelable);
        if (cancelable) {
            mRootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && isShowing()) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
            mRootView.requestFocus();
        } else {
            mRootView.setOnKeyListener(null);
        }
    }

    /**
     * withAnimation is accepted; the picker appears without animation.
     */
    public void show(boolean withAnimation) {
        // With no decor view set, the stub falls back to the activity's content view and shows
        // nothing for a non-Activity context; the library uses the window's decor view.
        if (mOptions.decorView == null && mOptions.context instanceof Activity) {
            mOptions.decorView = ((Activity) mOptions.context).findViewById(android.R.id.content);
        }
        if (mShowing || mOptions.decorView == null) {
            return;
        }
        mShowing = true;
        mOptions.decorView.addView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return mShowing;
    }

    /**
     * The picker is removed at once, with no exit animation even after show(true); the library
     * animates it out first.
     */
    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        mOptions.decorView.removeView(mRootView);
    }
}
