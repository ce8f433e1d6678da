/*
 * Renders notification messages as list rows, using one of three row layouts picked by the style
 * string passed to the constructor. Rows whose view type is -99 are created and bound by the
 * parent adapter; every other row gets its layout from targetId. Binding decodes the custom
 * element's bytes as JSON into a NoticeBean and then switches on the same targetId, so the holder
 * type created always matches the cast used when binding. Clicks read the NoticeBean that binding
 * stored as a view tag and pass it to the listeners supplied through the two setters.
 */
package com.lemon.apairofdoctors.tim.ui.noticemsg;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.NoticeBean;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.ExpandTextLayout;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;

import java.util.Date;

public class NoticeMsgAdp extends MessageAdapter {
    /**
     * Style key chosen once per adapter; "system", "fans", "like" and "comment" get their own
     * rows, and any other value, including the empty string, gets the system layout with a fixed
     * "not supported" text.
     */
    private String targetId;
    /**
     * Read at click time rather than when rows are created, so it can be set after the adapter is
     * built; while it is null, detail clicks do nothing.
     */
    private View.OnClickListener toDetailListener;
    private OnAvatarClickListener onAvatarClickListener;

    public NoticeMsgAdp(String targetId) {
        this.targetId = targetId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is only checked against -99; all other types share the one layout chosen
        // by targetId.
        return viewType == -99
                ? super.onCreateViewHolder(parent, viewType)
                : createNoticeViewHolder(parent);
    }

