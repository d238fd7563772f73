/*
 * Stand-in for the older content server (api.lienzo.example, which can't be had here): a small
 * working replacement over real HTTP on localhost, for the GET endpoints that the older app's
 * api/URLHelper.kt names, serving a small data set (all 7 categories, a group for a category the
 * app doesn't know yet, drawings of 2-4 steps) and plain placeholder PNGs at the 540/1080 paths of
 * its drawings and steps and at its groups' image paths (404 for any other).
 * start() sets the system property wedraw.api, the setting that points the app at it.
 */
package wedraw.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Binds a JDK HttpServer to a free loopback port, served by four threads, and sends every request
 * through handle. A path that isImage finds in the data set gets a PNG drawn by png. A path
 * matching API goes to api: that is /v1/, an optional two-letter segment, a call name and an
 * optional numeric id (-1 when absent). A null from api, or any path matching neither, becomes a
 * 404 JSON body. The JSON is built by hand from the static GROUPS and DRAWINGS. Drawings are
 * numbered from 1 in group order with 2 + id % 3 steps, so drawing 1 has 3, drawing 2 has 4 and
 * drawing 3 has 2. popularidad and descargado add one to a per-drawing counter on each call and
 * return the new total, and novedades gives the eight highest ids, highest first.
 */
public final class LienzoServer {

    /** A group: id, category, name, folder. */
    public record Group(int id, int category, String name, String folder) {}

    /** A drawing of a group, with its number of steps. */
    public record Drawing(int id, Group group, String name, int steps) {
        public String image() { return name.toLowerCase().replace(' ', '_') + ".png"; }
        public String folder() { return group.folder + "/" + name.toLowerCase().replace(' ', '_') + "/"; }
    }

    public static final List<Group> GROUPS = List.of(
            new Group(1, 1, "Ninjas", "anime/ninjas"),
            new Group(2, 2, "Clásicos", "dibujos/clasicos"),
            new Group(3, 3, "Gatos", "animales/gatos"),
            new Group(4, 3, "Perros", "animales/perros"),
            new Group(5, 4, "Coches", "vehiculos/coches"),
            new Group(6, 5, "Flores", "naturaleza/flores"),
            new Group(7, 6, "Plataformas", "videojuegos/plataformas"),
            new Group(8, 7, "Juguetes", "infantil/juguetes"),
            new Group(9, 8, "Robots", "robots/robots"));   // category 8: not in the app yet

    public static final List<Drawing> DRAWINGS = new ArrayList<>();
    static {
        String[][] names = {{"Ninja", "Kunai"}, {"Raton", "Pato"}, {"Gato sentado", "Gatito"}, {"Perro", "Cachorro"},
                {"Coche", "Camion"}, {"Rosa", "Girasol"}, {"Seta", "Tuberia"}, {"Osito", "Pelota"}, {"Robot"}};
        int id = 1;
        for (int g = 0; g < GROUPS.size(); g++)
            for (String n : names[g]) DRAWINGS.add(new Drawing(id, GROUPS.get(g), n, 2 + id++ % 3));
    }

    private static LienzoServer running;

    private final HttpServer http;
    private final String base;
    private final Random random = new Random();
    /** How often each drawing was finished (popularidad) and downloaded (descargado). */
    public final Map<Integer, Integer> popularity = new ConcurrentHashMap<>(), downloads = new ConcurrentHashMap<>();

