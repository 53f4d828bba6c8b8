// Stand-in for the app's remote server: menu data, AI spells, votes, spell texts and the app list
// (POST /wicca/*.php), plus generated pictures (GET /img/*.png) and tones (GET /audio/*.wav).
// Data: the files in system property `spells.data` (default stubs/data); `{base}` = this server.
// Table files: '|'-separated, header row; column prefix '#' = number, '~' = Base64, '-' = not sent.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class SpellServer {
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String dir = System.getProperty("spells.data", "stubs/data");
    private final Properties cfg = new Properties();
    private final Map<String, Integer> likes = new ConcurrentHashMap<>();
    private final Map<String, List<Long>> made = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1000);
    private final HttpServer http;
    private final String base;

    private SpellServer() throws IOException {
        try (Reader r = Files.newBufferedReader(Path.of(dir, "server.properties"))) { cfg.load(r); }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** A fresh server on a free localhost port; sets `spells.server` to its URL. */
    public static SpellServer start() {
        try {
            SpellServer s = new SpellServer();
            System.setProperty("spells.server", s.base);
            return s;
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public String baseUrl() { return base; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    private void handle(HttpExchange ex) throws IOException {
        String p = ex.getRequestURI().getPath(), body = new String(ex.getRequestBody().readAllBytes(), UTF_8), s = null;
        Map<String, String> f = new HashMap<>();
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) f.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        byte[] out = null;
        if (p.equals("/wicca/getSpellsContent.php")) s = content(f);
        else if (p.equals("/wicca/getApps.php")) {
            String l = f.getOrDefault("lang", "");
            s = table(l.matches("[a-z]+") && Files.exists(Path.of(dir, "apps_" + l + ".txt")) ? "apps_" + l + ".txt" : "apps_en.txt");
        } else if (p.matches("/img/[^/]+\\.png")) out = png(p.hashCode());
        else if (p.matches("/audio/[^/]+\\.wav")) out = wav();
        if (s != null) out = s.getBytes(UTF_8);
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        if (out != null) ex.getResponseBody().write(out);
        ex.close();
    }

    private String content(Map<String, String> f) throws IOException {
        String id = f.getOrDefault("id", "");
        switch (f.getOrDefault("action", "")) {
            case "get": return cfg.getProperty("v").equals(f.get("version")) ? "uptodate" : menu();
            case "create": return b64(create(f.getOrDefault("deviceid", ""), f.getOrDefault("prompt", "").trim()));
            case "vote":
                if ("like".equals(f.get("vote"))) likes.merge(id, 1, Integer::sum);
                return "ok";
            case "spell":
                for (String[] r : rows("spells.txt")) if (r[0].equals(id)) return b64(r[6]);
        }
        return null;
    }

    private String menu() throws IOException {
        StringBuilder j = new StringBuilder("{\"articles\":").append(table("articles.txt"));
        for (String k : new String[]{"ailimit", "hourinterval", "helpfreq", "maxmin", "adfreq"})
            j.append(",\"").append(k).append("\":").append(cfg.getProperty(k));
        List<String[]> s = rows("spells.txt");
        StringJoiner liked = new StringJoiner(",");
        s.stream().skip(1).filter(r -> liked(r) > 0).sorted(Comparator.comparingInt(r -> -liked(r))).forEach(r -> liked.add(r[0]));
        return j.append(",\"trends\":").append(q(cfg.getProperty("trends"))).append(",\"mostliked\":").append(q(liked.toString()))
                .append(",\"v\":").append(q(cfg.getProperty("v"))).append(",\"spells\":").append(table("spells.txt"))
                .append(",\"wallpapers\":").append(table("wallpapers.txt"))
                .append(",\"wallpapers_categ\":").append(table("categories.txt")).append('}').toString();
    }

    private int liked(String[] spell) { return Integer.parseInt(spell[5]) + likes.getOrDefault(spell[0], 0); }

    private String create(String device, String prompt) {
        long now = System.currentTimeMillis(), window = Long.parseLong(cfg.getProperty("hourinterval")) * 3600_000L;
        List<Long> times = made.computeIfAbsent(device, k -> new ArrayList<>());
        List<String> words = new ArrayList<>();
        synchronized (times) {
            times.removeIf(t -> now - t >= window);
            if (times.size() >= Integer.parseInt(cfg.getProperty("ailimit"))) return "limit";
            if (prompt.isEmpty()) return "No res";
            List<String> refused = Arrays.asList(cfg.getProperty("refused").split(","));
            for (String w : prompt.toLowerCase().split("[^\\p{L}\\p{N}]+")) {
                if (refused.contains(w)) return "{\"reason\":" + q(cfg.getProperty("reason").replace("%s", w)) + "}";
                if (w.length() > 2 && !words.contains(w)) words.add(w);
            }
            times.add(now);
        }
        if (words.isEmpty()) words.add("wish");
        int n = words.size(), id = nextId.getAndIncrement();
        StringBuilder h = new StringBuilder("<p>A spell woven from your wish: <i>")
                .append(prompt.replace("&", "&amp;").replace("<", "&lt;")).append("</i>.</p><p><b>You need:</b> a white candle for each ")
                .append("word of power: ").append(String.join(", ", words)).append(".</p><p><b>Ritual:</b>");
        for (int i = 0; i < n; i++)
            h.append(" Light candle ").append(i + 1).append(" and say: <i>").append(words.get(i)).append(", come to me</i>.");
        h.append("</p><p>Repeat it for ").append(n + 2).append(" nights while the moon grows, then bury the wax.</p>");
        return "{\"id\":" + id + ",\"title\":" + q(b64("Spell of " + prompt)) + ",\"content\":" + q(b64(h.toString()))
                + ",\"img\":" + q(b64(base + "/img/ai" + Math.floorMod(prompt.hashCode(), 4) + ".png")) + "}";
    }

    private List<String[]> rows(String name) throws IOException {
        List<String[]> r = new ArrayList<>();
        for (String l : Files.readAllLines(Path.of(dir, name))) if (!l.isBlank()) r.add(l.replace("{base}", base).split("\\|", -1));
        return r;
    }

    private String table(String name) throws IOException {
        List<String[]> r = rows(name);
        String[] h = r.get(0);
        StringJoiner a = new StringJoiner(",", "[", "]");
        for (String[] row : r.subList(1, r.size())) {
            StringJoiner o = new StringJoiner(",", "{", "}");
            for (int i = 0; i < h.length; i++) {
                char c = h[i].charAt(0);
                if (c != '-') o.add(q(h[i].replaceFirst("^[#~]", "")) + ":" + (c == '#' ? row[i] : q(c == '~' ? b64(row[i]) : row[i])));
            }
            a.add(o.toString());
        }
        return a.toString();
    }

    private static String q(String s) { return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }

    private static String b64(String s) { return Base64.getEncoder().encodeToString(s.getBytes(UTF_8)); }

    /** A 64x64 PNG in one colour taken from the seed. */
    private static byte[] png(int seed) throws IOException {
        BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 4096; i++) im.setRGB(i % 64, i / 64, seed | 0x303030);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(im, "png", o);
        return o.toByteArray();
    }

    /** One second of a 440 Hz tone: PCM WAV, 8 kHz, mono, 16 bit. */
    private static byte[] wav() {
        ByteBuffer b = ByteBuffer.allocate(16044).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(16036).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(16000);
        for (int i = 0; i < 8000; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        return b.array();
    }
}