    private RecyclerView.ViewHolder createNoticeViewHolder(ViewGroup parent) {
        switch (targetId) {
            case "system"://系统通知不同样式
                return new OrdersMsgVh(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_msg_1, parent, false));
            case "fans": {//粉丝通知不同样式
                View fansView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_msg_2, parent, false);
                // The avatar listener reads the NoticeBean from the avatar's direct parent, which
                // bindFansNotice tags as the item view.
                fansView.findViewById(R.id.iv_avatar).setOnClickListener(new AvatarClickListener());
                return new FansVh(fansView);
            }
            case "like"://点赞通知不同样式
            case "comment": {
                View opusView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_msg_3, parent, false);
                // The whole row is the click target, and bindLikeNotice tags the item view with
                // its NoticeBean, so the listener receives a view whose tag is the bean.
                opusView.setOnClickListener(view1 -> {
                    if (toDetailListener != null) toDetailListener.onClick(view1);
                });
                opusView.findViewById(R.id.iv_avatar).setOnClickListener(new AvatarClickListener());
                return new OpusVh(opusView);
            }
            // Unknown styles reuse the system row so that bindOrderNoticeNUll can cast the holder
            // to OrdersMsgVh.
            default:
                return new OrdersMsgVh(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_msg_1, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == -99) {
            super.onBindViewHolder(holder, position);
        } else {
            TUIMessageBean messageInfo = getItem(position);
            V2TIMMessage v2TIMMessage = messageInfo.getTimMessage();
            V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
            // Messages without a custom element are not bound, so the recycled holder keeps
            // whatever it showed before.
            if (customElem != null) {
                bindViewHolder(holder, customElem, v2TIMMessage.getTimestamp());
            }
        }
    }

    /**
     * The timestamp arrives in seconds and is multiplied by 1000 only to format it for the log;
     * the displayed times come from the JSON's own time field.
     */
    private void bindViewHolder(RecyclerView.ViewHolder holder, V2TIMCustomElem customElem, long timeSenderL) {
        byte[] data = customElem.getData();
        // The bytes are decoded with the platform default charset.
        String itemJson = new String(data);
        LogUtil.getInstance().e("itemJson：" + itemJson + "   消息时间：" + TimeUtils.formatTimeLongToText(timeSenderL * 1000, "yyyy-MM-dd HH:mm:ss"));
        String description = customElem.getDescription();
        NoticeBean noticeBean = new Gson().fromJson(itemJson, NoticeBean.class);
        // The switch must stay in step with the one in createNoticeViewHolder; if a style maps to
        // a different holder class here, the cast fails.
        switch (targetId) {
            case "system": //系统通知不同样式
                bindOrderNotice((OrdersMsgVh) holder, noticeBean);
                break;
            case "fans": //粉丝通知不同样式
                bindFansNotice((FansVh) holder, noticeBean);
                break;
            case "like": //点赞通知不同样式
            case "comment":
                bindLikeNotice((OpusVh) holder, noticeBean);
                break;
            default:
                bindOrderNoticeNUll((OrdersMsgVh) holder, noticeBean);
        }
    }

    //点赞通知不同样式
    private void bindLikeNotice(OpusVh viewHolder, NoticeBean noticeBean) {
        Context context = viewHolder.itemView.getContext();
        ImageUtils.loadCircularImg(context, noticeBean.photoUrl, viewHolder.avatarIv, 0);
        viewHolder.actionTv.setText(noticeBean.content);
        viewHolder.targetTv.setText(noticeBean.contentTitle);
        viewHolder.timeTv.setText(parseTime(noticeBean.time));
        viewHolder.nameTv.setText(noticeBean.name);
        viewHolder.itemView.setTag(noticeBean);

        // The badge is shown for doctor, hospital or popularization accounts, and the profession
        // icon is loaded only in that case.
        viewHolder.doctorIv.setVisibility(noticeBean.isDoctor() || noticeBean.isHospitalr() || noticeBean.isPopularization() ? View.VISIBLE : View.GONE);
        if (noticeBean.isDoctor() || noticeBean.isHospitalr() || noticeBean.isPopularization()) {
            ImageUtils.loadDoctorProfession(viewHolder.doctorIv, noticeBean.professionId);
        }

        //如果评论内容为空就正常显示，评论不为空就显示评论
        if (TextUtils.isEmpty(noticeBean.comment)) {
            viewHolder.barrier.setVisibility(View.GONE);
            viewHolder.commentTv.setVisibility(View.GONE);
            viewHolder.targetTv.setText(noticeBean.contentTitle);
        } else {
            viewHolder.barrier.setVisibility(View.VISIBLE);
            viewHolder.commentTv.setVisibility(View.VISIBLE);
            viewHolder.targetTv.setText(noticeBean.comment);
            viewHolder.commentTv.setText(noticeBean.contentTitle);
        }

        //是否有图片
        if (TextUtils.isEmpty(noticeBean.img)) {
            viewHolder.coverIv.setVisibility(View.GONE);
        } else {
            viewHolder.coverIv.setVisibility(View.VISIBLE);
            ImageUtils.loadImgCenterCropAndCorner(noticeBean.img, viewHolder.coverIv, 6);
        }
    }

    //粉丝通知不同样式
    private void bindFansNotice(FansVh viewHolder, NoticeBean noticeBean) {
        Context context = viewHolder.itemView.getContext();
        ImageUtils.loadCircularImg(context, noticeBean.photoUrl, viewHolder.avatarIv, 0);
        viewHolder.doctorIv.setVisibility(noticeBean.isDoctor() || noticeBean.isHospitalr() || noticeBean.isPopularization() ? View.VISIBLE : View.GONE);
        if (noticeBean.isDoctor() || noticeBean.isHospitalr() || noticeBean.isPopularization()) {
            ImageUtils.loadDoctorProfession(viewHolder.doctorIv, noticeBean.professionId);
        }
        viewHolder.nameTv.setText(noticeBean.name);
        viewHolder.contentTv.setText(noticeBean.content);
        viewHolder.timeTv.setText(parseTime(noticeBean.time));
        viewHolder.itemView.setTag(noticeBean);
    }

    /**
     * Turns the "yyyy-MM-dd HH:mm:ss" server text into the display text from
     * TimeUtils.parseLocalNoteTime. Empty input and any exception while parsing both give an empty
     * string, so a bad time blanks the label instead of failing the bind.
     */
    private String parseTime(String timeText) {
        if (TextUtils.isEmpty(timeText)) return "";
        try {
            Date date = TimeUtils.parseDateTextToDate(timeText, "yyyy-MM-dd HH:mm:ss");
            return TimeUtils.parseLocalNoteTime(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //系统通知 订单
    private void bindOrderNotice(OrdersMsgVh viewHolder, NoticeBean noticeBean) {
        // The bean goes on the "to detail" view because that view is the one passed to
        // toDetailListener when it is clicked.
        viewHolder.toDetailTv.setTag(noticeBean);
        // Without an image, the width is set to 0 and the view made INVISIBLE, so the text starts
        // at the edge. With an image, the width is set to 55dp. Both branches write the width
        // because layout params persist on recycled holders.
        if (TextUtils.isEmpty(noticeBean.img)) {
            viewHolder.imgIv.getLayoutParams().width = 0;
            viewHolder.imgIv.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.imgIv.getLayoutParams().width = DensityUtil.dp2px2(55);
            ImageUtils.loadImgCenterCropAndCorner(noticeBean.img, viewHolder.imgIv, 6);
            viewHolder.imgIv.setVisibility(View.VISIBLE);
        }
        viewHolder.titleTv.setText(noticeBean.title);
        // The system row shows the raw time text, unlike the fans and like rows, which go through
        // parseTime.
        viewHolder.timeTv.setText(noticeBean.time);
        viewHolder.elContent.setContent(noticeBean.content);

        if (TextUtils.isEmpty(noticeBean.content)) {
            viewHolder.elContent.setVisibility(View.GONE);
        } else {
            viewHolder.elContent.setVisibility(View.VISIBLE);
        }
        // A target of "0" or an empty target means there is nowhere to go, so the divider and the
        // detail link are hidden together.
        if (TextUtils.equals(noticeBean.target, "0") || TextUtils.isEmpty(noticeBean.target)) {
            viewHolder.betweenView.setVisibility(View.GONE);
            viewHolder.toDetailTv.setVisibility(View.GONE);
        } else {
            viewHolder.betweenView.setVisibility(View.VISIBLE);
            viewHolder.toDetailTv.setVisibility(View.VISIBLE);
        }
    }

    //系统通知 不支持
    private void bindOrderNoticeNUll(OrdersMsgVh viewHolder, NoticeBean noticeBean) {
        viewHolder.imgIv.setVisibility(View.GONE);
        viewHolder.titleTv.setText(R.string.service_not_supported);
        viewHolder.elContent.setVisibility(View.GONE);
        viewHolder.betweenView.setVisibility(View.GONE);
        viewHolder.toDetailTv.setVisibility(View.GONE);
    }

    public void setToDetailListener(View.OnClickListener toDetailListener) {
        this.toDetailListener = toDetailListener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener onAvatarClickListener) {
        this.onAvatarClickListener = onAvatarClickListener;
    }

    //点赞
    private class OpusVh extends RecyclerView.ViewHolder {
        private final ImageView avatarIv;
        private final TextView nameTv;
        private final BaseTv timeTv;
        private final TextView actionTv;
        private final TextView targetTv;
        private final ImageView coverIv;
        private final ImageView doctorIv;
        private final Barrier barrier;
        private final BaseTv commentTv;

        public OpusVh(View view) {
            super(view);
            avatarIv = view.findViewById(R.id.iv_avatar);
            nameTv = view.findViewById(R.id.tv_name);
            timeTv = view.findViewById(R.id.tv_time);
            actionTv = view.findViewById(R.id.tv_action);
            targetTv = view.findViewById(R.id.tv_target);
            coverIv = view.findViewById(R.id.iv_cover);
            doctorIv = view.findViewById(R.id.iv_doctor);
            barrier = view.findViewById(R.id.barrier);
            commentTv = view.findViewById(R.id.tv_comment);
        }
    }

    //粉丝
    private class FansVh extends RecyclerView.ViewHolder {
        private final ImageView avatarIv;
        private final ImageView doctorIv;
        private final TextView nameTv;
        private final TextView contentTv;
        private final TextView timeTv;

        public FansVh(View view) {
            super(view);
            avatarIv = view.findViewById(R.id.iv_avatar);
            doctorIv = view.findViewById(R.id.iv_doctor);
            nameTv = view.findViewById(R.id.tv_name);
            contentTv = view.findViewById(R.id.tv_content);
            timeTv = view.findViewById(R.id.tv_time);
        }
    }

    //系统
    private class OrdersMsgVh extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView timeTv;
        ImageView imgIv;
        TextView contentTv;
        View betweenView;
        View toDetailTv;
        ExpandTextLayout elContent;

        public OrdersMsgVh(View view) {
            super(view);
            titleTv = view.findViewById(R.id.tv_title);
            timeTv = view.findViewById(R.id.tv_time);
            imgIv = view.findViewById(R.id.iv_img);
            contentTv = view.findViewById(R.id.tv_content);
            betweenView = view.findViewById(R.id.view_between);
            toDetailTv = view.findViewById(R.id.tv_toDetail);
            elContent = view.findViewById(R.id.el_content);
            // The listener is attached once per holder and reads the field at click time, so later
            // calls to setToDetailListener still apply.
            toDetailTv.setOnClickListener(view1 -> {
                if (toDetailListener!=null) toDetailListener.onClick(view1);
            });
        }
    }

    public interface OnAvatarClickListener {
        void onAvatarClick(NoticeBean noticeBean);
    }

    /**
     * 头像被点击
     * 由于这里是RecyclerView 点击控件没有设置tag 类型，就在父容器设置tag
     */
    private class AvatarClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Relies on the avatar's direct parent being the item view that bind tagged; if the
            // parent has no tag, the click is ignored.
            ViewGroup parent = (ViewGroup) view.getParent();
            Object parentTag = parent.getTag();
            LogUtil.getInstance().e("头像被点击：" + parentTag);
            if (parentTag != null) {
                onAvatarClickListener.onAvatarClick((NoticeBean) parentTag);
            }
        }
    }
}
