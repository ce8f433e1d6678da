/*
 * Fetches the gold-coin task list for one task type and forwards the result to TaskCoreView. The
 * response is handled as a raw String, so any parsing is left to the view.
 */
package com.lemon.apairofdoctors.ui.presenter.my.goldcoin;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.goldcoin.TaskCoreView;

import io.reactivex.disposables.Disposable;

public class TaskCorePreseneter extends BasePresenter<TaskCoreView> {
    private HttpService httpService = new HttpService();


    /**
     * type is passed straight to gold_task_list without checks. Success hands the string body to
     * getGoldTaskListSucc, while errors pass the code and message to getGoldTaskListErr.
     */
    public void getGoldTaskList(int type) {
        httpService.gold_task_list(type)
                .compose(RxSchedulers.<String>compose())
                .subscribe(new HttpResponseObserver<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(String data) {
                        getView().getGoldTaskListSucc(data);
                    }

                    @Override
                    public void error(int code, String errMsg) {
                        getView().getGoldTaskListErr(code, errMsg);
                    }
                });

    }

    @Override
    protected void onViewDestroy() {

    }
}
