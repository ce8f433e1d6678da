// Stand-in for the Tencent IM SDK signalling (call invitation) manager over the in-memory store.
// Invitations sent here time out after their timeout unless the peer's seeded "answerCall" accepts
// or rejects them; invitations from the other side come from the seed file (see IMStore). An accepted
// call brings the peer into its video room (IMStore.peerInRoom).
package com.tencent.imsdk.v2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class V2TIMSignalingManager {
    V2TIMSignalingManager() {
    }

    /**
     * Invites one user. Unless onlineUserOnly, the invitation is also kept as a message in the
     * conversation with the invitee. Returns the invite id, or null when it cannot be sent.
     */
    public String invite(final String invitee, String data, boolean onlineUserOnly,
                         V2TIMOfflinePushInfo offlinePushInfo, int timeout, V2TIMCallback callback) {
        final IMStore store = IMStore.get();
        if (!store.isLoggedIn()) {
            store.error(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        if (invitee == null || invitee.isEmpty()) {
            store.error(callback, IMStore.ERR_INVALID_PARAMETERS, "invitee is empty");
            return null;
        }
        final V2TIMSignalingInfo info = new V2TIMSignalingInfo();
        info.inviteID = store.nextId("invite");
        info.inviter = store.loginUser;
        info.inviteeList.add(invitee);
        info.data = data;
        info.timeout = timeout;
        if (!onlineUserOnly) {
            V2TIMMessage msg = V2TIMMessageManager.newCustom(
                    (data == null ? "" : data).getBytes(StandardCharsets.UTF_8), null, null);
            msg.signalingInfo = info;
            msg.msgID = store.nextId("msg");
            msg.sender = store.loginUser;
            msg.userID = invitee;
            msg.self = true;
            msg.read = true;
            msg.timestamp = store.now();
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            store.store(msg, false);
        }
        if (timeout > 0) {
            store.invitations.put(info.inviteID, info);
            store.postDelayed(() -> store.timeout(info), timeout * 1000L);
            final IMStore.PeerAnswer answer = store.peerAnswers.get(invitee);
            if (answer != null) {
                store.postDelayed(() -> {
                    if (store.invitations.remove(info.inviteID) == null) return;
                    if ("accept".equals(answer.answer)) store.peerInRoom(invitee, info.data, answer.hangupAfterMs);
                    for (final V2TIMSignalingListener l : store.signalingListeners) {
                        if ("accept".equals(answer.answer)) {
                            store.post(() -> l.onInviteeAccepted(info.inviteID, invitee, answer.data));
                        } else {
                            store.post(() -> l.onInviteeRejected(info.inviteID, invitee, answer.data));
                        }
                    }
                }, answer.delayMs);
            }
        }
        store.success(callback);
        return info.inviteID;
    }

    public void cancel(String inviteID, String data, V2TIMCallback callback) {
        IMStore store = IMStore.get();
        V2TIMSignalingInfo info = inviteID == null ? null : store.invitations.get(inviteID);
        if (!store.isLoggedIn()) {
            store.error(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
        } else if (info == null || !store.loginUser.equals(info.inviter)) {
            store.error(callback, IMStore.ERR_INVALID_INVITE, "invitation not found or already handled");
        } else {
            store.invitations.remove(inviteID);
            store.success(callback);
        }
    }

    public void accept(String inviteID, String data, V2TIMCallback callback) {
        V2TIMSignalingInfo info = answer(inviteID, callback);
        if (info != null) {
            Long hangup = IMStore.get().inviterHangups.remove(inviteID);
            IMStore.get().peerInRoom(info.inviter, info.data, hangup == null ? 0 : hangup);
        }
    }

    public void reject(String inviteID, String data, V2TIMCallback callback) {
        answer(inviteID, callback);
    }

    /** Ends an invitation to the login user; returns it, or null when it can't be answered. */
    private V2TIMSignalingInfo answer(String inviteID, V2TIMCallback callback) {
        IMStore store = IMStore.get();
        V2TIMSignalingInfo info = inviteID == null ? null : store.invitations.get(inviteID);
        if (!store.isLoggedIn()) {
            store.error(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
        } else if (info == null || !info.inviteeList.contains(store.loginUser)) {
            store.error(callback, IMStore.ERR_INVALID_INVITE, "invitation not found or already handled");
        } else {
            store.invitations.remove(inviteID);
            store.success(callback);
            return info;
        }
        return null;
    }

    /** The invitation a message records, or null for an ordinary message. */
    public V2TIMSignalingInfo getSignalingInfo(V2TIMMessage msg) {
        return msg == null ? null : msg.signalingInfo;
    }

    public void addSignalingListener(V2TIMSignalingListener listener) {
        if (listener != null && !IMStore.get().signalingListeners.contains(listener)) IMStore.get().signalingListeners.add(listener);
    }
}
