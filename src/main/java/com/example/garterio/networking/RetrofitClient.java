package com.example.garterio.networking;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

public abstract class RetrofitClient {

    /**
     * Shared static instance with no initialisation in this class; it stays null until assigned
     * elsewhere.
     */
    public static Retrofit retrofit;
    /**
     * Count of consecutive 401 responses, updated by AuthInterceptor.
     */
    public static int counter = 0;

    /**
     * The two interceptors App adds to the OkHttp client: the bearer token, then the 401 counter.
     */
    public static final Interceptor firstInterceptor = new AuthInterceptor(0);
    public static final Interceptor secondInterceptor = new AuthInterceptor(1);

}
