// Server stand-in (stubs/server): the object storage that the app's uploads go to through the
// Aliyun OSS SDK. system/config.json hands the app an endpoint of this stand-in (on a port of its
// own, by the name "localhost": a custom domain to the SDK, so its requests carry no bucket) with
// the stand-in's own keys, the endpoint, keys and in-bucket encrypted as the app's CryptUtils reads
// them. It keeps the objects in memory: a plain PUT, the multipart upload (initiate, upload a part,
// complete, list parts, abort), and a GET at the address the app builds from the endpoint,
// http://BUCKET.localhost:PORT/KEY, which reaches StubServer through the host's network.
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class OssApi {
    /** The endpoint's host name; bucket addresses are its subdomains. */
    static final String HOST = "localhost";
    /** The package name whose MD5 keys the app's CryptUtils. */
    static final String APP_PACKAGE = "com.valmeza.aiyaya";

    private final StubServer server;
    /** The endpoint's port (see listen). */
    private int port;
    /** Objects by key, each {bytes, content type}. */
    private final Map<String, Object[]> objects = new HashMap<>();
    /** Multipart uploads by upload id: the key and its parts by number. */
    private final Map<String, String> uploadKeys = new HashMap<>();
    private final Map<String, TreeMap<Integer, byte[]>> uploadParts = new HashMap<>();

    OssApi(StubServer server) {
        this.server = server;
    }

    String endpoint() {
        return "http://" + HOST + ":" + port;
    }

    /** Puts the endpoint, keys and in-bucket into a config.json answer, encrypted for the app; the
     *  custom (CDN) endpoints, which the app keeps in plain text, are this endpoint too. */
    void config(JSONObject d) {
        d.put("endPoint", endpoint());
        d.put("customEndpoint", endpoint());
        d.put("customInEndpoint", endpoint());
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(APP_PACKAGE.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            for (String k : new String[]{"endPoint", "accessKeyId", "accessKeySecret", "inBucket"}) {
                d.put(k, Base64.getEncoder().encodeToString(cipher.doFinal(d.getString(k).getBytes(StandardCharsets.UTF_8))));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The endpoint's own listener. The OSS SDK reads response headers by their exact names
     * ("Content-Type"), which the JDK's HttpServer writes in another case, so the endpoint answers
     * on a plain socket; the bucket addresses (GET of an object) are also answered by StubServer.
     */
    void listen() throws IOException {
        ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        port = socket.getLocalPort();
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket s = socket.accept();
                    Thread t = new Thread(() -> exchange(s), "oss-stand-in");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "oss-stand-in-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** One request on a connection of the endpoint, answered and closed. */
    private void exchange(Socket s) {
        try (Socket socket = s; InputStream in = new BufferedInputStream(socket.getInputStream()); OutputStream out = socket.getOutputStream()) {
            String[] line = readLine(in).split(" ");
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String h; !(h = readLine(in)).isEmpty(); ) {
                int colon = h.indexOf(':');
                if (colon > 0) headers.put(h.substring(0, colon).trim(), h.substring(colon + 1).trim());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if ("chunked".equalsIgnoreCase(headers.get("Transfer-Encoding"))) {
                for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                    body.write(in.readNBytes(n));
                }
                readLine(in);
            } else if (headers.containsKey("Content-Length")) {
                body.write(in.readNBytes(Integer.parseInt(headers.get("Content-Length"))));
            }
            URI uri = URI.create(line[1]);
            Object[] a = answer(line[0], String.valueOf(headers.get("Host")), uri.getPath(), uri.getRawQuery(), headers, body.toByteArray());
            byte[] bytes = (byte[]) a[3];
            StringBuilder head = new StringBuilder("HTTP/1.1 " + a[0] + " " + (a[0].equals(200) ? "OK" : "Status") + "\r\n");
            if (a[1] != null) head.append("Content-Type: ").append(a[1]).append("\r\n");
            if (a[2] != null) head.append("ETag: ").append(a[2]).append("\r\n");
            head.append("x-oss-request-id: ").append(UUID.randomUUID()).append("\r\n");
            head.append("Content-Length: ").append(bytes.length).append("\r\nConnection: close\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
            out.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) if (c != '\r') b.append((char) c);
        return b.toString();
    }

    /** Answers a request that StubServer got for a bucket address; false for any other request. */
    boolean serve(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        String name = host.replaceFirst(":\\d+$", "");
        if (!name.equals(HOST) && !name.endsWith("." + HOST)) return false;
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, java.util.List<String>> e : ex.getRequestHeaders().entrySet()) headers.put(e.getKey(), e.getValue().get(0));
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        Object[] a = answer(ex.getRequestMethod(), host, ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(), headers, body);
        if (a[1] != null) ex.getResponseHeaders().set("Content-Type", (String) a[1]);
        if (a[2] != null) ex.getResponseHeaders().set("ETag", (String) a[2]);
        byte[] bytes = (byte[]) a[3];
        ex.sendResponseHeaders((Integer) a[0], bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }

    /** The answer to one OSS request: {status, content type, ETag, body}. */
    synchronized Object[] answer(String method, String hostPort, String path, String rawQuery, Map<String, String> headers, byte[] body) {
        String host = hostPort.replaceFirst(":\\d+$", "");
        String objectKey = path.replaceFirst("^/+", "");
        Map<String, String> q = new HashMap<>();
        StubServer.parse(rawQuery, q);
        System.out.println("[stub-server] OSS " + method + " " + host + "/" + objectKey + " " + q.keySet());
        if (method.equals("GET") && !q.containsKey("uploadId")) {
            Object[] o = objects.get(objectKey);
            return o == null ? error(404, "NoSuchKey", "The specified key does not exist.") : new Object[]{200, o[1], null, o[0]};
        }
        // Writes are signed "OSS keyId:signature" with the keys config.json hands out.
        String auth = headers.get("Authorization");
        if (auth == null || !auth.startsWith("OSS " + server.store.seed.getJSONObject("config").getString("accessKeyId") + ":")) {
            return error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
        }
        String uploadId = q.get("uploadId");
        if (method.equals("POST") && q.containsKey("uploads")) {
            String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            uploadKeys.put(id, objectKey);
            uploadParts.put(id, new TreeMap<>());
            return xml("<InitiateMultipartUploadResult>" + tag("Key", objectKey) + tag("UploadId", id) + "</InitiateMultipartUploadResult>");
        } else if (uploadId != null && !objectKey.equals(uploadKeys.get(uploadId))) {
            return error(404, "NoSuchUpload", "The specified upload does not exist.");
        } else if (method.equals("PUT") && uploadId != null) {
            uploadParts.get(uploadId).put(Integer.parseInt(q.get("partNumber")), body);
            return new Object[]{200, null, etag(body), new byte[0]};
        } else if (method.equals("GET")) {
            StringBuilder parts = new StringBuilder();
            for (Map.Entry<Integer, byte[]> e : uploadParts.get(uploadId).entrySet()) {
                parts.append("<Part>").append(tag("PartNumber", e.getKey())).append(tag("LastModified", iso(new Date())))
                        .append(tag("ETag", etag(e.getValue()))).append(tag("Size", e.getValue().length)).append("</Part>");
            }
            return xml("<ListPartsResult>" + tag("Key", objectKey) + tag("UploadId", uploadId)
                    + tag("IsTruncated", false) + parts + "</ListPartsResult>");
        } else if (method.equals("POST") && uploadId != null) {
            // The object is the parts named in the request, in their order.
            TreeMap<Integer, byte[]> held = uploadParts.get(uploadId);
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            Matcher m = Pattern.compile("<PartNumber>(\\d+)</PartNumber>").matcher(new String(body, StandardCharsets.UTF_8));
            while (m.find()) {
                byte[] part = held.get(Integer.parseInt(m.group(1)));
                if (part == null) return error(400, "InvalidPart", "One or more of the specified parts could not be found.");
                all.write(part, 0, part.length);
            }
            put(objectKey, all.toByteArray(), null);
            uploadKeys.remove(uploadId);
            uploadParts.remove(uploadId);
            return xml("<CompleteMultipartUploadResult>" + tag("Location", "http://" + hostPort + "/" + objectKey)
                    + tag("Key", objectKey) + tag("ETag", etag(all.toByteArray())) + "</CompleteMultipartUploadResult>");
        } else if (method.equals("DELETE") && uploadId != null) {
            uploadKeys.remove(uploadId);
            uploadParts.remove(uploadId);
            return new Object[]{204, null, null, new byte[0]};
        } else if (method.equals("PUT")) {
            put(objectKey, body, headers.get("Content-Type"));
            return new Object[]{200, null, etag(body), new byte[0]};
        }
        return error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
    }

    /** Whether url is the address of a stored object (http://BUCKET.localhost:PORT/KEY). */
    synchronized boolean has(String url) {
        String prefix = "." + HOST + ":" + port + "/";
        return url != null && url.contains(prefix) && objects.containsKey(url.substring(url.indexOf(prefix) + prefix.length()));
    }

    private void put(String objectKey, byte[] bytes, String type) {
        if (type == null) type = objectKey.endsWith(".mp4") ? "video/mp4" : objectKey.endsWith(".png") ? "image/png" : "image/jpeg";
        objects.put(objectKey, new Object[]{bytes, type});
    }

    static String etag(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02X", b));
            return hex.append('"').toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String iso(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    static String tag(String name, Object value) {
        return "<" + name + ">" + value.toString().replace("&", "&amp;").replace("<", "&lt;") + "</" + name + ">";
    }

    static Object[] error(int code, String errorCode, String message) {
        Object[] a = xml("<Error>" + tag("Code", errorCode) + tag("Message", message) + "</Error>");
        a[0] = code;
        return a;
    }

    static Object[] xml(String body) {
        return new Object[]{200, "application/xml", null, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body).getBytes(StandardCharsets.UTF_8)};
    }
}
