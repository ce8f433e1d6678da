/*
 * Callback that receives the complete password string once entry is finished.
 */
package com.lemon.apairofdoctors.views;

public interface OnPasswordInputFinish {
    void inputFinish(String password);
}
