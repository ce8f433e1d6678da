// Stand-in for the XUpdate library (not served): the update check's HTTP requests made with OkHttp (GET with query parameters, POST as a form).
package com.xuexiang.xupdate.http;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OKHttpUpdateHttpService implements IUpdateHttpService {

    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public OKHttpUpdateHttpService() {
    }

    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callback) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            callback.onError(new IOException("bad url: " + url));
            return;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request;
        try {
            request = new Request.Builder().url(url).post(form.build()).build();
        } catch (IllegalArgumentException e) {
            callback.onError(e);
            return;
        }
        enqueue(request, callback);
    }

    private void enqueue(Request request, final Callback callback) {
        // the setting app.updateBaseUrl, when given, points the update server at this machine
        HttpUrl local = HttpUrl.parse(System.getProperty("app.updateBaseUrl", ""));
        // With app.updateBaseUrl set, only the scheme, host and port of each request are swapped,
        // so its path and query stay as built; with no such setting, parse gives null and the
        // request goes out unchanged. XUpdate's own OkHttp sample service has no such setting.
        if (local != null) {
            request = request.newBuilder().url(request.url().newBuilder()
                    .scheme(local.scheme()).host(local.host()).port(local.port()).build()).build();
        }
        mClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        callback.onError(new IOException("HTTP " + response.code()));
                        return;
                    }
                    callback.onSuccess(response.body() != null ? response.body().string() : "");
                } finally {
                    response.close();
                }
            }
        });
    }
}
