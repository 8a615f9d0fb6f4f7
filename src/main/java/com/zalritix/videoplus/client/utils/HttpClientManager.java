/*
 * Builds one shared OkHttpClient whose TLS trust comes from certificates bundled as raw resources,
 * and hands out Retrofit services that all run on it. Requests carrying the header Local-Cache set
 * to "true" go through cacheInterceptor, which looks up a database entry keyed by URL plus request
 * body. A fresh entry is served without touching the network; otherwise the request goes out, and
 * a successful body is written back to the cache. With no network, a stale entry is still served.
 * getInstance creates the manager on first call, and the constructor wires the interceptors and
 * timeouts into the client.
 */
package com.zalritix.videoplus.client.utils;

import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.core.bean.HttpCacheBean;
import com.zalritix.videoplus.client.core.user.HttpCacheService;
import com.zalritix.videoplus.client.greendao.HttpCacheBeanDao;
import com.zalritix.videoplus.client.sjyl.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 通过类 {@link HttpClientManager} 获取 Retrofit serviceClient
 */
public final class HttpClientManager {
    /**
     * Created on the first getInstance call and reused after that, so every service shares one
     * client and its connection pool.
     */
    private static HttpClientManager instance = null;
    /**
     * SSL HOST
     */
    private static final String[] SSL_HOSTS = {"ssl.host.example"};
    /**
     * SSL CERT RES ID
     */
    private static final int[] SSL_CERT_RES_IDS = {R.raw.ystenssl};

    /**
     * createService passes this client to every Retrofit instance, so the interceptors, timeouts
     * and trust settings set in the constructor apply to all services.
     */
    public OkHttpClient client;
    /**
     * 请求超时时间（秒）
     */
    private int timeoutSeconds = 15;
    /**
     * 网络缓存拦截器
     */

    private final Interceptor cacheInterceptor = new Interceptor() {
        // Order of choice: a fresh cache entry is served, else the network is used and the result
        // cached, else a stale entry is served, else the request is passed on unchanged.
        @Override
        public final Response intercept(Interceptor.Chain chain) throws IOException {
            Response response;
            Request request = chain.request();
            // The comparison is exact, so a header value such as "TRUE" or "1" skips the cache
            // entirely.
            if ("true".equals(request.header("Local-Cache"))) {
                new StringBuilder("request url = ").append(request.url().toString());
                new StringBuilder("request header = ").append(request.headers().toString());
                String requestUrl = request.url().toString();
                String requestBody;
                // The body is written into a Buffer so it can form the params half of the cache
                // key; a request without a body leaves that half empty.
                Buffer buffer = new Buffer();
                if (request.body() != null) {
                    request.body().writeTo(buffer);
                }
                requestBody = buffer.readString(Charset.forName("UTF-8"));
                HttpCacheBean httpCacheBean = HttpCacheService.getInstance().getCache(requestUrl, requestBody);
                boolean isCacheExpire = false;
                if (httpCacheBean != null && request.header("Cache-Time") != null) {
                    // Age is whole seconds by integer division: an entry saved 90,500 ms ago is 90
                    // s old, and with Cache-Time 60 it counts as expired. Without a Cache-Time
                    // header an entry never expires, and a non-numeric value makes parseLong
                    // throw.
                    long expired = (System.currentTimeMillis() - httpCacheBean.getUpdateTime()) / 1000;
                    if (expired > Long.parseLong(request.header("Cache-Time"))) {
                        isCacheExpire = true;
                    }
                }
                new StringBuilder("httpCacheBean = ").append(httpCacheBean).append("isCacheExpire = ").append(isCacheExpire);
                if (httpCacheBean != null && !isCacheExpire) {
                    return buildCachedResponse(chain, requestUrl, requestBody);
                } else if (NetworkUtils.isNetworkAvailable(App.context)) {
                    return fetchAndCache(chain, requestUrl, requestBody);
                } else {
                    if (httpCacheBean != null) {
                        response = buildCachedResponse(chain, requestUrl, requestBody);
                    } else {
                        // With no entry and no network, the request still goes down the chain, so
                        // the caller gets whatever the chain returns or throws rather than a
                        // made-up response.
                        response = chain.proceed(request);
                    }
                }
            } else {
                response = chain.proceed(request);
            }
            return response;
        }
    };

    /**
     * Looks the entry up again by the same URL and body key, so it relies on the caller having
     * just found it. It builds a 200 OK HTTP/1.1 reply labelled application/json whatever type the
     * server first sent, and encodes the stored text with the platform default charset.
     */
    private static Response buildCachedResponse(final Interceptor.Chain chain,
                                                String requestUrl, String requestBody) throws IOException {
        Request tmpRequest = chain.request();
        HttpCacheBean httpCacheBean = HttpCacheService.getInstance().getCache(requestUrl, requestBody);
        String httpContent = httpCacheBean.getBody();
        MediaType mediaType = MediaType.parse("application/json");
        byte[] array = httpContent.getBytes();
        // max-stale 2419200 s is 28 days (2419200 / 86400).
        Response.Builder builder1 = new Response.Builder().removeHeader("Pragma")
                .header("Cache-Control", "public, only-if-cached, max-stale=2419200");
        builder1.body(ResponseBody.create(mediaType, array));
        builder1.request(tmpRequest);
        builder1.protocol(Protocol.HTTP_1_1);
        builder1.code(200);
        builder1.message("OK");
        Response tmpResponse = builder1.build();
        return tmpResponse;
    }

