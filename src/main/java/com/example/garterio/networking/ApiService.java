/*
 * Declares the HTTP endpoints the app calls through Retrofit, which builds the implementation from
 * these annotations. Methods ending in a Continuation are suspending calls whose Response arrives
 * when the coroutine resumes, not through the return value. Methods returning Call use absolute
 * URLs that override the base URL, and the caller must execute or enqueue the returned Call.
 * Uploads carry images, audio or sticker files either as multipart parts or as a raw RequestBody.
 */
package com.example.garterio.networking;

import com.example.garterio.networking.modelss.MessageModel;
import com.example.garterio.networking.modelss.StickerBundleModel;
import com.example.garterio.networking.modelss.UploadImageModel;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * The relative path resolves against the Retrofit base URL, and the body comes back as a
     * String.
     */
    @GET("check.php")
    Object getCountry(Continuation<? super Response<String>> continuation);

    @FormUrlEncoded
    @POST
    Object search(
            @Url String url,
            @Field("version") String version,
            @Field("vpn") boolean vpnState,
            @Field("url") String url1,
            @Field("source") String source,
            @Field("tag") String tag,
            @Field("deviceId") String deviceId,
            @Field("country") String country,
            @Field("os") String os,
            @Field("osVersion") String osVersion,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * A null width or height is left out of the query string. The primitive count and the two
     * flags are always sent.
     */
    @GET("message.php?version=5.3")
    Object getMessage(
            @Query("tag") String tag,
            @Query("country") String country,
            @Query("language") String language,
            @Query("connection") String connection,
            @Query("region") String region,
            @Query("gender") String gender,
            @Query("version") String version,
            @Query("os") String os,
            @Query("osVersion") String osVersion,
            @Query("device") String device,
            @Query("deviceId") String deviceId,
            @Query("width") Integer width,
            @Query("height") Integer height,
            @Query("count") int count,
            @Query("isSubscribe") boolean isSubscribe,
            @Query("isPreviousPurchase") boolean isPreviousPurchase,
            Continuation<? super Response<MessageModel>> continuation
    );

    /**
     * The absolute URL overrides the base URL. The single part forms the multipart body, sent with
     * a fixed API-key header.
     */
    @Multipart
    @Headers({"X-Api-Key: YOUR_REMOVE_BG_API_KEY"})
    @POST("https://api.remove.bg/v1.0/removebg")
    Call<ResponseBody> removeImageBackgroundPremium(@Part MultipartBody.Part image);

    @Multipart
    @POST("https://removebg.appvendor.example/")
    Call<ResponseBody> removeImageBackgroundFree(@Part MultipartBody.Part image);

    /**
     * The filename and sound type travel as query parameters, while the audio bytes are the raw
     * request body.
     */
    @POST("https://spleeter.appvendor.example")
    Call<ResponseBody> cancelSound(@Query("file") String filename, @Query("type") String sound, @Body RequestBody file);

    @POST("https://stickerhost.example/stickers/upload.php")
    Call<StickerBundleModel> uploadStickerBundle(@Body RequestBody file, @Query("Filename") String Filename);

    /**
     * Sends the raw body with a fixed client-ID Authorization header, and reads the reply as an
     * UploadImageModel.
     */
    @Headers("Authorization: Client-ID YOUR_IMGUR_CLIENT_ID")
    @POST("https://api.imgur.com/3/image")
    Call<UploadImageModel> uploadImage(@Body RequestBody file);

}
