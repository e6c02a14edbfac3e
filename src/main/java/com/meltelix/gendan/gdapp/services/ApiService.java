/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable of the
 * response; every call except Test yields the body as a raw String that callers parse themselves.
 */
package com.meltelix.gendan.gdapp.services;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {

    @GET("demo")
    Observable<Object> Test(
            @Query("value") String value
    );

    @GET("app/changeSApp.do")
    Observable<String> entryPoint(
            @Query("clientType") String clientType,
            @Query("channelId") String channelId,
            @Query("curr") String version
    );

    @GET("app/upgradeApp.do")
    Observable<String> checkUpdate(
        @Query("curr") String version
    );

    @GET("app/getNewRecomms.do")
    Observable<String> getMessage(
      @Query("token") String token,
      @Query("expertIds") String expertIds
    );

    @GET("app/getAttentions.do")
    Observable<String> getMyFocus(
      @Query("token") String token
    );


    @Multipart
    @POST("gduser/uploadMemberIcon.do")
    Observable<String> upLoadFile(@Part MultipartBody.Part file, @Part("token") RequestBody token, @Part("type") RequestBody type);
}
