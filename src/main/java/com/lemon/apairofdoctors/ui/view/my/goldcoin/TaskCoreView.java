/*
 * Declares the callbacks for the gold coin task list, which arrives as a raw String.
 */
package com.lemon.apairofdoctors.ui.view.my.goldcoin;

import com.lemon.apairofdoctors.base.VIew;

/**
 * 功能：金币任务回调
 */
public interface TaskCoreView extends VIew {

    void getGoldTaskListSucc(String result);

    void getGoldTaskListErr(int code, String message);
}
