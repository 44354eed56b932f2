// Stand-in for the app's backend: every host in stubs/server/hosts, HTTPS on 443 and HTTP on 80,
// answering from the folder named by -Dbackend.data (one tree for all hosts: URL path = file
// path). Started once per test JVM by this JUnit RunListener, in a JVM of its own.
// - A static path (.json, .kml, images, .mp3; GET or POST) is that file; a missing one is a 404.
// - X.php answers X.json with its arrays of objects filtered by the query and form parameters: an
//   item having a field of the parameter's name must equal it; n matches the field fecha
//   (dd/MM/yyyy, n=today is today); t is a text some value contains; lon, lat, dis keep items
//   within dis metres of their lon/lat. Nothing left turns success 1 into 0, error false into true.
// - Each /post/ request and each form POST is appended as one JSON line (path and fields) to
//   received.jsonl in the data folder. /post/ answers error false; android_consulta answers the
//   toggles android_update stored there for the same hola (tipo mlg = malaga, sev = sevilla,
//   others by name; 0 when never stored), and team always 0: the maker's server grants team
//   membership, and it is not rebuilt.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

public class Backend extends RunListener {

    private static final String JSON = "application/json; charset=utf-8";
    private static final String STORE = "javax.net.ssl.trustStore", PASS = STORE + "Password";
    private static Path data;
    private static Process server;

    /** The data folder; tests write their files here before starting a screen. */
    public static Path data() {
        return Paths.get(System.getProperty("backend.data"));
    }

