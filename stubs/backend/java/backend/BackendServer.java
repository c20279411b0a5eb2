// Stand-in for the app's backend, which cannot be had. An HTTP proxy on a loopback port that serves every
// host the app names itself: plain http as proxy requests, https through CONNECT tunnels under a certificate
// made for the run. Routes on the path alone; the work is done by Backend.
package backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class BackendServer {
    private static final String PASS = "changeit";
    private static final String HOSTS = "backend.example,api.example,service.example,booking-api.example,"
            + "provider-api.example,provider-service.example,registration-service.example,api-host.example,localhost";
    private static final Pattern INDEXED = Pattern.compile("(.+)\\[(\\d+)\\]");
    private static Path certDir;
    private static SSLSocketFactory tls;

    private final ServerSocket server;
    private final Backend backend;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });

    private BackendServer(int port, Backend backend) throws IOException {
        this.backend = backend;
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        pool.execute(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    pool.execute(() -> serve(s));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
    }

    public static BackendServer start(int port) throws IOException {
        return start(port, Paths.get("stubs/backend/catalog.json"));
    }

    private static BackendServer start(int port, Path catalog) throws IOException {
        certificate();
        return new BackendServer(port, new Backend(catalog));
    }

    public void useAsProxy() {
        String p = String.valueOf(port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", p);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", p);
        System.setProperty("javax.net.ssl.trustStore", certDir.resolve("trust.p12").toString());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    public int port() {
        return server.getLocalPort();
    }

    public List<String> outbox() {
        synchronized (backend) {
            return new ArrayList<>(backend.outbox);
        }
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException e) {
            // already closed
        }
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        BackendServer s = start(port, Paths.get(args.length > 1 ? args[1] : "stubs/backend/catalog.json"));
        s.backend.echo = true;
        System.out.println("Backend stand-in on 127.0.0.1:" + s.port() + ". Start the app's JVM with:");
        System.out.println("  -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port()
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + s.port());
        System.out.println("  -Djavax.net.ssl.trustStore=" + certDir.resolve("trust.p12")
                + " -Djavax.net.ssl.trustStorePassword=" + PASS + " -Djavax.net.ssl.trustStoreType=PKCS12");
        System.out.println("Certificate (PEM, for curl --cacert): " + certDir.resolve("cert.pem"));
        System.out.println("SMS texts are printed below as they are sent.");
        Thread.currentThread().join();
    }

    /** Makes the run's certificate once per JVM (the folder is kept in a system property, shared by every class loader). */
    private static synchronized void certificate() throws IOException {
        if (tls != null) return;
        String known = System.getProperty("backend.stand-in.certdir");
        Path dir = known != null ? Paths.get(known) : Files.createTempDirectory("backend-cert");
        Path keys = dir.resolve("server.p12");
        try {
            if (!Files.exists(keys)) {
                List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/keytool",
                        "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-storetype", "PKCS12", "-keystore", keys.toString(), "-storepass", PASS, "-keypass", PASS,
                        "-dname", "CN=backend.example", "-ext", "SAN=dns:" + HOSTS.replace(",", ",dns:") + ",ip:127.0.0.1"));
                Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
                String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
                KeyStore ks = KeyStore.getInstance("PKCS12");
                try (InputStream in = Files.newInputStream(keys)) {
                    ks.load(in, PASS.toCharArray());
                }
                Certificate cert = ks.getCertificate("backend");
                KeyStore trust = KeyStore.getInstance("PKCS12");
                trust.load(null, null);
                trust.setCertificateEntry("backend", cert);
                try (OutputStream o = Files.newOutputStream(dir.resolve("trust.p12"))) {
                    trust.store(o, PASS.toCharArray());
                }
                Files.writeString(dir.resolve("cert.pem"), "-----BEGIN CERTIFICATE-----\n"
                        + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(cert.getEncoded())
                        + "\n-----END CERTIFICATE-----\n");
                dir.toFile().deleteOnExit(); // registered first, so deleted last
                for (String f : new String[] {"server.p12", "trust.p12", "cert.pem"}) dir.resolve(f).toFile().deleteOnExit();
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keys)) {
                ks.load(in, PASS.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASS.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            tls = ctx.getSocketFactory();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        certDir = dir;
        System.setProperty("backend.stand-in.certdir", dir.toString());
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(60000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String line = line(in);
            if (line == null) return;
            if (line.toUpperCase(Locale.ROOT).startsWith("CONNECT ")) {
                for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
                    // the tunnel's headers are not needed
                }
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket ssl = (SSLSocket) tls.createSocket(s, null, true);
                ssl.setUseClientMode(false);
                try (SSLSocket t = ssl) {
                    InputStream tin = new BufferedInputStream(t.getInputStream());
                    String inner = line(tin);
                    if (inner != null) request(inner, tin, t.getOutputStream());
                }
            } else {
                request(line, in, out);
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private void request(String line, InputStream in, OutputStream out) throws IOException {
        String[] parts = line.split(" ");
        if (parts.length < 2) return;
        Map<String, String> headers = new LinkedHashMap<>();
        for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
            int c = h.indexOf(':');
            if (c > 0) headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
        }
        if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
        byte[] body = body(in, headers);
        String target = parts[1];
        int scheme = target.indexOf("://");
        if (scheme >= 0) {
            int slash = target.indexOf('/', scheme + 3);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        String query = null;
        int q = target.indexOf('?');
        if (q >= 0) {
            query = target.substring(q + 1);
            target = target.substring(0, q);
        }
        String path = target.replaceAll("^/+|/+$", "");
        if (path.startsWith("uploads/")) {
            byte[] image;
            synchronized (backend) {
                image = backend.images.get(path.substring("uploads/".length()));
            }
            if (image == null) respond(out, "404 Not Found", "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            else respond(out, "200 OK", "image/jpeg", image);
            return;
        }
        Map<String, Object> reply;
        try {
            reply = backend.handle(path, params(query, new String(body, StandardCharsets.UTF_8), headers.getOrDefault("content-type", "")));
        } catch (RuntimeException e) {
            reply = new LinkedHashMap<>();
            reply.put("status", "0");
            reply.put("message", "Server error: " + e);
        }
        respond(out, "200 OK", "application/json; charset=utf-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** Query and body (form-urlencoded or JSON) as one map; "name[i]" keys are folded into a list "name". */
    private static Map<String, Object> params(String query, String text, String type) {
        Map<String, Object> params = new LinkedHashMap<>();
        form(query, params);
        if (type.contains("json") && text.trim().startsWith("{")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> json = (Map<String, Object>) Json.parse(text);
            params.putAll(json);
        } else {
            form(text, params);
        }
        Map<String, TreeMap<Integer, Object>> lists = new LinkedHashMap<>();
        params.entrySet().removeIf(e -> {
            Matcher m = INDEXED.matcher(e.getKey());
            if (!m.matches()) return false;
            lists.computeIfAbsent(m.group(1), k -> new TreeMap<>()).put(Integer.parseInt(m.group(2)), e.getValue());
            return true;
        });
        lists.forEach((k, v) -> params.put(k, new ArrayList<>(v.values())));
        return params;
    }

    private static void form(String text, Map<String, Object> params) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] body(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            for (int n = Integer.parseInt(line(in).split(";")[0].trim(), 16); n > 0;
                    n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) {
                b.write(in.readNBytes(n));
                line(in);
            }
            for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
                // trailers
            }
            return b.toByteArray();
        }
        String length = headers.get("content-length");
        return length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length));
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') b.write(c);
        }
        return c == -1 && b.size() == 0 ? null : b.toString(StandardCharsets.ISO_8859_1);
    }

    private static void respond(OutputStream out, String status, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
