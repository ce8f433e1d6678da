/*
 * Backs the add/edit address form. It loads region data from the fixed path
 * /api/region/threeLevel, creates or updates a delivery address, and marks an address as default.
 * Every request registers its Disposable with addDisposable in onSubscribe and reports back
 * through AddAddressesView. Insert and update share the same success and error callbacks. The
 * isDefault flag is sent in neither request; it is only carried through to the success callback,
 * so the view receives it with the result.
 */
package com.lemon.apairofdoctors.ui.presenter.shaopping;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.shaopping.AddAddressesView;
import com.lemon.apairofdoctors.vo.AreaVo;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AddAddressesPresnenter extends BasePresenter<AddAddressesView> {


    /**
     * Set once in the constructor and shared by all four requests.
     */
    HttpService httpService;

    public AddAddressesPresnenter() {
        httpService = new HttpService();
    }

    public void getProvinceList() {
        // The endpoint path is a literal at the call site, so this method always queries
        // /api/region/threeLevel.
        httpService.getCityData("/api/region/threeLevel").compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<List<AreaVo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // This pattern repeats in every method here: the Disposable is handed to
                        // addDisposable as soon as the subscription starts.
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<List<AreaVo>> arrayInfoBean) {
                        // Only the data field is passed on, so the view never sees the wrapper; if
                        // that field is null, the view receives null.
                        getView().onProvinceDataSuccess(arrayInfoBean.data);
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        getView().onProvinceDataError(code, errorMsg);
                    }
                });
    }

    /**
     * 添加收货地址
     *
     * @param name
     * @param phone
     * @param provinceId
     * @param provinceName
     * @param cityId
     * @param cityName
     * @param districtId
     * @param districtName
     * @param address
     */
    public void postAddressInster(String name, String phone, String provinceId,
                                  String provinceName, String cityId, String cityName,
                                  String districtId, String districtName, String address, boolean isDefault) {

        // All nine address fields are Strings passed positionally, so swapping a pair still
        // compiles. isDefault is not part of the request.
        httpService.address_inster(name, phone, provinceId, provinceName, cityId, cityName, districtId, districtName, address).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpStringResponse response) {
                        // isDefault is captured from the enclosing call and returned with the
                        // response. For example, postAddressInster(..., true) ends in
                        // postAddressInsterSuccess(response, true).
                        getView().postAddressInsterSuccess(response, isDefault);
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        getView().postAddressInsterError(code, errorMsg);
                    }
                });
    }

    /**
     * 设置默认地址
     *
     * @param addressId
     */
    public void getAddressDefault(String addressId) {

        // Uses the raw HttpResponseObserver type, so success receives an untyped Object, which is
        // ignored; the view only learns that the call succeeded.
        httpService.address_default(addressId).compose(RxSchedulers.compose()).subscribe(new HttpResponseObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void success(Object response) {
                getView().getAddressDefaultSuccess();
            }

            @Override
            public void error(int code, String errorMsg) {
                getView().getAddressDefaultError(code, errorMsg);
            }
        });
    }

    /**
     * 编辑地址
     */
    public void putAddressUpdate(String addressId, String name, String phone, String provinceId,
                                 String provinceName, String cityId, String cityName,
                                 String districtId, String districtName, String address, boolean isDefault) {
        // Uses the same field order as address_inster, with addressId placed first.
        httpService.address_update(addressId, name, phone, provinceId, provinceName, cityId, cityName, districtId, districtName, address).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpStringResponse response) {
                        // Update reuses the insert callbacks, so the view cannot tell from the
                        // callback alone whether an insert or an update finished.
                        getView().postAddressInsterSuccess(response, isDefault);
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        getView().postAddressInsterError(code, errorMsg);
                    }
                });

    }

    @Override
    protected void onViewDestroy() {

    }

}
