/*
 * Loads a single gold-coin commodity by id and submits an exchange for it, reporting each outcome
 * to ExchangeDetailsView. getGoldCommodity passes the id as a plain argument, while
 * postGoldCommodityExchange first wraps it in a JSON request body. Both observers call only the
 * superclass onSubscribe. Only the error callbacks check that a view is attached before reporting.
 */
package com.lemon.apairofdoctors.ui.presenter.my.goldcoin;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.goldcoin.ExchangeDetailsView;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.vo.GoldCommodityVO;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 类名 :ExchangeDetailsPresenter
 * 包名 : com.lemon.apairofdoctors.ui.presenter.my.goldcoin
 */
public class ExchangeDetailsPresenter extends BasePresenter<ExchangeDetailsView> {
    private HttpService httpService;

    public ExchangeDetailsPresenter() {
        this.httpService = new HttpService();
    }

    @Override
    protected void onViewDestroy() {

    }

    /**
     描述 : 兑换单个商品信息
     */
    public void getGoldCommodity(String id) {
        // The id goes to gold_commodity unchanged, and the result arrives as a GoldCommodityVO
        // inside a BaseHttpResponse.
        httpService.gold_commodity(id)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<GoldCommodityVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<GoldCommodityVO> data) {
                        getView().getGoldCommoditySucc(data);
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        // When getView() returns null, the error is dropped without being
                        // reported.
                        if (getView() != null)
                            getView().getGoldCommodityErr(errorCode, msg);
                    }
                });

    }

    /**
     描述 : 兑换商品
     */
    public void postGoldCommodityExchange(String id) {
        // Builds a map with a single entry: an id of "42" becomes the key "id" with the value
        // "42". JsonUtil then turns that map into the RequestBody.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        RequestBody body = JsonUtil.toJSON(map);

        httpService.gold_commodity_exchange(body)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpResponse data) {
                        // The raw BaseHttpResponse is handed on as received, with no typed
                        // payload.
                        getView().postGoldCommodityExchangeSucc(data);
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        if (getView() != null)
                            getView().postGoldCommodityExchangeErr(errorCode, msg);
                    }
                });

    }


}