    /**
     * Runs the server in a JVM of its own: in the test JVM Robolectric puts Conscrypt before the
     * JDK's providers, and the JDK's TLS server then fails its handshakes.
     */
    @Override
    public void testRunStarted(Description description) throws Exception {
        String cp = String.join(File.pathSeparator, jar(Backend.class), jar(JsonParser.class), jar(RunListener.class));
        server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", cp, "-Dbackend.data=" + data(), "-Dbackend.address=" + System.getProperty("backend.address", "127.0.0.1"), "-D" + STORE + "=" + System.getProperty(STORE),
                "-D" + PASS + "=" + System.getProperty(PASS), Backend.class.getName())
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String line = out.readLine();
        if (!"ready".equals(line)) throw new IllegalStateException("backend did not start: " + line);
        Thread t = new Thread(() -> out.lines().forEach(System.err::println));
        t.setDaemon(true);
        t.start();
    }

    @Override
    public void testRunFinished(Result result) {
        server.destroy();
    }

    private static String jar(Class<?> c) throws Exception {
        return Paths.get(c.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
    }

    /** Serves until its standard input ends (the test JVM or the terminal closes it). */
    public static void main(String[] args) throws Exception {
        data = data();
        Files.createDirectories(data);
        char[] pass = System.getProperty(PASS).toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty(STORE))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        InetAddress lo = InetAddress.getByName(System.getProperty("backend.address", "127.0.0.1"));
        HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer s : new HttpServer[] {https, HttpServer.create(new InetSocketAddress(lo, 80), 0)}) {
            s.createContext("/", Backend::handle);
            s.start();
        }
        System.out.println("ready");
        while (System.in.read() != -1) { }
        System.exit(0);
    }

    private static void handle(HttpExchange x) throws IOException {
        try (x) {
            URI u = URI.create(x.getRequestURI().toString().replaceFirst("^/+", "/"));
            String path = u.getPath().replaceAll("/+", "/");
            String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> p = form(u.getRawQuery());
            p.putAll(form(body));
            if (path.startsWith("/post/") || !body.isEmpty()) keep(path, p);
            Path f = data.resolve(path.substring(1).replaceAll("\\.php$", ".json"));
            if (path.startsWith("/post/")) {
                send(x, 200, post(path, p).toString().getBytes(StandardCharsets.UTF_8), JSON);
            } else if (!Files.isRegularFile(f)) {
                send(x, 404, new byte[0], null);
            } else if (path.endsWith(".php")) {
                send(x, 200, filter(f, p).toString().getBytes(StandardCharsets.UTF_8), JSON);
            } else {
                send(x, 200, Files.readAllBytes(f),
                        path.endsWith(".json") ? JSON : URLConnection.guessContentTypeFromName(path));
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            throw e;
        }
    }

    private static void send(HttpExchange x, int status, byte[] b, String type) throws IOException {
        if (type != null) x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        x.getResponseBody().write(b);
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static synchronized void keep(String path, Map<String, String> p) throws IOException {
        JsonObject line = new JsonObject();
        line.addProperty("path", path);
        p.forEach(line::addProperty);
        Files.writeString(data.resolve("received.jsonl"), line + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private static synchronized JsonObject post(String path, Map<String, String> p) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", false);
        reply.addProperty("error_msg", "Recibido");
        if (!path.equals("/post/android_consulta.php")) return reply;
        for (String k : new String[] {"malaga", "sevilla", "fotos", "fotos2", "team"}) reply.addProperty(k, 0);
        for (String line : Files.readAllLines(data.resolve("received.jsonl"))) {
            JsonObject o = new JsonParser().parse(line).getAsJsonObject();
            if (o.get("path").getAsString().equals("/post/android_update.php")
                    && o.has("hola") && o.get("hola").getAsString().equals(p.get("hola"))
                    && !o.get("tipo").getAsString().equals("team")) {
                String tipo = o.get("tipo").getAsString();
                reply.addProperty(tipo.equals("mlg") ? "malaga" : tipo.equals("sev") ? "sevilla" : tipo,
                        Integer.parseInt(o.get("value").getAsString()));
            }
        }
        return reply;
    }

    private static JsonObject filter(Path f, Map<String, String> p) throws IOException {
        JsonObject o = new JsonParser().parse(Files.readString(f)).getAsJsonObject();
        boolean arrays = false, left = false;
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            arrays = true;
            for (Iterator<JsonElement> it = e.getValue().getAsJsonArray().iterator(); it.hasNext(); ) {
                JsonElement item = it.next();
                if (item.isJsonObject() && !keep(item.getAsJsonObject(), p)) it.remove();
            }
            left |= e.getValue().getAsJsonArray().size() > 0;
        }
        if (arrays && !left) {
            if (o.has("success") && o.get("success").getAsString().equals("1")) o.addProperty("success", 0);
            if (o.has("error") && !o.get("error").getAsBoolean()) o.addProperty("error", true);
        }
        return o;
    }

    private static boolean keep(JsonObject item, Map<String, String> p) {
        boolean near = p.containsKey("lon") && p.containsKey("lat") && p.containsKey("dis");
        for (Map.Entry<String, String> e : p.entrySet()) {
            String k = e.getKey(), v = e.getValue();
            if (k.equals("t")) {
                boolean found = false;
                for (Map.Entry<String, JsonElement> f : item.entrySet())
                    found |= f.getValue().isJsonPrimitive()
                            && f.getValue().getAsString().toLowerCase().contains(v.toLowerCase());
                if (!found) return false;
            } else if (near && (k.equals("lon") || k.equals("lat") || k.equals("dis"))) {
                if (k.equals("dis") && metres(item, p) > Double.parseDouble(v)) return false;
            } else {
                if (k.equals("n")) {
                    k = "fecha";
                    if (v.equals("today")) v = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
                }
                JsonElement f = item.get(k);
                if (f != null && f.isJsonPrimitive() && !f.getAsString().equals(v)) return false;
            }
        }
        return true;
    }

    private static double metres(JsonObject item, Map<String, String> p) {
        double la1 = Math.toRadians(Double.parseDouble(p.get("lat"))), la2 = Math.toRadians(item.get("lat").getAsDouble());
        double dlo = Math.toRadians(item.get("lon").getAsDouble() - Double.parseDouble(p.get("lon")));
        double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dlo / 2), 2);
        return 12742000 * Math.asin(Math.sqrt(a));
    }
}
