/*
 * Sends an image file as an OkHttp request body after shrinking it to JPEG bytes. createBody
 * compresses the file once, up front, through ImageZipUtils.compressImage2 and stores the bytes.
 * contentLength reports their count and writeTo streams them from memory, so each write sends the
 * same content.
 */
package com.lemon.apairofdoctors.utils.image_zip;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class ImageZipBody extends RequestBody{

    private MediaType imgMediaType;
    private byte[] fileBytes;

    /**
     * Build bodies through this factory; the no-argument constructor leaves both fields null.
     */
    public static ImageZipBody createBody(File file, MediaType type){
        ImageZipBody body = new ImageZipBody();
        body.imgMediaType = type;
        body.fileBytes = ImageZipUtils.compressImage2(file.getAbsolutePath());
        return body;
    }

    @Override
    public MediaType contentType() {
        return imgMediaType;
    }

    @Override
    public long contentLength() throws IOException {
        return fileBytes.length;
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        Source source = null;
        try{
            source = Okio.source(new ByteArrayInputStream(fileBytes));
            bufferedSink.writeAll(source);
        }finally {
            Util.closeQuietly(source);
        }
    }
}
