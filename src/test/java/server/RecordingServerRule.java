package server;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.rules.ExternalResource;

/**
 * Starts the stand-in server on a free port and, on the port of the {@code vod.server} setting, a
 * front that records each request and hands it on to the stand-in. Each record reads
 * {@code "METHOD path status fields"}, fields being the number of non-empty form values sent.
 */
public class RecordingServerRule extends ExternalResource {

    /**
     * The front's handler thread appends records while the test thread reads them. Each record is
     * added before the reply goes back, so a test that has the reply also sees the record.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private StandInServer standIn;
    private HttpServer front;

    @Override
    protected void before() throws Throwable {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        int port;
        try (ServerSocket free = new ServerSocket(0, 0, loopback)) {
            port = free.getLocalPort();
        }
        standIn = StandInServer.start(port);
        int frontPort = URI.create(System.getProperty("vod.server", "http://127.0.0.1:8787")).getPort();
        front = HttpServer.create(new InetSocketAddress(loopback, frontPort), 0);
        front.createContext("/", exchange -> {
            try (exchange) {
                byte[] body = exchange.getRequestBody().readAllBytes();
                HttpURLConnection out = (HttpURLConnection) new URL("http://127.0.0.1:" + port
                        + exchange.getRequestURI()).openConnection();
                out.setRequestMethod(exchange.getRequestMethod());
                if (body.length > 0) {
                    out.setDoOutput(true);
                    out.getOutputStream().write(body);
                }
                int status = out.getResponseCode();
                String form = new String(body, StandardCharsets.UTF_8);
                // Counts the &-separated pairs whose value is not empty: "a=1&b=&c=2" gives 2, and
                // an empty body gives 0.
                long fields = form.isEmpty() ? 0 : Arrays.stream(form.split("&")).filter(f -> !f.endsWith("=")).count();
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                        + status + " " + fields);
                // The error stream can be null, which yields an empty reply.
                InputStream in = status < 400 ? out.getInputStream() : out.getErrorStream();
                byte[] reply = in == null ? new byte[0] : in.readAllBytes();
                // A length of -1 tells HttpServer that no body follows.
                exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
                exchange.getResponseBody().write(reply);
            }
        });
        front.start();
    }

    @Override
    protected void after() {
        front.stop(0);
        standIn.stop();
    }
}
