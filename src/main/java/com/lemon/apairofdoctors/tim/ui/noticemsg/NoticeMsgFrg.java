/*
 * Shows a notification account's messages by reusing the one-to-one chat fragment as a read-only
 * list: after the parent builds chatView, the notice bar and input are switched off and the title
 * bar is restyled. getAdapter looks up the account's style in the stored notice settings and
 * builds a NoticeMsgAdp with it. It also routes the adapter's detail clicks to toDetail and its
 * avatar clicks to toAvatar. Between onStart and onStop, an unread-count listener keeps the
 * title's unread number current.
 */
package com.lemon.apairofdoctors.tim.ui.noticemsg;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.NoticeBean;
import com.lemon.apairofdoctors.tim.helper.ChatMsgHelper;
import com.lemon.apairofdoctors.tim.ui.MsgNoticeSetting;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.ui.activity.my.auth.DoctorAuthAct;
import com.lemon.apairofdoctors.ui.activity.my.auth.PersonAuthAct;
import com.lemon.apairofdoctors.ui.activity.my.order.OrderDetailsActivity;
import com.lemon.apairofdoctors.ui.activity.my.order.RefundDetailsActivity;
import com.lemon.apairofdoctors.ui.activity.my.wallet.DetailsActivity;
import com.lemon.apairofdoctors.ui.activity.square.note.ImageNoteAct2;
import com.lemon.apairofdoctors.ui.activity.square.note.video1.VideoNoteAct;
import com.lemon.apairofdoctors.ui.activity.square.qa.AnswerDetailsActivity;
import com.lemon.apairofdoctors.ui.activity.square.qa.QADetailsActivity;
import com.lemon.apairofdoctors.utils.ActivityUtils;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.vo.UserSigVO;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.noticelayout.NoticeLayout;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemLongClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatFragment;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.List;

/**
 * 消息通知页
 */
