// Stand-in for the TUICalling module's signalling payload (not served), with the app's fields:
// caller name, portrait, remaining video time and the consultation flags in DataInfo. It travels
// as JSON in the data of IM signalling invitations.
package com.tencent.liteav.trtccalling.model.impl.base;

import java.util.List;

/**
 * Plain holder for call signalling values; many fields have only a setter, so Java code can set
 * them but never read them back.
 */
public class SignallingData {
    private int version;
    private String businessID;
    private String platform;
    private int callType;
    private String roomId;
    private String userId;
    private int callAction;
    private int callEnd;
    private String lineBusy;
    private String name;
    private String portrait;
    private int videoTime;
    private DataInfo data;

    public void setVersion(int version) {
        this.version = version;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCallAction(int callAction) {
        this.callAction = callAction;
    }

    /** Call length in seconds. */
    public void setCallEnd(int callEnd) {
        this.callEnd = callEnd;
    }

    public void setLineBusy(String lineBusy) {
        this.lineBusy = lineBusy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /** Remaining video time in seconds. */
    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public DataInfo getData() {
        return data;
    }

    public void setData(DataInfo data) {
        this.data = data;
    }

    /**
     * Nested command payload; only cmd, roomID and the two order flags have getters, the rest just
     * setters.
     */
    public static class DataInfo {
        private String cmd;
        private String cmdInfo;
        private String message;
        private String roomID;
        private List<String> userIDs;
        private int video_time;
        private int waiting;
        private boolean need_take_order;
        private boolean order_waiting;

        /** "videoCall", "hangup", "acceptToAudio", ... */
        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setCmdInfo(String cmdInfo) {
            this.cmdInfo = cmdInfo;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getRoomID() {
            return roomID;
        }

        public void setRoomID(String roomID) {
            this.roomID = roomID;
        }

        public void setUserIDs(List<String> userIDs) {
            this.userIDs = userIDs;
        }

        public void setVideo_time(int video_time) {
            this.video_time = video_time;
        }

        public void setWaiting(int waiting) {
            this.waiting = waiting;
        }

        public boolean isNeed_take_order() {
            return need_take_order;
        }

        public void setNeed_take_order(boolean need_take_order) {
            this.need_take_order = need_take_order;
        }

        public boolean isOrder_waiting() {
            return order_waiting;
        }

        public void setOrder_waiting(boolean order_waiting) {
            this.order_waiting = order_waiting;
        }
    }
}
