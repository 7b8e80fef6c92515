package com.example.garterio.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The two interceptors App puts on its OkHttp client, against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class AuthInterceptorTest {
    private HttpServer server;
    private final List<String> authorizations = new ArrayList<>();
    private final List<Integer> codes = new ArrayList<>();
    private OkHttpClient client;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            authorizations.add(exchange.getRequestHeaders().getFirst("Authorization"));
            // Each request takes the next queued code; a call with none queued makes remove(0)
            // throw, and that request gets no response.
            exchange.sendResponseHeaders(codes.remove(0), -1);
            exchange.close();
        });
        server.start();
        client = new OkHttpClient.Builder()
                .addInterceptor(RetrofitClient.firstInterceptor)
                .addInterceptor(RetrofitClient.secondInterceptor)
                .build();
        // The counter is static, so it is reset here to keep counts from other tests from carrying
        // over.
        RetrofitClient.counter = 0;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private int call() throws Exception {
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + server.getAddress().getPort() + "/check.php").build();
        try (Response response = client.newCall(request).execute()) {
            return response.code();
        }
    }

    @Test
    public void storedTokenIsSentAsBearerAndNoTokenSendsNone() throws Exception {
        codes.add(200);
        codes.add(200);
        call();
        // The first call went out with no stored token; the second has one.
        Hawk.put("token", "abc");
        call();
        assertNull(authorizations.get(0));
        assertEquals("Bearer abc", authorizations.get(1));
    }

    @Test
    public void counterCountsAnUnbrokenRunOf401s() throws Exception {
        codes.add(401);
        codes.add(401);
        call();
        call();
        // Two 401s in a row count 2; the 200 that follows resets the count to 0.
        assertEquals(2, RetrofitClient.counter);
        codes.add(200);
        call();
        assertEquals(0, RetrofitClient.counter);
    }
}
