package cn.talrolor.cdb.net;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the Retrofit service for one call, with that call's headers.
 */
public class RetrofitClient {

    /** The server's address: a setting (system property "cdb.base_url"), tests point it at the stand-in. */
    public static String baseUrl = System.getProperty("cdb.base_url", "http://127.0.0.1:8080/");

    /** Where WeChat's sign-in API is reached: a setting (system property "cdb.wx_api_url"), tests point it at the stand-in. */
    public static String wxApiUrl = System.getProperty("cdb.wx_api_url", "https://api.weixin.qq.com");

    /** One client for every call, so that calls share its connections; each call adds its own headers. */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    private final Retrofit retrofit;

    private RetrofitClient(Context context, String url, final Map<String, String> headers) {
        OkHttpClient.Builder client = CLIENT.newBuilder();
        if (headers != null) {
            client.addInterceptor(chain -> {
                Request.Builder builder = chain.request().newBuilder();
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
                return chain.proceed(builder.build());
            });
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static RetrofitClient getInstance(Context context, Map<String, String> headers) {
        return new RetrofitClient(context, baseUrl, headers);
    }

    public static RetrofitClient getInstance(Context context, String url) {
        return new RetrofitClient(context, url, null);
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /** Runs the request on the io threads and delivers on the main thread. */
    public <T> Observable.Transformer<T, T> schedulersTransformer() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unwraps the envelope: its data on success (a data that is itself an envelope is unwrapped
     * too), else a ServerException; every failure becomes a ResponeThrowable. Raw, because it is
     * also composed onto raw and nested envelopes.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Observable.Transformer transformer() {
        return (Observable.Transformer<Object, Object>) observable -> observable.map(item -> {
            Object data = item;
            while (data instanceof BaseResponse) {
                BaseResponse response = (BaseResponse) data;
                if (!response.isSuccess()) {
                    throw new ExceptionHandle.ServerException(response.getCode(), response.getMsg());
                }
                data = response.getData();
            }
            return data;
        }).onErrorResumeNext(throwable -> Observable.error(ExceptionHandle.handleException(throwable)));
    }
}
