// Stand-in for TUIKit chat's message list adapter (not served), with the app's customisations
// (a data-refresh listener and onReceiveSystemMsg). Position 0 is a header row (view type -99);
// message i is at position i + 1. Rows use the app's layouts message_adapter_item_content and
// message_adapter_item_empty (library layouts merge into the app's resources).
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lemon.apairofdoctors.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageCustomHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageEmptyHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int MSG_TYPE_HEADER_VIEW = -99;

    /** Called after the messages were loaded or changed. */
    public interface OnDataRefreshListener {
        void onDataRefresh();
    }

    protected final List<TUIMessageBean> mDataSource = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnDataRefreshListener onDataRefreshListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnDataRefreshListener(OnDataRefreshListener listener) {
        onDataRefreshListener = listener;
    }

    /** Called when a system message ("system" custom message) arrives in the open chat. */
    public void onReceiveSystemMsg() {
    }

    // ---- data, changed by C2CChatPresenter -------------------------------------------------

    public void setDataSource(List<TUIMessageBean> messages) {
        mDataSource.clear();
        if (messages != null) mDataSource.addAll(messages);
        notifyDataSetChanged();
        refreshed();
    }

    public void addMessage(TUIMessageBean message) {
        mDataSource.add(message);
        notifyItemInserted(mDataSource.size());
        refreshed();
    }

    public void updateMessage(TUIMessageBean message) {
        int index = mDataSource.indexOf(message);
        if (index >= 0) notifyItemChanged(index + 1);
        refreshed();
    }

    public void removeMessage(TUIMessageBean message) {
        int index = mDataSource.indexOf(message);
        if (index < 0) return;
        mDataSource.remove(index);
        notifyItemRemoved(index + 1);
        refreshed();
    }

    private void refreshed() {
        if (onDataRefreshListener != null) onDataRefreshListener.onDataRefresh();
    }

    // ---- adapter ---------------------------------------------------------------------------

    /** The message at an adapter position; null for the header and out of range. */
    public TUIMessageBean getItem(int position) {
        if (position <= 0 || position > mDataSource.size()) return null;
        return mDataSource.get(position - 1);
    }

    @Override
    public int getItemCount() {
        return mDataSource.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        TUIMessageBean msg = getItem(position);
        return msg == null ? MSG_TYPE_HEADER_VIEW : msg.getMsgType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        MessageBaseHolder holder;
        switch (viewType) {
            case MSG_TYPE_HEADER_VIEW:
                holder = new HeaderHolder(new View(parent.getContext()));
                break;
            case TUIMessageBean.MSG_TYPE_TIPS:
            case TUIMessageBean.MSG_STATUS_REVOKE:
                holder = new TipsHolder(inflater.inflate(R.layout.message_adapter_item_empty, parent, false));
                break;
            case TUIMessageBean.MSG_TYPE_IMAGE:
                holder = new ImageHolder(inflater.inflate(R.layout.message_adapter_item_content, parent, false));
                break;
            case TUIMessageBean.MSG_TYPE_CUSTOM:
                holder = new MessageCustomHolder(inflater.inflate(R.layout.message_adapter_item_content, parent, false));
                break;
            default:
                holder = new TextHolder(inflater.inflate(R.layout.message_adapter_item_content, parent, false));
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof MessageBaseHolder)) return;
        MessageBaseHolder base = (MessageBaseHolder) holder;
        base.setOnItemClickListener(onItemClickListener);
        TUIMessageBean msg = getItem(position);
        if (msg != null) base.layoutViews(msg, position);
    }

    private static int dp(View v, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, v.getResources().getDisplayMetrics());
    }

    /** The first row; it stays empty. */
    private static class HeaderHolder extends MessageBaseHolder {
        /**
         * The header is only a blank row one pixel high here, whereas TUIKit's own header row
         * shows a loading indicator while older messages are being fetched.
         */
        HeaderHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        @Override
        public void layoutViews(TUIMessageBean msg, int position) {
        }
    }

    /** Centred grey line: system tips and revoked messages. */
    private static class TipsHolder extends MessageEmptyHolder {
        private TextView tipsText;

        TipsHolder(View itemView) {
            super(itemView);
        }

        @Override
        public int getVariableLayout() {
            return 0;
        }

        @Override
        public void initVariableViews() {
            tipsText = new TextView(itemView.getContext());
            tipsText.setId(R.id.chat_tips_tv);
            tipsText.setTextColor(Color.GRAY);
            tipsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tipsText.setGravity(Gravity.CENTER);
            int pad = dp(itemView, 8);
            tipsText.setPadding(pad, pad, pad, pad);
            msgContentFrame.addView(tipsText, new android.widget.FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        @Override
        public void layoutViews(TUIMessageBean msg, int position) {
            super.layoutViews(msg, position);
            if (msg.getStatus() == TUIMessageBean.MSG_STATUS_REVOKE) {
                tipsText.setText(msg.isSelf() ? "你撤回了一条消息" : "对方撤回了一条消息");
            } else {
                tipsText.setText(msg.getExtra());
            }
        }
    }

    /** Text (with emoji) in a bubble. */
    private static class TextHolder extends MessageContentHolder {
        private TextView text;

        TextHolder(View itemView) {
            super(itemView);
        }

        @Override
        public int getVariableLayout() {
            return 0;
        }

        @Override
        public void initVariableViews() {
            text = new TextView(itemView.getContext());
            int pad = dp(itemView, 10);
            text.setPadding(pad, pad, pad, pad);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            msgContentFrame.addView(text);
        }

        @Override
        public void layoutVariableViews(TUIMessageBean msg, int position) {
            FaceManager.handlerEmojiText(text, msg.getExtra(), false);
            if (properties.getChatContextFontSize() != 0) text.setTextSize(properties.getChatContextFontSize());
            int color = msg.isSelf() ? properties.getRightChatContentFontColor() : properties.getLeftChatContentFontColor();
            text.setTextColor(color != 0 ? color : Color.BLACK);
        }
    }

    /** A picture, at most 150dp on its longer side. */
    private static class ImageHolder extends MessageContentHolder {
        private ImageView image;

        ImageHolder(View itemView) {
            super(itemView);
        }

        @Override
        public int getVariableLayout() {
            return 0;
        }

        @Override
        public void initVariableViews() {
            image = new ImageView(itemView.getContext());
            image.setAdjustViewBounds(true);
            image.setMaxWidth(dp(itemView, 150));
            image.setMaxHeight(dp(itemView, 150));
            msgContentFrame.addView(image);
        }

        @Override
        public void layoutVariableViews(TUIMessageBean msg, int position) {
            msgContentFrame.setBackground(null);
            String path = msg.getDataPath();
            if (path == null) {
                image.setImageDrawable(null);
            } else {
                Glide.with(itemView.getContext().getApplicationContext()).load(new File(path)).into(image);
            }
        }
    }
}
