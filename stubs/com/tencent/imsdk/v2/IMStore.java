// Part of the in-memory stand-in for the Tencent IM SDK (the real SDK is native and talks to
// Tencent's cloud, which does not exist here). This class holds the state of the stand-in "server":
// users, friends, one-to-one conversations with their messages, receive options and call
// invitations. Every callback is posted on the main looper, as the real SDK does.
//
// What the other side of a chat has said comes from a JSON file named by the system property
// "im.seed" (no file, no seed). It is read at initSDK (profiles, friends, groups) and at the first
// login of a user (conversations, messages, invitations). Form:
// {
//   "self": {"nickName": "...", "faceUrl": "..."},          profile of whoever logs in
//   "users": [{"userID": "u9", "nickName": "...", "faceUrl": "...", "customInfo": {"Jobid": "3"},
//              "answerCall": "accept|reject", "answerDelayMs": 2000, "answerData": "{...}",
//              "hangupAfterMs": 60000}],
//   "friends": ["customerService001"],                      friends without a conversation
//   "friendGroups": {"doctor": ["u2"], "wait": []},
//   "requireFriend": false,                                 true: sending to a non-friend fails (20009)
//   "kickAfterMs": 60000,                                   kicked offline that long after the first login
//   "conversations": [{"userID": "u2", "nickName": "...", "faceUrl": "", "friend": true,
//       "friendGroup": "patient", "recvOpt": 0, "draftText": "...", "friendAfterMs": 5000, "unfriendAfterMs": 60000,
//       "answerCall": "accept", "answerDelayMs": 2000, "answerData": "{...}",
//       "messages": [{"sender": "u2", "text": "hello", "timestamp": 1700000000},
//                    {"sender": "u2", "customData": "{...}", "description": "img"},
//                    {"self": true, "faceIndex": 1},
//                    {"sender": "u2", "image": "/path/a.jpg", "read": true},
//                    {"sender": "u2", "text": "are you there?", "delayMs": 3000}]}],
//   "invitations": [{"inviter": "u2", "data": "{...}", "delayMs": 2000, "timeout": 30,
//                    "cancelAfterMs": 10000, "hangupAfterMs": 60000}]
// }
// Once a call is accepted (the peer's "answerCall", or the user accepting a seeded invitation), the
// peer is in the video room that the invitation's data names ("roomId", or "data.roomID"), and
// leaves it "hangupAfterMs" later (absent: it stays).
// Messages without "delayMs" are history (unread unless "read": true or sent by self); messages
// with "delayMs" arrive that many milliseconds after login as new messages (onRecvNewMessage).
// "friendAfterMs" / "unfriendAfterMs": that long after login the server makes the peer a friend / no
// longer a friend (onFriendListAdded / onFriendListDeleted).
// Invitations arrive after "delayMs" through onReceiveNewInvitation.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.trtc.TRTCCloud;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

final class IMStore {
    static final String TAG = "IMStandIn";
    static final int ERR_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_FRIENDS = 20009;
    static final int ERR_INVALID_INVITE = 8010;

    /**
     * All IM state lives in this one process-wide object and only in memory. The IM SDK's server
     * and local database keep messages, conversations and friends, but here nothing survives the
     * process, and each run starts again from the seed.
     */
    private static final IMStore INSTANCE = new IMStore();

    static IMStore get() {
        return INSTANCE;
    }

    static final class Conv {
        final String userID;
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;
        String draftText;
        long draftTime;

        Conv(String userID) {
            this.userID = userID;
        }
    }

    static final class PeerAnswer {
        String answer;
        long delayMs;
        String data;
        long hangupAfterMs;
    }

    private Handler main;
    private final Object scheduledToken = new Object();

    Context context;
    boolean initialized;
    V2TIMSDKListener sdkListener;
    String loginUser;
    int loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;
    private String seededFor;
    private JSONObject seed;
    private int seq;

    final Map<String, V2TIMUserFullInfo> users = new HashMap<>();
    final Map<String, Conv> convs = new LinkedHashMap<>();
    final Set<String> friends = new LinkedHashSet<>();
    final Map<String, List<String>> friendGroups = new LinkedHashMap<>();
    final Map<String, Integer> recvOpts = new HashMap<>();
    final Map<String, PeerAnswer> peerAnswers = new HashMap<>();
    /** Pending invitations by invite id, sent and received. */
    final Map<String, V2TIMSignalingInfo> invitations = new HashMap<>();
    /** How long the inviter of a received invitation stays in the call, by invite id. */
    final Map<String, Long> inviterHangups = new HashMap<>();
    boolean requireFriend;

