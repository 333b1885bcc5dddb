/*
 * Shared HTTP setup with two Retrofit slots, each tied to a base URL and built on OkHttp clients
 * that carry a timeout-override interceptor and a user-agent interceptor. Building a slot first
 * probes its base URL and pins every certificate the server presented for that host. Callers take
 * the singleton from getInstance and must call create or create2 before createService or
 * createService2. They may add the timeout headers from getTimeoutHeader to a request, and
 * addObserver runs an Observable call on an io thread and reports to an ApiCallback on the main
 * thread.
 */
package com.melretia.ifsasampleappandroid.networkUtils;

import android.content.Context;
import android.text.TextUtils;

import com.melretia.ifsasampleappandroid.networkUtils.intercepter.UserAgentIntercepter;
import com.zendeto.androidlelibrary.config.SPreferences;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static final String TAG = "ApiClient";

    /**
     * Request header names the timeout interceptor reads; getTimeoutHeader fills them with
     * millisecond values.
     */
    public static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
    public static final String READ_TIMEOUT = "READ_TIMEOUT";
    public static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";


    private static ApiClient apiClient;
    /**
     * Overwritten by every getInstance call, so the latest caller's context is the one that later
     * clients and the 401 handler use.
     */
    private static Context mContext;

    private String baseUrl = null;
    private String baseUrl2 = null;

    private Retrofit retrofit = null;
    private Retrofit retrofit2 = null;

    /**
     * Starts from the chain's current timeouts and replaces each one whose header is present and
     * non-empty. For example, a READ_TIMEOUT of "200000" gives a 200-second read timeout while the
     * other two keep their defaults.
     */
    private Interceptor timeoutInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            final Request originalRequest = chain.request();
            int connectTimeout = chain.connectTimeoutMillis();
            int readTimeout = chain.readTimeoutMillis();
            int writeTimeout = chain.writeTimeoutMillis();

            String newConnectTimeout = originalRequest.header(CONNECT_TIMEOUT);
            String newReadTimeout = originalRequest.header(READ_TIMEOUT);
            String newWriteTimeout = originalRequest.header(WRITE_TIMEOUT);

            // Integer.valueOf throws NumberFormatException for a non-numeric value or one above
            // 2147483647, and that exception leaves intercept and fails the call.
            if (!TextUtils.isEmpty(newConnectTimeout))
                connectTimeout = Integer.valueOf(newConnectTimeout);
            if (!TextUtils.isEmpty(newReadTimeout))
                readTimeout = Integer.valueOf(newReadTimeout);
            if (!TextUtils.isEmpty(newWriteTimeout))
                writeTimeout = Integer.valueOf(newWriteTimeout);

            return chain.withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .proceed(originalRequest);
        }
    };

    private ApiClient() {
    }

    public static ApiClient getInstance(Context context) {
        mContext = context;
        if (apiClient == null) {
            synchronized (ApiClient.class) {
                if (apiClient == null) {
                    apiClient = new ApiClient();
                }
            }
        }
        return apiClient;
    }

    /**
     * isBaseUrlEqual is true when no URL is stored yet, so the first call builds. A later URL that
     * matches ignoring case, such as "A" then "a", reuses the instance. Any other URL replaces it,
     * and every build makes the probe request in getBuilder.
     */
    public void create(String url) {
        if (isBaseUrlEqual(baseUrl, url)) {
            if (retrofit == null) {
                baseUrl = url;
                retrofit = getBuilder(baseUrl).build();
            }
        } else {
            retrofit = null;
            baseUrl = url;
            retrofit = getBuilder(baseUrl).build();
        }
    }

    /**
     * Same rule as create, for the second slot that createService2 uses.
     */
    public void create2(String url) {
        if (isBaseUrlEqual(baseUrl2, url)) {
            if (retrofit2 == null) {
                baseUrl2 = url;
                retrofit2 = getBuilder(baseUrl2).build();
            }
        } else {
            retrofit2 = null;
            baseUrl2 = url;
            retrofit2 = getBuilder(baseUrl2).build();
        }
    }

    /**
     * A null first argument counts as equal, which create treats as nothing built yet.
     */
    public boolean isBaseUrlEqual(String baseUrl1, String baseUrl2) {
        return baseUrl1 == null || baseUrl1.equalsIgnoreCase(baseUrl2);
    }

    /**
     * Runs a blocking request to baseUrl with an unpinned client. It adds a pin for every peer
     * certificate in the TLS handshake against the URL's host, then rebuilds the client with that
     * pinner. Any exception is printed and the unpinned client is kept: no network, a non-TLS
     * response whose handshake() is null, or Android refusing network work on the main thread. An
     * invalid URL throws from the Request builder before the try.
     */
    private Retrofit.Builder getBuilder(String baseUrl) {
        Request request = new Request.Builder().url(baseUrl).build();
        OkHttpClient client = getClient(null);
        try {
            okhttp3.Response response = client.newCall(request).execute();
            if (response != null) {
                CertificatePinner.Builder certBuilder = new CertificatePinner.Builder();
                for (Certificate certificate : response.handshake().peerCertificates()) {
                    String s = CertificatePinner.pin(certificate);
                    certBuilder.add(request.url().host(), s);
                }
                // The probe's body is closed so its connection is released.
                if (response.body() != null)
                    response.body().close();
                client = getClient(certBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    public OkHttpClient getClient(CertificatePinner certificatePinner) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.addInterceptor(timeoutInterceptor);
        // Every client gets both interceptors; a pinner is added only when one is supplied, as in
        // getBuilder's second build.
        okHttpClientBuilder.addInterceptor(new UserAgentIntercepter(mContext));
        if (certificatePinner != null)
            okHttpClientBuilder.certificatePinner(certificatePinner);
        return okHttpClientBuilder.build();
    }

    /**
     * create must have run first; otherwise retrofit is null and this throws NullPointerException.
     */
    public <K> K createService(Class<K> tClass) {
        return retrofit.create(tClass);
    }

    public <K> K createService2(Class<K> tClass) {
        return retrofit2.create(tClass);
    }

    public RequestBody createStringPart(String value) {
        // MultipartBody.FORM is the multipart/form-data media type, so the string goes as a plain
        // form part.
        return RequestBody.create(MultipartBody.FORM, value);
    }

    public MultipartBody.Part createFilePart(String key, MediaType mediaType, File file) {
        RequestBody requestFile = RequestBody.create(mediaType, file);
        // The file's own name is sent as the part's filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), requestFile);
        return part;
    }

    /**
     * Subscribes at once and keeps no Disposable, so the call cannot be cancelled from here. A 401
     * sets the login-required preference only when a callback was given, and the response is then
     * passed on as usual.
     */
    public <K> void addObserver(Observable<retrofit2.Response<K>> observable, ApiCallback apiCallback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<retrofit2.Response<K>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(retrofit2.Response<K> response) {
                        if (apiCallback != null && response.code() == 401) {
                            SPreferences.setIsUnauthorizedLoginRequired(mContext, true);
                        }
                        if (apiCallback != null)
                            apiCallback.onResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (apiCallback != null)
                            apiCallback.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        if (apiCallback != null)
                            apiCallback.onComplete();
                    }
                });
    }

    /**
     * Written as decimal strings that the interceptor reads as milliseconds; a value above
     * 2147483647 makes its parse fail.
     */
    public Map<String, String> getTimeoutHeader(long connectTimeout, long readTimeout, long writeTimeout) {
        Map<String, String> maps = new HashMap<>();
        maps.put(CONNECT_TIMEOUT, String.valueOf(connectTimeout));
        maps.put(READ_TIMEOUT, String.valueOf(readTimeout));
        maps.put(WRITE_TIMEOUT, String.valueOf(writeTimeout));

        return maps;
    }
}
