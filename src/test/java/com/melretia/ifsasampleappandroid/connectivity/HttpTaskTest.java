/*
 * Starts an in-process HTTP server on a free loopback port before each test; it records what each
 * request carried and answers with bytes chosen by the path. The test sends a binary POST through
 * HttpTaskAsync and waits on its ITaskRunner future. It then drains the main looper, so the result
 * posted to the UI thread reaches UploadCallback. The server's record is compared with what was
 * sent, and the callback's HttpModel with what was answered.
 */
package com.melretia.ifsasampleappandroid.connectivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zendeto.androidlelibrary.model.HttpModel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * HttpTaskAsync's binary POST, as the uploads to DataUploader.ashx send it: the request goes to a
 * loopback server and its reply comes back in onSuccess on the UI thread.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {

    private HttpServer server;
    private String baseUrl;
    /**
     * The handler runs on the server's threads, so the list is synchronized and the body field is
     * volatile for the test thread to see their writes.
     */
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private volatile byte[] receivedBody;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the real one is read back once the server has
        // started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A missing header concatenates as the text "null", which is why the test expects
            // "null" for Authorization.
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI()
                    + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + exchange.getRequestHeaders().getFirst("Authorization"));
            receivedBody = readAll(exchange.getRequestBody());
            // Paths ending in DataUploader.ashx get the two bytes 0x01 0xAB; anything else gets
            // "ok".
            byte[] reply = exchange.getRequestURI().getPath().endsWith("DataUploader.ashx")
                    ? new byte[]{0x01, (byte) 0xAB} : "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(reply);
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for exchanges still open.
        server.stop(0);
    }

    @Test
    public void binaryPost_replyReachesOnSuccess() throws Exception {
        UploadCallback callBack = new UploadCallback();
        HttpTaskAsync task = new HttpTaskAsync(null, callBack);
        byte[] status = {0x10, 0x20, 0x30};

        task.executeFromThreadPool(baseUrl + "Controllers/DataUploader.ashx?bdToken=t&userName=u", status, "application/octet-stream");
        finish(task);

        assertEquals("POST /Controllers/DataUploader.ashx?bdToken=t&userName=u application/octet-stream null", received.get(0));
        assertArrayEquals(status, receivedBody);
        assertNull(callBack.failure);
        assertEquals(200, callBack.success.getStatusCode());
        assertArrayEquals(new byte[]{0x01, (byte) 0xAB}, callBack.success.getPostBinary());
        // The binary reply is also given as hex text: 0x01, 0xAB gives "01AB".
        assertEquals("01AB", callBack.success.getResponse());
    }

    /**
     * get blocks until the background work ends, or throws after 10 seconds. Only then is the
     * looper idled, so that the callback posted to the UI thread runs before the asserts read it.
     */
    private static void finish(ITaskRunner<Object, Object, Object> task) throws Exception {
        task.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        // Reads 1024-byte chunks until read returns -1 at the end of the stream.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Keeps the model from whichever callback fires, so a test can check that onFailure never ran.
     */
    private static class UploadCallback extends HttpModelDeviceDataBinaryUploadTask {
        HttpModel success;
        HttpModel failure;
        boolean failed;

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        protected void onSuccess(HttpModel httpModel) {
            success = httpModel;
        }

        @Override
        protected void onFailure(HttpModel httpModel) {
            failed = true;
            failure = httpModel;
        }
    }
}
