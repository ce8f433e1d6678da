// Stand-in for the Tencent IM SDK callback interface (the real SDK is native and not served).
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
