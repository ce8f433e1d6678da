/*
 * A single required callback that hands a string message to the implementer.
 */
package com.lemon.apairofdoctors.ui.view.home;

import com.lemon.apairofdoctors.base.VIew;

public interface MultipleSearchesView extends VIew {
    void setData(String msg);


}
