package server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;

import com.garmerio.video.vod.domain.VodDataInfo;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import lib.http.okgo.OkGo;
import okhttp3.Dispatcher;

import org.junit.rules.ExternalResource;

/**
 * Starts the stand-in server on the port of the {@code vod.server} setting for each test, and lets
 * the main looper and the network run until the screen has settled.
 */
public class StandInServerRule extends ExternalResource {

    private StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = StandInServer.start(URI.create(System.getProperty("vod.server", "http://127.0.0.1:8787")).getPort());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until no request is in flight and nothing is due, for at most ten seconds. */
    public static void settle() {
        // Only calls on OkGo's single client are counted, so a request made some other way does
        // not hold off settling.
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        // It takes three quiet rounds in a row to finish, because a callback run by one idle may
        // start another request. At 20 ms a round, settling takes about 60 ms at the least. After
        // ten seconds the loop ends whether or not things have settled.
        while (quiet < 3 && System.currentTimeMillis() < end) {
            // Request callbacks are posted to the main looper, so this is where they run.
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0;
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait at once, settled or not.
                return;
            }
        }
    }

    /**
     * Runs the step with the {@code vod.server} setting pointed at another server on this machine
     * that answers every request with this body.
     */
    public static void answering(String body, Runnable step) throws IOException {
        HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        other.createContext("/", exchange -> {
            try (exchange) {
                byte[] reply = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, reply.length);
                exchange.getResponseBody().write(reply);
            }
        });
        other.start();
        // The old value is saved so that the finally block puts it back even when the step throws.
        String setting = System.getProperty("vod.server");
        // The client reads vod.server on every request, so each request made during the step goes
        // to this server.
        System.setProperty("vod.server", "http://127.0.0.1:" + other.getAddress().getPort());
        try {
            step.run();
        } finally {
            System.setProperty("vod.server", setting);
            other.stop(0);
        }
    }

    /** The titles that a grid of served titles shows, in order. */
    public static List<String> titles(GridView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            // Every item must be a VodDataInfo; any other item throws ClassCastException.
            titles.add(((VodDataInfo) grid.getItemAtPosition(i)).getTitle());
        }
        return titles;
    }
}
