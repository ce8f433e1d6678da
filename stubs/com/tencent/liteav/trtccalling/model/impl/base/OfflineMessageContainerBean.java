// Stand-in for the TUICalling module's offline push payload wrapper (not served).
package com.tencent.liteav.trtccalling.model.impl.base;

public class OfflineMessageContainerBean {
    public OfflineMessageBean entity;
}