    final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMConversationListener> convListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMFriendshipListener> friendListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMSignalingListener> signalingListeners = new CopyOnWriteArrayList<>();

    private IMStore() {
    }

    // ---- threading -------------------------------------------------------------------------

    private Handler handler() {
        if (main == null || main.getLooper() != Looper.getMainLooper()) main = new Handler(Looper.getMainLooper());
        return main;
    }

    void post(Runnable r) {
        handler().post(r);
    }

    void postDelayed(Runnable r, long delayMs) {
        handler().postAtTime(r, scheduledToken, SystemClock.uptimeMillis() + Math.max(0, delayMs));
    }

    void cancelScheduled() {
        handler().removeCallbacksAndMessages(scheduledToken);
    }

    void success(final V2TIMCallback cb) {
        if (cb != null) post(cb::onSuccess);
    }

    <T> void value(final V2TIMValueCallback<T> cb, final T value) {
        if (cb != null) post(() -> cb.onSuccess(value));
    }

    void error(final V2TIMCallback cb, final int code, final String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    <T> void error(final V2TIMValueCallback<T> cb, final int code, final String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    boolean isLoggedIn() {
        return loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    long now() {
        return System.currentTimeMillis() / 1000;
    }

    String nextId(String prefix) {
        return prefix + "-" + (++seq) + "-" + System.currentTimeMillis();
    }

    // ---- users and friends -----------------------------------------------------------------

    V2TIMUserFullInfo findUser(String userID) {
        if (userID == null) return null;
        V2TIMUserFullInfo info = users.get(userID);
        if (info == null && userID.equals(loginUser)) {
            info = users.get("");
        }
        return info;
    }

    V2TIMUserFullInfo userOrBlank(String userID) {
        V2TIMUserFullInfo info = findUser(userID);
        V2TIMUserFullInfo copy = new V2TIMUserFullInfo();
        copy.userID = userID;
        if (info != null) {
            copy.nickName = info.nickName;
            copy.faceUrl = info.faceUrl;
            copy.customInfo = info.customInfo;
        }
        return copy;
    }

    V2TIMFriendInfo friendInfo(String userID) {
        V2TIMFriendInfo info = new V2TIMFriendInfo();
        info.userID = userID;
        info.userProfile = userOrBlank(userID);
        for (Map.Entry<String, List<String>> e : friendGroups.entrySet()) {
            if (e.getValue().contains(userID)) info.friendGroups.add(e.getKey());
        }
        return info;
    }

    // ---- conversations ---------------------------------------------------------------------

    static String conversationId(String userID) {
        return "c2c_" + userID;
    }

    Conv convByConversationId(String conversationID) {
        if (conversationID == null) return null;
        String userID = conversationID.startsWith("c2c_") ? conversationID.substring(4) : conversationID;
        return convs.get(userID);
    }

    long lastTime(Conv c) {
        return c.messages.isEmpty() ? c.draftTime : c.messages.get(c.messages.size() - 1).timestamp;
    }

    V2TIMConversation snapshot(Conv c) {
        V2TIMConversation v = new V2TIMConversation();
        v.conversationID = conversationId(c.userID);
        v.userID = c.userID;
        V2TIMUserFullInfo info = findUser(c.userID);
        // The shown name is the nickname, or the user ID when there is none; a friend remark,
        // which the IM SDK prefers to both, is never used.
        v.showName = info != null && info.nickName != null && !info.nickName.isEmpty() ? info.nickName : c.userID;
        v.faceUrl = info == null ? null : info.faceUrl;
        v.unreadCount = c.unread;
        Integer opt = recvOpts.get(c.userID);
        v.recvOpt = opt == null ? 0 : opt;
        v.lastMessage = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
        v.draftText = c.draftText;
        v.draftTimestamp = c.draftTime;
        return v;
    }

    List<V2TIMConversation> sortedConversations() {
        List<Conv> list = new ArrayList<>(convs.values());
        // Conversations are ordered by last-message time, or by draft time for one without
        // messages, newest first; pinned conversations, which the IM SDK puts first, are not
        // modeled.
        Collections.sort(list, (a, b) -> Long.compare(lastTime(b), lastTime(a)));
        List<V2TIMConversation> result = new ArrayList<>();
        for (Conv c : list) result.add(snapshot(c));
        return result;
    }

    long totalUnread() {
        long total = 0;
        for (Conv c : convs.values()) total += c.unread;
        return total;
    }

    void notifyConversation(Conv c, boolean isNew) {
        final List<V2TIMConversation> list = new ArrayList<>();
        list.add(snapshot(c));
        for (final V2TIMConversationListener l : convListeners) {
            if (isNew) post(() -> l.onNewConversation(list));
            else post(() -> l.onConversationChanged(list));
        }
    }

    void notifyTotalUnread() {
        final long total = totalUnread();
        for (final V2TIMConversationListener l : convListeners) {
            post(() -> l.onTotalUnreadMessageCountChanged(total));
        }
    }

    /** Adds a message to the conversation with its peer and tells the listeners. */
    void store(V2TIMMessage msg, boolean incoming) {
        Conv c = convs.get(msg.userID);
        boolean isNew = c == null;
        if (isNew) {
            c = new Conv(msg.userID);
            convs.put(msg.userID, c);
        }
        c.messages.add(msg);
        if (incoming && !msg.read) c.unread++;
        if (incoming) {
            for (final V2TIMAdvancedMsgListener l : msgListeners) {
                final V2TIMMessage m = msg;
                post(() -> l.onRecvNewMessage(m));
            }
        }
        notifyConversation(c, isNew);
        if (incoming) notifyTotalUnread();
    }

    boolean remove(V2TIMMessage msg) {
        for (Conv c : convs.values()) {
            for (Iterator<V2TIMMessage> it = c.messages.iterator(); it.hasNext(); ) {
                V2TIMMessage m = it.next();
                if (m == msg || (m.msgID != null && m.msgID.equals(msg.msgID))) {
                    it.remove();
                    if (!m.self && !m.read && c.unread > 0) c.unread--;
                    m.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
                    notifyConversation(c, false);
                    return true;
                }
            }
        }
        return false;
    }

    // ---- login -----------------------------------------------------------------------------

    void logout() {
        // Logging out cancels every pending timed event: seeded messages still due, friendship
        // changes, the kick, invitation cancels and timeouts, and peers' hang-ups. It also drops
        // pending invitations without telling listeners. The same user is not seeded again at the
        // next login, so those messages never arrive, where the IM server would deliver them as
        // offline messages.
        cancelScheduled();
        loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;
        invitations.clear();
        inviterHangups.clear();
    }

    /** The peer's side of an accepted call: it enters the room the invitation names, and hangs up later. */
    void peerInRoom(final String peer, String inviteData, long hangupAfterMs) {
        String room = null;
        try {
            JSONObject o = new JSONObject(inviteData);
            room = o.optString("roomId", null);
            if (room == null && o.optJSONObject("data") != null) room = o.optJSONObject("data").optString("roomID", null);
        } catch (Exception e) {
            Log.w(TAG, "invitation data names no room: " + inviteData);
        }
        if (room == null) return;
        final String roomId = room;
        // No room is joined. The peer is only announced through TRTCCloud's static remoteUserEnter
        // and, when hangupAfterMs is positive, remoteUserLeave; the public TRTC SDK has neither,
        // and no media flows.
        TRTCCloud.remoteUserEnter(roomId, peer);
        if (hangupAfterMs > 0) postDelayed(() -> TRTCCloud.remoteUserLeave(roomId, peer), hangupAfterMs);
    }

    /** Reads the seed file named by -Dim.seed; no property or no file means no seed. */
    void readSeed() {
        seed = null;
        String path = System.getProperty("im.seed");
        if (path == null || path.isEmpty()) return;
        File file = new File(path);
        if (!file.isFile()) {
            Log.w(TAG, "im.seed file not found: " + path);
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) break;
                off += n;
            }
            seed = new JSONObject(new String(bytes, 0, off, StandardCharsets.UTF_8));
            seedProfiles();
        } catch (Exception e) {
            Log.e(TAG, "cannot read im.seed " + path, e);
            seed = null;
        }
    }

    private void putUser(JSONObject o, String userID) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.userID = userID;
        info.nickName = o.optString("nickName", null);
        info.faceUrl = o.optString("faceUrl", null);
        JSONObject custom = o.optJSONObject("customInfo");
        if (custom != null) {
            for (Iterator<String> it = custom.keys(); it.hasNext(); ) {
                String k = it.next();
                info.customInfo.put(k, custom.optString(k).getBytes(StandardCharsets.UTF_8));
            }
        }
        users.put(userID, info);
        String answer = o.optString("answerCall", null);
        if (answer != null) {
            PeerAnswer a = new PeerAnswer();
            a.answer = answer;
            a.delayMs = o.optLong("answerDelayMs", 1000);
            a.data = o.optString("answerData", "");
            a.hangupAfterMs = o.optLong("hangupAfterMs", 0);
            peerAnswers.put(userID, a);
        }
    }

