/*
 * Binds the history-search screen's views to the activity's fields and sends clicks on the back
 * icon, the clear icon, the confirm button and the delete icon to the activity's onClick. The
 * constructor finds each view by id in the source and stops with an exception if one is missing or
 * has the wrong type. The clicked views are also stored here, so unbind can null the activity's
 * fields and then detach every listener. A second unbind throws instead of running again.
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.flowlayout.FlowLayout;

public class HistorySearchShoppingAct_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and a second unbind detects that and
     * throws.
     */
    private HistorySearchShoppingAct target;

    /**
     * The four views with click listeners, kept so unbind can remove those listeners.
     */
    private View viewIvBack;
    private View viewIvEliminate;
    private View viewTvConfirmSearch;
    private View viewIvDelete;

    public HistorySearchShoppingAct_ViewBinding(HistorySearchShoppingAct target) {
        // The decor view covers the whole window, so the activity's layout has to be in place
        // before this call.
        this(target, target.getWindow().getDecorView());
    }

    public HistorySearchShoppingAct_ViewBinding(final HistorySearchShoppingAct target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException when the id is missing, using the description to name the
        // field and method; castView throws on a type mismatch.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener lets one click pass and ignores others until the main thread has
        // handled it, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtHistorySearch = Utils.findRequiredViewAsType(source, R.id.et_history_search, "field 'mEtHistorySearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_eliminate, "field 'mIvEliminate' and method 'onClick'");
        target.mIvEliminate = Utils.castView(view, R.id.iv_eliminate, "field 'mIvEliminate'", ImageView.class);
        viewIvEliminate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm_search, "field 'mTvConfirmSearch' and method 'onClick'");
        target.mTvConfirmSearch = Utils.castView(view, R.id.tv_confirm_search, "field 'mTvConfirmSearch'", TextView.class);
        viewTvConfirmSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
        // The divider is a plain View, so it needs no cast and is assigned straight from
        // findRequiredView.
        target.mViewDividingLin = Utils.findRequiredView(source, R.id.view_dividing_lin, "field 'mViewDividingLin'");
        target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'mTvHistory'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        viewIvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mFlLabel = Utils.findRequiredViewAsType(source, R.id.fl_label, "field 'mFlLabel'", FlowLayout.class);
    }

    @Override
    public void unbind() {
        HistorySearchShoppingAct target = this.target;
        // Fails on a second call, before any field is changed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mEtHistorySearch = null;
        target.mIvEliminate = null;
        target.mTvConfirmSearch = null;
        target.mClTitle = null;
        target.mViewDividingLin = null;
        target.mTvHistory = null;
        target.mIvDelete = null;
        target.mFlLabel = null;

        // Each listener is removed so the view no longer keeps the activity reachable through the
        // anonymous listener.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvEliminate.setOnClickListener(null);
        viewIvEliminate = null;
        viewTvConfirmSearch.setOnClickListener(null);
        viewTvConfirmSearch = null;
        viewIvDelete.setOnClickListener(null);
        viewIvDelete = null;
    }
}
