// Stand-in for TUIKit chat's base of custom input panels (not served). setChatLayout returns the
// view to put in the input's "more" area; once that view is on screen, this fragment is added
// into it through the activity's fragment manager (and removed when the view goes away).
package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

public class BaseInputFragment extends Fragment {
    public View setChatLayout(ChatView chatLayout) {
        FrameLayout holder = new FrameLayout(chatLayout.getContext()) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                FragmentActivity activity = activityOf(getContext());
                if (activity != null && !isAdded()) {
                    activity.getSupportFragmentManager().beginTransaction()
                            .replace(getId(), BaseInputFragment.this).commitAllowingStateLoss();
                }
            }

            @Override
            protected void onDetachedFromWindow() {
                FragmentActivity activity = activityOf(getContext());
                if (activity != null && isAdded() && !activity.getSupportFragmentManager().isDestroyed()) {
                    activity.getSupportFragmentManager().beginTransaction()
                            .remove(BaseInputFragment.this).commitAllowingStateLoss();
                }
                super.onDetachedFromWindow();
            }
        };
        holder.setId(View.generateViewId());
        return holder;
    }

    private static FragmentActivity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
