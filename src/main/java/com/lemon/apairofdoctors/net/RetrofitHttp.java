package com.lemon.apairofdoctors.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit instance behind HttpService: OkHttp with HttpInterceptor, Strings as plain text
 * (scalars), Gson for the rest and RxJava2 Observables. The base URL is the system property
 * app.baseUrl, by default ApiService.URL_ADDRESS.
 */
public class RetrofitHttp {

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    public static synchronized Retrofit provideRetrofit() {
        String baseUrl = System.getProperty("app.baseUrl", ApiService.URL_ADDRESS);
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HttpInterceptor())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
