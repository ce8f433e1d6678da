/*
 * Declares the callbacks for the information entry screen: a field type and value on success, or a
 * code and message on failure.
 */
package com.lemon.apairofdoctors.ui.view.my.info;

import com.lemon.apairofdoctors.base.VIew;

/**
 * 功能：信息录入回调
 */
public interface InformationInputView extends VIew {

    void postHospitalUpdateMsgSucc(String type, String oldvlues);

    void postHospitalUpdateMsgErr(int code, String message);


}
