package com.example.garterio.networking;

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

    static {
        // A missing native library is ignored
        try {
            System.loadLibrary("native-lib");
        } catch (Error e) {
        }
    }

}
