// Stand-in for the XUpdate library (not served): told when an update check fails or finds nothing new.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
