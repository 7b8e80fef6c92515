package com.example.garterio.networking;

import com.orhanobut.hawk.Hawk;

public final class SecureStore {

    // Token saved in Hawk storage, or null when none is stored
    public final String getToken() {
        return Hawk.get("token");
    }

}
