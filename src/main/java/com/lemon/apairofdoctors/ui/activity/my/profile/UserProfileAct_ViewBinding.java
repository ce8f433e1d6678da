/*
 * Connects a UserProfileAct screen's views to its fields and click handlers, and later undoes that
 * connection. The constructor looks up each view by id in the source tree and assigns it to the
 * activity, casting where a typed field needs it. For six clickable views it also keeps its own
 * reference and installs a click listener that calls back into the activity. unbind may be called
 * only once after construction: it nulls the activity's fields, then detaches the six listeners
 * through the kept references, and a second call throws IllegalStateException.
 */
package com.lemon.apairofdoctors.ui.activity.my.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserProfileAct_ViewBinding implements Unbinder {
    private UserProfileAct target;

    /**
     * Only views that received click listeners are kept here, so unbind can still reach them after
     * the activity's fields have been nulled.
     */
    private View backIv;
    private View expandIv;
    private View specialtyTv;
    private View fansCountTv;
    private View followTv;
    private View mTvMore;

    /**
     * The activity window's decor view is used as the search root, so every id below is looked up
     * across the whole window hierarchy.
     */
    public UserProfileAct_ViewBinding(UserProfileAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserProfileAct_ViewBinding(final UserProfileAct target, View source) {
        this.target = target;

        View view;
        // This throws if the id is absent or the view is not a ViewPager; the quoted description
        // appears only in that error message.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp_UserProfileAct, "field 'vp'", ViewPager.class);
        // The back icon is stored as a plain View with no cast, so any view type at this id is
        // accepted.
        view = Utils.findRequiredView(source, R.id.iv_back_UserProfileAct, "field 'backIv' and method 'back'");
        target.backIv = view;
        backIv = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap calls back only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_expand_UserProfileAct, "field 'expandIv' and method 'expand'");
        target.expandIv = Utils.castView(view, R.id.iv_expand_UserProfileAct, "field 'expandIv'", ImageView.class);
        expandIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.expand();
            }
        });
        target.abl = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'abl'", AppBarLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_pageTitle_UserProfileAct, "field 'titleTv'", BaseTv.class);
        target.titleIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar2_UserProfileAct, "field 'titleIv'", ImageView.class);
        target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", ConstraintLayout.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar_UserProfileAct, "field 'avatarIv'", ImageView.class);
        target.magic = Utils.findRequiredViewAsType(source, R.id.magic_UserProfileAct, "field 'magic'", MagicIndicator.class);
        // The specialty text shares the expand handler with the expand icon, so tapping either one
        // runs the same activity method.
        view = Utils.findRequiredView(source, R.id.tv_specialty_UserProfileAct, "field 'specialtyTv' and method 'expand'");
        target.specialtyTv = Utils.castView(view, R.id.tv_specialty_UserProfileAct, "field 'specialtyTv'", BaseTv.class);
        specialtyTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.expand();
            }
        });
        target.doctorIconIv = Utils.findRequiredViewAsType(source, R.id.iv_doctorIcon_UserProfileAct, "field 'doctorIconIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_fans_UserProfileAct, "field 'fansCountTv' and method 'toFans'");
        target.fansCountTv = Utils.castView(view, R.id.tv_fans_UserProfileAct, "field 'fansCountTv'", BaseTv.class);
        fansCountTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toFans();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_follow_UserProfileAct, "field 'followTv' and method 'toFollow'");
        target.followTv = Utils.castView(view, R.id.tv_follow_UserProfileAct, "field 'followTv'", BaseTv.class);
        followTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toFollow();
            }
        });
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", BaseTv.class);
        // Unlike the other text views, which are BaseTv, mTvMore is cast only to TextView; its
        // clicks go to hospitaldetails.
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'hospitaldetails'");
        target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
        mTvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hospitaldetails();
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling the target field before clearing anything makes a repeated unbind fail fast
        // instead of running again.
        UserProfileAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp = null;
        target.backIv = null;
        target.expandIv = null;
        target.abl = null;
        target.titleTv = null;
        target.titleIv = null;
        target.mClContent = null;
        target.avatarIv = null;
        target.magic = null;
        target.specialtyTv = null;
        target.doctorIconIv = null;
        target.fansCountTv = null;
        target.followTv = null;
        target.mTvContent = null;
        target.mTvMore = null;

        // Listeners are removed through this class's own references because the activity's fields
        // were already nulled above; removing them also drops each anonymous listener's hold on
        // the activity.
        backIv.setOnClickListener(null);
        backIv = null;
        expandIv.setOnClickListener(null);
        expandIv = null;
        specialtyTv.setOnClickListener(null);
        specialtyTv = null;
        fansCountTv.setOnClickListener(null);
        fansCountTv = null;
        followTv.setOnClickListener(null);
        followTv = null;
        mTvMore.setOnClickListener(null);
        mTvMore = null;
    }
}
