// Stand-in for TUIKit chat's message bean (not served), with the app's customisation: the JSON of
// a custom message is read into the app's own InvitationBean, RatingBean or TimImgBean (these
// classes live in the app, in com.tencent.qcloud.tuikit.tuichat.bean), chosen by the description.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.InvitationBean;
import com.tencent.qcloud.tuikit.tuichat.bean.RatingBean;
import com.tencent.qcloud.tuikit.tuichat.bean.TimImgBean;

import java.nio.charset.StandardCharsets;

/**
 * This stub is a concrete class, while TUIKit's TUIMessageBean is abstract, with a subclass for
 * each message kind.
 */
public class TUIMessageBean {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_IMAGE = 32;
    public static final int MSG_TYPE_CUSTOM_FACE = 112;
    public static final int MSG_TYPE_CUSTOM = 128;
    public static final int MSG_TYPE_TIPS = 256;

    public static final int MSG_STATUS_NORMAL = 0;
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;
    public static final int MSG_STATUS_DELETE = 274;
    public static final int MSG_STATUS_REVOKE = 275;

    private V2TIMMessage timMessage;
    private int msgType;
    private int status;
    private boolean self;
    private String fromUser;
    private String userId;
    private long msgTime;

    private boolean jsonParsed;
    private InvitationBean invitationBean;
    private RatingBean ratingBean;
    private TimImgBean timImgBean;

    public TUIMessageBean(V2TIMMessage timMessage) {
        setTimMessage(timMessage);
    }

    /** Takes id, sender, peer, time, type and status over from the IM message. */
    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
        if (timMessage == null) return;
        self = timMessage.isSelf();
        // A null sender keeps the previous fromUser in this stub, while TUIKit falls back to the
        // logged-in user when the sender is empty.
        if (timMessage.getSender() != null) fromUser = timMessage.getSender();
        if (timMessage.getUserID() != null) userId = timMessage.getUserID();
        if (timMessage.getTimestamp() != 0) msgTime = timMessage.getTimestamp();
        msgType = msgTypeOf(timMessage);
        status = statusOf(timMessage);
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public String getId() {
        return timMessage == null ? null : timMessage.getMsgID();
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    /** The peer of the one-to-one chat. */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Seconds since the epoch. */
    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getNickName() {
        return timMessage == null ? null : timMessage.getNickName();
    }

    public String getFaceUrl() {
        return timMessage == null ? null : timMessage.getFaceUrl();
    }

    /** Summary text: the text of a text message, a label for other kinds. */
    public String getExtra() {
        return summaryOf(timMessage);
    }

    /** Local path of an image message. */
    public String getDataPath() {
        return timMessage == null || timMessage.getImageElem() == null ? null : timMessage.getImageElem().getPath();
    }

    /**
     * Reads the custom JSON: "evaluate", "aheadEnd" and "endChat" carry an InvitationBean,
     * "evaluateFinish" a RatingBean and "img" a TimImgBean. Other messages carry none.
     */
    public void initJson() {
        jsonParsed = true;
        invitationBean = null;
        ratingBean = null;
        timImgBean = null;
        V2TIMCustomElem elem = timMessage == null ? null : timMessage.getCustomElem();
        if (elem == null || elem.getData() == null || elem.getDescription() == null) return;
        String json = new String(elem.getData(), StandardCharsets.UTF_8);
        try {
            switch (elem.getDescription()) {
                case "evaluate":
                case "aheadEnd":
                case "endChat":
                    invitationBean = new Gson().fromJson(json, InvitationBean.class);
                    break;
                case "evaluateFinish":
                    ratingBean = new Gson().fromJson(json, RatingBean.class);
                    break;
                case "img":
                    timImgBean = new Gson().fromJson(json, TimImgBean.class);
                    break;
                default:
                    break;
            }
        } catch (RuntimeException e) {
            // Data that is not JSON of the expected form carries no bean.
        }
    }

    public InvitationBean getInvitationBean() {
        if (!jsonParsed) initJson();
        return invitationBean;
    }

    public RatingBean getRatingBean() {
        if (!jsonParsed) initJson();
        return ratingBean;
    }

    public TimImgBean getTimImgBean() {
        if (!jsonParsed) initJson();
        return timImgBean;
    }

    public static int msgTypeOf(V2TIMMessage message) {
        if (message == null) return MSG_TYPE_TEXT;
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return MSG_TYPE_IMAGE;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                return MSG_TYPE_CUSTOM_FACE;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                return MSG_TYPE_CUSTOM;
            default:
                return MSG_TYPE_TEXT;
        }
    }

    public static int statusOf(V2TIMMessage message) {
        if (message == null) return MSG_STATUS_NORMAL;
        // A locally revoked message gets MSG_STATUS_NORMAL in this stub, while TUIKit maps
        // V2TIM_MSG_STATUS_LOCAL_REVOKED to MSG_STATUS_REVOKE.
        switch (message.getStatus()) {
            case V2TIMMessage.V2TIM_MSG_STATUS_SENDING:
                return MSG_STATUS_SENDING;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC:
                return MSG_STATUS_SEND_SUCCESS;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL:
                return MSG_STATUS_SEND_FAIL;
            case V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED:
                return MSG_STATUS_DELETE;
            default:
                return MSG_STATUS_NORMAL;
        }
    }

    public static String summaryOf(V2TIMMessage message) {
        if (message == null) return null;
        if (V2TIMManager.getSignalingManager().getSignalingInfo(message) != null) return "[视频通话]";
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return message.getTextElem().getText();
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return "[图片]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                return "[动画表情]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                return "[自定义消息]";
            default:
                return "[不支持的消息]";
        }
    }
}
