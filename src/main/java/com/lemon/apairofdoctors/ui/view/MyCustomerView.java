/*
 * Two required outcome callbacks for customer access; the failure one also receives a numeric code
 * with its message.
 */
package com.lemon.apairofdoctors.ui.view;

import com.lemon.apairofdoctors.base.VIew;

public interface MyCustomerView extends VIew {
    default void showVIew(String message) {}

    void accessCustomerSuccess();

    void accessCustomerFailed(int code,String message);
}
