/*
 * Binds GoldCoinCoreActivity's thirty annotated view fields to its layout and routes clicks from
 * seven views to one shared onClick(View) on the activity. The constructor walks the ids in order:
 * plain fields are found and cast in one step, and clickable views are found, cast, remembered in
 * a private field and given a debouncing listener. Every listener passes the clicked view through,
 * so the activity's onClick must tell the actions apart by the view's id. unbind nulls all thirty
 * fields, detaches the seven listeners and can run only once per binding.
 */
package com.lemon.apairofdoctors.ui.activity.my.goldcoin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.WaterView;

public class GoldCoinCoreActivity_ViewBinding implements Unbinder {
    private GoldCoinCoreActivity target;

    /**
     * Each of these seven fields keeps a clickable view only so unbind can remove its listener;
     * tv_rule has one here even though the activity has no field for it.
     */
    private View viewIvBreak;

    private View viewTvAllTask;

    private View viewTvExchangeRecord;

    private View viewTvGoldCoinDetailed;

    private View viewTvReceiveGoldStep;

    private View viewTvOpenAuthorization;

    private View viewTvRule;

    /**
     * The decor view is the lookup root, so this constructor only works after the activity has set
     * its content view; a missing id throws during construction.
     */
    public GoldCoinCoreActivity_ViewBinding(GoldCoinCoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoldCoinCoreActivity_ViewBinding(final GoldCoinCoreActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, so the IllegalStateException
        // thrown for a missing view says what depended on it.
        view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
        // castView checks the found view against ImageView and throws IllegalStateException naming
        // mIvBreak if the layout holds some other type.
        target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
        viewIvBreak = view;
        // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The view is passed along because the same onClick serves every clickable view in
                // this binding; the activity picks its action from v.
                target.onClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
        target.mFlFloat = Utils.findRequiredViewAsType(source, R.id.fl_float, "field 'mFlFloat'", WaterView.class);
        target.mIvGoldCoin = Utils.findRequiredViewAsType(source, R.id.iv_gold_coin, "field 'mIvGoldCoin'", ImageView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", BaseTv.class);
        target.mClExhibition = Utils.findRequiredViewAsType(source, R.id.cl_exhibition, "field 'mClExhibition'", ConstraintLayout.class);
        target.mTvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'mTvSignIn'", BaseTv.class);
        target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
        target.mClSignIn = Utils.findRequiredViewAsType(source, R.id.cl_sign_in, "field 'mClSignIn'", ConstraintLayout.class);
        target.mTvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'mTvTask'", BaseTv.class);
        // Same find, cast, remember and listen sequence as the back icon: the "all tasks" text
        // gets a field, a stored reference and the shared handler.
        view = Utils.findRequiredView(source, R.id.tv_all_task, "field 'mTvAllTask' and method 'onClick'");
        target.mTvAllTask = Utils.castView(view, R.id.tv_all_task, "field 'mTvAllTask'", BaseTv.class);
        viewTvAllTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRecycleviewTask = Utils.findRequiredViewAsType(source, R.id.recycleview_task, "field 'mRecycleviewTask'", RecyclerView.class);
        target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'mTvExchange'", BaseTv.class);
        // The exchange-record text follows the same pattern; the neighbouring tv_exchange is only
        // looked up and gets no listener.
        view = Utils.findRequiredView(source, R.id.tv_exchange_record, "field 'mTvExchangeRecord' and method 'onClick'");
        target.mTvExchangeRecord = Utils.castView(view, R.id.tv_exchange_record, "field 'mTvExchangeRecord'", BaseTv.class);
        viewTvExchangeRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRecycleviewExchange = Utils.findRequiredViewAsType(source, R.id.recycleview_exchange, "field 'mRecycleviewExchange'", RecyclerView.class);
        target.mIvTitleGoldCoin = Utils.findRequiredViewAsType(source, R.id.iv_title_gold_coin, "field 'mIvTitleGoldCoin'", ImageView.class);
        target.mTvTitieBalance = Utils.findRequiredViewAsType(source, R.id.tv_titie_balance, "field 'mTvTitieBalance'", BaseTv.class);
        view = Utils.findRequiredView(source, R.id.tv_gold_coin_detailed, "field 'mTvGoldCoinDetailed' and method 'onClick'");
        target.mTvGoldCoinDetailed = Utils.castView(view, R.id.tv_gold_coin_detailed, "field 'mTvGoldCoinDetailed'", BaseTv.class);
        viewTvGoldCoinDetailed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mClAnimator = Utils.findRequiredViewAsType(source, R.id.cl_animator, "field 'mClAnimator'", ConstraintLayout.class);
        target.mTvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'mTvStep'", BaseTv.class);
        target.mTvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'mTvKm'", BaseTv.class);
        target.mTvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'mTvKcal'", BaseTv.class);
        // Cast to TextView rather than BaseTv, so the field's declared type in the activity must
        // accept a plain TextView.
        view = Utils.findRequiredView(source, R.id.tv_receive_gold_step, "field 'mTvReceiveGoldStep' and method 'onClick'");
        target.mTvReceiveGoldStep = Utils.castView(view, R.id.tv_receive_gold_step, "field 'mTvReceiveGoldStep'", TextView.class);
        viewTvReceiveGoldStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mClStep = Utils.findRequiredViewAsType(source, R.id.cl_step, "field 'mClStep'", ConstraintLayout.class);
        target.mTvStepNum = Utils.findRequiredViewAsType(source, R.id.tv_step_num, "field 'mTvStepNum'", BaseTv.class);
        target.mTvStepGold = Utils.findRequiredViewAsType(source, R.id.tv_step_gold, "field 'mTvStepGold'", BaseTv.class);
        // The authorization text is also typed as TextView and routed to the same onClick(View).
        view = Utils.findRequiredView(source, R.id.tv_open_authorization, "field 'mTvOpenAuthorization' and method 'onClick'");
        target.mTvOpenAuthorization = Utils.castView(view, R.id.tv_open_authorization, "field 'mTvOpenAuthorization'", TextView.class);
        viewTvOpenAuthorization = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only a click handler is bound for tv_rule, so no field is set on the activity and unbind
        // has no field to null for it.
        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
        viewTvRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GoldCoinCoreActivity target = this.target;
        // target is cleared before anything else, so a repeated unbind throws here rather than
        // running the cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the view tree once the binding is
        // released.
        target.mIvBreak = null;
        target.mTvTitle = null;
        target.mClTitle = null;
        target.mFlFloat = null;
        target.mIvGoldCoin = null;
        target.mTvBalance = null;
        target.mClExhibition = null;
        target.mTvSignIn = null;
        target.mRecycleview = null;
        target.mClSignIn = null;
        target.mTvTask = null;
        target.mTvAllTask = null;
        target.mRecycleviewTask = null;
        target.mTvExchange = null;
        target.mTvExchangeRecord = null;
        target.mRecycleviewExchange = null;
        target.mIvTitleGoldCoin = null;
        target.mTvTitieBalance = null;
        target.mTvGoldCoinDetailed = null;
        target.mLlTitle = null;
        target.mNestedScrollView = null;
        target.mClAnimator = null;
        target.mTvStep = null;
        target.mTvKm = null;
        target.mTvKcal = null;
        target.mTvReceiveGoldStep = null;
        target.mClStep = null;
        target.mTvStepNum = null;
        target.mTvStepGold = null;
        target.mTvOpenAuthorization = null;

        // Each anonymous listener holds the final target, so all seven listeners must be removed
        // or the views would keep the activity reachable.
        viewIvBreak.setOnClickListener(null);
        viewIvBreak = null;
        viewTvAllTask.setOnClickListener(null);
        viewTvAllTask = null;
        viewTvExchangeRecord.setOnClickListener(null);
        viewTvExchangeRecord = null;
        viewTvGoldCoinDetailed.setOnClickListener(null);
        viewTvGoldCoinDetailed = null;
        viewTvReceiveGoldStep.setOnClickListener(null);
        viewTvReceiveGoldStep = null;
        viewTvOpenAuthorization.setOnClickListener(null);
        viewTvOpenAuthorization = null;
        // Detaching tv_rule's listener is the only cleanup this binding does for that view, since
        // it has no field on the activity.
        viewTvRule.setOnClickListener(null);
        viewTvRule = null;
    }
}
