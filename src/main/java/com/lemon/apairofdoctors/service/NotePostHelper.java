/*
 * Manages publishing a note. It stores a pending upload as a cache row, deletes that row or flips
 * its cache flag, and uploads the note. The asynchronous methods do their work on RxJava's io
 * scheduler and deliver results on the Android main thread. postNoteAync optionally compresses the
 * video first and then calls postNoteSync, which builds a multipart form and sends it with a
 * blocking OkHttp call. Progress sent to the Callback runs from 0 to 0.5 for compression and from
 * 0.5 to 1 for the upload.
 */
package com.lemon.apairofdoctors.service;

import android.app.Application;
import android.text.TextUtils;

import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.room.AppDatabase;
import com.lemon.apairofdoctors.room.note.NoteEntity;
import com.lemon.apairofdoctors.utils.FileUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.image_zip.ImageZipBody;
import com.lemon.apairofdoctors.utils.video.VideoCompressHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 笔记发布辅助类（1、缓存草稿；2、上传草稿；3、删除草稿；4、上传笔记）
 */
public class NotePostHelper {
    /**
     * postNoteSync applies these values with TimeUnit.MINUTES, so each timeout is 60 minutes.
     */
    private static int CONNECT_TIMEOUT = 60;//连接超时
    private static int READ_TIMEOUT = 60;//读取超时
    private static int WRITE_TIMEOUT = 60;//写入超时

