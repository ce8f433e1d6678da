/*
 * Callbacks for posting a doctor card and loading provinces; unlike similar views, the errors here
 * carry only a message.
 */
package com.lemon.apairofdoctors.ui.view.my.auth;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.vo.AreaVo;

import java.util.List;

public interface PostDoctorCardView extends VIew {



    void onPostFailed(String err);

    void onPostSuccess(String tip);

    void onProvinceDataSuccess(List<AreaVo> areas);

    void onProvinceDataFailed(String err);
}