public class NoticeMsgFrg extends TUIC2CChatFragment {
    private NoticeMsgAdp msgAdp;
    private MsgListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initChatView must run after super.onCreateView, because chatView and the chat info are
        // set up there.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initChatView();
        return view;
    }

    private void initChatView() {
        //修改通知样式为不显示
        NoticeLayout noticeLayout = chatView.getNoticeLayout();
        noticeLayout.alwaysShow(false);
        noticeLayout.setVisibility(View.GONE);
        //禁止发送消息
        chatView.getInputLayout().disableInput(true);
        //标题栏设置
        TitleBarLayout titleBar = chatView.getTitleBar();
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.getRightIcon().setVisibility(View.GONE);
        titleBar.getLeftIcon().setImageResource(R.mipmap.ic_back_black);
        // With the right icon hidden and its click handler cleared, only the right title text can
        // act as a button.
        titleBar.setOnRightClickListener(null);
        //通知设置
        TextView rightTitle = titleBar.getRightTitle();
        String imName = getChatInfo().getId();
        //设置标题窗口,绑定接收刷新未读
        TimUtils.initTitleUnreadTv(chatView);
        //设置通知设置按钮
        boolean notNoticeAccount = ChatMsgHelper.isNotNoticeAccount(imName);
        if (notNoticeAccount) {
            rightTitle.setText(R.string.notice_setting);
            rightTitle.setVisibility(View.VISIBLE);
            rightTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            rightTitle.setTextColor(getResources().getColor(R.color.black_333));
            rightTitle.setOnClickListener(view -> MsgNoticeSetting.openActivity(getActivity(), imName));
        } else {
            rightTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is created once and reused, so onStop removes the same instance that
        // onStart added.
        if (listener == null) {
            listener = new MsgListener();
        }
        ChatMsgHelper.addListener(listener);
    }

    @Override
    public void onStop() {
        super.onStop();
        ChatMsgHelper.removeListener(listener);
    }

    @Override
    protected MessageAdapter getAdapter() {
        // The style comes from the stored list. If that list is null or empty, or no entry has
        // this chat's id, the style stays "" and the adapter uses its fallback row.
        UserSigVO timNotice = SPUtils.getInstance().getTimNotice();
        String imName = getChatInfo().getId();
        String style = "";
        if (timNotice != null && !DataUtils.isEmpty(timNotice.list)) {
            for (int i = 0; i < timNotice.list.size(); i++) {
                boolean userEqual = TextUtils.equals(imName, timNotice.list.get(i).imName);
                // The loop does not stop at a match, so when several entries share the id, the
                // last one wins.
                if (userEqual) {
                    style = timNotice.list.get(i).styleType;
                }
            }
        }
        msgAdp = new NoticeMsgAdp(style);
        msgAdp.setToDetailListener(view -> {
            Object tag = view.getTag();
            if (tag != null) {
                NoticeBean itemBean = (NoticeBean) tag;
                // A switch on a null String throws NullPointerException, so beans without a target
                // are ignored here.
                if (itemBean.target != null) {
                    toDetail(itemBean);
                }
            }
        });
        msgAdp.setOnAvatarClickListener(noticeBean -> toAvatar(noticeBean));
        return msgAdp;
    }

    //点击头像
    private void toAvatar(NoticeBean noticeBean) {
        String id = noticeBean.launchUserId;
        String avatar = noticeBean.photoUrl;
        String name = noticeBean.name;
        String title = noticeBean.doctorTitle;
        boolean isDoctor = noticeBean.isDoctor();
        ActivityUtils.toUserInfoAct(getActivity(), id, avatar, name, title, isDoctor);
    }

    //消息点击 前往目标界面
    private void toDetail(NoticeBean itemBean) {
        // The cast assumes the host activity is NoticeMsgAct, which toDetail needs for target "6".
        NoticeMsgAct noticeMsgAct = (NoticeMsgAct) getActivity();
        LogUtil.getInstance().e("点击json：" + new Gson().toJson(itemBean));
        // Targets are numeric codes sent as strings; unknown codes show a "not supported" toast.
        switch (itemBean.target) {
            case "1"://个人认证
                PersonAuthAct.openActivity(noticeMsgAct);
                break;
            case "3"://医生认证
                DoctorAuthAct.openActivity(noticeMsgAct);
                break;
            case "2"://成为医生
                String url = "https://h5.app.example/guide/details.html?value=doctor-guide";
                WebActivity.intoWeb(noticeMsgAct, "", url);
                break;
            case "4"://笔记详情
                // extend must hold exactly two comma-separated parts, "type,id"; for example,
                // "2,57" splits into ["2","57"] and opens the video note with id 57. Other shapes,
                // or a null extend, do nothing.
                String noteIdAndType = itemBean.extend;
                // "1,111122"
                if (noteIdAndType != null) {
                    String[] split = noteIdAndType.split(",");
                    if (split.length == 2) {
                        String noteId = split[1];
                        // split[0]类型：1-图文笔记 其他-视频笔记
                        if (TextUtils.equals("1", split[0])) {
                            ImageNoteAct2.openActivity(noticeMsgAct, noteId);
                        } else {
                            VideoNoteAct.openActivity(noticeMsgAct, noteId, null, null, 0, 0, 0);
                        }
                    }
                }
                break;
            case "5"://明细详情
                DetailsActivity.intoDetails(noticeMsgAct, itemBean.extend, null);
                break;
            case "6"://在线会诊
                noticeMsgAct.startConsultation();
                break;
            case "7"://订单详情
                OrderDetailsActivity.getIntoDetails(noticeMsgAct, itemBean.extend, 1);
                break;
            case "8"://退款详情
                // A missing or unparsable extend becomes refund id 0.
                long refundId = StringUtils.parseLong(itemBean.extend, 0);
                RefundDetailsActivity.intoRefundDetails(noticeMsgAct, refundId);
                break;
            case "9"://回答详情
            // Codes 9 and 10 open the same answer page.
            case "10":
                AnswerDetailsActivity.intoAnswerDetails(getActivity(), itemBean.extend, itemBean.answerId);
                break;
            case "11"://H5页面
                WebActivity.intoWeb(getContext(), null, itemBean.h5);
                break;
            case "12"://问题详情
                QADetailsActivity.intoQADetails(getActivity(), itemBean.questionId);
                break;
            default://不支持
                ToastUtil.showShortToast(R.string.version_not_supported_details);
                break;
        }
    }

    private class ItemListener implements OnItemLongClickListener {
        @Override
        public void onMessageLongClick(View view, int position, TUIMessageBean messageInfo) {
        }

        @Override
        public void onUserIconClick(View view, int position, TUIMessageBean messageInfo) {
        }
    }

    private class MsgListener implements ChatMsgHelper.OnMesRefreshListener {
        @Override
        public void onMsgRefresh(int totalUnreadCount, List<ConversationInfo> infoList) {
            // Every refresh writes the total unread count into the title.
            TimUtils.setTitleUnread(chatView, totalUnreadCount);
        }

        @Override
        public void onMsgLoadFailed(String errorMsg) {
            // When loading fails, the title's unread count is reset to 0 rather than left at its
            // last value.
            TimUtils.setTitleUnread(chatView, 0);
        }
    }
}
