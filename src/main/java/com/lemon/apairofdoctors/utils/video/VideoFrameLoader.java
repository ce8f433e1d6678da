/*
 * Loads video frames as bitmaps into ImageViews, using an LRU cache and a pause switch suited to
 * scrolling lists. The constructor opens a VideoInfo on the io scheduler and stores it on the main
 * thread; Callback.onInfoCreate then signals that frames and size can be requested. loadImage
 * serves a cached frame at once, parks the view in ivSet while paused, or starts loadFrame.
 * loadFrame grabs the frame on the io scheduler under the VideoInfo lock and hands it to
 * onBitmapCreate on the main thread. Each ImageView's tag holds the frame time it last asked for,
 * so late results for a reused view are cached but not shown.
 */
package com.lemon.apairofdoctors.utils.video;

import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 视频帧加载
 */

public class VideoFrameLoader {

    private VideoInfo videoInfo;
    private Callback callback;
    /**
     * LruCache counts entries because sizeOf is not overridden, so up to 50 frames are kept, keyed
     * by the time passed to loadImage.
     */
    private LruCache<Long, Bitmap> frameCache = new LruCache<>(50);
    /**
     * Holds every subscription, so destroy can cancel both the info load and pending frame loads.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Views deferred while paused, or still waiting after resumeLoad; a view leaves this set when
     * its bitmap arrives or a cache hit serves it.
     */
    private Set<ImageView> ivSet = new HashSet<>();

    /**
     * While true, cache misses are deferred instead of decoded.
     */
    private boolean isPause;

    public VideoFrameLoader(String videoPath, HashMap<String, String> headerMap, Callback callback) {
        this.callback = callback;
        compositeDisposable = new CompositeDisposable();

        // Opening the source may touch disk or network, so it runs on the io scheduler. videoInfo
        // is assigned on the main thread and stays null until then.
        Disposable disposable = Observable.create((ObservableOnSubscribe<VideoInfo>) emitter -> {
            VideoInfo videoInfo = new VideoInfo(videoPath, headerMap);
            emitter.onNext(videoInfo);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    //初始化完成
                    videoInfo = v;
                    if (callback != null)
                        callback.onInfoCreate();
                }, mThrowable -> {
                    if (callback != null) {
                        callback.onError(Callback.ERROR_CODE_VIDEO_INFO, mThrowable);
                        mThrowable.printStackTrace();
                        destroy();
                    }
                });
        compositeDisposable.add(disposable);


    }

    /**
     * The tag is set on both paths, so any earlier request still running for this view no longer
     * matches its tag and cannot overwrite the image.
     */
    public void loadImage(long frameTime, ImageView iv) {
        Bitmap bitmap = frameCache.get(frameTime);
        if (bitmap != null) {
            if (callback != null) {
                callback.onFrameCreate(frameTime, bitmap);
            }
            iv.setTag(frameTime);
            iv.setImageBitmap(bitmap);
            ivSet.remove(iv);
        } else {
            // Clearing first stops a reused view from showing the previous item's frame while the
            // new one loads.
            iv.setImageBitmap(null);
            iv.setTag(frameTime);
            if (isPause) {
                ivSet.add(iv);
            } else {
                loadFrame(frameTime, iv);
            }

        }
    }

