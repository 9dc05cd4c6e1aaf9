// Stand-in for the college's web API server, which cannot be had: a small HTTP server on
// 127.0.0.1 (JDK com.sun.net.httpserver) serving every path that the app's NetworkService
// declares, at <base>/<method name>, with its data in memory, seeded at start from seed.json
// beside this file. Uploaded files are kept in a folder and served back under <base>files/.
// Each domain of the API is a Module (the *Api classes here) that registers its endpoints.
// Run:  CollegeServer [port] [seed file]   (port 0 or none: a free port; prints the base URL)
package com.galvetia.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class CollegeServer {

    /** One API path: reads the request, answers an object that is sent as JSON. */
    public interface Endpoint { Object handle(Request r) throws Exception; }

    /** A domain of the API, registering its endpoints. */
    public interface Module { void register(CollegeServer s); }

    /** Every domain of the API. */
    static Module[] modules() {
        return new Module[] {
            new AccountApi(), new ProfileApi(), new ContentApi(), new CampusApi(),
            new CourseApi(), new StaffApi(), new QuizApi(), new CertificateApi(), new AdmissionApi(),
        };
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store;
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final HttpServer http;
    private final Path files;

    private CollegeServer(int port, Path seed) throws IOException {
        store = new Store(GSON.fromJson(Files.readString(seed),
                new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType()));
        files = Files.createTempDirectory("college-files");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        for (Module m : modules()) m.register(this);
    }

    /** Starts a server seeded from the given file; port 0 takes a free one. */
    public static CollegeServer start(int port, Path seed) throws IOException {
        CollegeServer s = new CollegeServer(port, seed);
        s.http.start();
        return s;
    }

    /** The base URL the app is pointed at (system property college.api.url). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() { http.stop(0); }

    public void on(String path, Endpoint e) { endpoints.put(path, e); }

    // --- answers, in the envelope the app reads -------------------------------------------

    public static Map<String, Object> ok(String message) { return answer(200, message); }

    public static Map<String, Object> fail(String message) { return answer(400, message); }

    public static Map<String, Object> answer(int statusCode, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("statusCode", statusCode);
        m.put("message", message);
        return m;
    }

    /** A list answer: statusCode 200 and the rows as data, or 404 "No data found" when empty. */
    public static Map<String, Object> list(List<?> rows) {
        Map<String, Object> m = rows.isEmpty() ? answer(404, "No data found") : ok("Success");
        m.put("data", rows);
        return m;
    }

    // --- HTTP ---------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        byte[] out;
        int code = 200;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("files/")) {
                Path f = files.resolve(path.substring("files/".length())).normalize();
                if (!f.startsWith(files) || !Files.isRegularFile(f)) throw new NotFound();
                out = Files.readAllBytes(f);
                String probed = Files.probeContentType(f);
                type = probed != null ? probed : "application/octet-stream";
            } else {
                Endpoint e = endpoints.get(path);
                if (e == null) throw new NotFound();
                Request r = new Request(ex, this);
                Object answer = e.handle(r);
                out = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (NotFound nf) {
            code = 404;
            out = GSON.toJson(answer(404, "Not found: " + path)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception err) {
            code = 500;
            out = GSON.toJson(answer(500, String.valueOf(err))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static class NotFound extends Exception {}

    /** Keeps an uploaded file and gives the URL it is served at. */
    public String keep(String name, byte[] content) throws IOException {
        String safe = System.nanoTime() + "_" + Paths.get(name).getFileName().toString().replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(files.resolve(safe), content);
        return url() + "files/" + safe;
    }

    /** One request: its fields (query, url-encoded form and multipart text parts alike) and files. */
    public static class Request {
        public final Map<String, String> fields = new LinkedHashMap<>();
        /** Uploaded files by part name: the URLs they are now served at. */
        public final Map<String, List<String>> files = new LinkedHashMap<>();

        Request(HttpExchange ex, CollegeServer s) throws IOException {
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null) return;
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
                parseMultipart(body, boundary, s);
            }
        }

        /** A field's value, "" when it was not sent. */
        public String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary, CollegeServer s) throws IOException {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delim, 0);
            while (at >= 0) {
                int start = at + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                String name = attribute(headers, "name");
                String filename = attribute(headers, "filename");
                if (filename != null) {
                    files.computeIfAbsent(name, k -> new ArrayList<>()).add(s.keep(filename, content));
                } else if (name != null) {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        private static String attribute(String headers, String key) {
            for (String piece : headers.split("[;\r\n]")) {
                piece = piece.trim();
                if (piece.startsWith(key + "=")) return piece.substring(key.length() + 1).replace("\"", "");
            }
            return null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = from; i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            in.transferTo(bo);
            return bo.toByteArray();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json");
        CollegeServer s = start(port, seed);
        System.out.println(s.url());
    }
}
