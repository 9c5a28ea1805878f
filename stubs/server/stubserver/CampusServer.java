/*
 * Stand-in for the campus server (the student API that IRetrofit calls), which cannot be had here.
 * A small working replacement: JDK HttpServer + Gson, state in memory seeded from stubs/server/seed.json
 * (or -Dseed.file), serving the routes that IRetrofit declares. Every call is a POST to
 * /app/app/student/...; any other GET path serves a seeded or uploaded file. Run alone: see README
 * (port from -Dserver.port, default 8080).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class CampusServer {
    private static final String API = "/app/app/student/";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> tokens = new HashMap<>();      // token -> user id
    private final Map<String, String> smsCodes = new HashMap<>();    // phone -> code
    private final Map<String, byte[]> files = new HashMap<>();       // path -> bytes
    private final Map<String, JsonObject> uploads = new HashMap<>(); // file id -> FileInfo
    private final Map<String, JsonObject> users = new HashMap<>();
    private final JsonObject db;
    private int nextId = 1;
    private HttpServer http;
    private ExecutorService executor;

    private CampusServer(JsonObject seed) {
        db = seed;
        for (JsonElement e : db.getAsJsonArray("users")) users.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (Map.Entry<String, JsonElement> f : db.getAsJsonObject("files").entrySet()) {
            String v = f.getValue().getAsString();
            files.put(f.getKey(), v.startsWith("png:") ? png(v.substring(4)) : v.getBytes(StandardCharsets.UTF_8));
        }
        // Lives are seeded on the current week: "day" is "today" or 0..6 from Monday, "time" HH:mm.
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        for (JsonElement e : db.getAsJsonArray("lives")) {
            JsonObject l = e.getAsJsonObject();
            String day = s(l, "day");
            LocalDate date = "today".equals(day) ? today : monday.plusDays(Integer.parseInt(day));
            long start = date.atTime(LocalTime.parse(s(l, "time"))).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            l.addProperty("startTime", String.valueOf(start));
            l.addProperty("endTime", String.valueOf(start + l.get("minutes").getAsLong() * 60_000));
        }
    }

    public static CampusServer start(int port) {
        try {
            String seedFile = System.getProperty("seed.file", "stubs/server/seed.json");
            String json = new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8);
            CampusServer server = new CampusServer(JsonParser.parseString(json).getAsJsonObject());
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.http.createContext("/", server::handle);
            server.executor = Executors.newCachedThreadPool();
            server.http.setExecutor(server.executor);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("campus stub server failed to start", e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        CampusServer server = start(Integer.getInteger("server.port", 8080));
        String base = "http://127.0.0.1:" + server.getPort();
        System.out.println("Campus stub server running");
        System.out.println("  -Dapi.url=" + base + "/app/");
        System.out.println("  -Dfile.url=" + base);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith(API)) {
                byte[] data;
                synchronized (this) {
                    data = files.get(path);
                }
                if (data == null) {
                    reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(ex, 200, contentType(path), data);
                }
                return;
            }
            byte[] in = readAll(ex.getRequestBody());
            Object result;
            String message = "操作成功";
            boolean success = true;
            try {
                synchronized (this) {
                    result = call(path.substring(API.length()), ex, in);
                }
            } catch (Fail f) {
                success = false;
                message = f.getMessage();
                result = null;
            }
            JsonObject out = new JsonObject();
            out.addProperty("success", success);
            out.addProperty("message", message);
            out.add("result", gson.toJsonTree(result));
            reply(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "txt": return "text/plain; charset=utf-8";
            case "html": return "text/html; charset=utf-8";
            case "mp3": return "audio/mpeg";
            case "mp4": return "video/mp4";
            case "pdf": return "application/pdf";
            case "m3u8": return "application/vnd.apple.mpegurl";
            default: return "application/octet-stream";
        }
    }

    private static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = is.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    /** A failure reply: success false with this message. */
    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    // ---------------------------------------------------------------- endpoints

    private Object call(String op, HttpExchange ex, byte[] in) {
        if (op.equals("file/upload")) return upload(user(ex), ex, in);
        JsonObject b = new JsonObject();
        String text = new String(in, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) b = JsonParser.parseString(text).getAsJsonObject();
        if (op.equals("user/login")) {
            for (JsonObject u : users.values()) {
                if (s(u, "phone").equals(s(b, "phone")) && s(u, "password").equals(s(b, "password"))) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(token, s(u, "id"));
                    return obj("token", token);
                }
            }
            throw new Fail("手机号或密码错误");
        }
        JsonObject u = user(ex);
        String uid = s(u, "id");
        switch (op) {
            case "user/logout":
                tokens.remove(ex.getRequestHeaders().getFirst("X-Access-Token"));
                return null;
            case "user/info":
                return pick(u, "id", "phone", "nickName", "roleCode", "avatarPath");
            case "user/sms": {
                String phone = s(b, "phone");
                if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式错误");
                String code = String.format("%04d", random.nextInt(10000));
                smsCodes.put(phone, code);
                System.out.println("[campus stub] SMS code for " + phone + ": " + code);
                return null;
            }
            case "user/modifyPwd":
                if (!s(u, "password").equals(s(b, "oldPassword"))) throw new Fail("原密码错误");
                if (s(b, "newPassword").isEmpty()) throw new Fail("新密码不能为空");
                u.addProperty("password", s(b, "newPassword"));
                return null;
            case "user/modifyAccountType":
                if (!s(b, "roleCode").matches("student|patriarch")) throw new Fail("账户类型错误");
                u.addProperty("roleCode", s(b, "roleCode"));
                return null;
            case "user/modifyNickName":
                if (s(b, "nickName").trim().isEmpty()) throw new Fail("昵称不能为空");
                u.addProperty("nickName", s(b, "nickName").trim());
                return null;
            case "user/modifyPhone": {
                String phone = s(b, "phone");
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(s(b, "code"))) throw new Fail("验证码错误");
                smsCodes.remove(phone);
                u.addProperty("phone", phone);
                return null;
            }
            case "user/modifyHeadImg": {
                JsonObject file = uploads.get(s(b, "headImgFileId"));
                if (file == null) throw new Fail("文件不存在");
                u.addProperty("avatarPath", s(file, "path"));
                return null;
            }
            case "user/join": {
                JsonObject c = find("classes", "classNum", s(b, "classNum"));
                if (c == null) throw new Fail("班级不存在");
                if (!addTo(u, "classes", s(c, "id"))) throw new Fail("已加入该班级");
                return null;
            }
            case "user/getDeptClass": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement cid : arr(u, "classes")) list.add(classInfo(find("classes", "id", cid.getAsString())));
                return list;
            }
            case "user/addressBook": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : users.values()) {
                    if (o == u) continue;
                    for (JsonElement cid : arr(u, "classes")) {
                        if (arr(o, "classes").contains(cid)) {
                            list.add(pick(o, "id", "nickName", "avatarPath", "roleCode"));
                            break;
                        }
                    }
                }
                list.sort(Comparator.comparing(o -> s(o, "id")));
                return list;
            }
            case "class/getSchedule": {
                JsonObject c = classById(s(b, "departId"));
                return c.has("schedule") ? s(c, "schedule") : null;
            }
            case "class/list": {
                classById(s(b, "departId"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : db.getAsJsonArray("classFiles")) {
                    JsonObject f = e.getAsJsonObject();
                    if (!s(f, "departId").equals(s(b, "departId"))) continue;
                    JsonObject o = pick(f, "id", "fileName", "filePath", "createName", "createTime");
                    byte[] data = files.get(s(f, "filePath"));
                    o.addProperty("fileSize", data == null ? 0 : data.length);
                    list.add(o);
                }
                list.sort(Comparator.comparing((JsonObject o) -> s(o, "createTime")).reversed());
                return page(list, b);
            }
            case "backpack/savetobackpack":
                if (find("classFiles", "id", s(b, "fileId")) == null) throw new Fail("文件不存在");
                if (!addTo(u, "bag", s(b, "fileId"))) throw new Fail("已在书包中");
                return null;
            case "banner/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : db.getAsJsonArray("banners")) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.addProperty("url", absolute(ex, s(o, "url")));
                    list.add(o);
                }
                return list;
            }
            case "announcement/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : db.getAsJsonArray("announcements")) {
                    JsonObject o = pick(e.getAsJsonObject(), "id", "title", "content", "createTime");
                    o.addProperty("read", arr(u, "read").contains(o.get("id")));
                    list.add(o);
                }
                list.sort(Comparator.comparing((JsonObject o) -> s(o, "createTime")).reversed());
                return page(list, b);
            }
            case "announcement/read":
                if (find("announcements", "id", s(b, "id")) == null) throw new Fail("公告不存在");
                addTo(u, "read", s(b, "id"));
                return null;
            case "video/categoryList": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : db.getAsJsonArray("books")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("type").getAsInt() == num(b, "type", 0))
                        list.add(pick(o, "id", "name", "coverFilePath", "summary", "viewNum", "isUpdate"));
                }
                return page(list, b).get("records");
            }
            case "video/courseTree": {
                JsonObject book = find("books", "id", s(b, "courseCategoryId"));
                if (book == null) throw new Fail("课本不存在");
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : book.getAsJsonArray("chapters")) list.add(e.getAsJsonObject());
                return page(list, b);
            }
            case "video/getSummary": {
                JsonObject book = find("books", "id", s(b, "courseCategoryId"));
                if (book == null) throw new Fail("课本不存在");
                return s(book, "description");
            }
            case "video/chapterInfo": {
                JsonObject d = detail(s(b, "chapterId"));
                d.addProperty("viewNum", d.get("viewNum").getAsInt() + 1);
                JsonObject o = pick(d, "id", "title", "content", "teacherName", "teacherPortrait", "videoUrl",
                        "audioName", "audioUrl", "fileList");
                o.addProperty("like", arr(u, "likes").contains(d.get("id")));
                o.addProperty("collect", arr(u, "collects").contains(d.get("id")));
                for (JsonElement f : arr(o, "fileList")) {
                    byte[] data = files.get(s(f.getAsJsonObject(), "path"));
                    f.getAsJsonObject().addProperty("size", data == null ? 0 : data.length);
                }
                return o;
            }
            case "video/like":
                return toggle(u, "likes", s(detail(s(b, "chapterId")), "id"));
            case "video/collect":
                return toggle(u, "collects", s(detail(s(b, "chapterId")), "id"));
            case "video/commentlist": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : db.getAsJsonArray("comments")) {
                    JsonObject c = e.getAsJsonObject();
                    if (!s(c, "chapterId").equals(s(b, "chapterId"))) continue;
                    JsonObject o = pick(c, "id", "content", "createTime");
                    JsonObject by = users.get(s(c, "userId"));
                    o.add("user", obj("userName", s(by, "nickName")));
                    o.getAsJsonObject("user").addProperty("userPortrait", s(by, "avatarPath"));
                    list.add(o);
                }
                list.sort(Comparator.comparing((JsonObject o) -> Long.parseLong(s(o, "createTime"))).reversed());
                return page(list, b);
            }
            case "video/comment": {
                String content = s(b, "content").trim();
                if (content.isEmpty()) throw new Fail("评论不能为空");
                JsonObject c = obj("id", "cm" + nextId++);
                c.addProperty("chapterId", s(detail(s(b, "chapterId")), "id"));
                c.addProperty("userId", uid);
                c.addProperty("content", content);
                c.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                db.getAsJsonArray("comments").add(c);
                return null;
            }
            case "course/list":
            case "video/mycollect": {
                List<JsonObject> list = new ArrayList<>();
                JsonArray ids = op.equals("course/list") ? db.getAsJsonArray("courses") : arr(u, "collects");
                for (JsonElement id : ids) {
                    JsonObject d = detail(id.getAsString());
                    JsonObject o = obj("courseId", s(d, "id"));
                    o.addProperty("courseName", s(d, "title"));
                    o.addProperty("coverFilePath", s(d, "coverFilePath"));
                    o.addProperty("teacherName", s(d, "teacherName"));
                    o.add("viewNum", d.get("viewNum"));
                    list.add(o);
                }
                return page(list, b);
            }
            case "schoollive/info": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : db.getAsJsonArray("schoolLives")) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.addProperty("playStream", absolute(ex, s(o, "playStream")));
                    list.add(o);
                }
                return page(list, b);
            }
            case "live/list": {
                // type 1 asks for meetings, anything else for lessons; dateTime is the day's local midnight.
                int type = num(b, "type", 0) == 1 ? 1 : 0;
                long from = b.has("dateTime") ? b.get("dateTime").getAsLong() : 0;
                long now = System.currentTimeMillis();
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : db.getAsJsonArray("lives")) {
                    JsonObject l = e.getAsJsonObject();
                    long start = Long.parseLong(s(l, "startTime")), end = Long.parseLong(s(l, "endTime"));
                    if (l.get("type").getAsInt() != type || !s(l, "parentId").equals(s(b, "parentId"))
                            || start < from || start >= from + DAY) continue;
                    JsonObject o = pick(l, "courseId", "courseName", "startTime", "endTime");
                    int state = now < start ? 0 : now < end ? 1 : 2;
                    o.addProperty("state", state);
                    o.addProperty("stateName", new String[]{"未开始", "进入直播", "已结束"}[state]);
                    if (type == 1) {
                        o.add("liveType", l.get("liveType"));
                        o.addProperty("playStream", absolute(ex, s(l, "playStream")));
                    }
                    list.add(o);
                }
                list.sort(Comparator.comparing(o -> Long.parseLong(s(o, "startTime"))));
                return page(list, b);
            }
            case "live/getCode": {
                JsonObject l = find("lives", "courseId", s(b, "courseId"));
                if (l == null) throw new Fail("直播不存在");
                return s(l, "code");
            }
            case "leave/apply": {
                String start = s(b, "startTime"), end = s(b, "endTime"), reason = s(b, "reason").trim();
                if (start.isEmpty() || end.isEmpty() || reason.isEmpty()) throw new Fail("请填写完整的请假信息");
                try {
                    if (LocalDate.parse(end).isBefore(LocalDate.parse(start))) throw new Fail("结束日期不能早于开始日期");
                } catch (DateTimeParseException e) {
                    throw new Fail("日期格式错误");
                }
                JsonObject r = obj("id", "lv" + nextId++);
                r.addProperty("userId", uid);
                r.addProperty("startTime", start);
                r.addProperty("endTime", end);
                r.addProperty("reason", reason);
                r.addProperty("status", "待审批");
                r.addProperty("createTime", System.currentTimeMillis());
                db.getAsJsonArray("leaves").add(r);
                return null;
            }
            case "leave/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : db.getAsJsonArray("leaves")) {
                    JsonObject r = e.getAsJsonObject();
                    if (s(r, "userId").equals(uid)) list.add(r);
                }
                list.sort(Comparator.comparing((JsonObject r) -> r.get("createTime").getAsLong()).reversed());
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject r : list) out.add(pick(r, "id", "startTime", "endTime", "reason", "status"));
                return page(out, b);
            }
            case "im/getToken":
                return "im-" + uid + "-" + Integer.toHexString(random.nextInt());
            default:
                throw new Fail("接口不存在: " + op);
        }
    }

    private JsonObject user(HttpExchange ex) {
        String uid = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("X-Access-Token")));
        if (uid == null) throw new Fail("请重新登录");
        return users.get(uid);
    }

    private JsonObject classById(String classId) {
        JsonObject c = find("classes", "id", classId);
        if (c == null) throw new Fail("班级不存在");
        return c;
    }

    private JsonObject classInfo(JsonObject c) {
        JsonObject o = pick(c, "id", "parentId", "departName", "createName", "classNum");
        int teachers = 0, students = 0;
        for (JsonObject m : users.values()) {
            if (!arr(m, "classes").contains(c.get("id"))) continue;
            if ("teacher".equals(s(m, "roleCode"))) teachers++;
            else students++;
        }
        o.addProperty("teacherCount", teachers);
        o.addProperty("studentCount", students);
        return o;
    }

    /** The chapter detail of that id; a sub-chapter without a seeded detail gets one with just its title. */
    private JsonObject detail(String chapterId) {
        JsonObject d = find("details", "id", chapterId);
        if (d != null) return d;
        for (JsonElement book : db.getAsJsonArray("books")) {
            for (JsonElement top : book.getAsJsonObject().getAsJsonArray("chapters")) {
                for (JsonElement sub : top.getAsJsonObject().getAsJsonArray("chapterList")) {
                    if (!s(sub.getAsJsonObject(), "id").equals(chapterId)) continue;
                    d = pick(sub.getAsJsonObject(), "id", "title");
                    d.addProperty("content", "");
                    d.add("fileList", new JsonArray());
                    d.addProperty("viewNum", 0);
                    db.getAsJsonArray("details").add(d);
                    return d;
                }
            }
        }
        throw new Fail("章节不存在");
    }

    private Object upload(JsonObject u, HttpExchange ex, byte[] in) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int bi = type.indexOf("boundary=");
        if (bi < 0) throw new Fail("上传格式错误");
        byte[] boundary = ("--" + type.substring(bi + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        for (int pos = indexOf(in, boundary, 0); pos >= 0; ) {
            int headStart = pos + boundary.length + 2;
            int headEnd = indexOf(in, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(in, boundary, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = new String(in, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"")) {
                byte[] data = java.util.Arrays.copyOfRange(in, headEnd + 4, next - 2);
                int fi = head.indexOf("filename=\"");
                String name = fi < 0 ? "file" : head.substring(fi + 10, head.indexOf('"', fi + 10));
                String id = "f" + nextId++;
                String path = "/upload/" + id + "/" + name;
                files.put(path, data);
                JsonObject info = obj("id", id);
                info.addProperty("name", name);
                info.addProperty("path", path);
                info.addProperty("size", data.length);
                uploads.put(id, info);
                return info;
            }
            pos = next;
        }
        throw new Fail("未找到上传文件");
    }

    // ---------------------------------------------------------------- helpers

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static JsonObject page(List<JsonObject> all, JsonObject b) {
        int size = Math.max(1, num(b, "pageSize", 10)), no = Math.max(1, num(b, "pageNo", 1));
        JsonArray records = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) records.add(all.get(i));
        JsonObject p = new JsonObject();
        p.add("records", records);
        p.addProperty("total", all.size());
        p.addProperty("pages", (all.size() + size - 1) / size);
        return p;
    }

    /** A seeded path starting with "/" becomes a URL on this server, as the client reached it. */
    private static String absolute(HttpExchange ex, String url) {
        return url.startsWith("/") ? "http://" + ex.getRequestHeaders().getFirst("Host") + url : url;
    }

    private static boolean toggle(JsonObject u, String key, String id) {
        JsonArray a = arr(u, key);
        if (a.remove(new JsonPrimitive(id))) return false;
        a.add(id);
        return true;
    }

    private static boolean addTo(JsonObject u, String key, String id) {
        JsonArray a = arr(u, key);
        if (a.contains(new JsonPrimitive(id))) return false;
        a.add(id);
        return true;
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : db.getAsJsonArray(list)) {
            if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k).deepCopy());
        return o;
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key, int def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    /** A tiny one-colour 16x16 PNG for a seeded "png:#RRGGBB" file. */
    private static byte[] png(String color) {
        int rgb = Integer.parseInt(color.substring(1), 16);
        byte[] raw = new byte[16 * 49];
        for (int i = 0; i < raw.length; i++) {
            int x = i % 49;
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (8 * (2 - (x - 1) % 3)));
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            z.write(raw);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        ByteBuffer b = ByteBuffer.allocate(12 + data.length);
        b.putInt(data.length).put(type.getBytes(StandardCharsets.ISO_8859_1)).put(data);
        CRC32 crc = new CRC32();
        crc.update(b.array(), 4, 4 + data.length);
        b.putInt((int) crc.getValue());
        out.write(b.array(), 0, b.capacity());
    }
}
