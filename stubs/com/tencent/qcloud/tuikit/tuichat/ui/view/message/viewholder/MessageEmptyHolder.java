// Stand-in for TUIKit chat's holder of rows without avatars (not served). The row's content goes
// into the FrameLayout with id msg_content_fl of the item layout (the app's
// message_adapter_item_empty); when there is none, the item itself (if a FrameLayout) or a frame
// added to it is used. Library ids merge into the app's R, so the app's R names them here.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lemon.apairofdoctors.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public abstract class MessageEmptyHolder extends MessageBaseHolder {
    protected FrameLayout msgContentFrame;

    public MessageEmptyHolder(View itemView) {
        super(itemView);
        msgContentFrame = findContentFrame(itemView, itemMayBeContentFrame());
        int layout = getVariableLayout();
        if (layout != 0 && msgContentFrame != null) {
            LayoutInflater.from(itemView.getContext()).inflate(layout, msgContentFrame, true);
        }
        initVariableViews();
    }

    static FrameLayout findContentFrame(View itemView, boolean itemMayBeFrame) {
        View frame = itemView.findViewById(R.id.msg_content_fl);
        if (frame instanceof FrameLayout && (itemMayBeFrame || frame != itemView)) return (FrameLayout) frame;
        if (itemMayBeFrame && itemView instanceof FrameLayout) return (FrameLayout) itemView;
        if (!(itemView instanceof ViewGroup)) return null;
        FrameLayout created = new FrameLayout(itemView.getContext());
        created.setId(R.id.msg_content_fl);
        ((ViewGroup) itemView).addView(created, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return created;
    }

    /** Whether the item view itself may hold the content (rows built around it say no). */
    boolean itemMayBeContentFrame() {
        return true;
    }

    /** Layout inflated into the content frame, 0 for none. */
    public abstract int getVariableLayout();

    /** Looks up the views of the variable layout; runs once, in the constructor. */
    public abstract void initVariableViews();

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        itemView.setVisibility(View.VISIBLE);
    }
}
