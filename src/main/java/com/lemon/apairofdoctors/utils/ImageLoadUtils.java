package com.lemon.apairofdoctors.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.net.RetrofitHttp;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

public class ImageLoadUtils {

    /**
     * Path of the image captcha on the backend; its answer is checked by /codeCompare/{code}.
     */
    private static final String VERIFY_IMAGE_PATH = "/code";

    /**
     * Fetches a fresh image captcha from the backend on the io thread and hands the bitmap to
     * callback on the main thread; a failed request or an undecodable body goes to onError.
     */
    public static void loadVerifyImage(ImageLoadCallback callback, CompositeDisposable compositeDisposable) {
        Disposable disposable = Observable.fromCallable(() -> {
            Retrofit retrofit = RetrofitHttp.provideRetrofit();
            Request request = new Request.Builder()
                    .url(retrofit.baseUrl().resolve(VERIFY_IMAGE_PATH + "?t=" + System.currentTimeMillis()))
                    .build();
            Call call = retrofit.callFactory().newCall(request);
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("验证码加载失败：" + response.code());
                }
                Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                if (bitmap == null) {
                    throw new IOException("验证码图片无法解析");
                }
                return bitmap;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onError);
        if (compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Loads the image at path (a URL or a file) and reports its width and height through
     * onSuccess2, or the failure through onError. Call it on the main thread.
     */
    public static void loadFrameBitmap(String path, ImageLoadCallback callback) {
        Glide.with(MyApplication.getInstance()).asBitmap().load(path).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onSuccess2(resource.getWidth(), resource.getHeight());
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onError(new IOException("图片加载失败：" + path));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public interface ImageLoadCallback {
        default void onSuccess(Bitmap bitmap) {
        }

        default void onSuccess2(int width, int height) {
        }

        default void onError(Throwable throwable) {
        }
    }
}