    /**
     * 将待上传的笔记保存为缓存记录，成功后回调缓存id
     */
    public static void savePostCache(NotePostBean bean, Callback callback) {

        // Both paths are wrapped as local files (hasUpload false); the cover is handed to
        // newVideoNote only to be measured.
        NoteEntity.MediaInfo imgPathInfo = NoteEntity.createMediaInfo(false, bean.coverPath);
        NoteEntity.MediaInfo videoPathInfo = NoteEntity.createMediaInfo(false, bean.videoPath);
        NoteEntity note = NoteEntity.newVideoNote(imgPathInfo, bean.title, bean.content);
        note.videoInfo = videoPathInfo;
        note.coverInfo = imgPathInfo;
        // The bean's video size replaces the size that newVideoNote decoded from the cover image.
        note.imgHeight = bean.videoHeight;
        note.imgWidth = bean.videoWidth;
        // Marks the row as a pending upload rather than a draft; changeCacheToDraft sets this back
        // to false.
        note.isCache = true;
        note.userId = SPUtils.getInstance().getUserId();
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                // addCache blocks, so it runs here on the io thread; the returned row id reaches
                // callback.onSuccess on the main thread, and an exception thrown here ends in
                // callback.onFailed.
                emitter.onNext(AppDatabase.getInstance().noteDao().addCache(note));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        callback.onSuccess(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 删除缓存记录
     */
    public static void deleteCache(long noteId) {
        // On success, posts a NOTE_PUBLISH event carrying the id; a failure is only logged.
        AppDatabase.getInstance().noteDao()
                .delete(noteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    LogUtil.getInstance().e("删除缓存笔记成功，笔记id：" + noteId);
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.NOTE_PUBLISH,noteId));
                }, (e) -> {
                    LogUtil.getInstance().e("删除缓存笔记失败，笔记id：" + noteId);
                });
    }

    /**
     * Clears the cache flag of the bean's row so it becomes a draft; the result is only logged.
     */
    public static void changeCacheToDraft(NotePostBean postBean) {
        AppDatabase.getInstance().noteDao()
                .changeCache(postBean.cacheId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    LogUtil.getInstance().e("修改草稿成功");
                }, (e) -> {
                    LogUtil.getInstance().e("修改草稿失败");
                });
    }

    /**
     * Sets the cache flag of the bean's row back to true; the result is only logged.
     */
    public static void changeDraftToCache(NotePostBean postBean) {
        AppDatabase.getInstance().noteDao()
                .changeCache(postBean.cacheId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    LogUtil.getInstance().e("修改草稿成功");
                }, (e) -> {
                    LogUtil.getInstance().e("修改草稿失败");
                });
    }

    /**
     * 执行异步的上传操作，如果有，则执行视频压缩，然后上传，没有，直接上传
     */
    public static void postNoteAync(long cacheId, NotePostBean bean, Callback callback) {

        // The chain runs on the io thread, so the blocking postNoteSync call can run inside it;
        // progress, errors and completion reach the callback on the main thread.
        Observable.create(new ObservableOnSubscribe<Float>() {
            @Override
            public void subscribe(ObservableEmitter<Float> emitter) throws Exception {
                //1、判断是否有视频，有，执行压缩视频任务。没有，直接上传。
                if (!TextUtils.isEmpty(bean.videoPath)) {
                    //2、压缩视频，初始化压缩文件。
                    String videoSrcPath = bean.videoPath;
                    // Compressed output goes to a file chosen by VideoCompressHelper, and the
                    // original video file is not changed.
                    File outFile = VideoCompressHelper.getOutFile((Application) MyApplication.getInstance());
                    //3、压缩本地视频到输出文件中，并监听进度，压缩成功后，调用网络上传
                    VideoCompressHelper.videoCompress(MyApplication.getInstance(), videoSrcPath, outFile, new VideoCompressHelper.CompressCallback() {
                        @Override
                        public void onProgress(float percent) {
                            // Compression progress is halved to fill the lower half of the range;
                            // for example, 0.6 becomes 0.3.
                            emitter.onNext(percent / 2);
                        }

                        @Override
                        public void onComplete(String outPath) {
                            try {
                                //4、压缩视频成功，执行同步网络请求
                                bean.videoZipPath = outPath;
                                postNoteSync(cacheId, bean, (writeBytesLength, totalLength) -> {
                                    // Upload progress is mapped into 0.5 to 1; for example, 1024
                                    // of 4096 bytes gives 0.125 + 0.5 = 0.625. The float cast
                                    // avoids integer division.
                                    emitter.onNext((float) writeBytesLength / totalLength / 2f + 0.5f);
                                });
                            } catch (Exception e) {
                                //执行网络请求报错，返回错误
                                emitter.onError(e);
                            }
                        }

                        @Override
                        public void onFailed(String cause) {
                            //5、压缩视频失败，输出错误消息
                            emitter.onError(new RuntimeException("视频压缩失败：" + cause));
                        }
                    });
                } else {
                    //6、执行同步网络请求
                    postNoteSync(cacheId, bean, (writeBytesLength, totalLength) -> {
                        emitter.onNext((float) writeBytesLength / totalLength / 2f + 0.5f);
                    });
                }
                // Completion is what leads to callback.onSuccess(cacheId).
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Float>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Float aFloat) {
                        // Only an exact 1 is logged, which happens when the last upload byte is
                        // written.
                        if (aFloat == 1f) {
                            LogUtil.getInstance().e("上传完成进度：" + aFloat);
                        }
                        callback.onProgress(aFloat);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.getInstance().e("提交成功缓存id：" + cacheId);
                        // Passes back the caller's cache id, not anything read from the server
                        // response.
                        callback.onSuccess(cacheId);
                    }
                });
    }

    /**
     * 同步上传笔记，响应码不是200时抛出异常
     */
    public static void postNoteSync(long cacheId, NotePostBean bean, ProgressRequestBody.ProgressListener listener) throws IOException {
        //2、构建请求参数体相关
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MINUTES)//连接超时
                .readTimeout(READ_TIMEOUT, TimeUnit.MINUTES)//读取超时
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.MINUTES)//写入超时
                .build();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        //2.1、图片封面
        if (!TextUtils.isEmpty(bean.coverPath)) {
            File uploadCoverFile = new File(bean.coverPath);
            ImageZipBody zipRequestBody = ImageZipBody.createBody(uploadCoverFile, MediaType.parse("multipart/form-data"));
            builder.addFormDataPart("coverPhoto", FileUtils.parseFileName(uploadCoverFile.getName()), zipRequestBody);
        }
        //2.2、标题，内容，类型
        builder.addFormDataPart("title", bean.title);
        builder.addFormDataPart("content", bean.content);
        builder.addFormDataPart("type", bean.type);

        //2.3、视频宽、高、角度
        builder.addFormDataPart("videoWidth", String.valueOf(bean.videoWidth));
        builder.addFormDataPart("videoHeight", String.valueOf(bean.videoHeight));
        builder.addFormDataPart("videoAngle", String.valueOf(bean.videoAngle));

        //2.4、视频参数
        if (!TextUtils.isEmpty(bean.videoZipPath)) {
            File uploadFile = new File(bean.videoZipPath);
            FileProgressRequestBody videoBody = new FileProgressRequestBody(uploadFile, "multipart/form-data", listener);
            builder.addFormDataPart("video", FileUtils.parseFileName(uploadFile.getName()), videoBody);
        }

        MultipartBody body = builder.build();
        //加入请求头
        String token = SPUtils.getInstance().getToken();
        long start = System.currentTimeMillis();
        Response response = httpClient.newCall(new Request.Builder()
                .addHeader("Authorization", token)
                .addHeader("version", "3")
                .url(System.getProperty("app.baseUrl", "https://service.example") + "/note/save")
                .post(body)
                .build())
                .execute();
        //判断请求是否成功
        int code = response.code();
        // The body is never read, so the response is closed right after reading the code to free
        // the connection.
        response.close();
        LogUtil.getInstance().e("请求结束,用时：" + (System.currentTimeMillis() - start));
        // Only exactly 200 counts as success; for example, 201 also throws.
        if (code != 200) {
            LogUtil.getInstance().e("请求响应码异常：" + code);
            throw new RuntimeException("请求异常报错:" + code);
        }
    }

    /**
     * onProgress can be overridden if needed, and by default it does nothing. onSuccess and
     * onFailed are package-private abstract methods, so a subclass must be declared in this
     * package.
     */
    public static abstract class Callback {
        void onProgress(float percent) {
        }

        abstract void onSuccess(long id);

        abstract void onFailed(Throwable e);
    }
}
