package com.jalvodex.millioncenters.standin;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Stand-in for the app's PHP backend (https://www.*.example/index.php/ApiData/&lt;controller&gt;/&lt;route&gt;, on the
 * placeholder hosts the app names, all one backend), for tests and the start (StartApp) only.
 * <p>
 * Serves https on 127.0.0.1:443 and http on 127.0.0.1:80, one instance per JVM, never stopped. The app's hosts reach
 * it through the test JVM's settings (pom.xml argLine, made by build/standin-certs.sh): -Djdk.net.hosts.file (every
 * host -> 127.0.0.1), -Djavax.net.ssl.trustStore (its certificate) and -Dstandin.keyStore (its key).
 * Robolectric leaves this package to the normal class loader (standin/NetAndroidConfigurer), so all sandboxes share it.
 * <p>
 * Each route (Routes) does the backend's work on an in-memory store (Store: tables of rows, reference data from
 * stubs/backend/seed.json). Query, form, multipart and JSON body parameters are one parameter map. Uploaded files are
 * kept and served back under /assets/upload/&lt;name&gt;; a stored value "assets/..." goes out as a URL on the host
 * asked. Art the seed names (assets/seed/...) is a plain one-colour placeholder. No route marks a subscription paid
 * (a test may insert one: Backend.insert("subscriptions", {user_id, status "paid"})).
 * <p>
 * Tests: Backend.start() (idempotent), Backend.reset() between tests if wanted, Backend.rows("users") to read a table.
 */
public final class Backend {

    private static boolean started;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String API = "/index.php/ApiData/";
    private static final String PING = "/__standin/ping";

    private Backend() {
    }

    /** Starts the stand-in once per JVM; later calls do nothing. Waits while another JVM holds the ports. */
    public static synchronized void start() {
        if (started) return;
        try {
            Store.reset();
            listen();
            warmUpSunJsse();
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in backend could not start (root needed for ports 80/443;"
                    + " -Dstandin.keyStore set? see pom.xml argLine)", e);
        }
    }

    // ---- for tests ----

