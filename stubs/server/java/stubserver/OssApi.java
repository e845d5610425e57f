// Server stand-in (stubs/server): the object storage that the app's uploads go to through the
// Aliyun OSS SDK. system/config.json hands the app an endpoint on this server (by the name
// "localhost", a custom domain to the SDK, so its requests carry no bucket) with the stand-in's
// own keys, the endpoint, keys and in-bucket encrypted as the app's CryptUtils reads them. It keeps
// the objects in memory: a plain PUT, the multipart upload (initiate, upload a part, complete,
// list parts, abort), and a GET at the address the app builds, http://BUCKET.localhost:PORT/KEY.
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
    /** Objects by key, each {bytes, content type}. */
    private final Map<String, Object[]> objects = new HashMap<>();
    /** Multipart uploads by upload id: the key and its parts by number. */
    private final Map<String, String> uploadKeys = new HashMap<>();
    private final Map<String, TreeMap<Integer, byte[]>> uploadParts = new HashMap<>();

    OssApi(StubServer server) {
        this.server = server;
    }

    String endpoint() {
        return "http://" + HOST + ":" + server.server.getAddress().getPort();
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

    /** Answers a request to the endpoint or a bucket address; false for any other request. */
    boolean serve(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        if (!host.equals(HOST) && !host.endsWith("." + HOST)) return false;
        String method = ex.getRequestMethod();
        String objectKey = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> q = new HashMap<>();
        StubServer.parse(ex.getRequestURI().getRawQuery(), q);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        System.out.println("[stub-server] OSS " + method + " " + host + "/" + objectKey + " " + q.keySet());
        synchronized (this) {
            if (method.equals("GET") && !q.containsKey("uploadId")) {
                Object[] o = objects.get(objectKey);
                if (o == null) {
                    error(ex, 404, "NoSuchKey", "The specified key does not exist.");
                } else {
                    send(ex, 200, (String) o[1], (byte[]) o[0], null);
                }
                return true;
            }
            // Writes are signed "OSS keyId:signature" with the keys config.json hands out.
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("OSS " + server.store.seed.getJSONObject("config").getString("accessKeyId") + ":")) {
                error(ex, 403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
                return true;
            }
            String uploadId = q.get("uploadId");
            if (method.equals("POST") && q.containsKey("uploads")) {
                String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                uploadKeys.put(id, objectKey);
                uploadParts.put(id, new TreeMap<>());
                xml(ex, 200, "<InitiateMultipartUploadResult>" + tag("Key", objectKey) + tag("UploadId", id)
                        + "</InitiateMultipartUploadResult>", null);
            } else if (uploadId != null && !objectKey.equals(uploadKeys.get(uploadId))) {
                error(ex, 404, "NoSuchUpload", "The specified upload does not exist.");
            } else if (method.equals("PUT") && uploadId != null) {
                uploadParts.get(uploadId).put(Integer.parseInt(q.get("partNumber")), body);
                send(ex, 200, null, new byte[0], etag(body));
            } else if (method.equals("GET")) {
                StringBuilder parts = new StringBuilder();
                for (Map.Entry<Integer, byte[]> e : uploadParts.get(uploadId).entrySet()) {
                    parts.append("<Part>").append(tag("PartNumber", e.getKey())).append(tag("LastModified", iso(new Date())))
                            .append(tag("ETag", etag(e.getValue()))).append(tag("Size", e.getValue().length)).append("</Part>");
                }
                xml(ex, 200, "<ListPartsResult>" + tag("Key", objectKey) + tag("UploadId", uploadId)
                        + tag("IsTruncated", false) + parts + "</ListPartsResult>", null);
            } else if (method.equals("POST") && uploadId != null) {
                // The object is the parts named in the request, in their order.
                TreeMap<Integer, byte[]> held = uploadParts.get(uploadId);
                java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
                Matcher m = Pattern.compile("<PartNumber>(\\d+)</PartNumber>").matcher(new String(body, StandardCharsets.UTF_8));
                while (m.find()) {
                    byte[] part = held.get(Integer.parseInt(m.group(1)));
                    if (part == null) {
                        error(ex, 400, "InvalidPart", "One or more of the specified parts could not be found.");
                        return true;
                    }
                    all.write(part);
                }
                put(objectKey, all.toByteArray(), null);
                uploadKeys.remove(uploadId);
                uploadParts.remove(uploadId);
                xml(ex, 200, "<CompleteMultipartUploadResult>" + tag("Location", "http://" + host + "/" + objectKey)
                        + tag("Key", objectKey) + tag("ETag", etag(all.toByteArray())) + "</CompleteMultipartUploadResult>", null);
            } else if (method.equals("DELETE") && uploadId != null) {
                uploadKeys.remove(uploadId);
                uploadParts.remove(uploadId);
                send(ex, 204, null, new byte[0], null);
            } else if (method.equals("PUT")) {
                put(objectKey, body, ex.getRequestHeaders().getFirst("Content-Type"));
                send(ex, 200, null, new byte[0], etag(body));
            } else {
                error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
            }
        }
        return true;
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

    static void error(HttpExchange ex, int code, String errorCode, String message) throws IOException {
        xml(ex, code, "<Error>" + tag("Code", errorCode) + tag("Message", message) + "</Error>", null);
    }

    static void xml(HttpExchange ex, int code, String body, String etag) throws IOException {
        send(ex, code, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body).getBytes(StandardCharsets.UTF_8), etag);
    }

    static void send(HttpExchange ex, int code, String type, byte[] body, String etag) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        if (etag != null) ex.getResponseHeaders().set("ETag", etag);
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
