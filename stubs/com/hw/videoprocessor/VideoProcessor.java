// Stand-in for the VideoProcessor library (not served): no served package transcodes video on the JVM, so processing copies the input to the output.
package com.hw.videoprocessor;

import android.content.Context;

import com.hw.videoprocessor.util.VideoProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the input file byte for byte to the output path, creating missing parent folders, and
 * reports progress as the share of bytes copied. Bitrate, output size and frame rate are stored
 * but never applied, whereas the VideoProcessor library re-encodes the video with them.
 */
public final class VideoProcessor {

    private VideoProcessor() {
    }

    public static Processor processor(Context context) {
        return new Processor(context);
    }

    /**
     * Collects the wanted output settings; process() writes the input unchanged to the output and
     * reports progress by bytes copied.
     */
    public static class Processor {
        private final Context mContext;
        private String mInput;
        private String mOutput;
        private Integer mBitrate;
        private Integer mOutWidth;
        private Integer mOutHeight;
        private Integer mFrameRate;
        private VideoProgressListener mListener;

        Processor(Context context) {
            mContext = context;
        }

        public Processor input(String input) {
            mInput = input;
            return this;
        }

        public Processor output(String output) {
            mOutput = output;
            return this;
        }

        public Processor bitrate(int bitrate) {
            mBitrate = bitrate;
            return this;
        }

        public Processor outWidth(int width) {
            mOutWidth = width;
            return this;
        }

        public Processor outHeight(int height) {
            mOutHeight = height;
            return this;
        }

        public Processor frameRate(int frameRate) {
            mFrameRate = frameRate;
            return this;
        }

        public Processor progressListener(VideoProgressListener listener) {
            mListener = listener;
            return this;
        }

        public void process() throws IOException {
            File input = new File(mInput);
            File output = new File(mOutput);
            File parent = output.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long total = Math.max(1, input.length());
            long copied = 0;
            try (InputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(output)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    copied += n;
                    if (mListener != null) {
                        mListener.onProgress(Math.min(1f, (float) copied / total));
                    }
                }
            }
            if (mListener != null) {
                mListener.onProgress(1f);
            }
        }
    }
}
