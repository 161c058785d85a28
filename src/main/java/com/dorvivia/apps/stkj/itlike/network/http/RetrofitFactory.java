/*
 * Builds the single Retrofit service used to call RetrofiService, configured once when the class
 * loads. The base URL comes from the saved "baseUrl" preference, with R.string.url as the
 * fallback. The OkHttp client from genericClient() first stamps each request with app headers and
 * cache rules through one interceptor, then passes it to a logging interceptor that prints only in
 * debuggable builds and masks token headers. getACK() makes a fresh "Ack" header value per
 * request, and reverse1() reverses its digits.
 */
package com.dorvivia.apps.stkj.itlike.network.http;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.network.http.converter.MyGsonConverterFactory;
import com.dorvivia.apps.stkj.itlike.util.NeworkUtils;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactory {
    public static String BASEURL = "http://" + SharePreferenceUtil.getParam(ApplicationInstance.getInstance(),"baseUrl",
            ApplicationInstance.getInstance().getString(R.string.url)) + "/";
    public static String IMGURL = ApplicationInstance.getInstance().getString(R.string.ImageUrl);

    private static final String BLOGSASAURL = "http://wcf.open.cnblogs.com/";


    private static final String CACHE_NAME = "retrofitcache";

    /**
     * Built once with the custom Gson converter and the RxJava2 adapter that lets methods return
     * Observable. Both getters below return this same object.
     */
    private static RetrofiService retrofitService = new Retrofit.Builder()
            .baseUrl(BASEURL)
            .addConverterFactory(MyGsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(genericClient())
            .build()
            .create(RetrofiService.class);

    public static RetrofiService getInstance() {
        return retrofitService;
    }

    public static RetrofiService getInstances() {
        return retrofitService;
    }

    private static OkHttpClient genericClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            // Receives every log line. Lines beginning with "token:" in any letter case are
            // replaced, so the header value never reaches logcat.
            @Override
            public void log(String message) {
                // 不在日志中输出 token
                if (message != null && message.regionMatches(true, 0, "token:", 0, 6)) {
                    message = "token: ██";
                }
                Log.e("sdt", "okHttp===Message " + "    " + message);
            }
        });
        //log日志拦截器
        boolean debuggable = (ApplicationInstance.getInstance().getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // BODY prints the headers and bodies of requests and responses. NONE lets requests pass
        // through without logging, which is what non-debuggable builds get.
        loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        //缓存拦截器
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request.Builder request = chain.request().newBuilder();
                // Online requests also carry lat and lng headers, plus max-age=0. That
                // Cache-Control value asks for a response no older than zero seconds, so the
                // server is consulted rather than a stored copy.
                if (NeworkUtils.isAvailable(ApplicationInstance.getInstance())) {
                    int maxAge = 0;
                    request.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    request.addHeader("Ack", getACK());
                    request.addHeader("prod", "2");
                    request.addHeader("User-Agent", "Android.GB");
                    request.addHeader("ver", ApplicationInstance.getInstance().getString(R.string.sealing_date));


                    request.addHeader("Cache-Control", "public, max-age=" + maxAge);
                    request.addHeader("lat", ApplicationInstance.latitude);
                    request.addHeader("lng", ApplicationInstance.longitude);

                } else {
                    // 无网络时只读缓存，最长4周
                    int maxStale = 60 * 60 * 24 * 28;
                    request.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    request.addHeader("ack", getACK());
                    request.addHeader("prod", "2");
                    request.addHeader("ver", ApplicationInstance.getInstance().getString(R.string.sealing_date));
                    request.addHeader("User-Agent", "Android.GB");
                    // max-stale of 60*60*24*28 = 2,419,200 seconds accepts cached responses up to
                    // 28 days past expiry. With only-if-cached, OkHttp never touches the network
                    // and answers 504 when nothing suitable is cached.
                    request.addHeader("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
                }
                Request build = request.build();
                return chain.proceed(build);
            }
        };


        //设置缓存路径
        File cacheDir = ApplicationInstance.getInstance().getExternalCacheDir();
        // getExternalCacheDir() returns null when external storage is unavailable. The internal
        // cache directory is used instead, so the Cache always has a location.
        if (cacheDir == null) {
            cacheDir = ApplicationInstance.getInstance().getCacheDir();
        }
        File httpCacheDirectory = new File(cacheDir, CACHE_NAME);
        //设置缓存 50M
        Cache cache = new Cache(httpCacheDirectory, 50 * 1024 * 1024);


        // Application interceptors run in the order they are added, so the logger sees the headers
        // the cache interceptor has just set.
        builder
                .addInterceptor(cacheInterceptor)//设置缓存拦截器
                .addInterceptor(loggingInterceptor)//设置网络请求的日志信息
                .cache(cache) //设置缓存
                .connectTimeout(15L, TimeUnit.SECONDS)//连接超时
                .readTimeout(20L, TimeUnit.SECONDS)//响应超时
                .writeTimeout(20L, TimeUnit.SECONDS)//写入超时
                .retryOnConnectionFailure(true);

        return builder.build();
    }

    // 递归反转字符串
    private static String reverse1(String str) {
        // Splits at the midpoint and joins the reversed right half before the reversed left half.
        // For example, "abcd" gives reverse1("cd") + reverse1("ab") = "dc" + "ba" = "dcba".
        // Recursion depth grows with log2 of the length, an empty string yields "", and a null
        // argument throws.
        int length = str.length();
        String reverse = "";
        if (length > 1) {
            String left = str.substring(0, length / 2);
            String right = str.substring(length / 2, length);
            reverse = reverse1(right) + reverse1(left);
        } else if (length == 1) {
            reverse = str;
        } else {
            reverse = "";
        }
        return reverse;
    }

    /**
     * Joins HHmmss in GMT+8 with a random number from 100 to 999, seeded by the last four digits
     * of the millisecond clock. It reads the result as a number, multiplies it by 1024 and
     * reverses the digits. Example: 09:30:15 and 457 give "093015457", which parses to 93015457
     * and times 1024 is 95247827968, reversed to "86972874259".
     */
    private static String getACK() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HHmmss");
        // Formatted before the zone is set, so this log shows the time in the device's default
        // zone.
        Log.e("TimeZonedefore", dateFormat.format(new Date()));
        TimeZone tz = TimeZone.getTimeZone("GMT+8");
        dateFormat.setTimeZone(tz);
        String date = dateFormat.format(new Date())+
                (new Random(
                Long.valueOf(
                        String.valueOf(System.currentTimeMillis()).substring(
                                String.valueOf(System.currentTimeMillis()).length() - 4,
                                String.valueOf(System.currentTimeMillis()).length()))).nextInt(900) + 100);

        Log.e("getACK", String.valueOf(System.currentTimeMillis()));
        Log.e("getACK1", String.valueOf(System.currentTimeMillis()).substring(
                String.valueOf(System.currentTimeMillis()).length() - 4, String.valueOf(System
                        .currentTimeMillis()).length()));
        Log.e("date", date);
        // Long.valueOf drops a leading zero from the hour. The largest possible input, 235959999 *
        // 1024 = 241622782976, fits comfortably in a long.
        Long d = Long.valueOf(date) * 1024;
        Log.e("date", String.valueOf(d));
        return reverse1(String.valueOf(d));
    }
}
