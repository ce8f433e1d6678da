/*
 * Binds ExchangeDetailsActivity's view fields to the views under a root view and clears them again
 * in unbind. The back icon and the exchange button are each looked up once and stored both in the
 * activity field and in a field here. Each also gets a debouncing click listener that forwards to
 * the activity's single onClick, which tells them apart by view id. Every lookup is required, so a
 * missing id or a view of the wrong class throws during binding.
 */
package com.lemon.apairofdoctors.ui.activity.my.goldcoin;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class ExchangeDetailsActivity_ViewBinding implements Unbinder {
    private ExchangeDetailsActivity target;

    private View breakView;
    private View exchangeView;

    public ExchangeDetailsActivity_ViewBinding(ExchangeDetailsActivity target) {
        // Defaults the root to the decor view, which holds the content only after the layout has
        // been set.
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeDetailsActivity_ViewBinding(final ExchangeDetailsActivity target, View source) {
        this.target = target;

        View view;
        // mViewHead is declared as a plain View, so no cast is needed.
        target.mViewHead = Utils.findRequiredView(source, R.id.view_head, "field 'mViewHead'");
        // Found once as a plain View and then cast, because the same view serves both the field
        // and the click listener.
        view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
        target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
        // Kept here so unbind can detach the listener after the activity's field has been set to
        // null.
        breakView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", BaseTv.class);
        target.mTvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'mTvGoldNum'", BaseTv.class);
        // Same pattern as the back icon; both listeners end in the same onClick.
        view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'mTvExchange' and method 'onClick'");
        target.mTvExchange = Utils.castView(view, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
        exchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mClName = Utils.findRequiredViewAsType(source, R.id.cl_name, "field 'mClName'", ConstraintLayout.class);
        target.mTvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'mTvDetails'", BaseTv.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        ExchangeDetailsActivity target = this.target;
        // Guards against a second unbind, when target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewHead = null;
        target.mIvBreak = null;
        target.mTvTitle = null;
        target.mIvTitle = null;
        target.mTvName = null;
        target.mTvGoldNum = null;
        target.mTvExchange = null;
        target.mClName = null;
        target.mTvDetails = null;
        target.mNestedScrollView = null;
        target.mClTitle = null;
        target.mLoadLayout = null;
        target.mWebView = null;

        // Listeners are removed last, through the views kept in this object, because the
        // activity's fields are already null at this point.
        breakView.setOnClickListener(null);
        breakView = null;
        exchangeView.setOnClickListener(null);
        exchangeView = null;
    }
}
