package com.example.garterio.view.seach.jscore

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * The requests a search script's fetch sends: any method, to the absolute url it names, with its
 * headers (and body).
 */
interface RetrofitService {
    @GET
    suspend fun dynamicGetRequest(@Url url: String, @HeaderMap headers: Map<String, String>): Response<ResponseBody>

    @POST
    suspend fun dynamicPostRequest(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: RequestBody): Response<ResponseBody>

    @HTTP(method = "DELETE", hasBody = true)
    suspend fun dynamicDeleteRequest(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: RequestBody): Response<ResponseBody>

    @HTTP(method = "OPTIONS")
    suspend fun dynamicOptionsRequest(@Url url: String, @HeaderMap headers: Map<String, String>): Response<ResponseBody>

    /**
     * Retrofit requires HEAD to return Void, since such a response has no body.
     */
    @HEAD
    suspend fun dynamicHeadRequest(@Url url: String, @HeaderMap headers: Map<String, String>): Response<Void>

    @PUT
    suspend fun dynamicPutRequest(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: RequestBody): Response<ResponseBody>

    @HTTP(method = "CONNECT")
    suspend fun dynamicConnectRequest(@Url url: String, @HeaderMap headers: Map<String, String>): Response<ResponseBody>

    @PATCH
    suspend fun dynamicPatchRequest(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: RequestBody): Response<ResponseBody>
}
