/*
 * Lazily builds one shared Retrofit ApiService against SERVER_URL, with RxJava2 call adapters so
 * endpoints return Observables. The scalars converter is added before Gson, so String results pass
 * through raw while other result types are parsed as JSON. SERVER_URL is read once, when the class
 * is initialised, so gd.server must be set before ApiManager is first touched.
 */
package com.meltelix.gendan.gdapp.base;

import com.meltelix.gendan.gdapp.services.ApiService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * ApiService单例
 */

public class ApiManager {
    /** 服务器地址，可由系统属性 gd.server 指定 */
    public static final String SERVER_URL = System.getProperty("gd.server", "http://localhost:8080/");

    /**
     * Built on the first getInstance call and never reset, so every caller shares this one
     * instance and its base URL.
     */
    private static ApiService apiService;

    /**
     * synchronized stops two threads that both see null from building two separate services.
     */
    public synchronized static ApiService getInstance() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(SERVER_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
