// Stand-in for the Tencent IM SDK send callback: a value callback that also reports progress.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