    private void addToGroup(String group, String userID) {
        List<String> ids = friendGroups.get(group);
        if (ids == null) {
            ids = new ArrayList<>();
            friendGroups.put(group, ids);
        }
        if (!ids.contains(userID)) ids.add(userID);
        friends.add(userID);
    }

    private void seedProfiles() {
        requireFriend = seed.optBoolean("requireFriend", false);
        JSONObject self = seed.optJSONObject("self");
        if (self != null) putUser(self, "");
        JSONArray arr = seed.optJSONArray("users");
        for (int i = 0; arr != null && i < arr.length(); i++) {
            JSONObject o = arr.optJSONObject(i);
            if (o != null && o.has("userID")) putUser(o, o.optString("userID"));
        }
        arr = seed.optJSONArray("friends");
        for (int i = 0; arr != null && i < arr.length(); i++) friends.add(arr.optString(i));
        JSONObject groups = seed.optJSONObject("friendGroups");
        if (groups != null) {
            for (Iterator<String> it = groups.keys(); it.hasNext(); ) {
                String g = it.next();
                if (!friendGroups.containsKey(g)) friendGroups.put(g, new ArrayList<>());
                JSONArray ids = groups.optJSONArray(g);
                for (int i = 0; ids != null && i < ids.length(); i++) addToGroup(g, ids.optString(i));
            }
        }
        arr = seed.optJSONArray("conversations");
        for (int i = 0; arr != null && i < arr.length(); i++) {
            JSONObject o = arr.optJSONObject(i);
            if (o == null || !o.has("userID")) continue;
            String userID = o.optString("userID");
            if (!users.containsKey(userID)) putUser(o, userID);
            if (o.optBoolean("friend", true)) friends.add(userID);
            Object group = o.opt("friendGroup");
            if (group instanceof JSONArray) {
                for (int k = 0; k < ((JSONArray) group).length(); k++) addToGroup(((JSONArray) group).optString(k), userID);
            } else if (group instanceof String) {
                addToGroup((String) group, userID);
            }
            if (o.has("recvOpt")) recvOpts.put(userID, o.optInt("recvOpt"));
        }
    }