    /**
     * Needs onInfoCreate to have fired. While videoInfo is null, synchronizing on it throws inside
     * the try, and the request ends in onError with ERROR_CODE_VIDEO_FRAME. The lock serializes
     * grabs from parallel io threads on the single retriever, and it also keeps destroy from
     * releasing the retriever mid-grab.
     */
    private void loadFrame(long frameTimeNanos, ImageView iv) {
        Disposable disposable = Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            VideoInfo info = videoInfo;
            Bitmap bitmap;
            try {
                synchronized (info) {
                    bitmap = info.getFrameAtTime(frameTimeNanos);
                }
            } catch (Exception e) {
                emitter.tryOnError(e);
                return;
            }
            emitter.onNext(bitmap);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    onBitmapCreate(frameTimeNanos, bitmap, iv);
                }, mThrowable -> {
                    if (callback != null) {
                        callback.onError(Callback.ERROR_CODE_VIDEO_FRAME, mThrowable);
                        mThrowable.printStackTrace();
                    }
                });
        compositeDisposable.add(disposable);
    }

    private void onBitmapCreate(long frameTimeNanos, Bitmap bitmap, ImageView iv) {
        // Every result is cached even if the view has moved on, so scrolling back to that frame
        // becomes a cache hit.
        frameCache.put(frameTimeNanos, bitmap);
        if (callback != null) {
            callback.onFrameCreate(frameTimeNanos, bitmap);
        }
        Object tag = iv.getTag();
        // The bitmap is shown only if the view still asks for this time; e.g. a view re-tagged
        // from 2000 to 3000 ignores the 2000 result.
        if (tag != null && ((Long) tag).longValue() == frameTimeNanos) {
            iv.setImageBitmap(bitmap);
        }
        ivSet.remove(iv);
    }

    /**
     * 暂停加载
     */
    public void pauseLoad() {
        this.isPause = true;
    }

    /**
     * 恢复加载
     */
    public void resumeLoad() {
        // Reissues a load for each deferred view using its current tag rather than the time it was
        // queued with. Views stay in ivSet until their bitmap arrives, and views without a tag are
        // dropped.
        this.isPause = false;
        if (ivSet == null) return;
        Iterator<ImageView> iterator = ivSet.iterator();
        while (iterator.hasNext()) {
            ImageView iv = iterator.next();
            Object tag = iv.getTag();
            if (tag != null) {
                loadFrame((Long) tag, iv);
            } else {
                iterator.remove();
            }
        }

    }

    /**
     * 视频宽
     */
    public int getVideoWidth() {
        return videoInfo == null ? -1 : videoInfo.getWidth();
    }

    public int getVideoHeight() {
        return videoInfo == null ? -1 : videoInfo.getHeight();
    }

    public String getVideoRotation() {
        return videoInfo == null ? null : videoInfo.getRotation();
    }

    /**
     * 销毁资源
     */
    public void destroy() {
        // Cancelling subscriptions first stops further main-thread deliveries. Taking the
        // VideoInfo lock then waits for any grab in progress before the retriever is released.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }

        if (ivSet != null) {
            ivSet.clear();
            ivSet = null;
        }

        if (videoInfo != null) {
            synchronized (videoInfo) {
                videoInfo.destroy();
            }
        }
        videoInfo = null;

        callback = null;
        if (frameCache != null) {
            // Cached bitmaps are recycled here, so views still showing them must not be drawn
            // afterwards.
            for (Map.Entry<Long, Bitmap> entry : frameCache.snapshot().entrySet()) {
                entry.getValue().recycle();
            }
            frameCache.evictAll();
        }

        frameCache = null;
    }

    /**
     * @return 宽高比例
     */
    public float getAspectRatio() {
        // Uses the stored width and height without applying rotation; 1920x1080 gives about 1.78,
        // and 1 is returned before the info is ready.
        return videoInfo == null ? 1 : ( 1.0f * videoInfo.getWidth()/videoInfo.getHeight());
    }

    /**
     * Unlike the other getters, this one has no null check, so it needs onInfoCreate to have fired
     * and destroy not yet to have been called.
     */
    public Long getVideoDuration(){
        return videoInfo.getDuration();
    }

    /**
     * The error code tells whether opening the video (0) or decoding a single frame (1) failed;
     * onFrameCreate fires for cache hits as well as fresh decodes.
     */
    public interface Callback {
        int ERROR_CODE_VIDEO_INFO = 0;
        int ERROR_CODE_VIDEO_FRAME = 1;

        void onInfoCreate();

        void onError(int errorCode, Throwable mThrowable);

        void onFrameCreate(long time, Bitmap bitmap);
    }
}
