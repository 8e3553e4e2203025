// Stand-in for the app's content server, which cannot be had: it answers the project's own content
// routes of app.util.ApiConfig from the catalogue stubs/server/catalogue.json, on 127.0.0.1 only.
package server;

import app.security.AppGuard;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The stand-in content server. Routes (every reply is the JSON text encoded with
 * {@link AppGuard#encode}, images are PNG; every other path or method answers 404):
 * <ul>
 * <li>{@code GET /api/vod/types}: the categories with their sub-classes and filter values.</li>
 * <li>{@code POST /api/vod/list?type=ID}: the titles of a category, the asked page of
 * {@link #PAGE_SIZE}, with page size, page count and title count.</li>
 * <li>{@code GET /api/vod/search?wd=KEYWORD}: titles whose name contains the keyword or whose word
 * initials start with it (all titles for an empty keyword), paged as the list.</li>
 * <li>{@code GET /api/hotwords?wd=KEYWORD}: the hot words matching the keyword the same way.</li>
 * <li>{@code GET /api/recommend}, {@code GET /api/topic}: the recommendations and the topics.</li>
 * <li>{@code GET /api/wallpaper}: the wallpapers.</li>
 * <li>{@code GET /api/image/...} and {@code GET /api/wallpaper/file/...}: a placeholder image for
 * the poster, topic and wallpaper addresses the replies hand out.</li>
 * </ul>
 * Replies carry only the fields the screens read on paths no hidden name closes: no detail links,
 * so no detail route. Only the parameters named here are read, from the query; of the type, only
 * its leading digits, since what callers append may follow it. The callers send the page under a
 * name this server does not know, beside a signature and a ten-digit timestamp: the page is taken
 * as the one other query value that is a whole number from 1 to 999 (page 1 when there is none).
 * The wallpaper reply carries no code, as the one the screen checks is hidden.
 */
public class StandInServer {
    /** Titles in one page of a list or search reply. */
    private static final int PAGE_SIZE = 4;

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final String base;
    private final Catalogue catalogue;

    private StandInServer(HttpServer http, Catalogue catalogue) {
        this.http = http;
        this.catalogue = catalogue;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts the server on 127.0.0.1 at this port. */
    public static StandInServer start(int port) throws IOException {
        Catalogue catalogue;
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("user.dir"), "stubs", "server",
                "catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = GSON.fromJson(reader, Catalogue.class);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInServer server = new StandInServer(http, catalogue);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** Stops the server at once. */
    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            int page = query.entrySet().stream()
                    .filter(e -> !e.getKey().equals("type") && !e.getKey().equals("wd") && e.getValue().matches("[1-9]\\d{0,2}"))
                    .mapToInt(e -> Integer.parseInt(e.getValue())).findFirst().orElse(1);
            Object reply = null;
            byte[] image = null;
            switch (exchange.getRequestMethod() + " " + path) {
                case "POST /api/vod/list": reply = list(query.get("type"), page); break;
                case "GET /api/vod/types": reply = catalogue.categories; break;
                case "GET /api/vod/search": reply = page(search(catalogue.titles, query.get("wd"), t -> t.title), page); break;
                case "GET /api/hotwords": reply = search(catalogue.hotwords, query.get("wd"), w -> w); break;
                case "GET /api/recommend": reply = recommendations(); break;
                case "GET /api/topic": reply = topics(); break;
                case "GET /api/wallpaper": reply = wallpapers(); break;
                default: image = "GET".equals(exchange.getRequestMethod()) ? image(path) : null;
            }
            byte[] body = reply != null
                    ? AppGuard.encode(GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8) : image;
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type",
                    reply != null ? "text/plain; charset=utf-8" : "image/png");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** The first value of each query parameter, URL-decoded. */
    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                // kept as sent
            }
            values.putIfAbsent(name, value);
        }
        return values;
    }

    /** The titles, its sub-classes' included, of the category whose id the value starts with. */
    private Map<String, Object> list(String value, int page) {
        int end = 0;
        while (value != null && end < value.length() && end < 9 && Character.isDigit(value.charAt(end))) {
            end++;
        }
        int type = end == 0 ? -1 : Integer.parseInt(value.substring(0, end));
        List<Integer> types = new ArrayList<>();
        types.add(type);
        for (Category category : catalogue.categories) {
            if (category.typeId == type) {
                category.subclass.forEach(sub -> types.add(sub.id));
            }
        }
        return page(catalogue.titles.stream().filter(t -> types.contains(t.type))
                .collect(Collectors.toList()), page);
    }

    /** The items whose text contains the keyword or whose word initials start with it. */
    private static <T> List<T> search(List<T> items, String keyword, Function<T, String> text) {
        String key = keyword == null ? "" : keyword.trim().toLowerCase();
        return items.stream().filter(item -> {
            String name = text.apply(item).toLowerCase();
            String initials = Arrays.stream(name.trim().split("\\s+")).filter(w -> !w.isEmpty())
                    .map(w -> w.substring(0, 1)).collect(Collectors.joining());
            return name.replace(" ", "").contains(key.replace(" ", "")) || initials.startsWith(key);
        }).collect(Collectors.toList());
    }

    /** One page of titles (empty past the last), with page size, page count and title count. */
    private Map<String, Object> page(List<Title> titles, int page) {
        return map("pagesize", PAGE_SIZE, "totalpage", (titles.size() + PAGE_SIZE - 1) / PAGE_SIZE,
                "videonum", titles.size(),
                "data", titles.subList(Math.min((page - 1) * PAGE_SIZE, titles.size()),
                        Math.min(page * PAGE_SIZE, titles.size())).stream()
                        .map(t -> map("title", t.title, "pic", poster(t.id), "state", t.state))
                        .collect(Collectors.toList()));
    }

    private Map<String, Object> recommendations() {
        List<Map<String, Object>> data = new ArrayList<>();
        for (int id : catalogue.recommend) {
            Title t = catalogue.titles.stream().filter(o -> o.id == id).findFirst().orElseThrow();
            data.add(map("tjinfo", t.title, "tjpicur", poster(id)));
        }
        return map("data", data);
    }

    private Map<String, Object> topics() {
        return map("data", catalogue.topics.stream()
                .map(topic -> map("ztname", topic.ztname, "smallpic", base + "/api/image/topic/" + topic.id + ".png"))
                .collect(Collectors.toList()));
    }

    /** The wallpapers; each skin path is the file's full address, whose last part names the file. */
    private Map<String, Object> wallpapers() {
        return map("data", catalogue.wallpapers.stream()
                .map(name -> map("skinpath", base + "/api/wallpaper/file/" + name))
                .collect(Collectors.toList()));
    }

    /** A solid-colour PNG for an image address the replies hand out, or null for any other path. */
    private static byte[] image(String path) {
        if (!path.startsWith("/api/image/") && !path.startsWith("/api/wallpaper/file/")) {
            return null;
        }
        int size = 96;
        int rgb = path.hashCode() & 0x7F7F7F;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[1 + size * 3];
            for (int x = 0; x < size; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < size; y++) {
                deflater.write(row);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size)
                .put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(name);
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private String poster(int id) {
        return base + "/api/image/poster/" + id + ".png";
    }

    /** A JSON object of name/value pairs, in order. */
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** The catalogue file: categories as the home screen reads them, titles, and the home lists. */
    static class Catalogue {
        List<Category> categories;
        List<Title> titles;
        int[] recommend;
        List<Topic> topics;
        List<String> hotwords;
        List<String> wallpapers;
    }

    static class Category {
        int typeId;
        String name;
        List<Subclass> subclass;
        List<String> extendArea;
        List<String> extendClass;
        List<String> extendYear;
    }

    static class Subclass {
        int id;
        String name;
    }

    static class Title {
        int id;
        String title;
        int type;
        String state;
    }

    static class Topic {
        int id;
        String ztname;
    }
}
