/*
 * Builds Retrofit service proxies that share one OkHttp setup. createServiceFrom targets BASEURL
 * and returns scalar (plain-value) responses. createServiceFromBnblogs targets a fixed host and
 * parses XML. Both build a fresh client through genericClient, which adds headers through an
 * interceptor, logs request and response lines, and uses a 50 MB disk cache. One of those headers,
 * Ack, comes from getACK, which combines the current time with a random number and scrambles the
 * result.
 */
package com.dorvivia.apps.stkj.itlike.network;

import android.util.Log;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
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
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class ServiecFactory {
    private static final String CACHE_NAME = "retrofitcache";
    /**
     * Read once from resources when the class loads.
     */
    public static String IMGURL = ApplicationInstance.getInstance().getString(R.string.ImageUrl);

    private static final String BLOGSASAURL = "http://wcf.open.cnblogs.com/";

    public static String BASEURL = "http://" + SharePreferenceUtil.getParam(ApplicationInstance.getInstance(), "baseUrl", ApplicationInstance.getInstance().getString(R.string.url)) + "/";


    /**
     * Each call builds a new Retrofit and OkHttpClient, including a new Cache object on the same
     * directory. The scalars converter only handles plain values such as String bodies.
     */
    public static <T> T createServiceFrom(Class<T> serviceClass) {


        Retrofit adpter = new Retrofit.Builder().baseUrl(BASEURL).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(genericClient())
                .build();

        return adpter.create(serviceClass);


    }

    /**
     * Uses the fixed base URL and converts responses with SimpleXml rather than as scalars.
     */
    public static <T> T createServiceFromBnblogs(Class<T> serviceClass) {


        Retrofit adpter = new Retrofit.Builder().baseUrl(BLOGSASAURL).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .client(genericClient())
                .build();

        return adpter.create(serviceClass);


    }

    public static OkHttpClient genericClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.e("sdt", "okHttp===Message     " + message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder1 = chain.request().newBuilder();
                // Headers are added only while the network is reported available. Offline requests
                // go out with just their original headers.
                if (NeworkUtils.isAvailable(ApplicationInstance.getInstance())) {
                    // A request max-age of 0 tells OkHttp not to serve a stored response without
                    // first checking with the server.
                    int maxAge = 0;

                    builder1.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    builder1.addHeader("Ack", getACK());
                    builder1.addHeader("prod", "2");
                    builder1.addHeader("User-Agent", "Android.GB");
                    builder1.addHeader("Cache-Control", "public, max-age=" + maxAge);
                }
                Request request = builder1.build();
                Response response = chain.proceed(request);

                return response;

            }
        };

        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache dir is used instead.
        File cacheDir = ApplicationInstance.getInstance().getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = ApplicationInstance.getInstance().getCacheDir();
        }
        File cacheFile = new File(cacheDir, CACHE_NAME);
        // 1024 * 1024 * 50 = 52,428,800 bytes.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);


        // Application interceptors run in the order they are added, so the logger sees the request
        // after the headers are attached.
        builder.addInterceptor(cacheInterceptor).addInterceptor(loggingInterceptor).cache(cache)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        return builder.build();
    }

    /**
     * Reverses a string by splitting it in half and joining the reversed halves in swapped order.
     * For example, "abcd" splits into "ab" and "cd", giving "dc" + "ba" = "dcba". An empty string
     * or a single character comes back unchanged, and a null str throws NullPointerException.
     */
    public static String reverse1(String str) {
        int len = str.length();
        String s1, s2;
        if (len > 1) {
            s1 = str.substring(0, len / 2);     //分离出前半段字符串
            s2 = str.substring(len / 2, len);   //分离出后半段字符串
            str = reverse1(s2) + reverse1(s1);    //中心反转
        }
        return str;
    }

    // Ack header: GMT+8 time (HHmmss) plus a 3-digit random number, multiplied by 1024, then reversed
    public static String getACK() {
        String date = null;
        // This first format uses the device's time zone and only feeds the log line below.
        SimpleDateFormat sd = new SimpleDateFormat("HHmmss");
        Log.e("TimeZonedefore", sd.format(new Date()));
        TimeZone defaultTimeZone = TimeZone.getTimeZone("GMT+8");
        // Fixing the zone to GMT+8 makes the time part the same on every device, whatever its
        // local zone.
        sd.setTimeZone(defaultTimeZone);
        // Appends a number from 100 to 999, drawn from a Random seeded with the last four digits
        // of the current millisecond time, to the six-digit time, giving nine digits. For example,
        // 13:45:07 with 250 gives "134507250".
        date = sd.format(new Date()) + (new Random(Long.valueOf(String.valueOf(System.currentTimeMillis()).substring((String.valueOf(System.currentTimeMillis()).length()) - 4, String.valueOf(System.currentTimeMillis()).length()))).nextInt(900) + 100);
        Log.e("getACK", String.valueOf(System.currentTimeMillis()));
        Log.e("getACK1", String.valueOf(System.currentTimeMillis()).substring((String.valueOf(System.currentTimeMillis()).length()) - 4, String.valueOf(System.currentTimeMillis()).length()));
        Log.e("date", date);
        // Long.valueOf drops leading zeros, so the length varies. "134507250" × 1024 =
        // 137735424000, which reverses to "000424537731". At 00:00:00 with 100 the value is 100 ×
        // 1024 = 102400, which reverses to "004201". The largest value, 235959999 × 1024, easily
        // fits in a long.
        Long d = Long.valueOf(date) * 1024L;
        String time = reverse1(String.valueOf(d));
        Log.e("date", String.valueOf(d));

        return time;
    }


}
