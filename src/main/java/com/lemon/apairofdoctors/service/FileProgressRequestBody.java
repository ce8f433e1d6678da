/*
 * Streams a file into an OkHttp request body and reports how many bytes have been written, so an
 * upload can show progress. writeTo reads the file in pieces of at most SEGMENT_SIZE bytes,
 * flushes each piece to the sink, and passes the running total with the full file length to the
 * listener.
 */
package com.lemon.apairofdoctors.service;

import com.lemon.apairofdoctors.utils.LogUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 提供文件上传进度的请求体对象
 */
public class FileProgressRequestBody extends RequestBody {

    /**
     * Upper bound for one read; a 5000-byte file typically reports 2048, 4096 and then 5000.
     */
    public static final int SEGMENT_SIZE = 2048;//每次写入字节
    protected File file;
    protected String contentType;
    protected ProgressRequestBody.ProgressListener listener;

    public FileProgressRequestBody(File imageFile, String contentType, ProgressRequestBody.ProgressListener listener) {
        this.file = imageFile;
        this.contentType = contentType;
        this.listener = listener;
    }

    private FileProgressRequestBody() {
    }

    @Override
    public long contentLength() {
        // The file length is declared up front, which lets the multipart body state its size and
        // gives the listener its total.
        return file.length();
    }

    @Override
    public MediaType contentType() {

        // OkHttp's MediaType.parse returns null for a string it cannot parse.
        return MediaType.parse(contentType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            long started = System.currentTimeMillis();
            long contentLength = contentLength();
            source = Okio.source(file);
            long total = 0;
            long read;
            LogUtil.getInstance().e("文件大小：" + contentLength);
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                total += read;
                // Flushing after each piece pushes it to the network, so the reported total
                // follows sent bytes rather than buffered ones.
                sink.flush();

                // Called on the thread that writes the request, not the main thread.
                listener.onProgress(total, contentLength);
            }
            LogUtil.getInstance().e("上传结束，用时：" + (System.currentTimeMillis() - started));
        } finally {
            // Closes the file source even when reading or writing throws.
            Util.closeQuietly(source);
        }
    }
}
