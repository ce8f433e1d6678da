/*
 * Callbacks for loading report types and submitting a report; every method, including showVIew,
 * has an empty default, so implementers override only what they use.
 */
package com.lemon.apairofdoctors.ui.view.my;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.vo.ReportTypeVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import java.util.List;

public interface ReportView extends VIew {
    default void getTypeSuccess(StringDataResponseBean<List<ReportTypeVO>> response){}
    default void getTypeFailed(int code,String err){}

    default void sendSuccess(StringDataResponseBean<Object> response){}
    default void sendFailed(int code,String err){}

    @Override
    default void showVIew(String msg){}
}
