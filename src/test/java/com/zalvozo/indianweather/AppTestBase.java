package com.zalvozo.indianweather;

import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test runs the app against the backend stand-in on 127.0.0.1; each test writes the answers it needs
 * with serve(path, json). The server starts once per JVM, before the first Application, so that APIUrls.init()
 * reads api.server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    protected static File data;

    @BeforeClass
    public static void startBackend() throws IOException {
        if (System.getProperty("api.data") == null) {
            File folder = Files.createTempDirectory("backend").toFile();
            int port = BackendServer.start(folder, 0).getAddress().getPort();
            System.setProperty("api.data", folder.getPath());
            System.setProperty("api.server", "http://127.0.0.1:" + port);
        }
        data = new File(System.getProperty("api.data"));
    }

    @Before
    public void clearBackend() {
        delete(data);
        data.mkdirs();
    }

    /** The backend answers requests for path (any query, unless path has one) with json. */
    protected static void serve(String path, String json) throws IOException {
        File file = BackendServer.fileFor(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Lets time pass on the main thread until done, while answers arrive from the network threads. */
    protected static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
