package com.lemon.apairofdoctors.tim.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.bean.CoutonNotificationBean;
import com.lemon.apairofdoctors.bean.DoctorBeans;
import com.lemon.apairofdoctors.bean.IncomeBean;
import com.lemon.apairofdoctors.bean.NoticeBean;
import com.lemon.apairofdoctors.bean.UpdateAppBean;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.utils.AngleSignUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.vo.UserSigVO;
import com.lemon.apairofdoctors.vo.WalletNotRecordedVO;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationManager;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMFriendGroup;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * im消息类，负责获取消息列表，通知刷新消息提示小红点
 */
public class ChatMsgHelper {
    public static final String AMOUNT = "balanceLink";
    public static final String COUPON_NOTIFICATION = "couponNotification";
    public static final String INCOME = "incomeLink";
    public static final String WAIT_ORDER = "waitOrderNotification";
    public static final String DOCTOR_BEANS = "beansBalanceLink";
    public static final String SYSTEM_NOTIFICATION = "systemNotification";
    public static final String UPDATE_APP = "updateApp";
    public static final String OFTEN_LINK = "oftenLink";
    public static final String ASSISTANT = "assistant";
    public static final String GROUP_DOCTOR = "doctor";
    public static final String GROUP_WAIT = "wait";
    /**
     * Shared conversation list. filterMsg refills this same instance, and listeners receive it
     * directly, so they see later clear/addAll calls.
     */
    private static List<ConversationInfo> msgData = new ArrayList<>();
    /**
     * Cached once in init; isNotice reads this copy, while isHideAccount and isNotNoticeAccount
     * reread preferences on every call.
     */
    private static UserSigVO noticeBean;

    /**
     * 当前是否是小秘书
     */
    public static boolean isCustomer(String imName) {
        return TextUtils.equals(imName, "customerService001");
    }


    /**
     * Only updates the mute flag on the matching conversation. Here unread excludes notice
     * accounts, not muted ones, unlike filterMsg's count.
     */
    public static void changeMesNoticeSetting(EventHelper.MsgNoticeSettingChangeEvent settingChangeEvent) {
        int unread = 0;
        for (ConversationInfo info : msgData) {
            if (TextUtils.equals(info.getId(), settingChangeEvent.chatID)) {
                info.setShowDisturbIcon(settingChangeEvent.notNoticeOpen);
            }

            if (!isNotice(info.getId())) {
                unread += info.getUnRead();
            }
        }

        onMsgRefresh(unread, msgData);
    }

    /**
     * 获取chat list
     */
    public static void init() {
        // Loads the first 100 conversations from offset 0; later ones never reach msgData.
        noticeBean = SPUtils.getInstance().getTimNotice();
        V2TIMConversationManager im = V2TIMManager.getConversationManager();
        im.getConversationList(0, 100, new ChatListCallback());
        im.addConversationListener(msgListener);
    }

    public static void onLogout() {
        msgData.clear();
        for (OnMesRefreshListener l : msgListenerSet) {
            // Each listener gets a fresh empty list rather than msgData.
            l.onMsgRefresh(0, new ArrayList<>());
        }
    }

    private static class ChatListCallback implements V2TIMValueCallback<V2TIMConversationResult> {
        @Override
        public void onError(int code, String desc) {
            LogUtil.getInstance().e("tui获取会话列表失败：" + code + "   " + desc);
            onLoadFailed("获取会话列表失败:" + code + "  " + desc);
        }

