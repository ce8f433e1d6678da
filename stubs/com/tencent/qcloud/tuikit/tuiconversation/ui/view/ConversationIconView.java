// Stand-in for TUIKit's conversation avatar (not served): shows the conversation's first icon.
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.qcloud.tuicore.component.gatherimage.UserIconView;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

public class ConversationIconView extends RelativeLayout {
    private final UserIconView iconView;

    public ConversationIconView(Context context) {
        this(context, null);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconView = new UserIconView(context);
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRadius(int radius) {
        iconView.setRadius(radius);
    }

    public void clearImage() {
        iconView.setIconUrls(null);
    }

    public void setConversation(ConversationInfo conversation) {
        iconView.setIconUrls(conversation == null ? null : conversation.getIconUrlList());
    }
}
