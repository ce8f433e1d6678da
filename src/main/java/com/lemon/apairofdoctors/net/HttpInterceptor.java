/*
 * OkHttp interceptor that adds a form content type, the stored token as Authorization and a
 * version header to each outgoing request. It then sends the request and logs the method, the
 * response line, the request body and the response body. Request bodies are copied into a separate
 * buffer, and multipart parts over 1024 bytes are logged by size only. The response body is fully
 * buffered and read through a clone, so the caller still receives it unread. Authorization is
 * stripped from the logged headers. The static getters expose requestValue and reponseValue.
 */
package com.lemon.apairofdoctors.net;

import android.text.TextUtils;

import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 文件描述：请求网络拦截器
 */

public class HttpInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static String requestValue, reponseValue;

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The token is read on every call, so a token stored after login applies from the next
        // request onward. OkHttp rejects a null header value, so getToken must not return null
        // here.
        String token = SPUtils.getInstance().getToken();
        Request original = chain.request();
        // addHeader appends rather than replaces, so a request that already carries one of these
        // headers ends up with both values.
        Request newRequest = original.newBuilder()
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .addHeader("Authorization", token)
                .addHeader("version", "3")
                .build();
        Response response = chain.proceed(newRequest);
        // The body is logged from original, which shares its body with newRequest because only
        // headers were added. The logged header list is rebuilt without Authorization, which keeps
        // the token out of the log.
        LogUtil.getInstance().e("请求方式：" + newRequest.method() + "\n"
                + "请求参数：" + response.toString() + "\n"
                + "主体：" + getRequestInfo(original) + "\n"
                + "返回数据：" + getResponseInfo(response) + "\n"
                + newRequest.headers().newBuilder().removeAll("Authorization").build()
        );
        return response;
    }

    /**
     * Returns the local getCode address only when originalUrl exactly equals the fixed getCode
     * URL. Any other URL, null included, is returned unchanged.
     */
    private String resetUrl(String originalUrl) {
        boolean isTest = false;
        if (TextUtils.equals(originalUrl, "https://app.clinic-service.example/getCode")) {
            isTest = true;
        }
        return isTest ? "http://192.168.0.66:8085/getCode" : originalUrl;
    }

    public static String getRequestParameter() {
        return requestValue;
    }

    public static String getResponseParameter() {
        return reponseValue;
    }

    /**
     * 获取请求的数据
     */
    private String getRequestInfo(Request request) {
        // Returns an empty string when there is no request or no body, for example on a GET.
        String str = "";
        if (request == null) return str;
        RequestBody requestBody = request.body();
        if (requestBody == null) return str;
        try {
            // Each multipart part is written into its own fresh buffer, and its headers, then its
            // text or its size, are appended, with a blank line between parts.
            if (requestBody instanceof MultipartBody) {
                MultipartBody multipartBody = (MultipartBody) requestBody;
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < multipartBody.size(); i++) {
                    MultipartBody.Part part = multipartBody.part(i);
                    Buffer buffer = new Buffer();
                    part.body().writeTo(buffer);
                    // contentLength is -1 when the size is unknown. Since -1 is not above 1024,
                    // such a part is read as text.
                    long fielSize = part.body().contentLength();
                    stringBuffer.append(" 数据名：" + part.headers());
                    stringBuffer.append("数据体：");
                    // For example, a 2048-byte image part logs only "文件,文件大小：2048", while a
                    // 30-byte text field logs its text.
                    if (fielSize > 1024) {
                        stringBuffer.append("文件,文件大小：" + fielSize);
                    } else {
                        str = buffer.readString(Charset.forName("utf-8"));
                        stringBuffer.append(str);
                    }
                    stringBuffer.append("\n\n");
                }

                // Replaces the text of the last part, which str held during the loop, with the
                // whole collected log.
                str = stringBuffer.toString();
            } else {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                str = buffer.readString(Charset.forName("utf-8"));
            }
        } catch (Exception ex) {
            // On failure the partial str is returned. For a multipart body that is the text of the
            // last small part read, not the collected log.
            ex.printStackTrace();
        }
        return str;
    }

    /**
     * 获取返回的数据
     */
    private String getResponseInfo(Response response) {
        String str = "";
        if (response == null) return str;
        // Only 2xx responses are read; a failed response logs an empty body.
        if (response.isSuccessful()) {
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            BufferedSource source = responseBody.source();
            try {
                // Pulls the whole body into the source's buffer. If an IOException occurs, it is
                // printed and whatever was buffered so far is still logged.
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();
            Charset charset = Charset.forName("utf-8");
            // Reading a clone leaves the buffered bytes in place, so the converter downstream
            // still gets the full body. A length of -1 (unknown, such as a chunked body) is still
            // read; only a length of 0 is skipped.
            if (contentLength != 0)
                str = buffer.clone().readString(charset);
        }
        return str;
    }
}
