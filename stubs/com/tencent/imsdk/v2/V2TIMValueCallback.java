// Stand-in for the Tencent IM SDK value callback (the real SDK is native and not served).
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
