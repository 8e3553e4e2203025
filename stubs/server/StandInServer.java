// Stand-in for the app's content server, which cannot be had: it answers the project's own content
// routes of app.util.ApiConfig from the catalogue stubs/server/catalogue.json, on 127.0.0.1 only.
package server;

import app.security.AppGuard;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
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
 * The stand-in content server. Routes (GET unless said; every reply is the JSON text encoded with
 * {@link AppGuard#encode}, images are PNG; every other path or method answers 404):
 * <ul>
 * <li>{@code /api/vod/types}: the categories with their sub-classes and filter values.</li>
 * <li>{@code /api/vod/list?type=ID} (GET or POST): the titles of a category, or of one sub-class,
 * first page of {@link #PAGE_SIZE}, with page size, page count and title count.</li>
 * <li>{@code /api/vod/search?wd=KEYWORD}: titles whose name contains the keyword or whose word
 * initials start with it (all titles for an empty keyword), paged as the list.</li>
 * <li>{@code /api/hotwords?wd=KEYWORD}: the hot words matching the keyword the same way, all of
 * them for an empty keyword.</li>
 * <li>{@code /api/recommend}, {@code /api/topic}: the recommendations and the topics.</li>
 * <li>{@code /api/vod/detail?id=ID}: a title's detail with its sources and episodes; the
 * detail links in the data point here.</li>
 * <li>{@code /api/wallpaper}: the wallpapers; {@code /api/wallpaper/file/.../NAME}: one wallpaper
 * image; {@code /api/image/poster/ID.png}, {@code /api/image/topic/ID.png}: placeholders.</li>
 * </ul>
 * Only the parameters named here are read, from the query; a value's leading digits are taken as
 * the id, since what callers append may follow it. Pages past the first are not served, as no
 * readable parameter names them; the wallpaper reply carries no code, as the one the screen checks
 * is hidden.
 */
public class StandInServer {
    /** Titles in one page of a list or search reply. */
    static final int PAGE_SIZE = 4;

    private static final Path CATALOGUE = Paths.get(System.getProperty("user.dir"), "stubs", "server",
            "catalogue.json");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final String base;
    private final Catalogue catalogue;

    private StandInServer(HttpServer http, Catalogue catalogue) {
        this.http = http;
        this.catalogue = catalogue;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts the server on 127.0.0.1 at this port (0 for any free one). */
    public static StandInServer start(int port) throws IOException {
        Catalogue catalogue;
        try (Reader reader = Files.newBufferedReader(CATALOGUE, StandardCharsets.UTF_8)) {
            catalogue = new Gson().fromJson(reader, Catalogue.class);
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

    /** Starts the server on the port of the {@code vod.server} setting and leaves it running. */
    public static void main(String[] args) throws IOException {
        URI uri = URI.create(System.getProperty("vod.server", "http://127.0.0.1:8787"));
        StandInServer server = start(uri.getPort() < 0 ? 80 : uri.getPort());
        System.out.println("Stand-in content server on " + server.base);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            boolean get = "GET".equals(exchange.getRequestMethod());
            Object reply = null;
            byte[] image = null;
            if (path.equals("/api/vod/list") && (get || "POST".equals(exchange.getRequestMethod()))) {
                reply = list(leadingInt(query.get("type")));
            } else if (get) {
                switch (path) {
                    case "/api/vod/types": reply = catalogue.categories; break;
                    case "/api/vod/search":
                        reply = page(search(catalogue.titles, query.get("wd"), t -> t.title));
                        break;
                    case "/api/hotwords": reply = search(catalogue.hotwords, query.get("wd"), w -> w); break;
                    case "/api/recommend": reply = recommendations(); break;
                    case "/api/topic": reply = topics(); break;
                    case "/api/vod/detail": reply = detail(title(leadingInt(query.get("id")))); break;
                    case "/api/wallpaper": reply = wallpapers(); break;
                    default: image = image(path);
                }
            }
            byte[] body = reply != null
                    ? AppGuard.encode(gson.toJson(reply)).getBytes(StandardCharsets.UTF_8) : image;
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

    /** The number a value starts with, or -1. */
    private static int leadingInt(String value) {
        int end = 0;
        while (value != null && end < value.length() && end < 9 && Character.isDigit(value.charAt(end))) {
            end++;
        }
        return end == 0 ? -1 : Integer.parseInt(value.substring(0, end));
    }

    /** The titles of a category (its sub-classes' included) or of one sub-class. */
    private Map<String, Object> list(int type) {
        List<Integer> types = new ArrayList<>();
        types.add(type);
        for (Category category : catalogue.categories) {
            if (category.typeId == type) {
                category.subclass.forEach(sub -> types.add(sub.id));
            }
        }
        return page(catalogue.titles.stream().filter(t -> types.contains(t.type))
                .collect(Collectors.toList()));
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

    /** The first page of titles, with page size, page count and title count. */
    private Map<String, Object> page(List<Title> titles) {
        return map("pagesize", PAGE_SIZE, "totalpage", (titles.size() + PAGE_SIZE - 1) / PAGE_SIZE,
                "videonum", titles.size(),
                "data", items(titles.subList(0, Math.min(PAGE_SIZE, titles.size()))));
    }

    private List<Map<String, Object>> items(List<Title> titles) {
        return titles.stream().map(t -> map("title", t.title, "pic", poster(t), "state", t.state,
                "type", category(t).name, "nextlink", detailLink(t))).collect(Collectors.toList());
    }

    private Map<String, Object> recommendations() {
        List<Map<String, Object>> data = new ArrayList<>();
        for (int id : catalogue.recommend) {
            Title t = title(id);
            data.add(map("tjinfo", t.title, "tjpicur", poster(t), "tjurl", detailLink(t),
                    "tjtype", category(t).name, "state", t.state));
        }
        return map("data", data);
    }

    private Map<String, Object> topics() {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Topic topic : catalogue.topics) {
            Title first = title(topic.titles[0]);
            String pic = base + "/api/image/topic/" + topic.id + ".png";
            data.add(map("id", topic.id, "ztname", topic.ztname, "smallpic", pic, "bigpic", pic,
                    "videoid", Arrays.stream(topic.titles).mapToObj(String::valueOf)
                            .collect(Collectors.joining(",")),
                    "typename", category(first).name, "ztdescribe", topic.ztdescribe,
                    "linkurl", detailLink(first),
                    "ztcontent", topic.ztcontent, "zttag", topic.zttag));
        }
        return map("data", data);
    }

    /** A title's detail: its facts, sources with episodes, and titles of its category or actors. */
    private Map<String, Object> detail(Title t) {
        if (t == null) {
            return null;
        }
        List<Map<String, Object>> sources = new ArrayList<>();
        int episodes = 0;
        for (Source source : t.sources) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= source.episodes; i++) {
                list.add(map("title", String.valueOf(i), "url",
                        base + "/media/" + t.id + "/" + source.from + "/" + i + ".mp4"));
            }
            sources.add(map("show", source.show, "from", source.from, "list", list));
            episodes = Math.max(episodes, source.episodes);
        }
        List<Title> similar = catalogue.titles.stream()
                .filter(o -> o != t && category(o) == category(t)).collect(Collectors.toList());
        List<Title> sameActor = catalogue.titles.stream()
                .filter(o -> o != t && o.actor.stream().anyMatch(t.actor::contains))
                .collect(Collectors.toList());
        return map("id", String.valueOf(t.id), "title", t.title, "director", t.director, "type", t.genre,
                "actor", t.actor, "area", List.of(t.area), "intro", t.intro, "img_url", poster(t),
                "pubtime", t.year, "cur_episode", episodes > 1 ? String.valueOf(episodes) : null,
                "trunk", t.state,
                "videolist", sources, "about", map("similary", items(similar), "actor", items(sameActor)));
    }

    /** The wallpapers; each skin path is the file's full address, whose last part names the file. */
    private Map<String, Object> wallpapers() {
        return map("data", catalogue.wallpapers.stream()
                .map(name -> map("skinpath", base + "/api/wallpaper/file/" + name))
                .collect(Collectors.toList()));
    }

    /** A placeholder PNG for a poster, topic or wallpaper of the catalogue, or null. */
    private byte[] image(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/api/wallpaper/file/") && catalogue.wallpapers.contains(name)) {
            return png(128, 72, name.hashCode() & 0x7F7F7F);
        }
        int id = name.endsWith(".png") ? leadingInt(name) : -1;
        String expected = String.valueOf(id) + ".png";
        if (path.equals("/api/image/poster/" + expected) && title(id) != null) {
            return png(60, 90, (id * 0x3A5F27) & 0xFFFFFF);
        }
        if (path.equals("/api/image/topic/" + expected)
                && catalogue.topics.stream().anyMatch(t -> t.id == id)) {
            return png(120, 60, (id * 0x5A2F47) & 0xFFFFFF);
        }
        return null;
    }

    /** A solid-colour RGB PNG. */
    private static byte[] png(int width, int height, int rgb) {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < height; y++) {
                deflater.write(row);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height)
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

    private Title title(int id) {
        return catalogue.titles.stream().filter(t -> t.id == id).findFirst().orElse(null);
    }

    /** The category a title belongs to, directly or through a sub-class. */
    private Category category(Title t) {
        return catalogue.categories.stream().filter(c -> c.typeId == t.type
                || c.subclass.stream().anyMatch(s -> s.id == t.type)).findFirst().orElse(null);
    }

    private String poster(Title t) {
        return base + "/api/image/poster/" + t.id + ".png";
    }

    private String detailLink(Title t) {
        return base + "/api/vod/detail?id=" + t.id;
    }

    /** A JSON object of name/value pairs, in order; null values are left out by Gson. */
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
        String year;
        String area;
        List<String> genre;
        List<String> director;
        List<String> actor;
        String intro;
        List<Source> sources;
    }

    static class Source {
        String from;
        String show;
        int episodes;
    }

    static class Topic {
        int id;
        String ztname;
        String ztdescribe;
        String ztcontent;
        String zttag;
        int[] titles;
    }
}