    /** Fills the conversations of a user that logs in for the first time in this process. */
    void seedConversations(String userID) {
        // Logging in again as the same user keeps the conversations as they stand. Any other user,
        // including one returning after someone else logged in, gets them cleared and seeded
        // afresh, so whatever was sent before the switch is lost, whereas the IM server keeps each
        // user's history.
        if (userID.equals(seededFor)) return;
        seededFor = userID;
        convs.clear();
        if (seed == null) return;
        final List<Conv> seeded = new ArrayList<>();
        JSONArray arr = seed.optJSONArray("conversations");
        for (int i = 0; arr != null && i < arr.length(); i++) {
            JSONObject o = arr.optJSONObject(i);
            if (o == null || !o.has("userID")) continue;
            String peer = o.optString("userID");
            Conv c = convs.get(peer);
            if (c == null) {
                c = new Conv(peer);
                convs.put(peer, c);
                seeded.add(c);
            }
            scheduleFriendship(peer, o.optLong("friendAfterMs", -1), true);
            scheduleFriendship(peer, o.optLong("unfriendAfterMs", -1), false);
            if (o.has("draftText")) {
                c.draftText = o.optString("draftText");
                c.draftTime = now();
            }
            JSONArray msgs = o.optJSONArray("messages");
            for (int k = 0; msgs != null && k < msgs.length(); k++) {
                JSONObject m = msgs.optJSONObject(k);
                if (m == null) continue;
                final V2TIMMessage msg = seedMessage(m, peer, userID);
                if (msg == null) continue;
                if (m.has("delayMs")) {
                    // stamped when the server sends it, that long after login: the looper's clock, by
                    // which it arrives, may run ahead of the wall clock that stamps
                    final long sent = System.currentTimeMillis() + m.optLong("delayMs");
                    postDelayed(() -> {
                        if (!isLoggedIn()) return;
                        msg.timestamp = Math.max(now(), sent / 1000);
                        store(msg, !msg.self);
                    }, m.optLong("delayMs"));
                } else {
                    c.messages.add(msg);
                    if (!msg.self && !msg.read) c.unread++;
                }
            }
            Collections.sort(c.messages, (a, b) -> Long.compare(a.timestamp, b.timestamp));
        }
        arr = seed.optJSONArray("invitations");
        for (int i = 0; arr != null && i < arr.length(); i++) {
            JSONObject o = arr.optJSONObject(i);
            if (o != null) scheduleIncomingInvitation(o, userID);
        }
        if (seed.has("kickAfterMs")) {
            postDelayed(() -> {
                if (!isLoggedIn()) return;
                logout();
                if (sdkListener != null) post(sdkListener::onKickedOffline);
            }, seed.optLong("kickAfterMs"));
        }
        if (!seeded.isEmpty()) {
            final List<V2TIMConversation> list = new ArrayList<>();
            for (Conv c : seeded) list.add(snapshot(c));
            for (final V2TIMConversationListener l : convListeners) post(() -> l.onNewConversation(list));
            notifyTotalUnread();
        }
    }

