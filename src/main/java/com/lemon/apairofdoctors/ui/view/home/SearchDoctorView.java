/*
 * Callbacks for a paged doctor search and for follow actions. The follow callbacks also receive an
 * Android View, which lets the implementer update that view directly.
 */
package com.lemon.apairofdoctors.ui.view.home;

import android.view.View;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.vo.SearchDoctorVO;

public interface SearchDoctorView extends VIew {
    void setData(BaseHttpResponse<SearchDoctorVO> response, int page);
    void onError(int code,String message);

    void getFollowSuccess(BaseHttpStringResponse response,View view);
    void getFollowError(int code, String message, View view);
}
