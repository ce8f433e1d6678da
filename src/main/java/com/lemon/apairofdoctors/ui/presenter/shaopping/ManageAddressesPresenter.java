/*
 * Serves the address list screen: it loads all saved addresses, marks one as default, and deletes
 * one. Each request registers its Disposable with addDisposable and reports to
 * ManageAddressesView. The two per-address actions carry the list position through to their
 * success callbacks, so the view learns which row a result belongs to. Their error callbacks carry
 * only the code and message.
 */
package com.lemon.apairofdoctors.ui.presenter.shaopping;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.shaopping.ManageAddressesView;
import com.lemon.apairofdoctors.vo.AddressVO;

import io.reactivex.disposables.Disposable;

public class ManageAddressesPresenter extends BasePresenter<ManageAddressesView> {

    /**
     * Set once in the constructor and shared by the three requests.
     */
    private HttpService httpService;

    public ManageAddressesPresenter() {
        httpService = new HttpService();
    }


    /**
     * 获取收货地址
     */
    public void address() {
        // Takes no paging parameters: the full list is requested, and getData() from the list
        // response is handed to the view.
        httpService.address().compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<AddressVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<AddressVO> response) {
                        getView().addressSuccess(response.getData());
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        getView().addressError(code, errorMsg);

                    }
                });
    }

    /**
     * 设置默认地址
     */
    public void getAddressDefault(String addressId, int position) {
        // Same raw-typed request as AddAddressesPresnenter.getAddressDefault. The Object result is
        // ignored and only position is reported; for example, getAddressDefault(id, 2) ends in
        // getAddressDefaultSuccess(2).
        httpService.address_default(addressId).compose(RxSchedulers.compose()).subscribe(new HttpResponseObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void success(Object response) {
                getView().getAddressDefaultSuccess(position);
            }

            @Override
            public void error(int code, String errorMsg) {
                getView().getAddressDefaultError(code, errorMsg);

            }
        });
    }

    /**
     * 删除选中的地址
     */
    public void deleteAddressDel(String addressId, int position) {
        // Only addressId is sent to the server. position never leaves the client; it is returned
        // to tell the view which row the deletion concerns.
        httpService.address_del(addressId).compose(RxSchedulers.compose()).subscribe(new HttpResponseObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void success(Object response) {
                getView().deleteAddressDelSuccess(position);
            }

            @Override
            public void error(int code, String errorMsg) {
                getView().deleteAddressDelError(code, errorMsg);

            }
        });
    }


    @Override
    protected void onViewDestroy() {

    }
}
