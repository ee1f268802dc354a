// Replacement exam server (stand-in), written from the app's calls: the HTTP dispatch. Every api path under /api/
// answers HTTP 200 with the envelope {code, msg, data, sign, encryption} (code 1 = success); files under /files/.
package examserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import net.lingala.zip4j.io.outputstream.ZipOutputStream;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;

final class Api implements HttpHandler {
    private final Store store;
    private final Rsa rsa;
    /** The api paths that answer with plain data (encryption false, no sign), which the app also takes. */
    final Set<String> plain = ConcurrentHashMap.newKeySet();

    Api(Store store, Rsa rsa) {
        this.store = store;
        this.rsa = rsa;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                byte[] bytes = name.equals("exam-data.zip") ? dataZip() : store.file(name);
                if (bytes == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, type(name), bytes);
                return;
            }
            String api = path.startsWith("/api/") ? path.substring("/api/".length()) : path.substring(1);
            if (api.equals("cache-data/download-encrypt-zip")) {
                send(ex, 200, "application/zip", dataZip());
                return;
            }
            JsonObject env;
            try {
                env = dispatch(api, ex, body);
            } catch (Store.Refused r) {
                env = envelope(r.code, r.getMessage(), null, null, false);
            } catch (Exception e) {
                System.out.println("exam server: bad request to " + api + ": " + e);
                env = envelope(0, "请求数据有误", null, null, false);
            }
            send(ex, 200, "application/json; charset=UTF-8", Store.GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        } finally {
            ex.close();
        }
    }

    private JsonObject dispatch(String api, HttpExchange ex, byte[] body) throws Exception {
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (api.equals("upload/upload/file")) {
            return upload(contentType, body);
        }
        Map<String, String> params = form(ex.getRequestURI().getRawQuery());
        if (contentType.contains("json") && body.length > 0) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            params.putAll(form(new String(body, StandardCharsets.UTF_8)));
        }
        String content = params.get("content");
        JsonObject req = content == null || content.isEmpty() ? new JsonObject()
                : JsonParser.parseString(rsa.decrypt(content)).getAsJsonObject();
        String token = ex.getRequestHeaders().getFirst("token");
        JsonObject me = store.staffForToken(token);
        switch (api) {
            case "config/getConfig":
                return ok(store.config());
            case "cache-data/getLastTime":
                return ok(store.lastTimeJson());
            case "config/getAppVersion":
                return ok(store.appVersion());
            case "config/getAgreement": {
                String html = store.agreement(agreementKey(params));
                if (html == null) throw new Store.Refused(0, "未找到该协议");
                JsonObject o = new JsonObject();
                o.addProperty("content", html);
                return ok(o);
            }
            case "config/getExamZoneList":
                return ok(store.zones());
            case "config/getExamUnitByExamZoneId":
                return ok(store.units(Store.num(req, "examZoneId")));
            case "config/getExamVenueByExamZoneId":
                return ok(store.venueNames(Store.num(req, "examZoneId")));
            case "config/getBankList":
                return ok(store.banks());
            case "auth/checkByIdentity": {
                JsonObject s = store.staffByIdentity(Store.str(req, "name"), Store.str(req, "idCardNo"));
                if (s == null) throw new Store.Refused(0, "姓名或身份证号不正确，未找到该工作人员");
                JsonObject o = new JsonObject();
                o.addProperty("id", s.get("id").getAsInt());
                o.addProperty("phone", Store.str(s, "phone"));
                return ok(o);
            }
            case "verifyCode/getLoginCode": {
                JsonObject s = staffOf(req);
                store.sms().send(Store.str(s, "phone"));
                JsonObject o = new JsonObject();
                o.addProperty("phone", Store.str(s, "phone"));
                return ok(o);
            }
            case "auth/loginByPoneCode":
                return ok(store.login(staffOf(req), Store.str(req, "code")));
            case "cache-data/download":
                return ok(api, store.filesBase + "exam-data.zip");
            case "verifyCode/getApplyCode": {
                if (Store.str(req, "phone").trim().isEmpty()) throw new Store.Refused(0, "请输入手机号");
                JsonObject o = new JsonObject();
                o.addProperty("token", store.applyCode(Store.str(req, "phone")));
                return ok(o);
            }
            case "auth/logout":
                store.logout(token);
                return envelope(1, "已退出登录", null, null, false);
            default:
                break;
        }
        if (me == null) {
            if (!isStaffApi(api)) return envelope(404, "接口不存在：" + api, null, null, false);
            throw new Store.Refused(401, "登录已失效，请重新登录");
        }
        switch (api) {
            case "staff/getStaffDetail":
                return ok(api, store.teacher(me));
            case "auth/getStaffInfo": {
                String id = params.getOrDefault("staffId", "").trim();
                JsonObject s = id.matches("\\d+") && store.staffById(Integer.parseInt(id)) != null
                        ? store.staffById(Integer.parseInt(id)) : me;
                return ok(store.teacher(s));
            }
            case "staff/scanVenueQrCode":
                return ok(api, store.signIn(me, req));
            case "cache-data/upload":
                if (!store.recordCheck(me, req)) throw new Store.Refused(2, "准考证不存在");
                return envelope(1, "上传成功", null, null, false);
            case "cache-data/upload-action-log":
                store.recordLog(me, req);
                return envelope(1, "上传成功", null, null, false);
            case "staff/update":
                store.updateProfile(me, ex.getRequestHeaders().getFirst("smsToken"), req);
                return envelope(1, "提交成功", null, null, false);
            default:
                return envelope(404, "接口不存在：" + api, null, null, false);
        }
    }

    private static boolean isStaffApi(String api) {
        return Arrays.asList("staff/getStaffDetail", "auth/getStaffInfo", "staff/scanVenueQrCode", "cache-data/upload",
                "cache-data/upload-action-log", "staff/update").contains(api);
    }

    /** The staff named by phone, else by name and ID-card number. */
    private JsonObject staffOf(JsonObject req) {
        JsonObject s = store.staffByPhone(Store.str(req, "phone"));
        if (s == null && !Store.str(req, "name").isEmpty()) {
            s = store.staffByIdentity(Store.str(req, "name"), Store.str(req, "idCardNo"));
        }
        if (s == null) throw new Store.Refused(0, "该手机号未登记，请核对后重试");
        return s;
    }

    /** uniqueKey from the query, else from the body field map ("{uniqueKey=…}" as a form, or a JSON object). */
    private static String agreementKey(Map<String, String> params) {
        String key = params.get("uniqueKey");
        if (key != null && !key.trim().isEmpty()) return key;
        String map = params.getOrDefault("map", "");
        Matcher m = Pattern.compile("\"?uniqueKey\"?\\s*[=:]\\s*\"?([^,}\"]*)").matcher(map);
        return m.find() ? m.group(1) : "";
    }

    /** Multipart upload of the part "file": stored, answered with its plain URL. */
    private JsonObject upload(String contentType, byte[] body) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!b.find()) throw new Store.Refused(0, "请选择文件");
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        for (int pos = indexOf(body, delim, 0), next; pos >= 0; pos = next) {
            int start = pos + delim.length;
            next = indexOf(body, delim, start);
            if (next < 0) break;
            String part = new String(body, start, next - start, StandardCharsets.ISO_8859_1);
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.substring(0, headEnd).contains("name=\"file\"")) continue;
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, headEnd));
            byte[] data = Arrays.copyOfRange(body, start + headEnd + 4, next - 2);
            String url = store.putUpload(f.find() ? f.group(1) : "file", data);
            return envelope(1, "上传成功", url, null, false);
        }
        throw new Store.Refused(0, "请选择文件");
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The outer zip: password.txt (the password encrypted for the client) and the password-protected exam-zone-data.zip. */
    private byte[] dataZip() throws Exception {
        SecureRandom random = new SecureRandom();
        StringBuilder pwd = new StringBuilder();
        for (int i = 0; i < 16; i++) pwd.append("ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789".charAt(random.nextInt(56)));
        ByteArrayOutputStream inner = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(inner, pwd.toString().toCharArray())) {
            for (Map.Entry<String, String> f : store.examFiles().entrySet()) {
                ZipParameters p = new ZipParameters();
                p.setCompressionMethod(CompressionMethod.DEFLATE);
                p.setEncryptFiles(true);
                p.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
                p.setFileNameInZip(f.getKey());
                z.putNextEntry(p);
                z.write(gb2312(f.getValue()));
                z.closeEntry();
            }
        }
        ByteArrayOutputStream outer = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(outer)) {
            z.putNextEntry(new ZipEntry("password.txt"));
            z.write(rsa.encrypt(pwd.toString()).getBytes(StandardCharsets.US_ASCII));
            z.closeEntry();
            z.putNextEntry(new ZipEntry("exam-zone-data.zip"));
            z.write(inner.toByteArray());
            z.closeEntry();
        }
        return outer.toByteArray();
    }

    /** GB2312 bytes of JSON text; characters GB2312 lacks are written as \\uXXXX escapes. */
    private static byte[] gb2312(String json) {
        Charset cs = Charset.forName("GB2312");
        CharsetEncoder enc = cs.newEncoder();
        StringBuilder b = new StringBuilder();
        for (char c : json.toCharArray()) {
            if (c < 128 || enc.canEncode(c)) b.append(c);
            else b.append(String.format("\\u%04x", (int) c));
        }
        return b.toString().getBytes(cs);
    }

    private JsonObject ok(Object payload) throws Exception {
        String text = payload instanceof String ? (String) payload : Store.GSON.toJson(payload);
        String data = rsa.encrypt(text);
        return envelope(1, "成功", data, rsa.sign(data), true);
    }

    private JsonObject ok(String api, Object payload) throws Exception {
        if (!plain.contains(api)) return ok(payload);
        return envelope(1, "成功", payload instanceof String ? (String) payload : Store.GSON.toJson(payload), null, false);
    }

    private static JsonObject envelope(int code, String msg, String data, String sign, boolean encryption) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("data", data);
        o.addProperty("sign", sign);
        o.addProperty("encryption", encryption);
        return o;
    }

    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    private static String type(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpeg") || name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".zip")) return "application/zip";
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
