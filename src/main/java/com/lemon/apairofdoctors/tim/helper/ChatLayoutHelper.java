/*
 * Restyles a TUIKit chat view. It sets the message list's right and left bubble drawables and text
 * colours from app resources, then replaces the input bar's more panel with a CustomMoreFragment
 * bound to the same view.
 */
package com.lemon.apairofdoctors.tim.helper;

import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.tim.ui.CustomMoreFragment;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;

/**
 * 帮助定制和修改chatlayout
 */
public class ChatLayoutHelper {

    public void customizeChatLayout(ChatView view) {
        // 消息列表自定义定制
        MessageRecyclerView recyclerView = view.getMessageLayout();
        recyclerView.setRightBubble(MyApplication.getInstance().getDrawable(R.drawable.bg_chat_right));
        recyclerView.setLeftBubble(MyApplication.getInstance().getDrawable(R.drawable.bg_chat_left));
        // Colours are ARGB ints: opaque white text on right bubbles and opaque black on left ones.
        recyclerView.setRightChatContentFontColor(0xFFFFFFFF);
        recyclerView.setLeftChatContentFontColor(0xFF000000);

        // 点击more按钮后的扩展区
        view.getInputLayout().replaceMoreInput(new CustomMoreFragment().setChatLayout(view));
    }

}