    private LienzoServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        http.start();
    }

    /** Starts the server once per JVM and points the app at it (system property wedraw.api). */
    public static synchronized LienzoServer start() throws IOException {
        if (running == null) {
            running = new LienzoServer();
            System.setProperty("wedraw.api", running.base);
        }
        return running;
    }

    public String url() {
        return base;
    }

    private static final Pattern API = Pattern.compile("/v1/(?:[a-z]{2}/)?(\\w+)(?:/(\\d+))?");

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (isImage(path)) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            Matcher m = API.matcher(path);
            String json = m.matches() ? api(m.group(1), m.group(2) == null ? -1 : Integer.parseInt(m.group(2))) : null;
            if (json == null) send(ex, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The images of the data set: each drawing's thumbnail and steps 1..n at 540 and 1080, each group's image. */
    private static boolean isImage(String path) {
        if (GROUPS.stream().anyMatch(g -> path.equals("/grupos/" + g.folder + ".png"))) return true;
        Matcher m = IMAGE.matcher(path);
        return m.matches() && DRAWINGS.stream().anyMatch(d -> m.group(1).equals(d.image())
                || IntStream.rangeClosed(1, d.steps).anyMatch(n -> m.group(1).equals(d.folder() + "paso" + n + ".png")));
    }

    private static final Pattern IMAGE = Pattern.compile("/dibujos/(?:540|1080)/(.+)");

    private String api(String call, int id) {
        switch (call) {
            case "novedades": return drawings(DRAWINGS.stream().sorted((a, b) -> b.id - a.id).limit(8).toList(), false);
            case "dibujos": return drawings(DRAWINGS, false);
            case "azar": return drawings(List.of(DRAWINGS.get(random.nextInt(DRAWINGS.size()))), true);
            case "categoria": return groups(GROUPS.stream().filter(g -> g.category == id).toList(), false);
            case "grupo": return drawings(DRAWINGS.stream().filter(d -> d.group.id == id).toList(), false);
            case "detallegrupo": return groups(GROUPS.stream().filter(g -> g.id == id).toList(), true);
            case "dibujo": {
                Drawing d = DRAWINGS.stream().filter(x -> x.id == id).findFirst().orElse(null);
                if (d == null) return null;
                StringBuilder sb = new StringBuilder("[");
                for (int n = 1; n <= d.steps; n++)
                    sb.append(n > 1 ? "," : "").append("{\"num_paso\":").append(n).append(",\"imagen\":\"paso").append(n).append(".png\"}");
                return sb.append(']').toString();
            }
            case "popularidad": return count(popularity, id);
            case "descargado": return count(downloads, id);
            default: return null;
        }
    }

    private String count(Map<Integer, Integer> counter, int id) {
        if (DRAWINGS.stream().noneMatch(d -> d.id == id)) return null;
        return "{\"id_dibujo\":" + id + ",\"total\":" + counter.merge(id, 1, Integer::sum) + "}";
    }

    private static String drawings(List<Drawing> list, boolean withGroup) {
        StringBuilder sb = new StringBuilder("[");
        for (Drawing d : list) {
            sb.append(sb.length() > 1 ? "," : "").append("{\"id_dibujo\":").append(d.id).append(",\"id_grupo\":").append(d.group.id)
              .append(",\"id_categoria\":").append(d.group.category).append(",\"pasos\":").append(d.steps)
              .append(",\"imagen\":\"").append(d.image()).append("\",\"nombre\":\"").append(d.name)
              .append("\",\"carpeta_dibujo\":\"").append(d.folder()).append('"');
            if (withGroup) sb.append(",\"nombre_grupo\":\"").append(d.group.name).append('"');
            sb.append('}');
        }
        return sb.append(']').toString();
    }

    private String groups(List<Group> list, boolean withCategory) {
        StringBuilder sb = new StringBuilder("[");
        for (Group g : list) {
            sb.append(sb.length() > 1 ? "," : "").append("{\"id_grupo\":").append(g.id)
              .append(",\"imagen\":\"").append(base).append("/grupos/").append(g.folder).append(".png\"")
              .append(",\"nombre_grupo\":\"").append(g.name).append("\",\"carpeta_grupo\":\"").append(g.folder).append('"');
            if (withCategory) sb.append(",\"id_categoria\":").append(g.category);
            sb.append('}');
        }
        return sb.append(']').toString();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A plain placeholder: a solid square in a colour of its own path, 540 or 1080 px as the path says. */
    static byte[] png(String path) throws IOException {
        int size = path.startsWith("/dibujos/1080/") ? 1080 : 540, rgb = 0x404040 | (path.hashCode() & 0xBFBFBF);
        byte[] row = new byte[1 + size * 3];
        for (int x = 0; x < size; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        Deflater deflater = new Deflater(9);
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int y = 0; y < size; y++) {
            deflater.setInput(row);
            while (!deflater.needsInput()) idat.write(buf, 0, deflater.deflate(buf));
        }
        deflater.finish();
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