        @Override
        public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
            // convertedMsg finishes asynchronously through two group lookups; notGroup runs at
            // once on the raw list, so coupon handling precedes filtering.
            List<V2TIMConversation> v2MsgData = v2TIMConversationResult.getConversationList();
            convertedMsg(v2MsgData);
            notGroup(v2MsgData);
        }
    }

    private static class MsgComparator implements Comparator<V2TIMConversation> {

        @Override
        public int compare(V2TIMConversation o1, V2TIMConversation o2) {
            if (TextUtils.equals(o1.getUserID(), o2.getUserID())) {
                return 0;
            }
            V2TIMMessage m1 = o1.getLastMessage();
            V2TIMMessage m2 = o2.getLastMessage();

            if (m1 == null || m2 == null) {
                return o2.getConversationID().hashCode() - o1.getConversationID().hashCode();
            }
            long time = m1.getTimestamp() - m2.getTimestamp();
            if (time != 0) {
                return time < 0 ? 1 : -1;
            } else {
                return o2.getConversationID().hashCode() - o1.getConversationID().hashCode();
            }
        }
    }

    private static void onMsgRefresh(int unread, List<ConversationInfo> newData) {
        for (OnMesRefreshListener l : msgListenerSet) {
            l.onMsgRefresh(unread, newData);
        }
    }

    private static void onLoadFailed(String desc) {
        LogUtil.getInstance().e("会话列表加载失败：" + desc);
        msgData.clear();
        for (OnMesRefreshListener l : msgListenerSet) {
            l.onMsgLoadFailed(desc);
        }
    }

    /**
     * Both callbacks ignore the delivered conversations and reload the whole first page.
     */
    private static V2TIMConversationListener msgListener = new V2TIMConversationListener() {
        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            V2TIMConversationManager im = V2TIMManager.getConversationManager();
            ChatListCallback callback = new ChatListCallback();
            im.getConversationList(0, 100, callback);
        }

        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            V2TIMConversationManager im = V2TIMManager.getConversationManager();
            ChatListCallback callback = new ChatListCallback();
            im.getConversationList(0, 100, callback);
        }
    };

    public interface OnMesRefreshListener {
        void onMsgRefresh(int unRead, List<ConversationInfo> newData);

        void onMsgLoadFailed(String desc);
    }

    /**
     * Set semantics: adding the same listener twice notifies it once; notification order is
     * unspecified.
     */
    private static Set<OnMesRefreshListener> msgListenerSet = new HashSet<>();

    public static void addListener(OnMesRefreshListener listener) {
        msgListenerSet.add(listener);
    }

    public static void removeListener(OnMesRefreshListener listener) {
        msgListenerSet.remove(listener);
    }

    /**
     * 获取当前chatlist
     */
    public static List<ConversationInfo> getMsgList() {
        // Returns a new list; hidden accounts are dropped at read time, so a visibility change
        // takes effect without reloading.
        List<ConversationInfo> result = new ArrayList<>();
        for (ConversationInfo v2TIMConversation : msgData) {
            if (isHideAccount(v2TIMConversation.getId())) {
                continue;
            }
            result.add(v2TIMConversation);
        }

        return result;
    }

    public static boolean isNotNoticeAccount(String imName) {
        boolean result = false;
        UserSigVO ts = SPUtils.getInstance().getTimNotice();
        if (ts == null) {
            return result;
        }

        if (ts.list == null) {
            return result;
        }

        // The first entry with a matching name decides; accounts not listed are never treated as
        // muted.
        for (UserSigVO.ListBean item : ts.list) {
            if (TextUtils.equals(item.imName, imName)) {
                if (item.ifDisturb == 1) {
                    result = true;
                }
                break;
            }
        }

        return result;
    }

    /**
     * 是否隐藏该账号的会话
     */
    public static boolean isHideAccount(String imName) {
        boolean result = false;
        UserSigVO ts = SPUtils.getInstance().getTimNotice();
        if (ts == null) {
            return result;
        }

        if (ts.list == null) {
            return result;
        }

        // Hidden only when the matching entry has ifShow 0; unlisted accounts stay visible.
        for (UserSigVO.ListBean item : ts.list) {
            if (TextUtils.equals(item.imName, imName)) {
                result = item.ifShow == 0;
                break;
            }
        }

        return result;
    }


    /**
     * 隐藏抢单大厅
     */
    public static boolean isHideFast(String imName) {
        if (TextUtils.equals("rushOrderHall", imName)) {
            return true;
        }

        return false;
    }

    /**
     * 删除一个会话
     */
    public static void deleteChat(String imName) {
        if (msgData == null) {
            return;
        }
        // Removes only the first match and notifies no listener, so unread counts and the badge
        // stay unchanged until the next reload.
        for (Iterator<ConversationInfo> iterator = msgData.iterator(); iterator.hasNext(); ) {
            ConversationInfo item = iterator.next();
            if (TextUtils.equals(imName, item.getId())) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * 是否是通知账号
     */
    public static boolean isNotice(String imName) {
        if (noticeBean == null || noticeBean.list == null) {
            return false;
        }
        // Any listed account counts as a notice account, whatever its flags.
        for (UserSigVO.ListBean item : noticeBean.list) {
            if (TextUtils.equals(imName, item.imName)) {
                return true;
            }
        }
        return false;
    }

    public static int getUnreadCount() {
        int unRead = 0;
        for (ConversationInfo info : msgData) {
            // Muted conversations never add to the unread total.
            if (info.isShowDisturbIcon()) {
                continue;
            }

            unRead += info.getUnRead();
        }
        return unRead;
    }

    private static void convertedMsg(Collection<V2TIMConversation> v2MsgList) {
        // Starts the chain: doctor group, then wait group, then filterMsg with both lists.
        TimUtils.getFriendGroup(GROUP_DOCTOR, new FilterChatCallback(1, v2MsgList));
    }

    private static void notGroup(Collection<V2TIMConversation> v2MsgList) {
        for (V2TIMConversation item : v2MsgList) {
            if (TextUtils.equals(COUPON_NOTIFICATION, item.getUserID())) {
                parseCoupon(item);
            }
        }
    }

    private static void filterMsg(Collection<V2TIMConversation> v2MsgList, List<String> doctorList, List<String> waitList) {
        List<ConversationInfo> newData = new ArrayList<>();
        int unReadCount = 0;
        for (V2TIMConversation info : v2MsgList) {
            String imName = info.getUserID();
            boolean isDoctor = checkGroupContains(imName, doctorList);
            boolean good = isNotice(imName);

            // Members of the wait group are dropped entirely: not listed and not counted.
            if (checkGroupContains(imName, waitList)) {
                continue;
            }

            ConversationInfo conversationInfo = TimUtils.TIMConversation2ConversationInfo(info);
            // System accounts are consumed by their parser and kept out of both the list and the
            // unread count; WAIT_ORDER is dropped without parsing.
            if (TextUtils.equals(OFTEN_LINK, imName)) {
                parseOftenLink(info);
                continue;
            } else if (TextUtils.equals(AMOUNT, imName)) {
                parseAmount(info);
                continue;
            } else if (TextUtils.equals(DOCTOR_BEANS, imName)) {
                parseDoctorBeans(info);
                continue;
            } else if (TextUtils.equals(INCOME, imName)) {
                parseIncome(info);
                continue;
            } else if (TextUtils.equals(WAIT_ORDER, imName)) {
                continue;
            } else if (TextUtils.equals(UPDATE_APP, imName)) {
                parseUpdate(info);
                continue;
            }

            if (!isHideAccount(imName)) {
                conversationInfo.setType(1);
                conversationInfo.setDoctor(isDoctor);
                newData.add(conversationInfo);
            }

            // Counts only conversations that are both visible and not muted, e.g. visible unread 3
            // and 2 plus a muted 5 gives 5.
            if (!conversationInfo.isShowDisturbIcon() && !isHideAccount(imName)) {
                unReadCount += conversationInfo.getUnRead();
            }

        }
        // The list is replaced in place before listeners are told, so they read the new contents.
        msgData.clear();
        msgData.addAll(newData);
        onMsgRefresh(unReadCount, msgData);

        // Recomputed from msgData; it matches unReadCount because hidden accounts never enter
        // msgData.
        AngleSignUtils.setBadgeNum(MyApplication.getInstance(), getUnreadCount());
    }

    private static void parseUpdate(V2TIMConversation info) {
        if (info.getLastMessage() == null) {
            return;
        }
        V2TIMMessage message = info.getLastMessage();
        V2TIMCustomElem customElem = message.getCustomElem();
        if (customElem == null) {
            return;
        }
        //这个data就是自定义消息的数据
        byte[] data = customElem.getData();

        // Decodes with the platform default charset, which is UTF-8 on Android.
        String product = new String(data);
        UpdateAppBean json = new Gson().fromJson(product, UpdateAppBean.class);
        // The message timestamp is in seconds; the beans expect milliseconds, e.g. 1700000000
        // becomes 1700000000000.
        json.date = message.getTimestamp() * 1000L;
        EventHelper.sendUpdateAppEvent(json);
    }


    private static void parseDoctorBeans(V2TIMConversation info) {
        if (info.getLastMessage() == null) {
            return;
        }
        V2TIMMessage message = info.getLastMessage();
        V2TIMCustomElem customElem = message.getCustomElem();
        if (customElem == null) {
            return;
        }
        //这个data就是自定义消息的数据
        byte[] data = customElem.getData();

        String product = new String(data);
        SPUtils sp = SPUtils.getInstance();
        long time = sp.getDoctorBeanTime();
        // Equal or older timestamps are skipped, so rereading the same last message on each reload
        // neither saves nor signals again.
        if (message.getTimestamp() * 1000L <= time) {
            return;
        }
        DoctorBeans json = new Gson().fromJson(product, DoctorBeans.class);
        sp.saveDoctorBean(json.beanNum, message.getTimestamp() * 1000L);
        EventHelper.sendDoctorBeansMsg();
    }

    private static void parseAmount(V2TIMConversation info) {
        if (info.getLastMessage() == null) {
            return;
        }
        V2TIMMessage message = info.getLastMessage();
        V2TIMCustomElem customElem = message.getCustomElem();
        if (customElem == null) {
            return;
        }
        //这个data就是自定义消息的数据
        byte[] data = customElem.getData();

        String product = new String(data);
        NoticeBean json = new Gson().fromJson(product, NoticeBean.class);
        // No stored time check: the wallet event is sent again on every list reload.
        long sendTime = message.getTimestamp();
        EventHelper.sendWalletChangeEvent(json.num, sendTime * 1000L);
    }

    /**
     * Called on every list load, including for a last message already handled.
     */
    private static void parseCoupon(V2TIMConversation info) {
        if (info.getLastMessage() == null) {
            return;
        }
        V2TIMMessage message = info.getLastMessage();
        if (message == null) {
            return;
        }
        V2TIMCustomElem customElem = message.getCustomElem();
        if (customElem == null) {
            return;
        }
        //这个data就是自定义消息的数据
        byte[] data = customElem.getData();

        String product = new String(data);
        CoutonNotificationBean bean = new Gson().fromJson(product, CoutonNotificationBean.class);
        MsgNotifyHelper.getInstance().showCoutonToast(message, bean);
        EventHelper.sendCoutonEvent(bean);
    }

    private static void parseIncome(V2TIMConversation info) {
        if (info.getLastMessage() == null) {
            return;
        }
        V2TIMMessage message = info.getLastMessage();
        V2TIMCustomElem customElem = message.getCustomElem();
        if (customElem == null) {
            return;
        }
        //这个data就是自定义消息的数据
        byte[] data = customElem.getData();

        String product = new String(data);
        IncomeBean pro = new Gson().fromJson(product, IncomeBean.class);
        pro.msgTime = message.getTimestamp() * 1000L;
        //保存未记账的钱
        long time = SPUtils.getInstance().getLong("walletAmounTime");
        WalletNotRecordedVO notRecordedVO = SPUtils.getInstance().getUnrecordedMoney();
        // Stored totals change only for messages newer than "walletAmounTime"; the income event
        // below is sent either way.
        if (pro.msgTime > time) {
            if (notRecordedVO == null || pro == null) {
                notRecordedVO = new WalletNotRecordedVO();
                notRecordedVO.setNotReceived(pro.notReceived);
                // A non-numeric total falls back to 0 here.
                notRecordedVO.setReceiveNum(StringUtils.parseInt(pro.total, 0));
                notRecordedVO.setTotalIncome(pro.sumIncome);

            } else {
                // Blank fields keep the previously stored values.
                if (pro.notReceived != null && !pro.notReceived.equals("")) {
                    notRecordedVO.setNotReceived(pro.notReceived);
                }
                if (pro.total != null && !pro.total.equals("")) {
                    // A non-blank total must be numeric; Integer.valueOf throws otherwise.
                    notRecordedVO.setReceiveNum(Integer.valueOf(pro.total));
                }
                if (pro.sumIncome != null && !pro.sumIncome.equals("")) {
                    notRecordedVO.setTotalIncome(pro.sumIncome);
                }
            }
            SPUtils.getInstance().saveUnrecordedMoney(notRecordedVO);
        }
        EventHelper.sendIncomeChangeEvent(pro);

    }

    private static boolean checkGroupContains(String imName, List<String> waitList) {
        // A null group list means no account belongs to it.
        return waitList != null && waitList.contains(imName);
    }

    private static void parseOftenLink(V2TIMConversation info) {
        if (info.getLastMessage() == null) {
            return;
        }
        V2TIMMessage message = info.getLastMessage();
        V2TIMCustomElem customElem = message.getCustomElem();
        if (customElem == null) {
            return;
        }
        //这个data就是自定义消息的数据
        byte[] data = customElem.getData();

        String product = new String(data);
        NoticeBean json = new Gson().fromJson(product, NoticeBean.class);
        long time = message.getTimestamp();
        // A missing or non-numeric num is sent as 0.
        EventHelper.sendOftenLinkEvent(StringUtils.parseInt(json.num, 0), time * 1000L);
    }


    /**
     * step 1 fetches the doctor group and hands off to a step 2 instance carrying doctorList; step
     * 2 fetches the wait group and runs filterMsg.
     */
    private static class FilterChatCallback implements V2TIMValueCallback<List<V2TIMFriendGroup>> {
        private int step;
        private Collection<V2TIMConversation> v2MsgList;
        private List<String> doctorList;
        private List<String> waitList;

        public FilterChatCallback(int step, Collection<V2TIMConversation> v2MsgList, List<String> doctorList) {
            this.step = step;
            this.v2MsgList = v2MsgList;
            this.doctorList = doctorList;
        }

        public FilterChatCallback(int step, Collection<V2TIMConversation> v2MsgList) {
            this.step = step;
            this.v2MsgList = v2MsgList;
        }

        @Override
        public void onError(int code, String desc) {
            // Only code 30001 continues, with no groups; any other error ends the chain, so
            // listeners get neither a refresh nor a failure.
            if (code == 30001) {
                onSuccess(null);
            }
        }

        @Override
        public void onSuccess(List<V2TIMFriendGroup> v2TIMFriendGroups) {
            switch (step) {
                case 1:
                    doctorList = TimUtils.getFriendListByGroupName(v2TIMFriendGroups, GROUP_DOCTOR);
                    TimUtils.getFriendGroup(GROUP_WAIT, new FilterChatCallback(2, v2MsgList, doctorList));
                    break;
                case 2:
                    waitList = TimUtils.getFriendListByGroupName(v2TIMFriendGroups, GROUP_WAIT);
                    filterMsg(v2MsgList, doctorList, waitList);
                    break;
                default:
                    break;
            }

        }
    }
}
