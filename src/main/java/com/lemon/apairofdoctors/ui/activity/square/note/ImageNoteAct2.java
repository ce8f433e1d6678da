/*
 * Shows one image note inside a ViewPager2. initView puts a single ImageNoteFrg at page 0 and
 * makes the status bar transparent, and initData passes that fragment the note id from the
 * launching Intent through its arguments. Every touch event reaching the activity goes first to
 * any registered listeners. setUserId records an author id that showAuthor uses to open that
 * author's homepage, and switchVP and the back key move the pager to page 0.
 */
package com.lemon.apairofdoctors.ui.activity.square.note;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.Vp2FrgAdp;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;
import com.lemon.apairofdoctors.ui.activity.square.note.video2.VideoNoteAct2;
import com.lemon.apairofdoctors.ui.fragment.square.note.ImageNoteFrg;
import com.lemon.apairofdoctors.utils.ClickHelper;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.SPUtils;

import java.util.ArrayList;

/**
 * 图文笔记
 */

public class ImageNoteAct2 extends BaseMvpActivity {
    //存储Vp2+Frg的对应关系
    private SparseArray<Fragment> frgs;
    @BindView(R.id.vp_VideoNoteAct2)
    ViewPager2 vp2;
    private Vp2FrgAdp adapter;


    /**
     * Read from SPUtils in initData; userid below is a separate value, set by setUserId and used
     * by showAuthor.
     */
    private String userId;
    private String userid;



    /**
     * Returns early when ClickHelper.isFast reports a fast repeat for this class, so rapid taps
     * open only one screen.
     */
    public static void openActivity(Context context, String vodId) {
        //防止快速重复点击
        if (ClickHelper.isFast(ImageNoteAct2.class)) return;
        Intent intent = new Intent(context, ImageNoteAct2.class);
        intent.putExtra("NOTE_ID", vodId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

        // getStringExtra returns null when the Intent has no NOTE_ID extra, and that null is
        // passed on to the fragment as is.
        String vodId = getIntent().getStringExtra("NOTE_ID");
        userId = SPUtils.getInstance().getUserId();

        //需要在这里传递数据
        ImageNoteFrg videoNoteFrg = getVideoFrg();
        // The id reaches the fragment through its arguments Bundle, under the same NOTE_ID key.
        Bundle bundle = new Bundle();
        bundle.putString("NOTE_ID", vodId);
        videoNoteFrg.setArguments(bundle);

    }


    /**
     * Returns the fragment stored at key 0, or null when DataUtils reports frgs as empty. initData
     * therefore depends on initView having filled frgs first.
     */
    private ImageNoteFrg getVideoFrg() {
        if (!DataUtils.isEmpty(frgs)) {
            return (ImageNoteFrg) frgs.get(0);
        }
        return null;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(false)   //状态栏字体为亮色
                .init();
        adapter = new Vp2FrgAdp(this);
        // Key 0 is the pager position that this single fragment fills.
        frgs = new SparseArray<>();
        frgs.put(0, new ImageNoteFrg());
        adapter.setFrgList(frgs);
        vp2.setAdapter(adapter);
        //内容延伸到状态栏下，状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        vp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

            }
        });
    }


    /**
     * Stores the author id only when frgs has content; until it is stored, showAuthor passes a
     * null userid.
     */
    public void setUserId(String userId) {
        if (!DataUtils.isEmpty(frgs)) {
            this.userid = userId;
        }
    }


    @Override
    public void onBackPressed() {
        //在第二页时先回到第一页
        if (vp2 != null && vp2.getCurrentItem() == 1) {
            vp2.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }
    }


    private ArrayList<VideoNoteAct2.MyOnTouchListener> onTouchListeners = new ArrayList<>();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each registered listener sees the event before normal dispatch. Their return values are
        // ignored, so a listener cannot consume an event.
        for (VideoNoteAct2.MyOnTouchListener listener : onTouchListeners) {
            listener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 注册触摸事件监听
     *
     * @param listener
     */
    public void registerMyOnTouchListener(VideoNoteAct2.MyOnTouchListener listener) {
        // A listener added twice is called twice per event, and one remove takes out only one
        // copy.
        onTouchListeners.add(listener);
    }


    /**
     * 反注册触摸事件监听
     *
     * @param listener
     */
    public void unregisterMyOnTouchListener(VideoNoteAct2.MyOnTouchListener listener) {
        onTouchListeners.remove(listener);
    }


    public void switchVP() {
        //切换到第一页Fragment
        vp2.setCurrentItem(0);
    }

    public void showAuthor() {
        CustomerHomePageActivity.intoHomepage(this, userid);
    }

    public interface MyOnTouchListener {
        boolean onTouch(MotionEvent ev);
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
    protected int getContentLayoutId() {
        return R.layout.act_video_note2;
    }
}
