/*
 * Callbacks for loading the profession list, delivering the wrapped result or an error code with a
 * message.
 */
package com.lemon.apairofdoctors.ui.view.my.auth;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.CareerDoctorVO;

public interface CareerDoctorView extends VIew{
    void getProfessionListSucc(BaseHttpResponse<CareerDoctorVO> response);

    void getProfessionListErr(int code,String err);
}
