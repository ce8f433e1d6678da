// Stand-in for the TPNS push SDK (a push service): account binding is answered as done; nothing is pushed.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
