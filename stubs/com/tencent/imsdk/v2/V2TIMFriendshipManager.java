// Stand-in for the Tencent IM SDK friendship manager over the in-memory store (IMStore).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class V2TIMFriendshipManager {
    public static final int V2TIM_FRIEND_TYPE_SINGLE = 1;
    public static final int V2TIM_FRIEND_TYPE_BOTH = 2;

    public static final int V2TIM_FRIEND_RELATION_TYPE_NONE = 0;
    public static final int V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST = 1;
    public static final int V2TIM_FRIEND_RELATION_TYPE_IN_OTHER_FRIEND_LIST = 2;
    public static final int V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY = 3;

    V2TIMFriendshipManager() {
    }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        IMStore store = IMStore.get();
        if (!store.isLoggedIn()) {
            store.error(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMFriendInfo> result = new ArrayList<>();
        for (String id : store.friends) result.add(store.friendInfo(id));
        store.value(callback, result);
    }

    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        IMStore store = IMStore.get();
        if (!store.isLoggedIn()) {
            store.error(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMFriendInfoResult> result = new ArrayList<>();
        for (String id : userIDList == null ? new ArrayList<String>() : userIDList) {
            V2TIMFriendInfoResult r = new V2TIMFriendInfoResult();
            r.friendInfo = store.friendInfo(id);
            r.relation = store.friends.contains(id) ? V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY : V2TIM_FRIEND_RELATION_TYPE_NONE;
            result.add(r);
        }
        store.value(callback, result);
    }

    public void checkFriend(List<String> userIDList, int checkType, V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        IMStore store = IMStore.get();
        if (!store.isLoggedIn()) {
            store.error(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMFriendCheckResult> result = new ArrayList<>();
        for (String id : userIDList == null ? new ArrayList<String>() : userIDList) {
            V2TIMFriendCheckResult r = new V2TIMFriendCheckResult();
            r.userID = id;
            boolean friend = store.friends.contains(id);
            if (!friend) {
                r.resultType = V2TIM_FRIEND_RELATION_TYPE_NONE;
            } else {
                r.resultType = checkType == V2TIM_FRIEND_TYPE_BOTH
                        ? V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY : V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST;
            }
            result.add(r);
        }
        store.value(callback, result);
    }

    /** The named groups that exist (all groups for null); unknown names are left out. */
    public void getFriendGroups(List<String> groupNameList, V2TIMValueCallback<List<V2TIMFriendGroup>> callback) {
        IMStore store = IMStore.get();
        if (!store.isLoggedIn()) {
            store.error(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMFriendGroup> result = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : store.friendGroups.entrySet()) {
            if (groupNameList != null && !groupNameList.contains(e.getKey())) continue;
            V2TIMFriendGroup g = new V2TIMFriendGroup();
            g.name = e.getKey();
            g.friendIDList.addAll(e.getValue());
            result.add(g);
        }
        store.value(callback, result);
    }

    public void addFriendListener(V2TIMFriendshipListener listener) {
        if (listener != null && !IMStore.get().friendListeners.contains(listener)) IMStore.get().friendListeners.add(listener);
    }
}
