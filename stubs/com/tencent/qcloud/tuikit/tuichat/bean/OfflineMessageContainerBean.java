// Stand-in for TUIKit chat's offline push payload wrapper (not served).
package com.tencent.qcloud.tuikit.tuichat.bean;

public class OfflineMessageContainerBean {
    public OfflineMessageBean entity;
}
