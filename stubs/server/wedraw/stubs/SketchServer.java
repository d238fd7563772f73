/*
 * Stand-in for the newer content server (the API that service.DrawingsService and
 * service.CategoriesService call, and the image hosts, which can't be had here): a small working
 * replacement over real HTTP on localhost. It serves a small data set (categories with
 * subcategories, drawings in each, some premium, of 2-4 steps), counts the votes it gets, and
 * serves plain placeholder PNGs at the image paths that the app builds. start() sets the system
 * property wedraw.newapi, the setting that points the app at it.
 */
package wedraw.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Binds a JDK HttpServer to a free loopback port with four threads, and handle routes each
 * request. A POST to /drawings/{id}/favorite or /finished adds one to that drawing's vote count,
 * or gives 404 for an unknown id. A .png path that image finds in the data set is drawn by
 * LienzoServer.png, always at 540 px, since these paths never start with /dibujos/1080/.
 * /drawings, /categories and /subcategories return hand-built JSON lists, and anything else gets
 * 404. Drawing i+1 falls in subcategory i / 2 with 2 + i % 3 steps, is premium when i % 3 is 1 and
 * has weekly popularity (i * 7) % 12, so Kitten (i = 1) is drawing 2 in Cats with 3 steps,
 * premium, weekly popularity 7.
 */
public final class SketchServer {

    public record Category(int id, int order, String name, String color) {}

    public record Subcategory(int id, int categoryId, int order, String name) {}

    /** popularity is this week's; the month's and all time's are spread differently, so each sorts apart. */
    public record Drawing(int id, Subcategory subcategory, String name, int steps, boolean premium, int popularity) {
        public String path() { return "d" + id; }
    }

    public static final List<Category> CATEGORIES = List.of(
            new Category(1, 1, "Animals", "#FFB74D"), new Category(2, 2, "Vehicles", "#64B5F6"), new Category(3, 3, "Nature", "#81C784"));
    public static final List<Subcategory> SUBCATEGORIES = List.of(
            new Subcategory(1, 1, 1, "Cats"), new Subcategory(2, 1, 2, "Dogs"), new Subcategory(3, 2, 1, "Cars"),
            new Subcategory(4, 2, 2, "Planes"), new Subcategory(5, 3, 1, "Flowers"), new Subcategory(6, 3, 2, "Trees"));
    public static final List<Drawing> DRAWINGS = new ArrayList<>();
    static {
        String[] names = {"Cat", "Kitten", "Dog", "Puppy", "Car", "Truck", "Plane", "Jet", "Rose", "Tulip", "Oak", "Pine"};
        for (int i = 0; i < names.length; i++)
            DRAWINGS.add(new Drawing(i + 1, SUBCATEGORIES.get(i / 2), names[i], 2 + i % 3, i % 3 == 1, (i * 7) % 12));
    }

    private static SketchServer running;

    private final HttpServer http;
    private final String base;
    /** The votes each drawing got: as a favourite, and as finished. */
    public final Map<Integer, Integer> favoriteVotes = new ConcurrentHashMap<>(), finishedVotes = new ConcurrentHashMap<>();

    private SketchServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /** Starts the server once per JVM and points the app at it (system property wedraw.newapi). */
    public static synchronized SketchServer start() throws IOException {
        if (running == null) {
            running = new SketchServer();
            System.setProperty("wedraw.newapi", running.base);
        }
        return running;
    }

    public String url() {
        return base;
    }

