/*
 * Stand-in for the app's real backend, which cannot be had. A small HTTP server on 127.0.0.1
 * (port from the system property "dept.backend.port", default 8089, 0 = any free port) that
 * answers every call BaseAPIService declares ("api/<name>", form fields) from its own state.
 * The state is seeded from a JSON file (system property "dept.backend.data", default
 * "stubs/backend-data.json") and changed by the writes: sendCode makes a random code per phone
 * (printed to stdout), login checks it and issues a token, and profiles, addresses, debts,
 * applications, lead forms, adjust requests, popup answers and click counts live in memory.
 * Replies use the app's envelope {"code","msg","data"}: 200 success, 400 bad or missing field,
 * 8001 not signed in. Image urls in the data file start with "{backend}", which becomes this
 * server's address; "img/<name>" serves the files in the "img" folder beside the data file.
 */
package com.prinevia.dept.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BackendServer {
    private static final Map<String, String> LAST_CODES = new HashMap<>();
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final Path images;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> addresses = new HashMap<>();
    private final Map<String, List<JsonObject>> debts = new HashMap<>();
    private final Map<String, List<JsonObject>> applies = new HashMap<>();
    private final Map<String, List<JsonObject>> adjusts = new HashMap<>();
    private final Map<String, JsonObject> popupAnswers = new HashMap<>();
    private final Map<String, Integer> clicks = new HashMap<>();
    private final List<JsonObject> oaids = new ArrayList<>();
    private int nextId = 1000;

    /** Thrown inside a call to answer with a refusal code and message. */
    private static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private BackendServer(int port, String dataPath) throws IOException {
        seed = JsonParser.parseString(Files.readString(Paths.get(dataPath), StandardCharsets.UTF_8)).getAsJsonObject();
        images = Paths.get(dataPath).toAbsolutePath().resolveSibling("img");
        for (JsonElement u : seed.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject().deepCopy();
            users.put(user.get("phone").getAsString(), user);
            nextId = Math.max(nextId, user.get("id").getAsInt() + 1);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::serve);
        server.createContext("/img/", this::image);
        server.start();
    }

    /** Starts a server on the port (0 = any free port) with the data file named by the settings. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, System.getProperty("dept.backend.data", "stubs/backend-data.json"));
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(Integer.getInteger("dept.backend.port", 8089));
        System.out.println("backend stand-in at " + s.url());
    }

    /** Base URL with a trailing slash, for the "dept.api.url" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The live seed data, for a test that needs other content than the data file gives. */
    public JsonObject data() {
        return seed;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code sent to this phone by any running server, or null. */
    public static String lastCode(String phone) {
        synchronized (LAST_CODES) {
            return LAST_CODES.get(phone);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), form);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
        String name = ex.getRequestURI().getPath().substring("/api/".length());
        JsonObject reply = new JsonObject();
        try {
            JsonElement data;
            synchronized (this) {
                data = call(name, form);
            }
            reply.addProperty("code", 200);
            reply.addProperty("msg", "success");
            reply.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (Refusal r) {
            refuse(reply, r.code, r.getMessage());
        } catch (NumberFormatException e) {
            refuse(reply, 400, "参数格式不正确");
        } catch (RuntimeException e) {
            refuse(reply, 500, "服务器错误: " + e);
        }
        byte[] body = gson.toJson(reply).replace("{backend}", url()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void image(HttpExchange ex) throws IOException {
        Path file = images.resolve(ex.getRequestURI().getPath().substring("/img/".length())).normalize();
        byte[] body = file.startsWith(images) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    private static void refuse(JsonObject reply, int code, String msg) {
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.addProperty("data", msg);
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private JsonElement call(String name, Map<String, String> f) {
        switch (name) {
            case "sendCode": {
                String phone = req(f, "phone");
                if (!phone.matches("1\\d{10}")) throw new Refusal(400, "手机号格式不正确");
                int digits = 4 + random.nextInt(3);
                String code = String.valueOf((int) Math.pow(10, digits - 1) + random.nextInt(9 * (int) Math.pow(10, digits - 1)));
                codes.put(phone, code);
                synchronized (LAST_CODES) {
                    LAST_CODES.put(phone, code);
                }
                System.out.println("[backend] code for " + phone + ": " + code);
                return new JsonPrimitive("验证码已发送");
            }
            case "login": {
                String phone = req(f, "phone");
                if (!req(f, "password").equals(codes.get(phone))) throw new Refusal(400, "验证码错误");
                codes.remove(phone);
                return session(phone);
            }
            case "oneLogin": {
                JsonObject user = user(f);
                if (!user.get("phone").getAsString().equals(req(f, "phone"))) throw new Refusal(8001, "请先登录");
                req(f, "codeName");
                JsonObject session = user.deepCopy();
                session.addProperty("token", f.get("token"));
                return session;
            }
            case "wxLogin": {
                req(f, "code");
                JsonElement phone = seed.getAsJsonObject("wxUsers").get(req(f, "open"));
                if (phone == null) throw new Refusal(400, "该微信未绑定手机号");
                return session(phone.getAsString());
            }
            case "logout":
                user(f);
                tokens.remove(f.get("token"));
                return new JsonPrimitive("已退出");
            case "getUserInfo":
                return user(f);
            case "setRealName": {
                JsonObject user = user(f);
                String realname = req(f, "realname");
                String idcard = req(f, "idcard");
                if (!idcard.matches("\\d{17}[\\dXx]")) throw new Refusal(400, "身份证号格式不正确");
                user.addProperty("realname", realname);
                user.addProperty("idcard", idcard.toUpperCase());
                user.addProperty("realNameStatus", 1);
                return user;
            }
            case "getHomeBanner": {
                optUser(f);
                String type = req(f, "type");
                JsonArray out = new JsonArray();
                for (JsonObject b : list("banners")) {
                    if (!type.equals(b.get("type").getAsString())) continue;
                    JsonObject item = b.deepCopy();
                    item.remove("type");
                    out.add(item);
                }
                return out;
            }
            case "getHomeLists": {
                String appType = req(f, "appType");
                JsonObject group = new JsonObject();
                for (String s : new String[]{"iconList", "productList", "buttonList", "areaActionList"}) group.add(s, new JsonArray());
                for (JsonObject item : list("homeItems")) {
                    if (item.has("appType") && !appType.equals(item.get("appType").getAsString())) continue;
                    JsonObject copy = item.deepCopy();
                    copy.remove("section");
                    copy.remove("appType");
                    group.getAsJsonArray(item.get("section").getAsString()).add(copy);
                }
                JsonArray out = new JsonArray();
                out.add(group);
                return out;
            }
            case "getHomeVideoList": {
                int page = Math.max(1, Integer.parseInt(req(f, "page")));
                int size = Math.max(1, Integer.parseInt(req(f, "size")));
                List<JsonObject> all = filter(list("videos"), "type", req(f, "type"));
                JsonArray items = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) items.add(strip(all.get(i), "type"));
                JsonObject out = new JsonObject();
                out.add("items", items);
                out.addProperty("total", all.size());
                return out;
            }
            case "cases":
                optUser(f);
                return strip(filter(list("cases"), "type", req(f, "type")), "type");
            case "caseList":
                optUser(f);
                return strip(list("cases"), "type");
            case "getInfoList": {
                JsonObject out = new JsonObject();
                out.add("list", strip(filter(list("infos"), "type", req(f, "type")), "type"));
                return out;
            }
            case "consultationCustomers":
                return strip(filter(list("customers"), "pattern", req(f, "pattern")), "pattern");
            case "getKeFu":
                return find(seed.getAsJsonObject("kefu"), req(f, "type"), "客服类型不存在");
            case "getIscs": {
                optUser(f);
                return new JsonPrimitive(String.valueOf(find(seed.getAsJsonObject("iscs"), req(f, "type"), "类型不存在").getAsBoolean()));
            }
            case "appVersionInfo":
            case "appVersionInfoV2":
            case "findByTypeAndVersion": {
                if (!name.equals("appVersionInfoV2")) optUser(f);
                String client = req(f, "version");
                for (JsonObject v : filter(list("versions"), "appType", req(f, "appType"))) {
                    JsonObject out = new JsonObject();
                    out.add("version", v.get("version"));
                    out.add("url", v.get("url"));
                    out.add("content", v.get("content"));
                    out.addProperty("force", compare(client, v.get("minVersion").getAsString()) < 0 ? 1 : 0);
                    out.addProperty("update", compare(client, v.get("version").getAsString()) < 0);
                    return out;
                }
                throw new Refusal(400, "没有该应用的版本信息");
            }
            case "cooperations":
                optUser(f);
                return strip(list("cooperations"), "type");
            case "cooperationsByType":
                optUser(f);
                return strip(filter(list("cooperations"), "type", req(f, "type")), "type");
            case "getPlatformList": {
                optUser(f);
                String text = f.getOrDefault("platformName", "");
                JsonArray out = new JsonArray();
                for (JsonObject c : list("cooperations")) if (c.get("name").getAsString().contains(text)) out.add(strip(c, "type"));
                return out;
            }
            case "getByArticleId":
                optUser(f);
                return byKey(list("articles"), "id", req(f, "articleId"), "文章不存在");
            case "getProtocol":
                return strip(byKey(list("protocols"), "type", req(f, "type"), "协议不存在"), "serviceId");
            case "getByServiceId":
                return strip(byKey(list("protocols"), "serviceId", req(f, "serviceId"), "协议不存在"), "type", "serviceId");
            case "oneLogins": {
                optUser(f);
                JsonObject out = strip(byKey(list("protocols"), "type", req(f, "type"), "协议不存在"), "serviceId");
                String phone = req(f, "phone");
                out.addProperty("registered", users.containsKey(phone));
                return out;
            }
            case "getPlatformInfo":
                user(f);
                return seed.get("platformInfo");
            case "getOaidKey":
                user(f);
                return find(seed.getAsJsonObject("oaidKeys"), "default", "没有密钥");
            case "oaidKey":
                return find(seed.getAsJsonObject("oaidKeys"), req(f, "mp"), "该包名没有密钥");
            case "channel":
                return find(seed.getAsJsonObject("channels"), req(f, "appType"), "渠道不存在");
            case "userOaid": {
                JsonObject rec = record(f, "token");
                req(f, "oaid");
                oaids.add(rec);
                return idOf(rec);
            }
            case "click": {
                String key = req(f, "id") + "#" + f.getOrDefault("px", "");
                int count = clicks.merge(key, 1, Integer::sum);
                JsonObject out = new JsonObject();
                out.addProperty("id", f.get("id"));
                out.addProperty("count", count);
                return out;
            }
            case "handler":
                return seed.get("mall");
            case "consultDestination":
                optUser(f);
                return seed.get("modules");
            case "getAddressData": {
                for (JsonObject a : mine(addresses, user(f))) if (a.get("isDefault").getAsInt() == 1) return a;
                return JsonNull.INSTANCE;
            }
            case "addressList":
                return array(mine(addresses, user(f)));
            case "addAddress": {
                List<JsonObject> list = mine(addresses, user(f));
                for (String k : new String[]{"name", "phone", "address"}) req(f, k);
                JsonObject rec = record(f, "token", "id");
                rec.addProperty("isDefault", list.isEmpty() ? 1 : 0);
                list.add(rec);
                return rec;
            }
            case "editAddress": {
                JsonObject a = own(mine(addresses, user(f)), req(f, "id"), "地址不存在");
                for (Map.Entry<String, JsonElement> e : record(f, "token", "id", "isDefault").entrySet()) a.add(e.getKey(), e.getValue());
                return a;
            }
            case "deleteAddress": {
                List<JsonObject> list = mine(addresses, user(f));
                JsonObject a = own(list, req(f, "id"), "地址不存在");
                list.remove(a);
                if (a.get("isDefault").getAsInt() == 1 && !list.isEmpty()) list.get(0).addProperty("isDefault", 1);
                return idOf(a);
            }
            case "setAddressDefault": {
                List<JsonObject> list = mine(addresses, user(f));
                JsonObject a = own(list, req(f, "id"), "地址不存在");
                for (JsonObject o : list) o.addProperty("isDefault", o == a ? 1 : 0);
                return a;
            }
            case "setUserDept": {
                JsonObject rec = record(f, "token", "id");
                if (rec.size() == 1) throw new Refusal(400, "缺少债务信息");
                rec.addProperty("status", 0);
                rec.addProperty("createTime", now());
                mine(debts, user(f)).add(rec);
                return rec;
            }
            case "getUserDept":
                return own(mine(debts, user(f)), req(f, "id"), "债务不存在");
            case "debtList":
                return array(mine(debts, user(f)));
            case "delete": {
                List<JsonObject> list = mine(debts, user(f));
                JsonObject d = own(list, req(f, "id"), "债务不存在");
                list.remove(d);
                return idOf(d);
            }
            case "setInadmissible": {
                JsonObject user = user(f);
                own(mine(debts, user), req(f, "userDebtId"), "债务不存在");
                user.addProperty("inadmissible", true);
                return user;
            }
            case "getSignData": {
                JsonObject user = user(f);
                JsonObject d = own(mine(debts, user), req(f, "id"), "债务不存在");
                JsonObject out = new JsonObject();
                out.add("userDebtId", d.get("id"));
                out.add("realname", user.get("realname"));
                out.add("idcard", user.get("idcard"));
                out.addProperty("canSign", user.get("realNameStatus").getAsInt() == 1);
                out.add("status", d.get("status"));
                return out;
            }
            case "addUserDebtApply": {
                JsonObject user = user(f);
                JsonArray ids = new JsonArray();
                for (String id : req(f, "ids").split(",")) {
                    JsonObject d = own(mine(debts, user), id.trim(), "债务不存在");
                    d.addProperty("status", 1);
                    ids.add(d.get("id"));
                }
                JsonObject rec = record(new HashMap<>());
                rec.addProperty("kind", "debt");
                rec.add("debtIds", ids);
                rec.addProperty("status", "submitted");
                rec.addProperty("createTime", now());
                mine(applies, user).add(rec);
                return rec;
            }
            case "newUserDebtApply": {
                JsonObject user = user(f);
                req(f, "appServeCoreList");
                req(f, "appAgreement");
                JsonObject rec = record(f, "token");
                rec.addProperty("kind", "lead");
                rec.addProperty("status", "submitted");
                rec.addProperty("createTime", now());
                mine(applies, user).add(rec);
                return idOf(rec);
            }
            case "applyList":
                return array(mine(applies, user(f)));
            case "applyDetail": {
                JsonObject user = user(f);
                JsonObject a = own(mine(applies, user), req(f, "id"), "申请不存在").deepCopy();
                if (a.has("debtIds")) {
                    JsonArray list = new JsonArray();
                    for (JsonElement id : a.getAsJsonArray("debtIds")) {
                        for (JsonObject d : mine(debts, user)) if (d.get("id").equals(id)) list.add(d);
                    }
                    a.add("debts", list);
                }
                return a;
            }
            case "update": {
                JsonObject a = own(mine(applies, user(f)), req(f, "id"), "申请不存在");
                for (Map.Entry<String, JsonElement> e : record(f, "token", "id", "kind", "debtIds", "createTime").entrySet()) {
                    a.add(e.getKey(), e.getValue());
                }
                a.addProperty("updateTime", now());
                return a;
            }
            case "userAdjust": {
                JsonObject rec = record(f, "token", "id");
                if (rec.size() == 1) throw new Refusal(400, "缺少调整信息");
                rec.addProperty("createTime", now());
                mine(adjusts, user(f)).add(rec);
                return rec;
            }
            case "userAdjustList":
                return array(mine(adjusts, user(f)));
            case "rePopupConfig": {
                optUser(f);
                JsonObject popup = seed.getAsJsonObject("rePopup");
                JsonObject out = new JsonObject();
                if (popup.has("destination")) out.add("destination", popup.get("destination"));
                out.add("config", popup.get("config"));
                out.add("revision", popup.get("revision"));
                return out;
            }
            case "rePopupSubmit":
                return submitPopup(optUser(f), f);
            default:
                throw new Refusal(404, "接口不存在: " + name);
        }
    }

    /** Checks the answers against the current popup config and stores them per user. */
    private JsonObject submitPopup(JsonObject user, Map<String, String> f) {
        JsonObject popup = seed.getAsJsonObject("rePopup");
        String nonce = req(f, "nonce");
        if (popup.get("revision").getAsLong() != Long.parseLong(req(f, "revision"))) throw new Refusal(409, "配置已更新");
        JsonObject answers;
        try {
            answers = JsonParser.parseString(req(f, "answers")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refusal(400, "answers 格式不正确");
        }
        for (JsonElement fe : popup.getAsJsonObject("config").getAsJsonArray("fields")) {
            JsonObject field = fe.getAsJsonObject();
            String key = field.get("key").getAsString();
            if (!answers.has(key)) {
                if (field.get("visible").getAsBoolean()) throw new Refusal(400, "请选择" + field.get("title").getAsString());
                continue;
            }
            boolean known = false;
            for (JsonElement o : field.getAsJsonArray("options")) {
                known |= o.getAsJsonObject().get("id").getAsString().equals(answers.get(key).getAsString());
            }
            if (!known) throw new Refusal(400, "选项不存在: " + key);
        }
        String phone = user == null ? "" : user.get("phone").getAsString();
        JsonObject saved = popupAnswers.get(phone);
        if (saved == null || !nonce.equals(saved.get("nonce").getAsString())) {
            saved = new JsonObject();
            saved.addProperty("nonce", nonce);
            saved.add("answers", answers);
            saved.addProperty("time", now());
            popupAnswers.put(phone, saved);
        }
        JsonObject out = popup.getAsJsonObject("submit").deepCopy();
        out.addProperty("saved", true);
        return out;
    }

    /** The answers stored for a phone ("" when signed out) by rePopupSubmit, or null. */
    public synchronized JsonObject popupAnswers(String phone) {
        return popupAnswers.get(phone);
    }

    private JsonObject session(String phone) {
        JsonObject user = users.get(phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", nextId++);
            user.addProperty("phone", phone);
            user.addProperty("realname", "");
            user.addProperty("idcard", "");
            user.addProperty("realNameStatus", 0);
            user.addProperty("inadmissible", false);
            users.put(phone, user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        JsonObject out = user.deepCopy();
        out.addProperty("token", token);
        return out;
    }

    private JsonObject user(Map<String, String> f) {
        String phone = tokens.get(f.getOrDefault("token", ""));
        if (phone == null) throw new Refusal(8001, "请先登录");
        return users.get(phone);
    }

    /** Public reads take an empty token, but a token that is given must be valid. */
    private JsonObject optUser(Map<String, String> f) {
        return f.getOrDefault("token", "").isEmpty() ? null : user(f);
    }

    private static String req(Map<String, String> f, String key) {
        String v = f.get(key);
        if (v == null || v.trim().isEmpty()) throw new Refusal(400, "缺少参数 " + key);
        return v.trim();
    }

    /** A new record with a fresh id holding the form fields except the skipped ones. */
    private JsonObject record(Map<String, String> f, String... skip) {
        JsonObject rec = new JsonObject();
        rec.addProperty("id", nextId++);
        for (Map.Entry<String, String> e : f.entrySet()) {
            if (!List.of(skip).contains(e.getKey())) rec.addProperty(e.getKey(), e.getValue());
        }
        return rec;
    }

    private static JsonObject idOf(JsonObject rec) {
        JsonObject out = new JsonObject();
        out.add("id", rec.get("id"));
        return out;
    }

    private List<JsonObject> mine(Map<String, List<JsonObject>> store, JsonObject user) {
        return store.computeIfAbsent(user.get("phone").getAsString(), k -> new ArrayList<>());
    }

    private static JsonObject own(List<JsonObject> list, String id, String missing) {
        return byKey(list, "id", id, missing);
    }

    private static JsonObject byKey(List<JsonObject> list, String key, String value, String missing) {
        for (JsonObject o : list) if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        throw new Refusal(400, missing);
    }

    private static JsonElement find(JsonObject map, String key, String missing) {
        if (map == null || !map.has(key)) throw new Refusal(400, missing);
        return map.get(key);
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<JsonObject> filter(List<JsonObject> list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (o.has(key) && o.get(key).getAsString().equals(value)) out.add(o);
        return out;
    }

    private static JsonObject strip(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String k : keys) copy.remove(k);
        return copy;
    }

    private static JsonArray strip(List<JsonObject> list, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) out.add(strip(o, keys));
        return out;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
