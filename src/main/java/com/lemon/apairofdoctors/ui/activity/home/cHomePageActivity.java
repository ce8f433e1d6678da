/*
 * Hosts a CustomerHomePageFragment for the user id passed in the launching Intent, and forwards
 * each touch event to registered listeners before normal dispatch. The static intoHomepage
 * overloads build the Intent from string extras and an int type. initView reads only the userId
 * extra back and hands it to the fragment through CustomerHomePageFragment.intoHomePage. Other
 * components can register a MyOnTouchListener to watch raw touches. The activity keeps each one in
 * a list until it is unregistered. No presenter or view is created, so the base class gets null
 * for both.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.ui.fragment.home.CustomerHomePageFragment;

import java.util.ArrayList;

public class cHomePageActivity extends BaseMvpActivity {

    private CustomerHomePageFragment fragment;
    /**
     * Listeners are called in registration order. A listener registered twice is called twice per
     * event, and remove drops only its first occurrence.
     */
    private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<MyOnTouchListener>();

    @BindView(R.id.fragment_layout)
    FrameLayout mFragmentLayout;


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // In one transaction an existing fragment is hidden. A new fragment is created and added
        // under the tag HomeFragment into fragment_layout only when none exists yet, and the
        // transaction is committed either way.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (null != fragment) {
            transaction.hide(fragment);
        }
        if (fragment == null) {
            fragment = new CustomerHomePageFragment();
            // getStringExtra gives null when the activity was started without a userId extra, and
            // that null is passed on unchanged.
            CustomerHomePageFragment.intoHomePage(
                    getIntent().getStringExtra("userId"),
                    fragment
            );

            transaction.add(R.id.fragment_layout, fragment, "HomeFragment");
        }
        transaction.commit();
    }

    public static void intoHomepage(Context context, String userId) {
        Intent intent = new Intent(context, cHomePageActivity.class);
        // Only userId is set here. The extras added by the other overloads (head, name, post and
        // so on) are not read anywhere in this class.
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    public static void intoHomepage(Context context, String userId, String head, String name, int type) {
        Intent intent = new Intent(context, cHomePageActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("head", head);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void intoHomepage(Context context,
                                    String userId,
                                    String head,
                                    String name,
                                    String post,
                                    String department,
                                    String hospital,
                                    String beGoodAt,
                                    String briefIntroduction,
                                    int type) {
        Intent intent = new Intent(context, cHomePageActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("head", head);
        intent.putExtra("name", name);
        intent.putExtra("post", post);
        intent.putExtra("department", department);
        intent.putExtra("hospital", hospital);
        intent.putExtra("beGoodAt", beGoodAt);
        intent.putExtra("briefIntroduction", briefIntroduction);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void intoHomepage(Context context,
                                    String userId,
                                    String head,
                                    String name,
                                    String post,
                                    String department,
                                    String hospital,
                                    String beGoodAt,
                                    String briefIntroduction) {
        Intent intent = new Intent(context, cHomePageActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("head", head);
        intent.putExtra("name", name);
        intent.putExtra("post", post);
        intent.putExtra("department", department);
        intent.putExtra("hospital", hospital);
        intent.putExtra("beGoodAt", beGoodAt);
        intent.putExtra("briefIntroduction", briefIntroduction);
        // Same as the nine-argument overload above, with type fixed at 1.
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

    public static void intoHomepage(Activity context,
                                    String userId,
                                    String head,
                                    String name,
                                    String post,
                                    String department,
                                    String hospital,
                                    String beGoodAt,
                                    String briefIntroduction,
                                    int type,
                                    int requestCode) {
        Intent intent = new Intent(context, cHomePageActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("head", head);
        intent.putExtra("name", name);
        intent.putExtra("post", post);
        intent.putExtra("department", department);
        intent.putExtra("hospital", hospital);
        intent.putExtra("beGoodAt", beGoodAt);
        intent.putExtra("briefIntroduction", briefIntroduction);
        intent.putExtra("type", type);
        // Started for a result, so the caller's onActivityResult receives requestCode when this
        // activity finishes.
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each listener sees the event before the view hierarchy does. onTouch's return value is
        // ignored, so a listener cannot consume the event.
        for (MyOnTouchListener listener : onTouchListeners) {
            listener.onTouch(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 注册触摸事件监听器的方法
     */
    public void registerMyOnTouchListener(MyOnTouchListener listener) {
        onTouchListeners.add(listener);
    }

    /**
     * 取消注册触摸事件监听器的方法
     */
    public void unregisterMyOnTouchListener(MyOnTouchListener listener) {
        // Registering or unregistering from inside onTouch changes the list while
        // dispatchTouchEvent iterates it, and the for-each loop then throws
        // ConcurrentModificationException.
        onTouchListeners.remove(listener);
    }

    /**
     * 声明一个触摸事件的监听器的接口
     */
    public interface MyOnTouchListener {
        public boolean onTouch(MotionEvent ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mFragmentLayout through cHomePageActivity_ViewBinding, searching the window's
        // decor view, after super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    public BasePresenter createPresenter() {
        // Returning null for both presenter and view means this screen has no presenter logic.
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }
}