    /**
     * bytes() consumes the network body, so the response is rebuilt on the copied array before it
     * is returned. Only successful (2xx) responses are stored. max-age 86400 s is one day.
     */
    private static Response fetchAndCache(final Interceptor.Chain chain, String requestUrl, String requestBody) throws IOException {
        Response networkResponse = chain.proceed(chain.request());
        // The content type is read before bytes() consumes the body, so the rebuilt body keeps the
        // server's type.
        MediaType mediaType = networkResponse.body().contentType();
        byte[] array = networkResponse.body().bytes();
        Response.Builder builder = networkResponse.newBuilder()
                .removeHeader("Pragma")
                .removeHeader("Cache-Control")
                .header("Cache-Control", "public, max-age=86400");
        ResponseBody tmpBody = ResponseBody.create(mediaType, array);
        builder.body(tmpBody);
        Response response = builder.build();
        // A failed response still gets the rebuilt body, but nothing is stored, and any earlier
        // entry for this key stays as it was.
        if (!networkResponse.isSuccessful()) {
            return response;
        }
        HttpCacheBean httpCacheBean = new HttpCacheBean();
        httpCacheBean.setUrl(requestUrl);
        httpCacheBean.setParams(requestBody);
        httpCacheBean.setBody(new String(array, "UTF-8"));
        httpCacheBean.setUpdateTime(System.currentTimeMillis());
        // 已有同一地址和参数的缓存时沿用其 id，覆盖旧记录
        HttpCacheService cacheService = HttpCacheService.getInstance();
        HttpCacheBean savedBean = (HttpCacheBean) cacheService.httpCacheBeanDao.queryBuilder()
                .where(HttpCacheBeanDao.Properties.Url.eq(httpCacheBean.getUrl()))
                .where(HttpCacheBeanDao.Properties.Params.eq(httpCacheBean.getParams())).unique();
        if (savedBean != null) {
            httpCacheBean.setId(savedBean.getId());
        }
        // Because an existing row's id is reused, there is one row per URL and params pair, and
        // the unique() lookup above keeps matching a single row.
        cacheService.httpCacheBeanDao.save(httpCacheBean);
        return response;
    }

    /**
     * 构造函数
     */
    private HttpClientManager() {
        // Messages handed to this logger are dropped, so the BODY level set below produces no
        // visible output.
        HttpLoggingInterceptor loggingInterceptor
                = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public final void log(String message) {
            }
        });
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        try {
            // If the factory can't be built, the exception is caught below and the builder keeps
            // the platform's default trust, so the client is still created.
            SSLSocketFactory sslSocketFactory = createSslSocketFactory(SSL_CERT_RES_IDS);
            if (sslSocketFactory == null) {
                throw new NullPointerException("sslSocketFactory == null");
            }
            // OkHttp needs the trust manager together with the socket factory; this form pulls it
            // out of the factory built above, and throws when the platform can't.
            builder.sslSocketFactory(sslSocketFactory);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Application interceptors run in the order added, so the cache interceptor runs first,
        // and a cached reply returns before the logging interceptor is reached. The 15 s timeout
        // applies to connect, read and write alike.
        client = builder
        .addInterceptor(cacheInterceptor)
        .addInterceptor(loggingInterceptor
            .setLevel(HttpLoggingInterceptor.Level.BODY)
        ).connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
        .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
        .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
        .build();
    }

    public static HttpClientManager getInstance() {
        if (instance == null) {
            instance = new HttpClientManager();
        }
        return instance;
    }

    /**
     * 创建自定义证书的工厂类。
     *
     * @param certResIds 证书ID(原始文件)。
     * @return 自定义证书的工厂类。
     */
    private static SSLSocketFactory createSslSocketFactory(int[] certResIds) {
        // The key store holds only the bundled certificates, so the TrustManagerFactory trusts
        // only server chains that lead to one of them. Any exception is printed and null is
        // returned.
        SSLSocketFactory result = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty key store, which must happen before entries can
            // be added.
            keyStore.load(null, null);
            for (int i = 0; i < certResIds.length; i++) {
                InputStream caInput = App.getInstance().getApplicationContext().getResources().openRawResource(certResIds[i]);
                Certificate ca;
                ca = certificateFactory.generateCertificate(caInput);
                keyStore.setCertificateEntry(String.valueOf(i), ca);
                if (caInput != null) {
                    caInput.close();
                }
            }
            SSLContext sslContext;
            sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            // Null key managers mean no client certificate is offered; a null SecureRandom picks
            // the default source.
            sslContext.init(null, tmf.getTrustManagers(), null);
            result = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获得 retrofit serviceClient
     */
    public final <T> T createService(String baseUrl, Class<T> serviceClass) {
        // Each call builds a new Retrofit for the given base URL, but all of them share the one
        // client.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(com.zalritix.videoplus.client.core.retrofit.converter.ConverterFactories.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }
}
