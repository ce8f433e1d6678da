/*
 * Wraps another OkHttp RequestBody, passing its type and length through, and reports upload
 * progress by counting the bytes that flow through a forwarding sink while the wrapped body
 * writes.
 */
package com.lemon.apairofdoctors.service;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 类功能：带上传进度的RequestBody
 */

public class ProgressRequestBody extends RequestBody
{
	interface ProgressListener
	{
		void onProgress(long total, long current);
	}

	private RequestBody requestBody;
	private ProgressListener listener;
	private int mCurrentLength;

	public ProgressRequestBody(RequestBody requestBody, ProgressListener listener)
	{
		this.requestBody = requestBody;
		this.listener = listener;
	}

	@Override
	public MediaType contentType()
	{
		return requestBody.contentType();
	}

	@Override
	public long contentLength() throws IOException
	{
		return requestBody.contentLength();
	}

	@Override
	public void writeTo(BufferedSink sink) throws IOException
	{
		// Read once per write; OkHttp uses -1 to mean the length is unknown, and that value is
		// passed on to the listener unchanged.
		final long totalLength = contentLength();
		BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink)
		{
			@Override
			public void write(Buffer source, long byteCount) throws IOException
			{
				// The running total lives in a field and is never reset, so it keeps adding across
				// writeTo calls on this instance; e.g. chunks of 4096 and 2048 report 4096 and
				// then 6144.
				mCurrentLength += byteCount;
				if (listener != null)
				{
					listener.onProgress(totalLength, mCurrentLength);
				}
				super.write(source, byteCount);
			}
		});

		requestBody.writeTo(bufferedSink);
		// Flushing pushes the bytes still held in the buffer through the counting sink before
		// writeTo returns, so the last chunk is both sent and counted.
		bufferedSink.flush();
	}
}
