/*
 * Binds the submit screen's views onto a SubmitMechanismActivity: the constructor finds each
 * required view under a root view, casts it where a typed field needs it and assigns it to the
 * activity. Six of the views also get a click listener, and all six forward to the activity's
 * single onClick(View), which must tell them apart by view id. The six private View fields keep
 * those clickable views so that unbind can detach their listeners after the activity's fields are
 * nulled. unbind can succeed only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class SubmitMechanismActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is the marker that bindings are already cleared.
     */
    private SubmitMechanismActivity target;
    /**
     * Held only so unbind can remove this view's click listener; the other View fields below serve
     * the same role for their views.
     */
    private View ivBreakView;
    private View lyAddRecentPhotoView;
    private View ivDeleteRecentPhotoView;
    private View tvAgreementView;
    private View itemAgreementView;
    private View tvSubmitView;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set, or the required lookups below find nothing.
     */
    public SubmitMechanismActivity_ViewBinding(SubmitMechanismActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The quoted descriptions are handed to Utils only to name the field or method in the failure
     * message when a view is missing or has the wrong type.
     */
    public SubmitMechanismActivity_ViewBinding(final SubmitMechanismActivity target, View source) {
        this.target = target;
        // A clickable view is fetched as a plain View first, because the same reference is both
        // cast into the typed field and kept for listener removal.
        View view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
        target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
        this.ivBreakView = view;
        // Debouncing drops repeat clicks until the main thread re-enables it, so a quick double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
        target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
        // Kept as a plain View with no cast, since the field needs no specific widget type.
        target.mViewDividingLine = Utils.findRequiredView(source, R.id.view_dividing_line, "field 'mViewDividingLine'");
        target.mTvUploadMyPhoto = Utils.findRequiredViewAsType(source, R.id.tv_upload_my_photo, "field 'mTvUploadMyPhoto'", TextView.class);
        target.mTvPhotoTips = Utils.findRequiredViewAsType(source, R.id.tv_photo_tips, "field 'mTvPhotoTips'", TextView.class);
        // Adding, deleting and the photo image itself are three separate views, and only the add
        // and delete views forward clicks.
        View view2 = Utils.findRequiredView(source, R.id.lly_addRecentPhotoPostIdCardAct, "field 'mLlyAddRecentPhotoPostIdCardAct' and method 'onClick'");
        target.mLlyAddRecentPhotoPostIdCardAct = Utils.castView(view2, R.id.lly_addRecentPhotoPostIdCardAct, "field 'mLlyAddRecentPhotoPostIdCardAct'", LinearLayout.class);
        this.lyAddRecentPhotoView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvRecentPhotoPostIdCardAct = Utils.findRequiredViewAsType(source, R.id.iv_recentPhoto_PostIdCardAct, "field 'mIvRecentPhotoPostIdCardAct'", ImageView.class);
        View view3 = Utils.findRequiredView(source, R.id.iv_deleteRecentPhoto_PostIdCardAct, "field 'mIvDeleteRecentPhotoPostIdCardAct' and method 'onClick'");
        target.mIvDeleteRecentPhotoPostIdCardAct = Utils.castView(view3, R.id.iv_deleteRecentPhoto_PostIdCardAct, "field 'mIvDeleteRecentPhotoPostIdCardAct'", ImageView.class);
        this.ivDeleteRecentPhotoView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRecentPhotoGroupPostIdCardAct = Utils.findRequiredViewAsType(source, R.id.recentPhotoGroup_PostIdCardAct, "field 'mRecentPhotoGroupPostIdCardAct'", FrameLayout.class);
        target.mClPhoto = Utils.findRequiredViewAsType(source, R.id.cl_photo, "field 'mClPhoto'", ConstraintLayout.class);
        target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
        View view4 = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onClick'");
        target.mTvAgreement = Utils.castView(view4, R.id.tv_agreement, "field 'mTvAgreement'", BaseTv.class);
        this.tvAgreementView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.item_agreement_PostDoctorCardAct, "field 'mItemAgreementPostDoctorCardAct' and method 'onClick'");
        target.mItemAgreementPostDoctorCardAct = Utils.castView(view5, R.id.item_agreement_PostDoctorCardAct, "field 'mItemAgreementPostDoctorCardAct'", LinearLayout.class);
        this.itemAgreementView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.tv_submit_PostDoctorCardAct, "field 'mTvSubmitPostDoctorCardAct' and method 'onClick'");
        target.mTvSubmitPostDoctorCardAct = Utils.castView(view6, R.id.tv_submit_PostDoctorCardAct, "field 'mTvSubmitPostDoctorCardAct'", BaseTv.class);
        this.tvSubmitView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Any lookup failure before this point leaves the activity partly bound.
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled before the views are cleared.
        SubmitMechanismActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulled first, so that any later unbind call throws instead of clearing views twice.
            this.target = null;
            target.mIvBreak = null;
            target.mTvTitle = null;
            target.mTvSetUp = null;
            target.mIvSetUp = null;
            target.mViewDividingLine = null;
            target.mTvUploadMyPhoto = null;
            target.mTvPhotoTips = null;
            target.mLlyAddRecentPhotoPostIdCardAct = null;
            target.mIvRecentPhotoPostIdCardAct = null;
            target.mIvDeleteRecentPhotoPostIdCardAct = null;
            target.mRecentPhotoGroupPostIdCardAct = null;
            target.mClPhoto = null;
            target.mRecycleview = null;
            target.mTvAgreement = null;
            target.mItemAgreementPostDoctorCardAct = null;
            target.mTvSubmitPostDoctorCardAct = null;
            target.mLoadLayout = null;
            // Listeners are removed through this binding's own references, because the activity's
            // matching fields were just set to null.
            this.ivBreakView.setOnClickListener(null);
            this.ivBreakView = null;
            this.lyAddRecentPhotoView.setOnClickListener(null);
            this.lyAddRecentPhotoView = null;
            this.ivDeleteRecentPhotoView.setOnClickListener(null);
            this.ivDeleteRecentPhotoView = null;
            this.tvAgreementView.setOnClickListener(null);
            this.tvAgreementView = null;
            this.itemAgreementView.setOnClickListener(null);
            this.itemAgreementView = null;
            this.tvSubmitView.setOnClickListener(null);
            this.tvSubmitView = null;
        }
    }
}