    private V2TIMMessage seedMessage(JSONObject m, String peer, String me) {
        V2TIMMessage msg;
        if (m.has("text")) {
            msg = V2TIMMessageManager.newText(m.optString("text"));
        } else if (m.has("customData")) {
            msg = V2TIMMessageManager.newCustom(m.optString("customData").getBytes(StandardCharsets.UTF_8),
                    m.optString("description", null), m.optString("extension", null));
        } else if (m.has("image")) {
            msg = V2TIMMessageManager.newImage(m.optString("image"));
        } else if (m.has("faceIndex")) {
            msg = V2TIMMessageManager.newFace(m.optInt("faceIndex"), m.optString("faceData", "").getBytes(StandardCharsets.UTF_8));
        } else {
            return null;
        }
        String sender = m.optString("sender", peer);
        msg.self = m.optBoolean("self", false) || sender.equals(me);
        msg.sender = msg.self ? me : sender;
        msg.userID = peer;
        msg.msgID = nextId("seed");
        msg.timestamp = m.optLong("timestamp", now());
        msg.read = msg.self || m.optBoolean("read", false);
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        return msg;
    }

    private void scheduleFriendship(final String peer, long afterMs, final boolean add) {
        if (afterMs < 0) return;
        postDelayed(() -> {
            if (!isLoggedIn() || (add ? !friends.add(peer) : !friends.remove(peer))) return;
            final List<V2TIMFriendInfo> added = Collections.singletonList(friendInfo(peer));
            for (final V2TIMFriendshipListener l : friendListeners) {
                if (add) post(() -> l.onFriendListAdded(added));
                else post(() -> l.onFriendListDeleted(Collections.singletonList(peer)));
            }
        }, afterMs);
    }

    private void scheduleIncomingInvitation(JSONObject o, final String me) {
        final V2TIMSignalingInfo info = new V2TIMSignalingInfo();
        info.inviteID = nextId("invite");
        info.inviter = o.optString("inviter");
        info.inviteeList.add(me);
        info.data = o.optString("data", "");
        info.timeout = o.optInt("timeout", 30);
        final long delay = o.optLong("delayMs", 0);
        inviterHangups.put(info.inviteID, o.optLong("hangupAfterMs", 0));
        postDelayed(() -> {
            if (!isLoggedIn()) return;
            invitations.put(info.inviteID, info);
            final List<String> invitees = new ArrayList<>(info.inviteeList);
            for (final V2TIMSignalingListener l : signalingListeners) {
                post(() -> l.onReceiveNewInvitation(info.inviteID, info.inviter, "", invitees, info.data));
            }
        }, delay);
        if (o.has("cancelAfterMs")) {
            postDelayed(() -> {
                if (invitations.remove(info.inviteID) == null) return;
                for (final V2TIMSignalingListener l : signalingListeners) {
                    post(() -> l.onInvitationCancelled(info.inviteID, info.inviter, info.data));
                }
            }, delay + o.optLong("cancelAfterMs"));
        }
        if (info.timeout > 0) {
            postDelayed(() -> timeout(info), delay + info.timeout * 1000L);
        }
    }

    /** Ends an invitation nobody answered in time, telling the local listeners. */
    void timeout(final V2TIMSignalingInfo info) {
        if (invitations.remove(info.inviteID) == null) return;
        final List<String> invitees = new ArrayList<>(info.inviteeList);
        for (final V2TIMSignalingListener l : signalingListeners) {
            post(() -> l.onInvitationTimeout(info.inviteID, invitees));
        }
    }
}
