/*
 * Wraps the default EventBus so screens publish app-wide notifications through one static call
 * each. Every sender wraps its data in a BaseEvent built from a BaseEvent.Event constant and a
 * payload, which may be null, a boxed number or boolean, a string, a bean, a list or one of the
 * nested holder classes. Most senders use post, which reaches only subscribers already registered;
 * a few use postSticky, which EventBus also keeps for subscribers that register later. Activities
 * and fragments subscribe through the register and unregister helpers, which must be paired over
 * the component's lifetime.
 */
package com.lemon.apairofdoctors.utils.event;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.lemon.apairofdoctors.bean.CoutonNotificationBean;
import com.lemon.apairofdoctors.bean.IncomeBean;
import com.lemon.apairofdoctors.bean.MsgTipsBean;
import com.lemon.apairofdoctors.bean.TakeOrderBean;
import com.lemon.apairofdoctors.bean.UpdateAppBean;
import com.lemon.apairofdoctors.bean.VideoHangUPBean;
import com.lemon.apairofdoctors.bean.VideoNoSuspendBean;
import com.lemon.apairofdoctors.bean.VideoRejectedBean;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.vo.ChatOrderInfoVo;
import com.lemon.apairofdoctors.vo.UserSigVO;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EventHelper {

    /**
     * 发送服务时间的更改
     *
     * @param count
     * @param time
     */
    public static void sendOftenLinkEvent(int count, long time) {
        // Uses the count-and-time constructor, so the holder's price stays null.
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.OFTEN_LINK_EVENT, new OfterLinkBean(count, time)));
    }

    /**
     * 收益更改
     *
     * @param incomeBean
     */
    public static void sendIncomeChangeEvent(IncomeBean incomeBean) {
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.INCOME_CHANGED, incomeBean));
    }

    /**
     * 发送接单事件，接单页面切换到服务页面
     */
    public static void sendTakeOrdersEvent() {
        // Sticky, so a page that registers after the order is taken still receives it; the payload
        // is null, so receivers can only react to the event type.
        EventBus.getDefault().postSticky(new BaseEvent(BaseEvent.Event.TAKE_ORDERS, null));
    }

    /**
     * 圈子中点赞状态的更改通知
     *
     * @param noteId
     */
    public static void sendNoteLikeChangeEvent(String noteId, boolean isLike) {
        // Packs the note id and like flag into a NoteLikeChangeEvent so receivers can update the
        // matching note.
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.NOTE_LIKE_CHANGE, new NoteLikeChangeEvent(noteId, isLike)));
    }

    /**
     * 服务中订单状态更改
     */
    public static void sendOrdersChangeEvent() {
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.ORDERS_CHANGE, null));
    }

    /**
     * 钱包变动通知
     *
     * @param completedMoney
     * @param msgWalletId
     */
    public static void sendWalletChangeEvent(String completedMoney, long msgWalletId) {
        // Reuses OfterLinkBean through its price constructor: completedMoney goes into price and
        // msgWalletId into time, while count stays 0.
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.WALLET_NOTIF, new OfterLinkBean(completedMoney, msgWalletId)));
    }

    /**
     * 支付订单信息
     *
     * @param status
     * @param orderNo
     * @param orderType
     * @param finalTotalCost
     */
    public static void sendPaymentOrderEvent(String status, String orderNo, String orderType, String finalTotalCost) {
        // The first ChatOrderInfoVo argument is always the literal "1"; only the other four come
        // from the caller.
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.PAYMENT_ORDER, new ChatOrderInfoVo("1", status, orderNo, orderType, finalTotalCost)));
    }

    /**
     * 订单评价完成
     *
     * @param orderNo
     */
    public static void sendOrderEvaluateEvent(String orderNo) {
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.COMPLETE_EVALUATION, orderNo));
    }

    /**
     * 医生资质认证
     *
     * @param type
     */
    public static void sendDoctorCertificationEvent(int type) {
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.DOCTIR_CERTIFICAATION_TYPE, type));
    }

    //记录步数
    public static void sendStepNum(int num) {
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.GOLD_STEP_NUM, num));
    }

    //步数开始
    public static void sendStepService() {
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.GOLD_STEP_START, null));
    }

    //步数结束
    public static void sendStepNumEnd() {
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.Gold_STEP_END, null));
    }

    /**
     * 关注状态变更
     */
    public static void sendFollowChange(int status) {
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.FOLLOW_CHANGE, status));
    }

    /**
     * 注册事件总线
     */
    public static void register(Activity activity) {
        // EventBus throws if the same subscriber registers twice, so the check makes repeated
        // calls harmless.
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }
    }

    /**
     * 反注册事件总线
     */
    public static void unregister(Activity activity) {
        // Unlike register, no isRegistered check comes first; call it only for an activity
        // registered through register.
        EventBus.getDefault().unregister(activity);
    }

    /**
     * 注册事件总线
     */
    public static void register(Fragment fragment) {
        if (!EventBus.getDefault().isRegistered(fragment)) {
            EventBus.getDefault().register(fragment);
        }
    }

    /**
     * 反注册事件总线
     */
    public static void unregister(Fragment fragment) {
        // Same pairing rule as the activity version: unregister only a fragment registered through
        // register(Fragment).
        EventBus.getDefault().unregister(fragment);
    }


    /**
     * 添加新的客户
     */
    public static void sendCustomerAddEvent() {
        // Add and delete share CUSTOMER_CHANGE; the boolean payload tells them apart, true here
        // and false in sendCustomerDeleteEvent.
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.CUSTOMER_CHANGE, true));
    }

    /**
     * 删除客户
     */
    public static void sendCustomerDeleteEvent() {
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.CUSTOMER_CHANGE, false));
    }


    /**
     * 医豆余额变更
     */
    public static void sendDoctorBeansMsg() {
        // The payload is a constant false, so receivers learn only that the balance changed, not
        // the new amount.
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.DOCTOR_BEANS_CHANGE, false));
    }


    /**
     * 在线发表的文章
     */
    public static void sendNoteEditAndExit(String content) {
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.NOTE_ONLINE_PUBLISH, content));
    }


    /**
     * 消息提示变更
     */
    public static void sendMsgNoticeSettingChange(String chatID, boolean open) {
        // Bundles the chat id and the switch state; open is stored as notNoticeOpen.
        MsgNoticeSettingChangeEvent event = new MsgNoticeSettingChangeEvent(chatID, open);
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.MSG_NOTICE_SETTING_CHANGE, event));
    }


    /**
     * 快捷回复更改
     */
    public static void sendReplyChanged(UserSigVO.UserRepliesBean bean) {
        // The three quick-reply senders post the same bean type under different constants, so
        // receivers tell change, delete and add apart by event type alone.
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.QUICK_REPLY_CHANGED, bean));
    }


    /**
     * 快捷回复删除
     */
    public static void sendReplyDeleted(UserSigVO.UserRepliesBean bean) {
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.QUICK_REPLY_DELETED, bean));
    }

    /**
     * 快捷回复增加
     */
    public static void sendReplyAdd(UserSigVO.UserRepliesBean bean) {
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.QUICK_REPLY_ADD, bean));
    }


    /**
     * 用户状态变更
     */
    public static void sendUserStatusChanged() {
        // Sticky with a null payload: a subscriber registering later still learns that the status
        // changed but gets no details from the event.
        EventBus.getDefault().postSticky(new BaseEvent(BaseEvent.Event.USER_STATUS_CHANGED, null));
    }


    /**
     * 小提示消息
     */
    public static void sendFastTipsOrder(String orderNo, String title, String appId) {
        // Sticky, so the tip is kept for a subscriber that registers later; the three strings
        // travel in a MsgTipsBean.
        EventBus.getDefault().postSticky(new BaseEvent(BaseEvent.Event.FAST_TIPS_ORDER, new MsgTipsBean(orderNo, title, appId)));
    }


    /**
     * 收益动画
     */
    public static void sendFastMoney() {
        // Sticky with a null payload, so only the event type reaches a late subscriber.
        EventBus.getDefault().postSticky(new BaseEvent(BaseEvent.Event.FAST_MONEY, null));
    }


    /**
     * 接受视频通话的订单
     */
    public static void sendVideoAccepted(String orderNo) {
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.VIDEO_ACCEPTED, orderNo));
    }

    /**
     * 医生或者患者挂断视图的订单
     */
    public static void sendVideoHangup(VideoHangUPBean bean) {
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.VIDEO_HANGUP, bean));
    }


    /**
     * 拒绝视频通话
     */
    public static void sendVideoReject(VideoRejectedBean bean) {
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.VIDEO_REJECT, bean));
    }

    /**
     * 拒绝视频通话
     */
    public static void sendVideoReject(int status) {
        // Shares the sendVideoReject name but posts VIDEO_ERROR, not VIDEO_REJECT, with the int
        // status as payload.
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.VIDEO_ERROR, status));
    }


    /**
     * 视频通话计时功能
     */
    public static void sendVideoTime(List<String> dateList) {
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.VIDEO_TIME, dateList));
    }

    /**
     * 订单结束
     */
    public static void sendOrderEnd() {
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.ORDER_END, null));
    }


    /**
     * 更新状态
     */
    public static void sendUpdateAppEvent( UpdateAppBean appBean) {
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.UPDATE_APP, appBean));
    }


    /**
     * 订单状态更改
     */
    public static void sendVideoStateEvent( TakeOrderBean orderBean) {
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.VIDEO_STATE, orderBean));
    }


    /**
     * 卡劵提示通知
     */
    public static void sendCoutonEvent( CoutonNotificationBean bean) {
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.COUTON_NOTIFICATION, bean));
    }

    /**
     * 商品购物车数量
     * */
    public static void sendShoppingCart(int cartNum){
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.SHOPPING_CART_NUM, cartNum));
    }


    /**
     * 视频通话订单恢复计时
     */
    public static void sendVideoNoSuspend(VideoNoSuspendBean noSuspendBean) {
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.VIDEO_NO_SUSPEND, noSuspendBean));
    }


    /**
     * 视频通话取消计时
     */
    public static void sendVideCancelled() {
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.VIDEO_NO_CANCELLED,null));
    }


    /**
     * 视频问诊开始
     */
    public static void sendVideoServiceStart(){
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.VIDEO_SERVICE_START,null));
    }







    /******************    内部类        *************************/


    public static class OfterLinkBean {
        /**
         * Holder shared by two events: sendOftenLinkEvent fills count and time,
         * sendWalletChangeEvent fills price and time; the field a constructor skips keeps its
         * default, 0 for count or null for price.
         */
        public int count;
        public long time;
        public String price;

        public OfterLinkBean(int count, long time) {
            this.count = count;
            this.time = time;
        }

        public OfterLinkBean(String price, long time) {
            this.price = price;
            this.time = time;
        }
    }


    /**
     * Payload of NOTE_LIKE_CHANGE, holding the id and like flag passed to sendNoteLikeChangeEvent.
     */
    public static class NoteLikeChangeEvent {
        public String noteId;
        public boolean isLiked;

        public NoteLikeChangeEvent(String noteId, boolean isLiked) {
            this.noteId = noteId;
            this.isLiked = isLiked;
        }
    }

    /**
     * 关闭及开启App通知状态变化
     */
    public static class MsgNoticeSettingChangeEvent {
        public String chatID;
        /**
         * Receives the open argument of sendMsgNoticeSettingChange unchanged.
         */
        public boolean notNoticeOpen;

        public MsgNoticeSettingChangeEvent(String chatID, boolean notNoticeOpen) {
            this.chatID = chatID;
            this.notNoticeOpen = notNoticeOpen;
        }

        @Override
        public String toString() {
            // Prints both fields, with chatID in single quotes.
            return "MsgNoticeSettingChangeEvent{" +
                    "chatID='" + chatID + '\'' +
                    ", notNoticeOpen=" + notNoticeOpen +
                    '}';
        }
    }
}
