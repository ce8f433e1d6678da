/*
 * Shows a waiting screen for one order: an image spins until a FAST_TIPS_ORDER event for that same
 * order arrives. The screen then closes itself and opens a chat with the user named in the event.
 * initView reads the order id from the intent, and initData starts the endless rotation. The
 * activity registers with EventBus on resume and unregisters on destroy. Because the subscriber is
 * sticky, an event posted before registration is still delivered when it registers.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.bean.MsgTipsBean;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.views.BaseTv;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitReceptionAct extends BaseMvpActivity {


    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    BaseTv mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.iv_wait)
    ImageView mIvWait;

    private String orderId;
    private ObjectAnimator anim1;

    /**
     * Events are later matched against the order id given here. A null id matches only an event
     * whose orderId is also null, since TextUtils.equals treats two nulls as equal.
     */
    public static void intoWaitReception(Context context, String orderId) {
        Intent intent = new Intent(context, WaitReceptionAct.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // One turn every 2000 ms with a linear interpolator gives a steady speed of about 180
        // degrees per second. The range ends at 359, so each repeat starts again from 0 with a
        // one-degree jump.
        anim1 = ObjectAnimator.ofFloat(mIvWait, "rotation", new float[]{0.0f, 359.0f});
        anim1.setRepeatCount(ObjectAnimator.INFINITE);
        anim1.setDuration(2000);
        anim1.setInterpolator(new LinearInterpolator());
        anim1.start();
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.extremely_fast_consulting_service);
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_wait_reception;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen. Without this check, a second register call
        // would throw for a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animator repeats forever, so it must be cancelled here; otherwise it keeps running
        // and keeps its reference to the image view after the screen is gone.
        if (anim1 != null) {
            anim1.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    //事件回调方法
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getEvent()) {
            case FAST_TIPS_ORDER:
                // Assumes that the data of this event type is a MsgTipsBean; any other type throws
                // ClassCastException here.
                MsgTipsBean msgTipsBean = (MsgTipsBean) event.getData();
                if (TextUtils.equals(msgTipsBean.orderId, orderId)) {
                    // The screen finishes before the chat opens, so pressing back in the chat does
                    // not return to this waiting screen.
                    finish();
                    TimUtils.toChatAct(msgTipsBean.userId, msgTipsBean.nickName, true);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    
    /**
     * Called through the binding's listener on the back icon; it takes no view argument because
     * only one view routes here.
     */
    @OnClick(R.id.iv_break)
    public void onClick() {
        finish();
    }
}
