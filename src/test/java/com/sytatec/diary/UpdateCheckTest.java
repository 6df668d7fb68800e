/*
 * Runs the app's update check against a local HttpServer on a free port: /check answers with the
 * JSON held in answer, any other path with the APK bytes. The update_url setting points the app at
 * that server before SettingActivity is built. Each test sets answer, triggers a check from the
 * settings button, MainActivity's start or UpdateChecker directly, and waits in finishRequests for
 * the network threads and main-thread callbacks before reading dialogs, toasts and the downloaded
 * file.
 */
package com.sytatec.diary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sytatec.diary.ui.activity.MainActivity;
import com.sytatec.diary.ui.activity.SettingActivity;
import com.sytatec.diary.util.UpdateChecker;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private static final byte[] APK = "new apk".getBytes();
    private HttpServer server;
    private String answer;
    private SettingActivity activity;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which is read back for the base address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // BASE in the answer becomes this server's base, so the offered download URL leads
                // back here; answer must be set before a check reaches the server.
                byte[] body = exchange.getRequestURI().getPath().equals("/check")
                        ? answer.replace("BASE", base).getBytes("UTF-8") : APK;
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        SharedPreferencesUtil.setParam("update_url", base + "/check");
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void settingsCheckOffersANewerVersionAndDownloadsIt() throws Exception {
        answer = "{\"versionCode\":2,\"versionName\":\"1.1\",\"downloadUrl\":\"BASE/files/diary.apk\"}";
        activity.findViewById(R.id.tv_check_update).performClick();
        finishRequests();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Accepting the offer starts the download, which lands under the cache directory.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        finishRequests();
        File apk = new File(activity.getCacheDir(), "xupdate/diary.apk");
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        assertEquals("新版本下载完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theStartChecksForAnUpdate() throws Exception {
        answer = "{\"versionCode\":2,\"versionName\":\"1.1\",\"downloadUrl\":\"BASE/files/diary.apk\"}";
        Robolectric.buildActivity(MainActivity.class).setup();
        finishRequests();
        // MainActivity's start alone, with no click, brings the offer dialog.
        assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void sameVersionOrUnreachableServerBringsNoDialog() throws Exception {
        answer = "{\"versionCode\":1,\"versionName\":\"1.0\",\"downloadUrl\":\"BASE/files/diary.apk\"}";
        // versionCode 1 is answered first and brings no dialog; the server is then stopped so the
        // second check cannot connect, which must bring none either.
        UpdateChecker.checkUpdate(activity, false);
        finishRequests();
        server.stop(0);
        UpdateChecker.checkUpdate(activity, false);
        finishRequests();
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    private void finishRequests() throws InterruptedException {
        // The first idle lets queued main-thread work start its requests; threads named okgo are
        // then joined for up to 20 seconds each, and a last idle delivers their results. Only
        // threads alive when the thread list is taken are joined.
        shadowOf(Looper.getMainLooper()).idle();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("okgo".equals(thread.getName())) {
                thread.join(20000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
