package com.garmerio.video.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.garmerio.video.activity.CrashActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;
import com.yhyingshi.vip.R;

import app.security.AppGuard;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** Robolectric creates MyApplication from the manifest; these check what its onCreate set up. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void onCreateSetsUpPreferencesImageLoaderCrashScreenAndNetworkReceiver() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // getInstance returns the instance the framework created.
        assertSame(app, MyApplication.getInstance());
        // no tamper or environment check held, so onCreate did not end the process
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // the preferences onCreate opened, the ones the screens read through getAppPreferences
        assertNotNull(MyApplication.sharedPreferences);
        assertSame(MyApplication.sharedPreferences, MyApplication.getAppPreferences());

        // the app name recorded for the package checks and the home screen's label
        assertEquals(app.getString(R.string.app_name), AppGuard.getLabel(""));

        // the crash screen
        assertEquals(CrashActivity.class, CustomActivityOnCrash.getConfig().getErrorActivityClass());

        // the image loader fetches network images with the OkHttpClient built in onCreate
        List<String> agents = new ArrayList<>();
        // Port 0 lets the system pick a free port, and the server listens only on the loopback.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            agents.add(exchange.getRequestHeaders().getFirst("User-Agent"));
            // The 404 with no body makes the image fail, but the request headers have already been
            // recorded.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            assertTrue(ImageLoader.getInstance().isInited());
            ImageLoader.getInstance().loadImageSync("http://127.0.0.1:" + server.getAddress().getPort() + "/p.png");
        } finally {
            // Stopped in a finally block so the port is released even when an assertion fails.
            server.stop(0);
        }
        // OkHttp's default User-Agent starts with "okhttp/", so a request made by another client
        // fails here.
        assertFalse(agents.isEmpty());
        for (String agent : agents) {
            assertTrue(agent, agent.startsWith("okhttp/"));
        }

        // with no network a connectivity broadcast shows CommonUtils' error toast
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling lets the receiver run on the main looper before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        // The toast uses a custom view, and its text lives in tv_smtv_toast.
        String shown = ((TextView) toast.getView().findViewById(R.id.tv_smtv_toast)).getText().toString();
        assertEquals(app.getString(R.string.tvback_str_data_loading_error), shown);
    }
}
