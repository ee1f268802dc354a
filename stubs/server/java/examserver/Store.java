// Replacement exam server (stand-in), written from the app's calls: its storage. Loads /server/seed.json,
// keeps everything in memory (staff, tokens, SMS codes, sign-ins, checks, logs, files) and gives tests read-only views.
package examserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class Store {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final long CODE_LIFE_MS = 5 * 60 * 1000L;

    /** A request the server refuses; msg is what the app shows. */
    static final class Refused extends RuntimeException {
        final int code;
        Refused(int code, String msg) { super(msg); this.code = code; }
    }

    /** SMS gateway stand-in: prints each code it "sends" and keeps the last one per phone. */
    public static final class Sms {
        private final Map<String, Object[]> last = new HashMap<>(); // phone -> {code, sentAt, used}
        private final SecureRandom random = new SecureRandom();

        synchronized String send(String phone) {
            String code = String.format("%06d", random.nextInt(1000000));
            last.put(phone, new Object[]{code, System.currentTimeMillis(), false});
            System.out.println("SMS to " + phone + ": " + code);
            return code;
        }

        /** The last code sent to this phone (null if none). */
        public synchronized String lastCode(String phone) {
            Object[] c = last.get(phone);
            return c == null ? null : (String) c[0];
        }

        synchronized void check(String phone, String code) {
            Object[] c = last.get(phone);
            if (c == null || code == null || !c[0].equals(code.trim())) throw new Refused(0, "验证码错误");
            if ((Boolean) c[2] || System.currentTimeMillis() - (Long) c[1] > CODE_LIFE_MS) {
                throw new Refused(0, "验证码已过期，请重新获取");
            }
            c[2] = true;
        }
    }

    final String filesBase;
    private final JsonObject config, appVersion;
    private final Map<String, String> agreements = new LinkedHashMap<>();
    private final JsonArray zones, units, banks, projects, subjects, venues, rooms;
    private final List<JsonObject> tickets = new ArrayList<>();
    private final Map<Integer, JsonObject> staff = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsTokens = new HashMap<>();
    private final List<JsonObject> signIns = new ArrayList<>(), checks = new ArrayList<>(), logs = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Sms sms = new Sms();
    private long dataTime;
    private int uploads;

    Store(String filesBase) throws Exception {
        this.filesBase = filesBase;
        InputStream in = Store.class.getResourceAsStream("/server/seed.json");
        if (in == null) in = new FileInputStream("stubs/server/data/seed.json");
        JsonObject seed;
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        dataTime = seed.get("dataTime").getAsLong();
        config = seed.getAsJsonObject("config");
        appVersion = seed.getAsJsonObject("appVersion");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("agreements").entrySet()) {
            agreements.put(e.getKey(), e.getValue().getAsString());
        }
        zones = seed.getAsJsonArray("zones");
        units = seed.getAsJsonArray("units");
        banks = seed.getAsJsonArray("banks");
        projects = seed.getAsJsonArray("projects");
        subjects = seed.getAsJsonArray("subjects");
        venues = seed.getAsJsonArray("venues");
        rooms = seed.getAsJsonArray("rooms");
        for (JsonElement e : seed.getAsJsonArray("staff")) {
            JsonObject s = e.getAsJsonObject();
            int id = s.get("id").getAsInt();
            files.put("staff/" + id + ".png", png(0x4080C0 + id * 0x101010));
            s.addProperty("passportPhoto", filesBase + "staff/" + id + ".png");
            staff.put(id, s);
        }
        for (JsonElement e : seed.getAsJsonArray("tickets")) {
            tickets.add(ticket(e.getAsJsonObject()));
        }
        files.put("head.png", png(0xC0C0C0));
        config.addProperty("headPhoto", url(str(config, "headPhoto")));
        appVersion.addProperty("androidUrl", filesBase + "app.apk");
        files.put("app.apk", apk());
    }

    // ---- seed helpers ----

    private static JsonObject byId(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        String s = str(o, key).trim();
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    private String url(String rel) {
        return rel.isEmpty() || rel.startsWith("http") ? rel : filesBase + rel;
    }

    /** The 25 fields of the app's ExamTicketBean, derived from the seed ticket's subject and room. */
    private JsonObject ticket(JsonObject t) {
        int id = t.get("id").getAsInt();
        JsonObject s = byId(subjects, t.get("examSubjectId").getAsInt());
        JsonObject r = byId(rooms, t.get("examRoomId").getAsInt());
        JsonObject v = byId(venues, r.get("examVenueId").getAsInt());
        JsonObject p = byId(projects, s.get("examProjectId").getAsInt());
        JsonObject z = byId(zones, v.get("examZoneId").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("endTime", str(s, "examDate") + " " + str(s, "endTime"));
        o.addProperty("examDate", str(s, "examDate"));
        o.addProperty("examProjectId", p.get("id").getAsInt());
        o.addProperty("examProjectName", str(p, "name"));
        o.addProperty("examRoomCheckState", 0);
        o.addProperty("examRoomCode", str(r, "code"));
        o.addProperty("examRoomId", r.get("id").getAsInt());
        o.addProperty("examSubjectId", s.get("id").getAsInt());
        o.addProperty("examTicketNo", str(t, "examTicketNo"));
        o.addProperty("examVenueAddress", str(v, "address"));
        o.addProperty("examVenueCheckState", 0);
        o.addProperty("examVenueCode", str(v, "code"));
        o.addProperty("examVenueId", v.get("id").getAsInt());
        o.addProperty("examVenueName", str(v, "name"));
        o.addProperty("examZoneId", z.get("id").getAsInt());
        o.addProperty("examZoneName", str(z, "name"));
        o.addProperty("examineeId", t.get("examineeId").getAsInt());
        o.addProperty("id", id);
        files.put("photo/" + id + ".png", png(0x30A050 + id * 0x0A0814));
        o.addProperty("idCardImage", filesBase + "photo/" + id + ".png");
        o.addProperty("idCardNo", str(t, "idCardNo"));
        o.addProperty("name", str(t, "name"));
        o.addProperty("seatNo", str(t, "seatNo"));
        o.addProperty("startTime", str(s, "examDate") + " " + str(s, "startTime"));
        o.addProperty("subjectCode", str(s, "code"));
        o.addProperty("subjectName", str(s, "name"));
        return o;
    }

    /** A 60x80 PNG of one colour. */
    static byte[] png(int rgb) {
        try {
            int w = 60, h = 80;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] sig = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'};
            out.write(sig, 0, sig.length);
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, data.length);
        out.write(t, 0, t.length);
        out.write(data, 0, data.length);
        int32(out, crc.getValue());
    }

    private static void int32(ByteArrayOutputStream out, long v) {
        for (int shift = 24; shift >= 0; shift -= 8) out.write((int) (v >> shift) & 0xFF);
    }

    /** Any small file will do as the APK of the served version: a zip with one text entry. */
    private static byte[] apk() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("README.txt"));
            z.write("placeholder apk of the replacement exam server".getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        }
        return out.toByteArray();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- config, version, agreements, pick lists ----

    synchronized JsonObject config() { return config.deepCopy(); }

    synchronized JsonObject appVersion() { return appVersion.deepCopy(); }

    /** Agreement HTML by key; the app's keys carry trailing spaces that the URL may lose. */
    synchronized String agreement(String key) {
        for (Map.Entry<String, String> e : agreements.entrySet()) {
            if (e.getKey().trim().equals(key.trim())) return e.getValue();
        }
        return null;
    }

    synchronized JsonArray zones() { return idNames(zones, 0); }

    synchronized JsonArray units(int zoneId) { return idNames(units, zoneId); }

    private static JsonArray idNames(JsonArray list, int zoneId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (zoneId != 0 && num(o, "examZoneId") != zoneId) continue;
            JsonObject kv = new JsonObject();
            kv.addProperty("id", o.get("id").getAsInt());
            kv.addProperty("name", str(o, "name"));
            out.add(kv);
        }
        return out;
    }

    synchronized JsonArray venueNames(int zoneId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : venues) {
            JsonObject v = e.getAsJsonObject();
            if (num(v, "examZoneId") == zoneId && !out.contains(v.get("name"))) out.add(v.get("name"));
        }
        return out;
    }

    synchronized JsonArray banks() { return banks.deepCopy(); }

    // ---- staff, login, tokens ----

    synchronized JsonObject staffByIdentity(String name, String idCardNo) {
        for (JsonObject s : staff.values()) {
            if (str(s, "name").equals(name.trim()) && str(s, "idCardNo").equalsIgnoreCase(idCardNo.trim())) return s;
        }
        return null;
    }

    synchronized JsonObject staffByPhone(String phone) {
        for (JsonObject s : staff.values()) {
            if (str(s, "phone").equals(phone.trim())) return s;
        }
        return null;
    }

    synchronized JsonObject staffForToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : staff.get(id);
    }

    synchronized JsonObject staffById(int id) { return staff.get(id); }

    /** Checks the login code sent to the staff's phone; a new token for the staff. */
    synchronized JsonObject login(JsonObject s, String code) {
        sms.check(str(s, "phone"), code);
        JsonObject o = new JsonObject();
        o.addProperty("token", newToken(s.get("id").getAsInt()));
        o.addProperty("id", s.get("id").getAsInt());
        return o;
    }

    /** A new session token for the staff (also how tests begin a session without the SMS round). */
    public synchronized String newToken(int staffId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, staffId);
        return token;
    }

    synchronized void logout(String token) {
        if (token != null) tokens.remove(token);
    }

    /** Sends an SMS code for the profile form; the returned smsToken comes back as a header with staff/update. */
    synchronized String applyCode(String phone) {
        sms.send(phone.trim());
        String smsToken = UUID.randomUUID().toString().replace("-", "");
        smsTokens.put(smsToken, phone.trim());
        return smsToken;
    }

    Sms sms() { return sms; }

    /** The app's TeacherBean: profile with zone, unit and venue names. */
    synchronized JsonObject teacher(JsonObject s) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "idCardNo", "sex", "phone", "examZoneId", "unitId", "job",
                "bankName", "bankNo", "passportPhoto", "auditState", "auditReason", "status"}) {
            o.add(k, s.get(k));
        }
        o.addProperty("examZoneName", str(byId(zones, num(s, "examZoneId")), "name"));
        o.addProperty("examUnitName", str(byId(units, num(s, "unitId")), "name"));
        List<String> names = new ArrayList<>();
        for (JsonElement v : s.getAsJsonArray("venues")) {
            String n = str(byId(venues, v.getAsInt()), "name");
            if (!n.isEmpty() && !names.contains(n)) names.add(n);
        }
        o.addProperty("examVenueNames", String.join("、", names));
        return o;
    }

    /** staff/update: checks the SMS code (by smsToken, else the phone's last code), stores the profile, back to awaiting review. */
    synchronized void updateProfile(JsonObject s, String smsToken, JsonObject dto) {
        String phone = str(dto, "phone").trim();
        String codePhone = smsToken == null ? null : smsTokens.get(smsToken);
        if (codePhone != null && !codePhone.equals(phone)) throw new Refused(0, "手机号与验证码不匹配");
        sms.check(phone, str(dto, "code"));
        for (String k : new String[]{"name", "job", "bankName", "bankNo", "idCardNo", "passportPhoto"}) {
            s.addProperty(k, str(dto, k).trim());
        }
        s.addProperty("phone", phone);
        for (String k : new String[]{"sex", "unitId", "examZoneId"}) s.addProperty(k, num(dto, k));
        List<String> wanted = Arrays.asList(str(dto, "examVenueNames").split("、"));
        JsonArray ids = new JsonArray();
        for (JsonElement e : venues) {
            if (wanted.contains(str(e.getAsJsonObject(), "name"))) ids.add(e.getAsJsonObject().get("id"));
        }
        s.add("venues", ids);
        s.addProperty("auditState", 0);
        s.addProperty("auditReason", "");
    }

    // ---- venue QR sign-in, candidate checks, action logs ----

    /** staff/scanVenueQrCode: 0 signed in, 1 not assigned to that venue, 2 anything else wrong, 3 repeat. */
    synchronized JsonObject signIn(JsonObject s, JsonObject req) {
        JsonObject bean = new JsonObject();
        bean.addProperty("name", str(s, "name"));
        bean.addProperty("roleName", str(s, "roleName"));
        bean.addProperty("signTime", now());
        bean.addProperty("signAddress", str(req, "address"));
        JsonObject v;
        try {
            v = byId(venues, Integer.parseInt(str(req, "examVenueId").trim()));
        } catch (NumberFormatException e) {
            v = null;
        }
        if (v == null || num(s, "status") == 1) {
            bean.addProperty("code", 2);
            return bean;
        }
        int venueId = v.get("id").getAsInt();
        bean.addProperty("examVenueName", str(v, "name"));
        bean.addProperty("examProjectName", str(byId(projects, num(v, "examProjectId")), "name"));
        JsonObject sub = null;
        for (JsonObject t : tickets) {
            if (num(t, "examVenueId") != venueId) continue;
            JsonObject c = byId(subjects, num(t, "examSubjectId"));
            if (sub == null || (str(c, "examDate") + str(c, "startTime")).compareTo(str(sub, "examDate") + str(sub, "startTime")) < 0) sub = c;
        }
        if (sub != null) {
            bean.addProperty("examSubjectName", str(sub, "name"));
            bean.addProperty("examDate", str(sub, "examDate"));
            bean.addProperty("startTime", str(sub, "startTime"));
            bean.addProperty("endTime", str(sub, "endTime"));
        }
        if (!s.getAsJsonArray("venues").contains(v.get("id"))) {
            bean.addProperty("code", 1);
            return bean;
        }
        for (JsonObject r : signIns) {
            if (num(r, "staffId") == s.get("id").getAsInt() && num(r, "examVenueId") == venueId) {
                bean.addProperty("code", 3);
                bean.addProperty("signTime", str(r, "signTime"));
                bean.addProperty("signAddress", str(r, "address"));
                return bean;
            }
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("staffId", s.get("id").getAsInt());
        rec.addProperty("examVenueId", venueId);
        rec.addProperty("signTime", str(bean, "signTime"));
        for (String k : new String[]{"address", "latitude", "longitude"}) rec.addProperty(k, str(req, k));
        signIns.add(rec);
        bean.addProperty("code", 0);
        return bean;
    }

    /** cache-data/upload: records the venue sign-in (signType 0) or room check (1) of a ticket; false for an unknown ticket. */
    synchronized boolean recordCheck(JsonObject s, JsonObject in) {
        int ticketId = num(in, "id");
        JsonObject t = null;
        for (JsonObject x : tickets) if (num(x, "id") == ticketId) t = x;
        if (t == null) return false;
        JsonObject rec = new JsonObject();
        rec.addProperty("staffId", s.get("id").getAsInt());
        rec.addProperty("ticketId", ticketId);
        rec.addProperty("signType", num(in, "signType"));
        rec.addProperty("checkState", num(in, "checkState"));
        rec.addProperty("checkTime", str(in, "checkTime"));
        if (!checks.contains(rec)) checks.add(rec);
        int state = num(in, "checkState") == 1 ? 4 : 1;
        t.addProperty(num(in, "signType") == 0 ? "examVenueCheckState" : "examRoomCheckState", state);
        return true;
    }

    synchronized void recordLog(JsonObject s, JsonObject in) {
        JsonObject rec = in.deepCopy();
        rec.addProperty("staffId", String.valueOf(s.get("id").getAsInt()));
        logs.add(rec);
    }

    // ---- offline exam data ----

    synchronized String lastTimeJson() {
        JsonObject o = new JsonObject();
        o.addProperty("id", 1);
        o.addProperty("timestamp", dataTime);
        return GSON.toJson(o);
    }

    /** Marks the exam data as changed now (a later time than before). */
    public synchronized long touchData() {
        dataTime = Math.max(System.currentTimeMillis(), dataTime + 1);
        return dataTime;
    }

    /** Puts the exam data time back (e.g. to the seed's after a touchData). */
    public synchronized void setDataTime(long time) { dataTime = time; }

    /** The six files of exam-zone-data.zip, by name, as JSON text. */
    synchronized Map<String, String> examFiles() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("examProject.json", GSON.toJson(pick(projects, "id", "name")));
        m.put("examSubject.json", GSON.toJson(pick(subjects, "id", "examProjectId", "name")));
        m.put("examVenue.json", GSON.toJson(pick(venues, "id", "examProjectId", "name")));
        m.put("examRoom.json", GSON.toJson(pick(rooms, "id", "code", "examProjectId", "examVenueId", "examZoneId")));
        m.put("examTicket.json", GSON.toJson(tickets));
        m.put("lastTime.json", lastTimeJson());
        return m;
    }

    private static JsonArray pick(JsonArray list, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject o = new JsonObject();
            for (String k : keys) o.add(k, e.getAsJsonObject().get(k));
            out.add(o);
        }
        return out;
    }

    synchronized List<Integer> venueIds() {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : venues) ids.add(e.getAsJsonObject().get("id").getAsInt());
        return ids;
    }

    synchronized String venueName(int id) { return str(byId(venues, id), "name"); }

    // ---- files under /files/ ----

    synchronized String putUpload(String fileName, byte[] bytes) {
        String name = "upload/" + (++uploads) + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, bytes);
        return filesBase + name;
    }

    synchronized byte[] file(String name) { return files.get(name); }

    // ---- test setters and read-only views ----

    public synchronized void setAppVersion(String version, int updateType) {
        appVersion.addProperty("version", version);
        appVersion.addProperty("updateType", updateType);
    }

    public synchronized void setSignInLocationSwitch(int value) {
        config.addProperty("signInLocationSwitch", value);
    }

    /** Puts a ticket's venue and room check states back (0 = not checked, as seeded). */
    public synchronized void setTicketCheckStates(int ticketId, int venueState, int roomState) {
        for (JsonObject t : tickets) {
            if (num(t, "id") == ticketId) {
                t.addProperty("examVenueCheckState", venueState);
                t.addProperty("examRoomCheckState", roomState);
            }
        }
    }

    /** A copy of the staff's stored record (seed fields), to put back later with restoreStaff. */
    public synchronized JsonObject getStaffRecord(int staffId) { return staff.get(staffId).deepCopy(); }

    /** Puts back a record taken with getStaffRecord. */
    public synchronized void restoreStaff(JsonObject record) { staff.put(record.get("id").getAsInt(), record.deepCopy()); }

    /** Venue QR sign-ins: staffId, examVenueId, signTime, address, latitude, longitude. */
    public synchronized List<JsonObject> getSignIns() { return copy(signIns); }

    /** Candidate checks from cache-data/upload: staffId, ticketId, signType, checkState, checkTime. */
    public synchronized List<JsonObject> getChecks() { return copy(checks); }

    /** Action logs from cache-data/upload-action-log, as sent, with the staffId of the token. */
    public synchronized List<JsonObject> getLogs() { return copy(logs); }

    /** The staff's profile as the app receives it (TeacherBean fields), or null. */
    public synchronized JsonObject getStaffProfile(int staffId) {
        JsonObject s = staff.get(staffId);
        return s == null ? null : teacher(s);
    }

    /** A ticket as the zip carries it, with its current check states, or null. */
    public synchronized JsonObject getTicket(int ticketId) {
        for (JsonObject t : tickets) if (num(t, "id") == ticketId) return t.deepCopy();
        return null;
    }

    public synchronized long getDataTime() { return dataTime; }

    private static List<JsonObject> copy(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(o.deepCopy());
        return out;
    }
}
