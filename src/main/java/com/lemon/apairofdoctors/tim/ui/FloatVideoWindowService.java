/*
 * Service that shows a draggable floating video window over other apps. onCreate adds an overlay
 * view when the overlay permission is granted. A client then binds and calls MyBinder.setVideo,
 * which stores the video view and room id and moves that view's video surface into the floating
 * layout. Dragging updates the shared wmParams position, a tap brings the app forward and opens
 * VideoMessageAct, and onDestroy removes the overlay.
 */
package com.lemon.apairofdoctors.tim.ui;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ApplyUtiils;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class FloatVideoWindowService extends Service implements View.OnClickListener {
    private WindowManager.LayoutParams wmParams;

    private WindowManager mWindowManager;

    private View mFloatingLayout;

    private  TXCloudVideoView mTXCloudVideoView;

    private LayoutInflater inflater;

    private TXCloudVideoView mVideoView;

    private String currentBigUserId;
    private LinearLayout linearLayout;
    /**
     * Static so that getId can report the current room id without a bound instance; nothing here
     * clears it when the service is destroyed.
     */
    private static String roomid;

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this,VideoMessageAct.class));
        // Opens the video screen, then runs the teardown in onDestroy, which removes the overlay.
        onDestroy();
    }

    public static String getId(){
        return roomid;
    }
    @Override
    public void onCreate() {
        super.onCreate();

        initWindow();


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips removal when no view was added because the permission was missing;
        // nulling the field makes a second call do nothing.
        if(mFloatingLayout != null){
            mWindowManager.removeView(mFloatingLayout);
            mFloatingLayout = null;
        }
    }

    private void initWindow() {
        // Without the overlay permission no window is created, and mFloatingLayout stays null.
        if(!XXPermissions.isGranted(MyApplication.getApp(),Permission.SYSTEM_ALERT_WINDOW)){
            return;
        }
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        wmParams = createParams();
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.x = 70;
        wmParams.y = 210;


        inflater = LayoutInflater.from(getApplicationContext());
        mFloatingLayout = inflater.inflate(R.layout.layout_trtc_windows, null);
        mWindowManager.addView(mFloatingLayout,wmParams);
    }

    private WindowManager.LayoutParams createParams() {


        wmParams = new WindowManager.LayoutParams();
        // Android 8.0 and later require TYPE_APPLICATION_OVERLAY for windows drawn over other
        // apps; older versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // The window is not focusable and not touch modal, so keys and touches outside the small
        // window go to whatever is beneath it.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        return wmParams;
    }

    private void initFloating() {
        if(!XXPermissions.isGranted(MyApplication.getApp(),Permission.SYSTEM_ALERT_WINDOW)){
            return;
        }
        if (mFloatingLayout == null) {
            initWindow();
        }
        mTXCloudVideoView = (TXCloudVideoView) mFloatingLayout.findViewById(R.id.float_videoview);
        CardView cardView = mFloatingLayout.findViewById(R.id.ll_video);
        // When there is a video surface, the card is shown and the TextureView is detached from
        // its current parent, since a view can have only one parent, then added to the floating
        // view; otherwise the card is hidden.
        if (mVideoView != null && mVideoView.getVideoView() != null) {
            cardView.setVisibility(View.VISIBLE);

            TextureView textureView = mVideoView.getVideoView();
            ((ViewGroup)textureView.getParent()).removeAllViews();
            mTXCloudVideoView.addVideoView(textureView);

            mTXCloudVideoView.setOnTouchListener(new FloatingListener());
            mTXCloudVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity currentActivity = ((MyApplication) MyApplication.getInstance()).getCurrentActivity();
                    // If the app is in the background, its launch intent is started first to bring
                    // the task forward. NEW_TASK is needed because a service has no activity task.
                    if (currentActivity != null && !ApplyUtiils.isAppRunningForegroup(currentActivity)) {
                        Intent launchIntentForPackage = currentActivity.getPackageManager()
                                .getLaunchIntentForPackage(currentActivity.getPackageName());
                        currentActivity.startActivity(launchIntentForPackage);
                    }

                    Intent mIntent = new Intent(FloatVideoWindowService.this, VideoMessageAct.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mIntent);
                }
            });
        }else{
            cardView.setVisibility(View.GONE);
        }


    }



    private class FloatingListener implements View.OnTouchListener {
        private int mTouchStartX;
        private int mTouchStartY;
        private int mStartX, mStartY;
        private boolean isMove;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The start point is recorded twice: mTouchStart moves with each event for the
                    // incremental drag, while mStart stays fixed to tell a drag from a tap on
                    // release.
                    isMove = false;
                    mTouchStartX = (int) event.getRawX();
                    mTouchStartY = (int) event.getRawY();

                    mStartX = (int) event.getRawX();
                    mStartY = (int) event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    int moveX = (int) event.getRawX();
                    int moveY = (int) event.getRawY();
                    // Each move shifts the window by the distance since the last event; for
                    // example, raw 100,300 then 130,290 moves the window from 70,210 to 100,200.
                    wmParams.x += moveX - mTouchStartX;
                    wmParams.y += moveY - mTouchStartY;
                    mWindowManager.updateViewLayout(mFloatingLayout, wmParams);

                    mTouchStartX = moveX;
                    mTouchStartY = moveY;
                    break;

                case MotionEvent.ACTION_UP:
                    int mEndX = (int) event.getRawX();
                    int mEndY = (int) event.getRawY();
                    // Any change of one pixel or more counts as a drag.
                    if (Math.abs(mStartX - mEndX) >= 1 || Math.abs(mStartY - mEndY) >= 1) {
                        isMove = true;
                    }
                    break;

                default:
                    break;
            }
            // Returning true on a drag's release consumes the event, so the click listener does
            // not fire; down and move return false so normal handling continues.
            return isMove;
        }
    }

    public class MyBinder extends Binder {
        public FloatVideoWindowService getService() {
            return FloatVideoWindowService.this;
        }

        /**
         * This is the only caller of initFloating, so the video surface reaches the overlay only
         * after a client binds and calls this.
         */
        public void setVideo(TXCloudVideoView videoView,String id) {
           mVideoView = videoView;
            roomid = id;
            initFloating();

        }

    }
}
