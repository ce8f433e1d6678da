/*
 * Callbacks for a hospital inquiry screen covering location, paged search, hospital categories and
 * the province list, each with a success and a failure. All are abstract, so implementers must
 * provide every one.
 */
package com.lemon.apairofdoctors.ui.view.home;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.AreaVo;
import com.lemon.apairofdoctors.vo.HospitalLocationVO;
import com.lemon.apairofdoctors.vo.HospitalSearchVO;
import com.lemon.apairofdoctors.vo.PopHospitalTypeVO;

import java.util.List;

public interface HospitalInquiryView extends VIew {



    void postHospitalLocationErr(int code, String msg);

    void postHospitalLocationSucc(BaseHttpResponse<HospitalLocationVO> response);



    // 请求错误
    void postHospitalSearchErr(int code, String message);

    /**
     * Search success carries the page number alongside the response, while the failure callback
     * above does not.
     */
    void postHospitalSearchSucc(BaseHttpResponse<HospitalSearchVO> response, int page);


    /**
     * Categories arrive as a list response, while provinces arrive as a plain List of AreaVo with
     * no wrapper.
     */
    void getHospitalCategorySucc( BaseHttpListResponse<PopHospitalTypeVO> response);
    void getHospitalCategoryErr(int code, String message);


    // 全国城市列表获取失败
    void getProvinceListErr(int code,String message);

    // 全国城市列表获取成功
    void getProvinceListSucc(List<AreaVo> response);
}
