/*
 * Handles a deep link whose URI carries type and id query parameters; for type doctordetail it
 * opens the doctor's home page, starting MainActivity first when it is not running, and then
 * closes itself. It has no presenter or view of its own.
 */
package com.lemon.apairofdoctors.ui.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;

import java.util.List;

public class HtmlToAndroidAct  extends BaseMvpActivity {
    @Override
    protected int getContentLayoutId() {
        return R.layout.act_push_target;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent mIntent=getIntent();
        Uri data=mIntent.getData();
        if(data!=null){
            String type=data.getQueryParameter("type");
            String id=data.getQueryParameter("id");
            // A null type maps to "" because switching on a null String throws; any type other
            // than doctordetail leaves this activity open.
            switch (type == null ? "" : type){
                case "doctordetail":
                    // When MainActivity is a task's base, only the profile is started; otherwise
                    // MainActivity is launched before it.
                    if(isLaunchedActivity(HtmlToAndroidAct.this,MainActivity.class)){
                        Intent intent = new Intent(this, CustomerHomePageActivity.class);
                        intent.putExtra("userId", id);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else {
                        startActivity(new Intent(this, MainActivity.class));
                        CustomerHomePageActivity.intoHomepage(this,id);
                    }
                    finish();
                    break;
            }

        }
    }
    @Override
    public BasePresenter createPresenter() {
        // Returns null; this screen makes no requests.
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }
    /**
     * Resolves the component for cls and reports whether it is the base activity of any of at most
     * 10 running tasks.
     */
    public static boolean isLaunchedActivity(final Context context,final Class<?> cls) {
        ComponentName topActivity = new Intent(context, cls).resolveActivity(context.getPackageManager());
        if (topActivity != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            //获取手机正在运行的任务
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
                if (runningTaskInfo.baseActivity.equals(topActivity)) return true;
            }
        }
        return false;
    }

}