    private static final Pattern VOTE = Pattern.compile("/drawings/(\\d+)/(favorite|finished)");

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            Matcher vote = VOTE.matcher(path);
            if (ex.getRequestMethod().equals("POST") && vote.matches()) {
                int id = Integer.parseInt(vote.group(1));
                if (DRAWINGS.stream().noneMatch(d -> d.id == id)) send(ex, 404, "application/json", "{}");
                else {
                    (vote.group(2).equals("favorite") ? favoriteVotes : finishedVotes).merge(id, 1, Integer::sum);
                    send(ex, 200, "application/json", "{}");
                }
            } else if (path.endsWith(".png")) {
                if (!image(path)) {
                    send(ex, 404, "application/json", "{\"error\":\"not found\"}");
                    return;
                }
                byte[] png = LienzoServer.png(path);
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, png.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(png);
                }
            } else if (path.equals("/drawings")) send(ex, 200, "application/json", drawings());
            else if (path.equals("/categories")) send(ex, 200, "application/json", categories());
            else if (path.equals("/subcategories")) send(ex, 200, "application/json", subcategories());
            else send(ex, 404, "application/json", "{\"error\":\"not found\"}");
        } finally {
            ex.close();
        }
    }

    private static final Pattern STEP = Pattern.compile("/drawings/d(\\d+)/(\\d+)\\.png"),
            THUMBNAIL = Pattern.compile("/drawings/d?(\\d+)/thumbnail\\.png"), CATEGORY = Pattern.compile("/categories/+c(\\d+)\\.png");

    /** Whether the data set has this image: a drawing's step or thumbnail, or a category's. */
    private static boolean image(String path) {
        Matcher step = STEP.matcher(path), thumbnail = THUMBNAIL.matcher(path), category = CATEGORY.matcher(path);
        if (step.matches()) {
            int id = Integer.parseInt(step.group(1)), n = Integer.parseInt(step.group(2));
            return DRAWINGS.stream().anyMatch(d -> d.id == id && n >= 1 && n <= d.steps);
        }
        if (thumbnail.matches()) {
            int id = Integer.parseInt(thumbnail.group(1));
            return DRAWINGS.stream().anyMatch(d -> d.id == id);
        }
        if (category.matches()) {
            int id = Integer.parseInt(category.group(1));
            return CATEGORIES.stream().anyMatch(c -> c.id == id);
        }
        return false;
    }

    private static String names(String name) {
        return "\"name_en\":\"" + name + "\",\"name_es\":\"" + name + " (es)\",\"name_fr\":\"" + name + " (fr)\",\"name_pt\":\"" + name + " (pt)\"";
    }

    private static String drawings() {
        StringBuilder sb = new StringBuilder("[");
        for (Drawing d : DRAWINGS)
            sb.append(sb.length() > 1 ? "," : "").append("{\"id\":").append(d.id).append(",\"category_id\":").append(d.subcategory.categoryId)
              .append(",\"subcategory_id\":").append(d.subcategory.id).append(",\"drawing_path\":\"").append(d.path())
              .append("\",\"steps\":").append(d.steps).append(",\"premium\":").append(d.premium).append(",\"published\":true")
              .append(",\"created_at\":\"2024-01-").append(10 + d.id).append("\",").append(names(d.name))
              .append(",\"weekly_popularity\":").append(d.popularity).append(",\"monthly_popularity\":").append(d.id * 5 % 12)
              .append(",\"alltime_popularity\":").append(100 + d.id).append('}');
        return sb.append(']').toString();
    }

    private static String categories() {
        StringBuilder sb = new StringBuilder("[");
        for (Category c : CATEGORIES)
            sb.append(sb.length() > 1 ? "," : "").append("{\"id\":").append(c.id).append(",\"c_order\":").append(c.order)
              .append(",\"published\":true,\"thumbnail\":\"c").append(c.id).append(".png\",\"color\":\"").append(c.color).append("\",")
              .append(names(c.name)).append('}');
        return sb.append(']').toString();
    }

    private static String subcategories() {
        StringBuilder sb = new StringBuilder("[");
        for (Subcategory s : SUBCATEGORIES)
            sb.append(sb.length() > 1 ? "," : "").append("{\"id\":").append(s.id).append(",\"category_id\":").append(s.categoryId)
              .append(",\"s_order\":").append(s.order).append(",\"published\":true,\"color\":null,").append(names(s.name)).append('}');
        return sb.append(']').toString();
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
