// Stand-in for the Tencent IM SDK friend entry.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendInfo {
    String userID;
    V2TIMUserFullInfo userProfile;
    List<String> friendGroups = new ArrayList<>();

    public String getUserID() {
        return userID;
    }

    public V2TIMUserFullInfo getUserProfile() {
        return userProfile;
    }

    public List<String> getFriendGroups() {
        return friendGroups;
    }
}
