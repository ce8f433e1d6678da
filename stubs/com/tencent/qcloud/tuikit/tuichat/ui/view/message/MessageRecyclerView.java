// Stand-in for TUIKit chat's message list view (not served): a vertical RecyclerView whose
// appearance setters feed MessageProperties, with the long-press menu (copy, delete).
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.MessageProperties;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;

public class MessageRecyclerView extends RecyclerView {
    private OnItemClickListener onItemClickListener;
    private C2CChatPresenter presenter;

    public MessageRecyclerView(Context context) {
        this(context, null);
    }

    public MessageRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof MessageAdapter && onItemClickListener != null) {
            ((MessageAdapter) adapter).setOnItemClickListener(onItemClickListener);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        if (getAdapter() instanceof MessageAdapter) ((MessageAdapter) getAdapter()).setOnItemClickListener(listener);
    }

    public void setAvatarSize(int[] size) {
        MessageProperties.getInstance().setAvatarSize(size);
    }

    public void setAvatarRadius(int radius) {
        MessageProperties.getInstance().setAvatarRadius(radius);
    }

    public void setLeftBubble(Drawable bubble) {
        MessageProperties.getInstance().setLeftBubble(bubble);
    }

    public void setRightBubble(Drawable bubble) {
        MessageProperties.getInstance().setRightBubble(bubble);
    }

    public void setLeftChatContentFontColor(int color) {
        MessageProperties.getInstance().setLeftChatContentFontColor(color);
    }

    public void setRightChatContentFontColor(int color) {
        MessageProperties.getInstance().setRightChatContentFontColor(color);
    }

    /** true when the list shows its last row (or cannot scroll). */
    public boolean isSlideToBottom() {
        return computeVerticalScrollExtent() + computeVerticalScrollOffset() >= computeVerticalScrollRange();
    }

    public void scrollToEnd() {
        Adapter adapter = getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) scrollToPosition(adapter.getItemCount() - 1);
    }

    /** Menu for message number index (adapter position - 1): copy for text, delete for all. */
    public void showItemPopMenu(int index, final TUIMessageBean msg, View anchor) {
        // Only copy and delete are offered here; TUIKit's own long-press menu can also revoke a
        // recent message that the user sent.
        if (msg == null || anchor == null) return;
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        final boolean isText = msg.getTimMessage() != null && msg.getTimMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        if (isText) menu.getMenu().add(0, 1, 0, "复制");
        menu.getMenu().add(0, 2, 1, "删除");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText("message", msg.getExtra()));
            } else if (presenter != null) {
                presenter.deleteMessage(msg);
            }
            return true;
        });
        menu.show();
    }
}
