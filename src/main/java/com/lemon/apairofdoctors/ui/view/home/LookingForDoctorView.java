/*
 * Callbacks for finding a doctor: the department tree, paged doctor data and the service charge.
 * The tree and doctor data arrive unwrapped, as a List and a LookingForDoctorVO, while the service
 * charge comes inside a BaseHttpResponse.
 */
package com.lemon.apairofdoctors.ui.view.home;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.ApiServiceChargeVO;
import com.lemon.apairofdoctors.vo.LookingForDoctorTreeVO;
import com.lemon.apairofdoctors.vo.LookingForDoctorVO;

import java.util.List;

public interface LookingForDoctorView extends VIew {

      //获取全部医院科室
      void setApiOfficeTreeListSucc(List<LookingForDoctorTreeVO> response);
      void setApiOfficeTreeListErr(int code,String message);



      //获取全部数据
      void setData(LookingForDoctorVO data, int page);
      /**
       * onError carries no page, so the implementer cannot tell from it which page failed.
       */
      void onError(int code,String message);


      void getApiServiceChargeSucc(BaseHttpResponse<ApiServiceChargeVO> response);
      void getApiServiceChargeErr(int code,String message);
}
