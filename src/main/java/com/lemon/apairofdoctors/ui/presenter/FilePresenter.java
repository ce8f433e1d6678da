/*
 * Saves a Bitmap through FileUtils.saveBitmap on the io scheduler and delivers the outcome to the
 * attached FileView on the Android main thread. On success the view gets the saved path; on
 * failure it gets the exception. The subscription is registered through addDisposable so the base
 * presenter tracks it alongside its other requests.
 */
package com.lemon.apairofdoctors.ui.presenter;

import android.graphics.Bitmap;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.ui.view.FileView;
import com.lemon.apairofdoctors.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FilePresenter extends BasePresenter<FileView> {

    @Override
    protected void onViewDestroy() {

    }

    public void saveBitmapFile(Bitmap bitmap) {

        // The save runs inside the emitter lambda, so it executes on Schedulers.io(). If
        // saveBitmap throws, create routes the exception to onError. If it returns null, RxJava
        // 2's emitter turns that into a NullPointerException, which also reaches onError.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            emitter.onNext(FileUtils.saveBitmap(bitmap));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String path) {
                getView().saveSuccess(path);
            }

            @Override
            public void onError(Throwable e) {
                // The trace is printed and the same exception is then passed to the view, so the
                // caller can react to it.
                e.printStackTrace();
                getView().saveFailed(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