    /** Copies of the rows of a table (empty if there is none). */
    public static List<Map<String, Object>> rows(String table) {
        synchronized (Store.LOCK) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : Store.table(table)) out.add(new LinkedHashMap<>(row));
            return out;
        }
    }

    /** Adds a row as test-only setup (e.g. a paid subscription); returns its id. */
    public static String insert(String table, Map<String, ?> row) {
        synchronized (Store.LOCK) {
            return String.valueOf(Store.insert(table, new LinkedHashMap<String, Object>(row)).get("id"));
        }
    }

    /** Empties every table, reloads the seed and forgets the uploads. */
    public static void reset() {
        Store.reset();
    }

    // ---- server ----

    private static void listen() throws Exception {
        InetAddress lo = InetAddress.getByName("localhost");   // 127.0.0.1 unless the hosts file says another loopback
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in backend");
            t.setDaemon(true);
            return t;
        });
        long deadline = System.currentTimeMillis() + 1000L * Long.getLong("standin.waitSeconds", 300);
        ServerSocket https;
        while (true) {
            try {
                https = serverContext().getServerSocketFactory().createServerSocket(443, 64, lo);
                break;
            } catch (BindException busy) {      // another test JVM on this machine holds it until it ends
                if (System.currentTimeMillis() > deadline) throw busy;
                System.err.println("stand-in backend: " + lo + ":443 busy, waiting");
                Thread.sleep(2000);
            }
        }
        door(https, behind("https", lo, pool), pool);
        door(new ServerSocket(80, 64, lo), behind("http", lo, pool), pool);
    }

    /** The HttpServer that answers a door's requests, on a free loopback port; returns the port. */
    private static int behind(String scheme, InetAddress lo, ExecutorService pool) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(lo, 0), 64);
        server.createContext("/", ex -> handle(scheme, ex));
        server.setExecutor(pool);
        server.start();
        return server.getAddress().getPort();
    }

    /**
     * A door takes the app's connections as the real server does and relays them to the HttpServer behind it, whose
     * request-line parser (java.net.URI) answers 400 to what the app sends unencoded, such as '|': each request's
     * target is escaped for it (escaped), and the rest passes unchanged, both ways.
     */
    private static void door(ServerSocket door, int behind, ExecutorService pool) {
        pool.execute(() -> {
            while (true) {
                try {
                    Socket app = door.accept();
                    Socket server = new Socket(InetAddress.getLoopbackAddress(), behind);
                    pool.execute(() -> {
                        try (app; server) {
                            server.getInputStream().transferTo(app.getOutputStream());
                        } catch (IOException e) {
                            // the app is gone
                        }
                    });
                    pool.execute(() -> relay(app, server));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static final Pattern LENGTH = Pattern.compile("(?im)^content-length:\\s*(\\d+)");
    private static final Pattern CHUNKED = Pattern.compile("(?im)^transfer-encoding:.*chunked");

    /** The app's requests to the server, each target escaped; the server's end of the connection closes both. */
    private static void relay(Socket app, Socket server) {
        try {
            InputStream in = new BufferedInputStream(app.getInputStream());
            OutputStream out = server.getOutputStream();
            for (String head = head(in); head != null; head = head(in)) {
                String[] line = head.split(" ", 3);
                if (line.length == 3) head = line[0] + " " + escaped(line[1]) + " " + line[2];
                out.write(head.getBytes(ISO_8859_1));
                if (CHUNKED.matcher(head).find()) {        // no request line found after it: the rest as it comes
                    in.transferTo(out);
                    break;
                }
                Matcher length = LENGTH.matcher(head);
                out.write(in.readNBytes(length.find() ? Integer.parseInt(length.group(1)) : 0));
            }
        } catch (IOException e) {
            // the app is gone
        } finally {
            try {
                server.shutdownOutput();
            } catch (IOException e) {
                // closed already
            }
        }
    }

    /** A request's line and headers up to the blank line, as sent; null at the end of the connection. */
    private static String head(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last = 0;
        for (int c = in.read(); c >= 0; c = in.read()) {
            head.write(c);
            last = last << 8 | c;
            if (last == 0x0d0a0d0a) return head.toString(ISO_8859_1);
        }
        return null;
    }

    /** A request target as java.net.URI takes it: a byte it refuses, or a '%' not before two hex digits, as %XX. */
    static String escaped(String target) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < target.length(); i++) {
            char c = target.charAt(i);
            boolean hex = i + 2 < target.length() && Character.digit(target.charAt(i + 1), 16) >= 0
                    && Character.digit(target.charAt(i + 2), 16) >= 0;
            if (c > ' ' && c < 0x7f && "\"<>\\^`{|}".indexOf(c) < 0 && (c != '%' || hex)) out.append(c);
            else out.append(String.format("%%%02X", (int) c));
        }
        return out.toString();
    }

    /**
     * One TLS round trip to ourselves with Robolectric's Conscrypt provider taken out of the provider list (and put
     * back where it was): SunJSSE's static state must not be initialised while Conscrypt is first (its EC parameters
     * fail SunJSSE's NamedGroup init, and SunJSSE is dead for the rest of the JVM).
     */
    private static void warmUpSunJsse() throws Exception {
        Provider[] providers = Security.getProviders();
        int at = -1;
        for (int i = 0; i < providers.length; i++) if (providers[i].getName().equals("Conscrypt")) at = i;
        if (at >= 0) Security.removeProvider("Conscrypt");
        try {
            SSLContext client = SSLContext.getInstance("TLS", "SunJSSE");
            client.init(null, new TrustManager[] {new X509TrustManager() {   // a handshake with ourselves only
                @Override public void checkClientTrusted(X509Certificate[] c, String a) {}
                @Override public void checkServerTrusted(X509Certificate[] c, String a) {}
                @Override public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
            }}, null);
            try (SSLSocket s = (SSLSocket) client.getSocketFactory().createSocket("localhost", 443)) {
                s.setSoTimeout(10_000);
                s.getOutputStream().write(("GET " + PING + " HTTP/1.1\r\nHost: 127.0.0.1\r\nConnection: close\r\n\r\n")
                        .getBytes(ISO_8859_1));
                s.getOutputStream().flush();
                s.getInputStream().readAllBytes();
            }
        } finally {
            if (at >= 0) Security.insertProviderAt(providers[at], at + 1);
        }
    }

    /** Server side pinned to SunJSSE: Robolectric puts Conscrypt first in the provider list. */
    private static SSLContext serverContext() throws Exception {
        String path = System.getProperty("standin.keyStore");
        if (path == null) throw new IllegalStateException("-Dstandin.keyStore not set");
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void handle(String scheme, HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (PING.equals(path)) {
                ex.sendResponseHeaders(204, -1);
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "127.0.0.1" : host.replaceFirst(":\\d+$", "");
            if (path.startsWith("/assets/")) {
                byte[] file = asset(path);
                send(ex, file == null ? 404 : 200, file == null ? "text/plain" : type(path),
                        file == null ? ("no file " + path).getBytes(UTF_8) : file);
                return;
            }
            Object answer;
            if (path.toLowerCase(Locale.ROOT).startsWith(API.toLowerCase(Locale.ROOT))) {
                Req req = new Req(scheme + "://" + host, path.substring(API.length()));
                String q = ex.getRequestURI().getRawQuery();
                if (q != null) parseForm(q, req.params);
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                ct = ct == null ? "" : ct.toLowerCase(Locale.ROOT);
                if (ct.startsWith("multipart/form-data")) parseMultipart(ex.getRequestHeaders().getFirst("Content-Type"), body, req);
                else if (ct.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, UTF_8), req.params);
                else if (ct.contains("json") && body.length > 0) parseJson(new String(body, UTF_8), req.params);
                synchronized (Store.LOCK) {
                    for (Req.Upload up : req.files) up.path = Store.keep(up);
                    answer = absolute(Routes.answer(req), req.base);
                }
            } else {
                answer = Routes.status("0", "stand-in backend: no route " + path);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
        }
    }

    /** A stored "assets/..." value goes out as a URL on the host the app asked. */
    @SuppressWarnings("unchecked")
    private static Object absolute(Object v, String base) {
        if (v instanceof String && ((String) v).startsWith("assets/")) return base + "/" + v;
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) out.put(e.getKey(), absolute(e.getValue(), base));
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) v) out.add(absolute(o, base));
            return out;
        }
        return v;
    }

    // ---- files ----

    private static byte[] asset(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/assets/upload/")) {
            synchronized (Store.LOCK) {
                Req.Upload up = Store.UPLOADS.get(name);
                return up == null ? null : up.bytes;
            }
        }
        if (!path.startsWith("/assets/seed/")) return null;
        // seed art: one solid colour per name
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.55f, 0.8f));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String type(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.startsWith("/assets/seed/") || p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    // ---- parameters ----

    /** a=1&b=2; a name sent again (x[]) keeps its values joined with commas. */
    static void parseForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            put(into, decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static void put(Map<String, String> into, String name, String value) {
        String old = into.get(name);
        into.put(name, old == null ? value : old + "," + value);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {     // a stray '%' sent unencoded
            return s;
        }
    }

    @SuppressWarnings("unchecked")
    private static void parseJson(String json, Map<String, String> into) {
        Object o;
        try {
            o = GSON.fromJson(json, Object.class);
        } catch (RuntimeException e) {
            return;
        }
        if (!(o instanceof Map)) return;
        for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
            Object v = e.getValue();
            if (v instanceof Double && (Double) v == Math.rint((Double) v)) v = String.valueOf(((Double) v).longValue());
            into.put(e.getKey(), v instanceof String ? (String) v : v == null ? "" : GSON.toJson(v));
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=(\"?)([^\";]+)\\1");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Text parts become parameters; file parts become req.files. */
    static void parseMultipart(String contentType, byte[] body, Req req) {
        Matcher b = BOUNDARY.matcher(contentType);
        if (!b.find()) return;
        String text = new String(body, ISO_8859_1);          // byte-preserving
        for (String part : text.split(Pattern.quote("--" + b.group(2)))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;                             // preamble / closing "--"
            String headers = part.substring(0, end);
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = null, filename = null, type = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                String l = line.toLowerCase(Locale.ROOT);
                if (l.startsWith("content-type:")) type = line.substring(13).trim();
                if (!l.startsWith("content-disposition:")) continue;
                Matcher n = NAME.matcher(line);
                if (n.find()) name = n.group(1);
                Matcher f = FILENAME.matcher(line);
                if (f.find()) filename = f.group(1);
            }
            if (name == null) continue;
            byte[] bytes = content.getBytes(ISO_8859_1);
            if (filename != null) req.files.add(new Req.Upload(name, filename, type, bytes));
            else put(req.params, name, new String(bytes, UTF_8));
        }
    }
}
