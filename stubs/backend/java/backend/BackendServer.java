package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, for tests and local runs: a plain JDK HTTP server on loopback
 * that takes the app's requests for api.carforum.example, account.carforum.example, upload.example,
 * suggest.api.example and the image hosts in proxy form (the JVM's http.proxyHost/http.proxyPort
 * set to 127.0.0.1 and its port), dispatches on host and path, and answers every endpoint the app
 * calls from the state it keeps (Store), starting empty but for the reference data in
 * stubs/backend/data. Run from the project root.
 */
public final class BackendServer {
    static final String API = "api.carforum.example";

    interface Route {
        Object answer(Req r) throws IOException;
    }

    /** A finished answer; routes return one where the envelope alone does not do. */
    static final class Res {
        final int status;
        final String type;
        final byte[] body;

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Res json(Object value) {
            return new Res(200, "application/json; charset=utf-8", Store.GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Res ok(Object result, String message) {
            return json(Store.m("returncode", 0, "message", message, "result", result));
        }
    }

    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final ExecutorService pool;
    private final HttpServer server;

    private BackendServer(int port) throws IOException {
        store = new Store(Paths.get("stubs", "backend", "data"));
        new Accounts(store).register(routes);
        new Circles(store).register(routes);
        new Topics(store).register(routes);
        new Social(store).register(routes);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free one. */
    public static BackendServer start(int port) throws IOException {
        BackendServer b = new BackendServer(port);
        b.server.start();
        return b;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(b.getPort());
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            res = dispatch(new Req(ex));
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.json(Store.m("returncode", 100500, "message", "服务器错误：" + e));
        }
        if (Boolean.getBoolean("backend.log")) {
            System.out.println("   backend: " + ex.getRequestMethod() + " " + ex.getRequestURI().getHost() + ex.getRequestURI().getPath() + " -> " + res.status);
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.getResponseHeaders().set("_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        boolean empty = res.body.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(res.status, empty ? -1 : res.body.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(res.body);
            }
        }
        ex.close();
    }

    private Res dispatch(Req r) throws IOException {
        String p = r.path.toLowerCase(Locale.ROOT);
        if (r.host.equals(API)) {
            p = p.replaceFirst("^/cz/[^/]+", "");
            if (p.startsWith("/content/")) {
                return page(r.path);
            }
            if (p.startsWith("/web/detail_v2/")) {
                r.params.put("_topic", p.substring(15));
                p = "/web/detail_v2";
            }
        } else if (r.host.startsWith("upload.")) {
            p = "upload";
        } else {
            p = r.host + p;
        }
        Route route = routes.get(p);
        if (route == null) {
            return r.host.endsWith("carforum.example")
                    ? new Res(404, "application/json; charset=utf-8", ("{\"returncode\":100404,\"message\":\"接口不存在\"}").getBytes(StandardCharsets.UTF_8))
                    : file(r);
        }
        synchronized (store) {
            try {
                Object out = route.answer(r);
                return out instanceof Res ? (Res) out : Res.ok(out, "");
            } catch (Store.ApiError e) {
                return Res.json(Store.m("returncode", e.code, "message", e.getMessage()));
            }
        }
    }

    /** The static pages (user agreement, community rules) held as files in the data folder. */
    private Res page(String path) throws IOException {
        Path f = store.data.resolve("html").resolve(path.substring(path.lastIndexOf('/') + 1));
        return Files.isRegularFile(f) ? new Res(200, "text/html; charset=utf-8", Files.readAllBytes(f))
                : new Res(404, "text/plain", new byte[0]);
    }

    /** An image's key: host and path without the size part and extension the app rewrites (a_w168_h168.jpg, a_w100.jpg). */
    static String fileKey(String host, String path) {
        return host + path.replaceFirst("(_w\\d+(_h\\d+)?)?\\.\\w+$", "");
    }

    /** Uploaded files are served back at the URL the upload answered, in any size; any other image path gets a plain placeholder. */
    private Res file(Req r) throws IOException {
        byte[] bytes;
        synchronized (store) {
            bytes = store.files.get(fileKey(r.host, r.path));
        }
        if (bytes != null) {
            return new Res(200, bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' ? "image/png" : "image/jpeg", bytes);
        }
        if (!r.path.matches("(?i).*\\.(jpe?g|png|gif|webp)")) {
            return new Res(404, "text/plain", new byte[0]);
        }
        Matcher m = Pattern.compile("_w(\\d+)(?:_h(\\d+))?").matcher(r.path);
        boolean sized = m.find();
        int w = sized ? Integer.parseInt(m.group(1)) : 120;
        int h = sized && m.group(2) != null ? Integer.parseInt(m.group(2)) : w;
        BufferedImage img = new BufferedImage(Math.min(Math.max(w, 1), 1280), Math.min(Math.max(h, 1), 1280), BufferedImage.TYPE_INT_RGB);
        int colour = 0x607080 + (r.path.hashCode() & 0x3f3f3f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, colour);
            }
        }
        return new Res(200, "image/png", png(img));
    }

    static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Image upload (multipart type, md5, file): answers {"code":0,"file":url} with the size in the name when it can be read. */
    static Object upload(Store store, Req r) throws IOException {
        byte[] bytes = r.files.get("file");
        if (bytes == null || bytes.length == 0) {
            return Res.json(Store.m("code", 1, "message", "没有文件"));
        }
        BufferedImage img = null;
        try {
            img = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException ignored) {
            // not an image the JDK reads; stored without a size
        }
        String path = "/up/" + r.s("type") + "/" + store.next() + (img == null ? "" : "_w" + img.getWidth() + "_h" + img.getHeight()) + ".jpg";
        store.files.put(fileKey("img.cdn.example", path), bytes);
        return Res.json(Store.m("code", 0, "file", "http://img.cdn.example" + path));
    }
}
