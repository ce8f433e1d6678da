// Stand-in for the Album library (served only as an old support-library build without the app's changes): converts a path to an AlbumFile off the main thread.
package com.yanzhenjie.album.app.album.data;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.album.AlbumFile;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PathConvertTask {

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private final PathConversion mConversion;
    private final Callback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public PathConvertTask(PathConversion conversion, Callback callback) {
        mConversion = conversion;
        mCallback = callback;
    }

    /**
     * onConvertStart runs now, onConvertCallback on the main thread once the file is read.
     */
    public void execute(final String path) {
        mCallback.onConvertStart();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final AlbumFile albumFile = mConversion.convert(path);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onConvertCallback(albumFile);
                    }
                });
            }
        });
    }

    public interface Callback {
        void onConvertStart();

        void onConvertCallback(AlbumFile albumFile);
    }
}
