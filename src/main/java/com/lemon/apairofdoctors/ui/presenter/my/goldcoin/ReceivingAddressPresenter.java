/*
 * Sends a gold-coin commodity exchange request with a receiving address, and loads the three-level
 * region list used to pick that address. Each public method builds one request, runs it through
 * the RxSchedulers transformer, and reports the outcome to ReceivingAddressView through a paired
 * success or error callback. Both methods share one HttpService instance and keep no other state,
 * so they can be called in any order.
 */
package com.lemon.apairofdoctors.ui.presenter.my.goldcoin;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.goldcoin.ReceivingAddressView;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.vo.AreaVo;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ReceivingAddressPresenter extends BasePresenter<ReceivingAddressView> {
    private HttpService httpService = new HttpService();


    /**
     * The three district ids, address, id, phone and userName go into a map under the exact keys
     * the exchange request uses. JsonUtil.toJSON then turns that map into the JSON request body. A
     * null String is put into the map as given.
     */
    public void postGoldCommodityExchange(int districtOne, int districtThree, int districtTwo, String address, String id, String phone, String userName) {
       Map<String ,Object> map = new HashMap<>();
        map.put("districtOne", districtOne);
        map.put("districtThree", districtThree);
        map.put("districtTwo", districtTwo);
        map.put("address", address);
        map.put("id", id);
        map.put("phone", phone);
        map.put("userName", userName);
        RequestBody requestBody = JsonUtil.toJSON(map);
        httpService.gold_commodity_exchange(requestBody)
                .compose(RxSchedulers.<BaseHttpResponse>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpResponse data) {
                        // The whole BaseHttpResponse, not only its data field, is passed to the
                        // view, so the view decides how to read the exchange result.
                        getView().postGoldCommodityExchangeSucc(data);
                    }

                    @Override
                    public void error(int code, String errMsg) {
                        getView().postGoldCommodityExchangeErr(code, errMsg);
                    }
                });
    }

    public void getProvinceList() {
        // Region data comes from the fixed path /api/region/threeLevel. On success only the data
        // list inside the wrapper is handed to onProvinceDataSuccess, and failures pass the code
        // and message through unchanged.
        httpService.getCityData("/api/region/threeLevel")
                .compose(RxSchedulers.<StringDataResponseBean<List<AreaVo>>>compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<List<AreaVo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<List<AreaVo>> data) {
                        getView().onProvinceDataSuccess(data.data);
                    }

                    @Override
                    public void error(int code, String errMsg) {
                        getView().onProvinceDataFailed(code,errMsg);
                    }
                });
    }

    @Override
    protected void onViewDestroy() {

    }
}
