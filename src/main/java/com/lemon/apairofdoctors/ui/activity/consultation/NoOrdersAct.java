/*
 * Shows a static notice page with a title bar and a text message, and has no presenter or view.
 * openActivity keeps the layout's default text under the orders title. openActivityFromNote sets
 * the type extra to TYPE_NOTE, and initView reads it to switch the title and the text to the
 * deleted-note message.
 */
package com.lemon.apairofdoctors.ui.activity.consultation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;

/**
 * 未接单的提醒界面
 */

public class NoOrdersAct extends BaseMvpActivity {
    @BindView(R.id.title_NoOrdersAct) View titleView;
    @BindView(R.id.tv_noContent) TextView contentTv;
    /**
     * Intent extra key that selects the variant shown; an intent without it reads as 0.
     */
    private static final String TYPE_KEY = "type";
    private static final int TYPE_NOTE = 1;

    public static void openActivity(Activity fromAct){
        Intent i = new Intent(fromAct, NoOrdersAct.class);
        fromAct.startActivity(i);
    }

    public static void openActivityFromNote(Activity fromAct){
        Intent i = new Intent(fromAct, NoOrdersAct.class);
        i.putExtra(TYPE_KEY, TYPE_NOTE);
        fromAct.startActivity(i);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_no_orders;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Sets the orders title first; the note variant then calls initTitleBar again with its own
        // title.
        TitleBarHelper.initTitleBar(titleView,R.string.receive_orders,true);
        int type = getIntent().getIntExtra(TYPE_KEY,0);
        // Only TYPE_NOTE changes the content; any other value leaves the layout's default text.
        if (type == TYPE_NOTE){
            TitleBarHelper.initTitleBar(titleView,R.string.note_info,true);
            contentTv.setText(R.string.the_note_has_deleted);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null because this screen makes no requests.
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }
}
