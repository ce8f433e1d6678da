// Stand-in for the Tencent IM SDK user profile.
package com.tencent.imsdk.v2;

import java.util.HashMap;

/**
 * Fields are set within the package; getCustomInfo hands out the stored map itself.
 */
public class V2TIMUserFullInfo {
    String userID;
    String nickName;
    String faceUrl;
    HashMap<String, byte[]> customInfo = new HashMap<>();

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public HashMap<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
