package com.example.garterio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import com.example.garterio.networking.modelss.Link;
import com.example.garterio.networking.modelss.Url;
import com.example.garterio.util.DownloadUtilsKt;
import com.example.garterio.view.downloads.DownloadService;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;
import com.tonyodev.fetch2.Download;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/** A single download from a server on 127.0.0.1 goes through Fetch and lands in the final folder. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Test
    public void singleDownloadArrivesInTheFinalFolder() throws Exception {
        byte[] body = new byte[300_000];
        new Random(7).nextBytes(body);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/clip", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
            DownloadService service = controller.get();
            AtomicReference<Download> completed = new AtomicReference<>();
            service.setOnCompleted((download, group) -> {
                completed.set(download);
                return Unit.INSTANCE;
            });
            Link link = new Link();
            link.setExtension("mp4");
            link.setUrls(Collections.singletonList(new Url("http://127.0.0.1:" + server.getAddress().getPort() + "/clip", "mp4")));
            service.addSingleRequest("temp", "My clip.mp4", link, "");
            // The download runs in the foreground as the long-running kind the manifest declares.
            int declared = service.getPackageManager()
                    .getServiceInfo(new ComponentName(service, DownloadService.class), 0).getForegroundServiceType();
            assertEquals(declared, service.getForegroundServiceType());
            assertNotEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE, declared);

            long deadline = System.currentTimeMillis() + 20_000;
            while (completed.get() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertNotNull("onCompleted was not called", completed.get());
            File arrived = new File(DownloadUtilsKt.getFinalDir(), "My clip.mp4");
            assertArrayEquals(body, Files.readAllBytes(arrived.toPath()));
            assertEquals(arrived.getAbsolutePath(), Hawk.get(String.valueOf(completed.get().id)));
            // Fetch outlives the test: the service leaves it, as when Android destroys it.
            controller.destroy();
        } finally {
            server.stop(0);
        }
    }
}
