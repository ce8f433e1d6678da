package com.lemon.apairofdoctors.net;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for requests: the work runs on the io scheduler and the result is delivered on
 * the Android main thread. The transformer is handed out raw, so a request may be observed by an
 * HttpResponseObserver whose type argument is more specific than the request's (the callers rely
 * on this).
 */
public class RxSchedulers {

    @SuppressWarnings("rawtypes")
    public static <T> ObservableTransformer compose() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
