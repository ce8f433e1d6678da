// Stand-in for the Tencent IM SDK signalling info (one call invitation).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMSignalingInfo {
    String inviteID;
    String inviter;
    List<String> inviteeList = new ArrayList<>();
    String data;
    int timeout;
}
