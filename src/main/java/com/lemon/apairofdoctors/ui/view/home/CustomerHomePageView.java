/*
 * Callbacks for a customer home page covering the profile, follow, consultation, the doctor's
 * orders and shape-id lookups. Only the two shape-id callbacks have default empty bodies; the rest
 * must be implemented.
 */
package com.lemon.apairofdoctors.ui.view.home;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;
import com.lemon.apairofdoctors.vo.GetShapeVO;
import com.lemon.apairofdoctors.vo.OrderDetailsVO;

public interface CustomerHomePageView extends VIew {




    void setUserInformation(BaseHttpResponse<CustomerHomePageVO> response);

    void setUserInformationErr(int code,String message);


    void getFollowSuccess(BaseHttpStringResponse response);
    void getFollowError(int code,String message);

    /**
     * This is the only failure here without a numeric code, and it has no matching success
     * callback in this interface.
     */
    void getConsultationError(String message);

    void OrderDoctorDoctorIdSuccess(BaseHttpListResponse<OrderDetailsVO> response);

    void OrderDoctorDoctorIdError(int code, String message);

    // 获取用户信息成功
    default void getUserShapeIdSucc(BaseHttpResponse<GetShapeVO> response) {}

    // 获取用户信息失败
    default void getUserShapeIdErr(int code, String message) {}

}
