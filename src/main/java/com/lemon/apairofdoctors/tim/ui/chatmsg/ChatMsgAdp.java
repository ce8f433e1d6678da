/*
 * Extends the chat message adapter so that certain custom messages render with this app's own view
 * holders, and routes clicks from those items to listeners set by the host screen. getItemViewType
 * maps a message's custom-element description (for base types 275 and 128) to local view types
 * 500–504. onCreateViewHolder builds the matching holder for those types, and onBindViewHolder
 * applies extra binding on top of the base adapter. changeRatingItemHide and hideFinishMsg find
 * items through the same type mapping and change them in place. A click on a status icon walks up
 * the view tree to a ChatView to resend the message.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.MsgTipsBean;
import com.lemon.apairofdoctors.tim.ui.viewholder.FinishRequestViewHolder;
import com.lemon.apairofdoctors.tim.ui.viewholder.ImgViewHolder;
import com.lemon.apairofdoctors.tim.ui.viewholder.InvitationRatingHolder;
import com.lemon.apairofdoctors.tim.ui.viewholder.RatingCompleteHolder;
import com.lemon.apairofdoctors.tim.ui.viewholder.VideoTextHolder;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.vo.ChatOrderInfoVo;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tuikit.tuichat.bean.InvitationBean;
import com.tencent.qcloud.tuikit.tuichat.bean.TimImgBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageCustomHolder;

public class ChatMsgAdp extends MessageAdapter {

    /**
     * Description strings that getItemViewType compares against the custom element's description
     * when the base type is 275.
     */
    public static final String AHEAD_END = "aheadEnd";
    public static final String INVITE_RATING = "evaluate";
    /**
     * Local view types start at 500, so they can be told apart from the base values this class
     * also returns (0, 128, 256, 275).
     */
    private static int ITEM_TYPE_INVITE_RATING = 500;
    private static int ITEM_TYPE_RATING_COMPLETED = 501;
    private static int ITEM_TYPE_FINISH_REQUEST = 502;
    private static int ITEM_TYPE_IMG = 503;
    private static int ITEM_TYPE_VIDEO = 504;
    /**
     * Optional draw hook for items whose item type and message type are both 128; it replaces the
     * base binding for those items.
     */
    private IOnCustomMessageDrawListener mOnCustomMessageDrawListener2;
    /**
     * Passed to ImageUtils.loadDoctorProfession on each bind; it stays 0 until setLeftDoctorIcon
     * is called.
     */
    private long professionId;
    private GetOrderInfo getOrderInfo;

    /**
     * Only the first listener is kept: while one is already set, later calls are ignored, so a
     * second screen cannot replace it.
     */
    public void setOnCustomMessageDrawListener2(IOnCustomMessageDrawListener customMessageDrawListener) {
        if (mOnCustomMessageDrawListener2 == null) {
            mOnCustomMessageDrawListener2 = customMessageDrawListener;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are recycled, so the click listener is applied again on every bind.
        resetItemListener((MessageBaseHolder) holder);
        View statusView = holder.itemView.findViewById(R.id.message_status_iv);
        if (statusView != null) {
            // Stores the bind position on the status view, keyed by its own id; ResendListener
            // reads it back with view.getTag(view.getId()), which is the same key.
            statusView.setTag(R.id.message_status_iv, position);
        }
        TUIMessageBean msg = getItem(position);
        int itemType = getItemViewType(position);
        if (itemType != -99 && msg.getMsgType() == 275) {
            getItemViewType(position);
        }
        // The draw hook runs only when all three conditions hold; otherwise the base adapter binds
        // the item. After the hook runs, the content frame's background is cleared.
        if (itemType == 128 && msg.getMsgType() == 128 && mOnCustomMessageDrawListener2!= null) {
            MessageCustomHolder messageCustomH = (MessageCustomHolder) holder;
            messageCustomH.layoutViews(msg, position);
            mOnCustomMessageDrawListener2.onDraw(messageCustomH, msg, position);
            holder.itemView.findViewById(R.id.msg_content_fl).setBackground(null);
        } else {
            super.onBindViewHolder(holder, position);
            // Only messages that getItemViewType mapped to 256 (description "system") get their
            // tip text rewritten here.
            if (msg != null && msg.getMsgType() == 128
                    && itemType == 256) {
                View chatTipsTv = holder.itemView.findViewById(R.id.chat_tips_tv);
                V2TIMCustomElem customElem = msg.getTimMessage().getCustomElem();
                if (chatTipsTv != null) {
                    byte data[] = customElem.getData();
                    // The payload bytes are decoded with the platform default charset and parsed
                    // as MsgTipsBean JSON; if parsing fails or the title is empty, the raw JSON
                    // text is shown instead.
                    String jsonStr = new String(data);
                    MsgTipsBean msgTipsBean = GsonUtils.gsonToBean(jsonStr, MsgTipsBean.class);
                    if (msgTipsBean == null || TextUtils.isEmpty(msgTipsBean.title)) {
                        ((TextView) chatTipsTv).setText(jsonStr);
                    } else {
                        ((TextView) chatTipsTv).setText(msgTipsBean.title);
                    }
                }
            }
            if (msg != null) {
                msg.getMsgType();
            }
        }

        ImageView imageView = holder.itemView.findViewById(R.id.iv_leftUserDoctorIcon);
        // The doctor icon is loaded only when the base binding has left it visible, so hidden
        // icons keep their previous state.
        if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
            ImageUtils.loadDoctorProfession(imageView, professionId);
        }
    }

    private void resetItemListener(MessageBaseHolder baseHolder) {
        baseHolder.setOnItemClickListener(getOnItemClickListener());
    }

    @Override
    public int getItemViewType(int position) {
        // Starts from the base type and may replace it. Each matching branch also calls
        // msg.initJson() as a side effect before returning, so code that loops over view types
        // also prepares the message's JSON.
        int itemType = super.getItemViewType(position);

        TUIMessageBean msg = getItem(position);
        // Example: base type 275 with description "evaluate" returns 500, and with "aheadEnd" it
        // returns 502; any other description falls through and keeps 275.
        if(itemType == 275) {
            V2TIMCustomElem customElem = msg.getTimMessage().getCustomElem();
            if (customElem != null) {
                if (TextUtils.equals(INVITE_RATING, customElem.getDescription())) {
                    msg.initJson();
                    return ITEM_TYPE_INVITE_RATING;
                }
            }
        }
        if (itemType == 275) {
            V2TIMCustomElem customElem = msg.getTimMessage().getCustomElem();
            if (customElem != null) {
                if (TextUtils.equals(AHEAD_END, customElem.getDescription())) {
                    msg.initJson();
                    return ITEM_TYPE_FINISH_REQUEST;
                }
            }
        }
        // For base type 128 the description chooses the local type: "img" gives 503,
        // "evaluateFinish" gives 501, "system" gives 256, and any unlisted text gives 0.
        if (itemType == 128) {
            // 自定义消息类型
            String id = msg.getTimMessage().getCustomElem().getDescription();
            // A null description becomes "" so the switch cannot throw, and that case returns 128,
            // which lets the draw hook in onBindViewHolder handle it.
            if (TextUtils.isEmpty(id)) {
                id = "";
            }
            msg.initJson();
            switch (id) {
                case "img":
                    // 图片
                    return ITEM_TYPE_IMG;
                case "aheadEnd":
                    // 提前结束会话请求
                    return ITEM_TYPE_FINISH_REQUEST;
                case "evaluate":
                    // 发起评价
                    return ITEM_TYPE_INVITE_RATING;
                case "evaluateFinish":
                    // 已完成评价
                    return ITEM_TYPE_RATING_COMPLETED;
                case "videoCall":
                    // 视频通话
                    return ITEM_TYPE_VIDEO;
                case "system":
                    // 系统消息
                    return 256;
                case "":

                    return 128;
                default:
                    return 0;
            }
        }
        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each local type gets its own holder with a reference back to this adapter. The two
        // rating holders inflate the empty item layout, and the other three inflate the content
        // layout.
        if (viewType == ITEM_TYPE_INVITE_RATING) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_adapter_item_empty, parent, false);
            InvitationRatingHolder holder = new InvitationRatingHolder(v);
            holder.setAdapter(this);
            return holder;
        }
        if (viewType == ITEM_TYPE_RATING_COMPLETED) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_adapter_item_empty, parent, false);
            RatingCompleteHolder holder = new RatingCompleteHolder(v);
            holder.setAdapter(this);
            return holder;
        }
        if (viewType == ITEM_TYPE_FINISH_REQUEST) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_adapter_item_content, parent, false);
            FinishRequestViewHolder holder = new FinishRequestViewHolder(v);
            holder.setAdapter(this);
            return holder;
        }
        if (viewType == ITEM_TYPE_IMG) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_adapter_item_content, parent, false);
            ImgViewHolder holder = new ImgViewHolder(v);
            holder.setAdapter(this);
            return holder;
        }
        if (viewType == ITEM_TYPE_VIDEO) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_adapter_item_content, parent, false);
            VideoTextHolder holder = new VideoTextHolder(v);
            holder.setAdapter(this);
            return holder;
        }
        // Every other type is built by the base adapter, which keeps base behaviour for all
        // non-local items.
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        View statusView = holder.itemView.findViewById(R.id.message_status_iv);
        if (statusView != null) {
            // The listener is attached once, when the holder is created; the position it needs
            // comes from the tag set on each bind.
            statusView.setOnClickListener(new ResendListener());
            // Sets the status icon to the square size DensityUtil.dp2px2 returns for 20.0F.
            int size = DensityUtil.dp2px2(20.0F);
            ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
        }
        return holder;
    }

    // 将评价回复列为已经评价,不可再评价（刷新item）
    public void changeRatingItemHide(String orderId) {
        // Uses getItemViewType to find invitation items, so this works for both the 275 and the
        // 128 paths that yield 500, and it also calls initJson on each item it checks.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == ITEM_TYPE_INVITE_RATING) {
                TUIMessageBean messageBean = getItem(i);
                InvitationBean invitationBean = messageBean.getInvitationBean();
                if (invitationBean != null) {
                    // Items are matched by the orderId of the InvitationBean; every match is
                    // changed, so duplicate invitations for one order are all updated.
                    if (TextUtils.equals(orderId,invitationBean.orderId)) {
                        messageBean.setStatus(275);
                        messageBean.setMsgType(275);
                        // notifyItemChanged makes the view type and binding run again, now with
                        // status and type set to 275.
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    // 隐藏结束消息
    public void hideFinishMsg(String orderId) {
        for (int i = 0; i < getItemCount(); i++) {
            // Works the same way as changeRatingItemHide, but on items mapped to the
            // finish-request type 502.
            if (getItemViewType(i) == ITEM_TYPE_FINISH_REQUEST) {
                TUIMessageBean messageBean = getItem(i);
                InvitationBean invitationBean = messageBean.getInvitationBean();
                if (invitationBean != null) {
                    if (TextUtils.equals(orderId,invitationBean.orderId)) {
                        messageBean.setStatus(275);
                        messageBean.setMsgType(275);
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    public void setLeftDoctorIcon(long professionId) {
        this.professionId = professionId;
    }

    public interface GetOrderInfo {
        ChatOrderInfoVo getOrderInfo();
    }

    public void setGetOrderInfo(GetOrderInfo getOrderInfo) {
        this.getOrderInfo = getOrderInfo;
    }

    /**
     * Returns null when no provider has been set, so callers must handle a missing order.
     */
    public ChatOrderInfoVo getCurrentOrderInfo() {
        if (getOrderInfo == null) {
            return null;
        }
        return getOrderInfo.getOrderInfo();
    }

    interface OnReceiveSystemMsgListener {
        void onTakeOrders();
    }

    private OnReceiveSystemMsgListener mOnSystemMsgListener;

    public void setOnSystemMsgListener(OnReceiveSystemMsgListener onSystemMsgListener) {
        mOnSystemMsgListener = onSystemMsgListener;
    }

    @Override
    public void onReceiveSystemMsg() {
        if (mOnSystemMsgListener != null) {
            mOnSystemMsgListener.onTakeOrders();
        }
    }

    public interface OnFinishRequestBtnListener {

        void onBtnClick(View view, InvitationBean invitationBean);

    }

    private OnFinishRequestBtnListener onFinishRequestBtnListener;

    /**
     * Called by a holder to pass a finish-request button click to the host screen; it does nothing
     * without a listener.
     */
    public void onFinishRequestBtnClick(View view, InvitationBean invitationBean) {
        if (onFinishRequestBtnListener != null) {
            onFinishRequestBtnListener.onBtnClick(view, invitationBean);
        }
    }

    /**
     * Image clicks and long clicks both go to one OnImgListener; both are dropped while it is
     * null.
     */
    public void onImgHolderClick(View view, TimImgBean timImgBean) {
        if (onImgListener != null) {
            onImgListener.onImgClick(view, timImgBean);
        }
    }

    public void onImgHolderLongClick(int position, TUIMessageBean msg, View view) {
        if (onImgListener != null) {
            onImgListener.onImgLongClick(position, msg, view);
        }
    }

    public void setOnFinishRequestBtnListener(OnFinishRequestBtnListener listener) {
        onFinishRequestBtnListener = listener;
    }

    private OnImgListener onImgListener;

    public interface OnImgListener {
        void onImgClick(View view, TimImgBean timImgBean);
        void onImgLongClick(int position, TUIMessageBean msg, View view);
    }

    public void setImgListener(OnImgListener listener) {
        onImgListener = listener;
    }

    private class ResendListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The tag holds the position from the last bind, not from when the holder was created.
            Object tagObj = view.getTag(view.getId());
            if (tagObj != null) {
                int position = (int) tagObj;
                TUIMessageBean msg = getItem(position);
                // 发送失败的消息，向上查找 ChatView 重新发送
                if (msg.getStatus() == 3) {
                    ChatView mChatView = null;
                    View tempView = view;
                    // Walks up the parents until a ChatView is found, or until a parent is null or
                    // not a View; if no ChatView is found, nothing is sent.
                    while (tempView != null) {
                        if (tempView instanceof ChatView) {
                            mChatView = (ChatView) tempView;
                            break;
                        }
                        ViewParent parent = tempView.getParent();
                        if (parent == null || !(parent instanceof View)) {
                            break;
                        }
                        tempView = (View) parent;
                    }
                    if (mChatView != null) {
                        mChatView.sendMessage(msg, true);
                    }
                }
            }
        }
    }

}
