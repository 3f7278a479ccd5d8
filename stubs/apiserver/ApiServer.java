// Stand-in for the app's API server, which cannot be had; see the class comment.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's API server (base address http://HOST:PORT/anju/App/), which cannot be had.
 * It keeps users, cars, operation records, alerts and shops in memory, seeded from data.json, and
 * finds the user of a request by a session cookie set at login or registration. The SMS gateway and
 * the push service are stand-ins too: a verification code is printed and kept for {@link #lastCode},
 * and a share offer is queued as a push message for {@link #pushesFor}.
 * Every reply is {"code":0,"result":...}; a refusal has code 1 and a short message as result.
 */
public class ApiServer {
    static final String BASE = "/anju/App/";
    static final String COOKIE = "ANJUSESSID";

    /** Seed file layout. */
    static class Data {
        int version_code;
        String update_file;
        List<User> users = new ArrayList<>();
        JsonArray shops = new JsonArray();
    }

    static class User {
        String name;
        String mobile;
        String id_code;
        String ji_id;
        List<Car> cars = new ArrayList<>();
        /** Alerts of Product/lost_bike, newest first. */
        transient List<JsonObject> lost = new ArrayList<>();
    }

    static class Car {
        int id;
        int rfid;
        int rfid_area;
        int type;
        int alarm_setting;
        int can_lostbike;
        String name;
        String photo;
        String last_area;
        String last_time;
        String attr3;
        String attr4;
        String remark;
        List<Op> records = new ArrayList<>();
        transient User owner;
        /** The user the car is offered or shared to; accepted tells which. */
        transient User sharedTo;
        transient boolean accepted;
    }

    static class Op {
        String createtime;
        int type;
    }

    /** A refusal whose message goes back as result. */
    static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Path dir;
    private final Data data;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, List<String>> pushes = new HashMap<>();
    private final List<String> feedbacks = new ArrayList<>();
    private HttpServer server;

    public ApiServer(String dataFile) {
        Path file = Paths.get(dataFile).toAbsolutePath();
        dir = file.getParent();
        try {
            data = gson.fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), Data.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (User u : data.users) {
            users.put(u.mobile, u);
            for (Car c : u.cars) {
                c.owner = u;
            }
        }
    }

    /** Starts serving on 127.0.0.1; port 0 picks a free port, see {@link #getPort}. */
    public void start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext(BASE, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The app's base address for this server, e.g. http://127.0.0.1:PORT/anju/App/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + BASE;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code made for this mobile, or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** The push registration id stored at the user's last login or registration, or null. */
    public synchronized String jiId(String mobile) {
        return users.containsKey(mobile) ? users.get(mobile).ji_id : null;
    }

    /** Takes (and clears) the push messages queued for this mobile, each a JSON object string. */
    public synchronized List<String> pushesFor(String mobile) {
        List<String> queued = pushes.remove(mobile);
        return queued == null ? new ArrayList<String>() : queued;
    }

    public synchronized List<String> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(BASE.length());
        if (path.equals(data.update_file)) {
            send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(dir.resolve(data.update_file)));
            return;
        }
        if (path.equals("Index/protocol.html")) {
            send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(dir.resolve("protocol.html")));
            return;
        }
        Map<String, String> p = new HashMap<>();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        form(new String(body.toByteArray(), StandardCharsets.UTF_8), p);
        JsonObject reply = new JsonObject();
        try {
            JsonElement result = call(path, p, ex);
            reply.addProperty("code", 0);
            reply.add("result", result);
        } catch (Refusal r) {
            reply.addProperty("code", 1);
            reply.addProperty("result", r.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("code", 1);
            reply.addProperty("result", "参数错误");
        }
        send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement call(String path, Map<String, String> p, HttpExchange ex) {
        String mobile = p.get("mobile");
        switch (path) {
            case "User/getVerifyCode":
                if ("1".equals(p.get("type")) && users.containsKey(mobile)) {
                    throw new Refusal("该手机号已注册");
                }
                if ("2".equals(p.get("type")) && !users.containsKey(mobile)) {
                    throw new Refusal("该手机号未注册");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("[ApiServer] 短信验证码 " + mobile + ": " + code);
                return new JsonPrimitive("验证码已发送");
            case "User/login": {
                checkCode(p);
                User u = users.get(mobile);
                if (u == null) {
                    throw new Refusal("该手机号未注册");
                }
                u.ji_id = p.get("ji_id");
                startSession(ex, u);
                return new JsonPrimitive("登录成功");
            }
            case "User/registered": {
                checkCode(p);
                if (users.containsKey(mobile)) {
                    throw new Refusal("该手机号已注册");
                }
                User u = new User();
                u.name = p.get("name");
                u.mobile = mobile;
                u.id_code = p.get("id_code");
                u.ji_id = p.get("ji_id");
                users.put(mobile, u);
                startSession(ex, u);
                return new JsonPrimitive("注册成功");
            }
            case "User/appUpdate": {
                JsonObject o = new JsonObject();
                if (data.version_code > Integer.parseInt(p.get("version"))) {
                    o.addProperty("success", 1);
                    o.addProperty("data", "http://" + ex.getRequestHeaders().getFirst("Host") + BASE + data.update_file);
                } else {
                    o.addProperty("success", 0);
                }
                return o;
            }
            case "Product/shopList":
                return data.shops;
            default:
        }
        User u = sessionUser(ex);
        switch (path) {
            case "User/myInfo": {
                JsonObject o = new JsonObject();
                o.addProperty("name", u.name);
                o.addProperty("mobile", u.mobile);
                o.addProperty("id_code", u.id_code);
                return o;
            }
            case "User/addFeedBack":
                feedbacks.add(p.get("content"));
                return new JsonPrimitive("提交成功");
            case "Product/getList": {
                // Own cars, then cars other users share to this user and this user accepted.
                JsonArray list = new JsonArray();
                for (Car c : u.cars) {
                    list.add(carJson(c, c.sharedTo != null ? 1 : 0));
                }
                for (User o : users.values()) {
                    for (Car c : o.cars) {
                        if (c.sharedTo == u && c.accepted) {
                            list.add(carJson(c, 2));
                        }
                    }
                }
                return listResult("list", list);
            }
            case "Product/myList": {
                JsonArray list = new JsonArray();
                for (Car c : u.cars) {
                    list.add(carJson(c, c.sharedTo != null ? 1 : 0));
                }
                return listResult("car_list", list);
            }
            case "Product/getDetial": {
                Car c = usable(u, p);
                JsonObject o = new JsonObject();
                o.addProperty("name", c.name);
                o.addProperty("photo", c.photo);
                o.addProperty("rfid", c.rfid);
                o.addProperty("owner_name", c.owner.name);
                o.addProperty("attr3", c.attr3);
                o.addProperty("attr4", c.attr4);
                o.addProperty("last_area", c.last_area);
                o.addProperty("last_time", c.last_time);
                o.addProperty("remark", c.remark);
                return o;
            }
            case "Product/edit": {
                Car c = usable(u, p);
                if (c.owner != u) {
                    throw new Refusal("只有车主可以修改");
                }
                c.name = p.get("name");
                c.remark = p.get("remark");
                return new JsonPrimitive("修改成功");
            }
            case "Product/elecWall": {
                Car c = usable(u, p);
                boolean arm = Integer.parseInt(p.get("type")) == 1;
                c.alarm_setting = arm ? 1 : 0;
                if (!arm) {
                    c.can_lostbike = 0;
                }
                record(c, arm ? 2 : 1);
                return new JsonPrimitive(arm ? "设防成功" : "已解除设防");
            }
            case "Product/addLostbike": {
                Car c = usable(u, p);
                boolean raise = Integer.parseInt(p.get("type")) == 1;
                c.alarm_setting = raise ? 2 : 0;
                c.can_lostbike = 0;
                Op op = record(c, raise ? 3 : 4);
                if (raise) {
                    JsonObject alert = new JsonObject();
                    alert.addProperty("create_date", op.createtime);
                    alert.addProperty("name", c.name);
                    c.owner.lost.add(0, alert);
                }
                return new JsonPrimitive(raise ? "报警成功" : "已取消报警");
            }
            case "Product/getRecord": {
                Car c = usable(u, p);
                JsonArray list = new JsonArray();
                for (Op op : c.records) {
                    if (op.createtime.startsWith(p.get("time") + " ")) {
                        list.add(gson.toJsonTree(op));
                    }
                }
                return listResult("list", list);
            }
            case "Product/lost_bike": {
                JsonArray list = new JsonArray();
                for (JsonObject alert : u.lost) {
                    list.add(alert);
                }
                return listResult("lost_list", list);
            }
            case "Product/checkShared":
                friend(u, p);
                return new JsonPrimitive("验证成功");
            case "Product/addLink": {
                User friend = friend(u, p);
                List<Car> cars = cars(p.get("list"));
                for (Car c : cars) {
                    if (c.owner != u) {
                        throw new Refusal("只能共享自己的车辆");
                    }
                }
                StringBuilder names = new StringBuilder();
                JsonArray ids = new JsonArray();
                for (Car c : cars) {
                    c.sharedTo = friend;
                    c.accepted = false;
                    record(c, 5);
                    names.append(names.length() == 0 ? "" : "、").append(c.name);
                    JsonObject id = new JsonObject();
                    id.addProperty("rfid", c.rfid);
                    id.addProperty("rfid_area", c.rfid_area);
                    ids.add(id);
                }
                JsonObject push = new JsonObject();
                push.addProperty("content", u.name + " 向您共享了车辆 " + names + "，是否接受？");
                push.addProperty("rfid_list", ids.toString());
                if (!pushes.containsKey(friend.mobile)) {
                    pushes.put(friend.mobile, new ArrayList<String>());
                }
                pushes.get(friend.mobile).add(push.toString());
                return new JsonPrimitive("共享请求已发送");
            }
            case "Product/acc_link": {
                // 1: the friend accepts, 2: the friend declines, 3: the owner cancels.
                int status = Integer.parseInt(p.get("status"));
                List<Car> cars = cars(p.get("rfid_list"));
                for (Car c : cars) {
                    if (status == 3 ? c.owner != u : c.sharedTo != u) {
                        throw new Refusal("车辆不存在");
                    }
                }
                for (Car c : cars) {
                    if (status == 1) {
                        c.accepted = true;
                    } else {
                        c.sharedTo = null;
                        c.accepted = false;
                        record(c, status == 3 ? 6 : 7);
                    }
                }
                return new JsonPrimitive("操作成功");
            }
            default:
                throw new Refusal("接口不存在");
        }
    }

    private void checkCode(Map<String, String> p) {
        String code = codes.get(p.get("mobile"));
        if (code == null || !code.equals(p.get("ver_code"))) {
            throw new Refusal("验证码错误");
        }
    }

    private void startSession(HttpExchange ex, User u) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, u.mobile);
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + token + "; Path=/");
    }

    private User sessionUser(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<String>())) {
            for (String cookie : header.split(";")) {
                String[] kv = cookie.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE) && sessions.containsKey(kv[1])) {
                    return users.get(sessions.get(kv[1]));
                }
            }
        }
        throw new Refusal("请先登录");
    }

    /** The other user named by mobile and name, as checkShared and addLink need. */
    private User friend(User u, Map<String, String> p) {
        User f = users.get(p.get("mobile"));
        if (f == null) {
            throw new Refusal("该用户不存在");
        }
        if (!f.name.equals(p.get("name"))) {
            throw new Refusal("姓名与手机号不符");
        }
        if (f == u) {
            throw new Refusal("不能共享给自己");
        }
        return f;
    }

    private Car find(int rfid, int area) {
        for (User o : users.values()) {
            for (Car c : o.cars) {
                if (c.rfid == rfid && c.rfid_area == area) {
                    return c;
                }
            }
        }
        throw new Refusal("车辆不存在");
    }

    /** The car named by rfid and rfid_area, if the user owns it or has accepted it as shared. */
    private Car usable(User u, Map<String, String> p) {
        Car c = find(Integer.parseInt(p.get("rfid")), Integer.parseInt(p.get("rfid_area")));
        if (c.owner != u && !(c.sharedTo == u && c.accepted)) {
            throw new Refusal("车辆不存在");
        }
        return c;
    }

    /** The cars of a JSON array string of {rfid,rfid_area}. */
    private List<Car> cars(String json) {
        List<Car> cars = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            cars.add(find(o.get("rfid").getAsInt(), o.get("rfid_area").getAsInt()));
        }
        return cars;
    }

    private Op record(Car c, int type) {
        Op op = new Op();
        op.createtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        op.type = type;
        c.records.add(op);
        return op;
    }

    /** A car with the fields of both Goods and Car (which spells the area frid_area). */
    private JsonObject carJson(Car c, int link) {
        JsonObject o = gson.toJsonTree(c).getAsJsonObject();
        o.remove("records");
        o.remove("remark");
        o.addProperty("frid_area", c.rfid_area);
        o.addProperty("link", link);
        return o;
    }

    /** The app reads these lists as a JSON-encoded string inside result. */
    private static JsonObject listResult(String key, JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty(key, list.toString());
        return o;
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], "UTF-8"),
                    kv.length == 2 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Runs by hand: java apiserver.ApiServer [port [dataFile]], from the project dir. */
    public static void main(String[] args) {
        ApiServer server = new ApiServer(args.length > 1 ? args[1] : "stubs/apiserver/data.json");
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[ApiServer] " + server.baseUrl());
    }
}
