// Stand-in for the app's backend server (the real one cannot be had): a small HTTP server on
// 127.0.0.1 that answers the API paths the app posts to (routed on the path only, host and any
// prefix before /v1/ or /v2/ ignored), computed from the catalogue in stubs/server/seed.json and
// from its in-memory state (users, tokens, SMS codes, collections, orders, live subscriptions).
// GET requests serve stubs/server/files/ and uploaded files (the app's plain http:// image, PDF and
// download URLs reach it as a proxy). It also stands in for the SMS gateway (codes are logged) and
// for WeChat's sign-in service (/sns/...). Nothing here ever marks an order paid.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Runs a local HTTP server with a single handler. POSTs whose path contains /v1/ or /v2/ go to the
 * API code, GETs under /sns/ go to a WeChat sign-in imitation, and other GETs return uploaded
 * bytes or files under stubs/server/files. API calls are serialized through the synchronized api
 * method, which answers the PUBLIC paths directly and requires, for the WITH_TOKEN paths, a token
 * header issued by signIn. Catalogue replies are computed from seed.json, while users, tokens, SMS
 * codes, orders and uploads are kept only in memory. Tests call start, then pointAppHere to set
 * the proxy and api.server properties, read codes through smsCode, and can set Order.paid, on
 * which the paid-order lookups, buyer counts and order lists depend.
 */
public final class BackendServer {
    private static final Path FILES = Paths.get("stubs/server/files").toAbsolutePath().normalize();
    private static final String SEED = "stubs/server/seed.json";
    /** Host of the absolute image URLs the server hands out (any http:// host reaches this server). */
    private static final String HOST = "http://www.edu-portal.example/";
    private static final int SDK_APP_ID = 0; // the app's UrlConstant.SDKAPPID
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID"; // the app's WeChat Pay app id
    private static final String WX_PARTNER_ID = "1900000109";
    private static final Set<String> PUBLIC = new LinkedHashSet<>(Arrays.asList("/v1/version", "/v1/index",
            "/v1/course/index", "/v1/course_category", "/v2/course/cate", "/v1/course/recom_course", "/v1/sms",
            "/v1/phone_sign_in", "/v1/bind_phone", "/v1/wx_sign_in"));
    private static final Set<String> WITH_TOKEN = new LinkedHashSet<>(Arrays.asList("/v1/my/info",
            "/v1/my/set_info", "/v1/upload", "/v1/course/detail", "/v1/course/collect", "/v2/course/collect_list",
            "/v1/pay/course", "/v1/pay/course_pay", "/v1/pay/sale_order", "/v1/pay/sale_pay", "/v1/sale/detail",
            "/v2/order/course_order", "/v2/order/sale_order", "/v2/order/sale_order_detail", "/v1/zb",
            "/v1/zb/playback", "/v1/zb/detail", "/v1/zb/subscribe_sms", "/v1/zb/get_user_sign",
            "/v1/zb/member_zb_push"));

    /** A user, created on the first sign-in by phone. */
    public static final class User {
        public final int uid;
        public final String phone;
        public String nickname, headimgurl, my_sign = "", wxopenid, unionid, sex, country, province, city;
        final Set<Integer> collects = new LinkedHashSet<>();
        final Set<Integer> subscriptions = new LinkedHashSet<>();

        User(int uid, String phone) {
            this.uid = uid;
            this.phone = phone;
            this.nickname = "用户" + phone.substring(phone.length() - 4);
            this.headimgurl = HOST + "upload/avatar.png";
        }
    }

    /** An order made by /v1/pay/course_pay or /v1/pay/sale_pay. Only test code may set paid. */
    public static final class Order {
        public final int id, uid, itemId;
        public final String kind; // "course" or "sale"
        public final Object price;
        public final String prepayid, nonceStr, timestamp, sign;
        public volatile boolean paid;

        Order(int id, int uid, String kind, int itemId, Object price, String prepayid, String nonceStr,
              String timestamp, String sign) {
            this.id = id;
            this.uid = uid;
            this.kind = kind;
            this.itemId = itemId;
            this.price = price;
            this.prepayid = prepayid;
            this.nonceStr = nonceStr;
            this.timestamp = timestamp;
            this.sign = sign;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final String merchantKey = randomHex(16);
    private final JSONObject seed;
    private final HttpServer http;
    private final ExecutorService executor;
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final List<Order> orders = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>();

    private BackendServer() throws IOException {
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8), Feature.OrderedField);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Loads the seed and starts the server on a free port of 127.0.0.1. */
    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer();
        server.http.start();
        System.out.println("[backend stand-in] listening on http://127.0.0.1:" + server.port());
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Points the app (OkGo stand-in, plain http:// URLs, IM stand-in) at this server. */
    public BackendServer pointAppHere() {
        System.setProperty("api.server", "http://127.0.0.1:" + port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        imSecret();
        return this;
    }

    /** The SMS code last sent to phone (what the SMS gateway would have delivered), or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Every order made so far (tests alone may set an order's paid field). */
    public List<Order> orders() {
        return orders;
    }

    /** The user signed in with phone, or null. */
    public synchronized User user(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            int v = apiStart(path);
            if ("POST".equals(method) && v >= 0) {
                Map<String, String> params = new HashMap<>();
                Map<String, byte[]> files = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), params);
                byte[] body = ex.getRequestBody().readAllBytes();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/form-data")) {
                    parseMultipart(body, type, params, files);
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8), params);
                }
                String apiPath = path.substring(v);
                JSONObject reply = api(ex, apiPath, params, files, ex.getRequestHeaders().getFirst("token"));
                sendJson(ex, reply == null ? 404 : 200, reply == null ? envelope(0, "接口不存在", null) : reply);
            } else if ("GET".equals(method) && path.startsWith("/sns/")) {
                Map<String, String> query = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), query);
                JSONObject reply = weChat(path, query);
                sendJson(ex, reply == null ? 404 : 200, reply == null ? JSON.parseObject("{\"errcode\":40066}") : reply);
            } else if ("GET".equals(method)) {
                serveFile(ex, path);
            } else {
                send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope(0, "服务器错误", null));
        } finally {
            ex.close();
        }
    }

    private static int apiStart(String path) {
        int a = path.indexOf("/v1/");
        int b = path.indexOf("/v2/");
        return a < 0 ? b : b < 0 ? a : Math.min(a, b);
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] body = uploads.get(path);
        Path file = FILES.resolve(path.substring(1)).normalize();
        if (body == null && file.startsWith(FILES) && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        }
        if (body == null) {
            send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".pdf") ? "application/pdf"
                : path.endsWith(".jpg") || path.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, body);
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        String text = JSON.toJSONString(body, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect);
        send(ex, status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to params; a file part's bytes go to files and its file name to params. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = text.indexOf(delim);
        while (pos >= 0 && !text.startsWith("--", pos + delim.length())) {
            int headStart = pos + delim.length() + 2;
            int headEnd = text.indexOf("\r\n\r\n", headStart);
            int next = text.indexOf("\r\n" + delim, headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = text.substring(headStart, headEnd);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (fileName.find()) {
                    files.put(name.group(1), content);
                    params.put(name.group(1), fileName.group(1));
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    // ---- API --------------------------------------------------------------------------------

    private synchronized JSONObject api(HttpExchange ex, String path, Map<String, String> p,
                                        Map<String, byte[]> files, String token) {
        if (PUBLIC.contains(path)) {
            return publicApi(ex, path, p);
        }
        if (!WITH_TOKEN.contains(path)) {
            return null;
        }
        User u = token == null ? null : tokens.get(token);
        if (u == null) {
            return envelope(-1, "登录已过期，请重新登录", null);
        }
        int id = intParam(p, "id");
        JSONObject course = find("courses", id);
        JSONObject sale = find("sales", id);
        JSONObject live = find("lives", id);
        switch (path) {
            case "/v1/my/info":
                return ok(obj("uid", u.uid, "nickname", u.nickname, "headimgurl", u.headimgurl, "my_sign", u.my_sign,
                        "phone", u.phone, "course", String.valueOf(paidOrders(u, "course").size()),
                        "collect", String.valueOf(u.collects.size()), "zb", teacherLive(u) != null ? "1" : "0"), "");
            case "/v1/my/set_info":
                if (p.containsKey("headimgurl")) {
                    u.headimgurl = p.get("headimgurl");
                }
                if (p.containsKey("wxname")) {
                    u.nickname = p.get("wxname").trim();
                }
                if (p.containsKey("my_sign")) {
                    u.my_sign = p.get("my_sign");
                }
                return ok(null, "修改成功");
            case "/v1/upload":
                byte[] file = files.get("file");
                if (file == null || file.length == 0) {
                    return envelope(0, "请选择图片", null);
                }
                String ext = String.valueOf(p.get("file")).toLowerCase().endsWith(".png") ? ".png" : ".jpg";
                String name = "upload/u" + u.uid + "_" + randomHex(6) + ext;
                uploads.put("/" + name, file);
                return ok(obj("path", HOST + name), "上传成功");
            case "/v1/course/detail":
                if (course == null) {
                    return envelope(0, "课程不存在", null);
                }
                JSONObject detail = courseCard(course);
                detail.put("price", course.getString("price"));
                detail.put("desc", course.get("desc"));
                detail.put("detail", course.get("detail"));
                detail.put("pay", paidOrder(u, "course", id) != null ? 1 : 0);
                detail.put("collect", u.collects.contains(id) ? 1 : 0);
                JSONArray chapters = new JSONArray();
                for (Object o : course.getJSONArray("chapters")) {
                    JSONObject c = (JSONObject) o;
                    chapters.add(obj("id", c.get("id"), "course_zhang", c.get("course_zhang"),
                            "questions_count", c.get("questions_count"), "videos", c.get("lessons")));
                }
                detail.put("videos", chapters);
                return ok(detail, "");
            case "/v1/course/collect":
                if (course == null && sale == null) {
                    return envelope(0, "内容不存在", null);
                }
                if ("1".equals(p.get("type"))) {
                    u.collects.add(id);
                    return ok(null, "收藏成功");
                } else if ("0".equals(p.get("type"))) {
                    u.collects.remove(id);
                    return ok(null, "已取消收藏");
                }
                return envelope(0, "参数错误", null);
            case "/v2/course/collect_list":
                List<Object> collected = new ArrayList<>();
                for (int cid : u.collects) {
                    JSONObject c = find("courses", cid);
                    JSONObject s = find("sales", cid);
                    collected.add(obj("course", c == null ? null : courseCard(c), "sale", s == null ? null : saleCard(s)));
                }
                return ok(page(collected, p), "");
            case "/v1/pay/course":
                if (course == null) {
                    return envelope(0, "课程不存在", null);
                }
                return ok(courseCard(course), "");
            case "/v1/pay/course_pay": // the live rooms post bundle ids here too
            case "/v1/pay/sale_pay":
                JSONObject item = path.endsWith("sale_pay") ? sale : course != null ? course : sale;
                if (item == null) {
                    return envelope(0, "商品不存在", null);
                }
                return ok(prepay(newOrder(u, item == course ? "course" : "sale", id, item.get("price"))), "下单成功");
            case "/v1/pay/sale_order":
                if (sale == null) {
                    return envelope(0, "专卖不存在", null);
                }
                return ok(obj("id", id, "title", sale.get("title"), "price", sale.get("price"),
                        "course", courseCards(sale.getJSONArray("courses"))), "");
            case "/v1/sale/detail":
                if (sale == null) {
                    return envelope(0, "专卖不存在", null);
                }
                JSONObject sd = saleCard(sale);
                sd.put("descr", sale.get("descr"));
                sd.put("pay", paidOrder(u, "sale", id) != null ? 1 : 0);
                sd.put("collect", u.collects.contains(id) ? 1 : 0);
                sd.put("avatar", buyerAvatars(id));
                sd.put("course", courseCards(sale.getJSONArray("courses")));
                return ok(sd, "");
            case "/v2/order/course_order":
                List<Object> courseOrders = new ArrayList<>();
                for (Order o : paidOrders(u, "course")) {
                    courseOrders.add(obj("id", o.id, "pay_money", o.price, "course", courseCard(find("courses", o.itemId))));
                }
                return ok(page(courseOrders, p), "");
            case "/v2/order/sale_order":
                List<Object> saleOrders = new ArrayList<>();
                for (Order o : paidOrders(u, "sale")) {
                    JSONObject s = find("sales", o.itemId);
                    saleOrders.add(obj("id", o.id, "sale_id", o.itemId, "title", s.get("title"), "pay_money", o.price,
                            "sale", saleCard(s)));
                }
                return ok(page(saleOrders, p), "");
            case "/v2/order/sale_order_detail":
                if (sale == null || paidOrder(u, "sale", id) == null) {
                    return envelope(0, "您还没有购买该专卖", null);
                }
                return ok(obj("id", id, "title", sale.get("title"), "summary", sale.get("summary"),
                        "test_url", sale.get("test_url"), "course", courseCards(sale.getJSONArray("courses")),
                        "pdfs", sale.get("pdfs")), "");
            case "/v1/zb":
            case "/v1/zb/playback":
                boolean replays = path.endsWith("playback");
                List<Object> lives = new ArrayList<>();
                for (Object o : seed.getJSONArray("lives")) {
                    if (((JSONObject) o).getString("lu_url").isEmpty() != replays) {
                        lives.add(liveItem((JSONObject) o));
                    }
                }
                return ok(page(lives, p), "");
            case "/v1/zb/detail":
                if (live == null) {
                    return envelope(0, "直播不存在", null);
                }
                JSONObject ld = liveItem(live);
                for (String key : new String[]{"photo", "url", "chat_group", "pdfs"}) {
                    ld.put(key, live.get(key));
                }
                ld.put("subscribe", u.subscriptions.contains(id) ? 2 : 1);
                JSONArray liveCourses = courseCards(live.getJSONArray("courses"));
                for (Object o : liveCourses) {
                    Order paid = paidOrder(u, "course", ((JSONObject) o).getIntValue("id"));
                    ((JSONObject) o).put("course_order", paid == null ? null : obj("id", paid.id, "pay_money", paid.price));
                }
                JSONArray liveSales = new JSONArray();
                for (Object sid : live.getJSONArray("sales")) {
                    JSONObject s = saleCard(find("sales", (Integer) sid));
                    Order paid = paidOrder(u, "sale", (Integer) sid);
                    s.put("sale_order", paid == null ? null : obj("id", paid.id, "pay_money", paid.price));
                    liveSales.add(s);
                }
                ld.put("course", liveCourses);
                ld.put("sale", liveSales);
                return ok(ld, "");
            case "/v1/zb/subscribe_sms":
                if (live == null) {
                    return envelope(0, "直播不存在", null);
                }
                u.subscriptions.add(id);
                System.out.println("[SMS gateway stand-in] " + u.phone + " 将在直播《" + live.get("title") + "》开播前收到提醒");
                return ok(null, "预约成功，开播前将短信提醒您");
            case "/v1/zb/get_user_sign":
                return ok(obj("sign", userSig(u.phone)), "");
            case "/v1/zb/member_zb_push":
                JSONObject own = teacherLive(u);
                if (own == null) {
                    return envelope(0, "您没有直播权限", null);
                }
                String stream = "zb" + own.get("id");
                String txTime = Long.toHexString(System.currentTimeMillis() / 1000 + 24 * 3600).toUpperCase();
                return ok(obj("id", own.get("id"), "title", own.get("title"), "group_id", own.get("chat_group"),
                        "nickname", lecturer(own).get("lecturer_name"),
                        "push_url", "rtmp://push.media.example/live/" + stream + "?txSecret="
                                + md5(merchantKey + stream + txTime) + "&txTime=" + txTime), "");
            default:
                return null;
        }
    }

    private JSONObject publicApi(HttpExchange ex, String path, Map<String, String> p) {
        switch (path) {
            case "/v1/version":
                return ok(obj("ver", seed.getString("version")), "");
            case "/v1/index":
                JSONObject home = seed.getJSONObject("home");
                JSONArray recom = new JSONArray();
                for (Object sid : home.getJSONArray("recom_sale")) {
                    recom.add(saleCard(find("sales", (Integer) sid)));
                }
                return ok(obj("slider", seed.get("slider"), "vocat_course", courseCards(home.getJSONArray("vocat_course")),
                        "recom_course", recom, "zb", liveItems(), "company", seed.get("companies"),
                        "job", seed.get("jobs")), "");
            case "/v1/course/index":
                JSONArray all = seed.getJSONArray("courses");
                JSONArray newest = new JSONArray();
                for (int i = all.size() - 1; i >= Math.max(0, all.size() - 4); i--) {
                    newest.add(courseCard(all.getJSONObject(i)));
                }
                return ok(obj("slider", seed.get("slider"), "new_course", newest, "zb", liveItems(),
                        "hot_course", hotCourses(6)), "");
            case "/v1/course/recom_course":
                return ok(hotCourses(4), "");
            case "/v1/course_category":
            case "/v2/course/cate":
                boolean old = path.equals("/v1/course_category");
                JSONArray tree = new JSONArray();
                for (Object t : seed.getJSONArray(old ? "categories" : "new_categories")) {
                    JSONObject top = (JSONObject) t;
                    JSONArray children = new JSONArray();
                    for (Object c : top.getJSONArray(old ? "children" : "p_categories")) {
                        JSONArray courses = new JSONArray();
                        for (Object o : seed.getJSONArray("courses")) {
                            if (((JSONObject) o).getIntValue(old ? "category" : "new_category") == ((JSONObject) c).getIntValue("id")) {
                                courses.add(courseCard((JSONObject) o));
                            }
                        }
                        children.add(obj("id", ((JSONObject) c).get("id"), "name", ((JSONObject) c).get("name"), "courses", courses));
                    }
                    tree.add(obj("name", top.get("name"), old ? "children" : "p_categories", children));
                }
                return ok(old ? new JSONArray().fluentAdd(obj("cate", tree)) : tree, "");
            case "/v1/sms": // the stand-in for the SMS gateway: the code is logged, not sent
                String phone = p.get("phone");
                if (phone == null || !phone.matches("1\\d{10}")) {
                    return envelope(0, "请输入正确的手机号", null);
                }
                if (!md5(phone).equals(p.get("sign"))) {
                    return envelope(0, "签名错误", null);
                }
                String code = String.valueOf(100000 + random.nextInt(900000));
                smsCodes.put(phone, code);
                System.out.println("[SMS gateway stand-in] " + phone + " 验证码 " + code);
                return ok(null, "验证码已发送");
            case "/v1/phone_sign_in":
            case "/v1/bind_phone":
                String number = p.get("phone");
                if (number == null || p.get("sms_code") == null || !p.get("sms_code").equals(smsCodes.get(number))) {
                    return envelope(0, "验证码错误", null);
                }
                smsCodes.remove(number);
                User u = user(number);
                boolean created = u == null;
                if (created) {
                    u = new User(10001 + users.size(), number);
                    users.add(u);
                }
                if (path.equals("/v1/bind_phone")) {
                    u.wxopenid = p.get("wxopenid");
                    u.unionid = p.get("unionid");
                    u.sex = p.get("sex");
                    u.country = p.get("country");
                    u.province = p.get("province");
                    u.city = p.get("city");
                    if (created && p.get("wxname") != null && !p.get("wxname").isEmpty()) {
                        u.nickname = p.get("wxname");
                    }
                    if (created && p.get("headimgurl") != null && p.get("headimgurl").startsWith("http")) {
                        u.headimgurl = p.get("headimgurl");
                    }
                }
                return signIn(ex, u);
            case "/v1/wx_sign_in":
                String openid = p.get("wxopenid");
                for (User w : users) {
                    if (openid != null && !openid.isEmpty() && openid.equals(w.wxopenid)) {
                        return signIn(ex, w);
                    }
                }
                return ok(null, "去绑定手机号");
            default:
                return null;
        }
    }

    private JSONObject signIn(HttpExchange ex, User u) {
        String token = randomHex(16);
        tokens.put(token, u);
        ex.getResponseHeaders().set("token", token);
        return ok(obj("uid", u.uid, "nickname", u.nickname, "headimgurl", u.headimgurl, "phone", u.phone), "登录成功");
    }

    // ---- stand-in for WeChat's sign-in service (api.weixin.qq.com/sns/...), which cannot be had:
    // a code becomes an openid, and a profile is computed from the openid.

    private synchronized JSONObject weChat(String path, Map<String, String> q) {
        if (path.equals("/sns/oauth2/access_token")) {
            String code = q.get("code");
            if (code == null || code.isEmpty()) {
                return obj("errcode", 40029, "errmsg", "invalid code");
            }
            // The openid is an MD5 of the code alone, so the same code always gives the same user
            // and can be used again. This stub never checks appid or secret, unlike WeChat's
            // service, which rejects a wrong pair and accepts each code only once.
            String openid = "o" + md5(code).substring(0, 16);
            String token = randomHex(16);
            wxTokens.put(token, openid);
            // Unlike WeChat's reply, this one has no refresh_token. The token stored in wxTokens
            // never expires here, although expires_in reports 7200 seconds.
            return obj("access_token", token, "expires_in", 7200, "openid", openid,
                    "unionid", "u" + md5(openid).substring(0, 16), "scope", "snsapi_userinfo");
        }
        if (path.equals("/sns/userinfo")) {
            String openid = wxTokens.get(q.get("access_token"));
            if (openid == null || !openid.equals(q.get("openid"))) {
                return obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
            }
            return obj("openid", openid, "nickname", "微信用户" + openid.substring(openid.length() - 4), "sex", 1,
                    "province", "广东", "city", "深圳", "country", "中国", "headimgurl", HOST + "upload/avatar.png",
                    "unionid", "u" + md5(openid).substring(0, 16));
        }
        return null;
    }

    // ---- catalogue and state helpers ---------------------------------------------------------

    private JSONObject find(String list, int id) {
        for (Object o : seed.getJSONArray(list)) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject lecturer(JSONObject item) {
        JSONObject l = find("lecturers", item.getIntValue("lecturer"));
        return obj("lecturer_name", l.get("name"), "lecturer_pic", l.get("pic"), "lecturer_intro", l.get("intro"),
                "lecturer_phone", l.get("phone"));
    }

    private JSONObject courseCard(JSONObject c) {
        String category = null;
        for (Object t : seed.getJSONArray("categories")) {
            for (Object ch : ((JSONObject) t).getJSONArray("children")) {
                if (((JSONObject) ch).getIntValue("id") == c.getIntValue("category")) {
                    category = ((JSONObject) ch).getString("name");
                }
            }
        }
        return obj("id", c.get("id"), "name", c.get("name"), "short_name", c.get("short_name"), "price", c.get("price"),
                "false_buy_count", c.get("false_buy_count"), "pic", c.get("pic"), "app_pic", c.get("app_pic"),
                "intro", c.get("desc"), "lecturer", lecturer(c), "to_category", obj("name", category));
    }

    private JSONArray courseCards(JSONArray ids) {
        JSONArray cards = new JSONArray();
        for (Object id : ids) {
            cards.add(courseCard(find("courses", (Integer) id)));
        }
        return cards;
    }

    private JSONArray hotCourses(int n) {
        List<Object> all = new ArrayList<>(seed.getJSONArray("courses"));
        all.sort((a, b) -> ((JSONObject) b).getIntValue("false_buy_count") - ((JSONObject) a).getIntValue("false_buy_count"));
        JSONArray hot = new JSONArray();
        for (Object o : all.subList(0, Math.min(n, all.size()))) {
            hot.add(courseCard((JSONObject) o));
        }
        return hot;
    }

    private JSONObject saleCard(JSONObject s) {
        int buyers = 0;
        for (User u : users) {
            buyers += paidOrder(u, "sale", s.getIntValue("id")) != null ? 1 : 0;
        }
        return obj("id", s.get("id"), "title", s.get("title"), "summary", s.get("summary"), "price", s.get("price"),
                "old_price", s.get("old_price"), "hits", s.getIntValue("hits") + buyers, "pic", s.get("app_pic"),
                "app_pic", s.get("app_pic"), "long_pic", s.get("long_pic"));
    }

    /** Avatars of the bundle's buyers (none while nobody has bought it). */
    private JSONArray buyerAvatars(int saleId) {
        JSONArray avatars = new JSONArray();
        for (User u : users) {
            if (avatars.size() < 8 && paidOrder(u, "sale", saleId) != null) {
                avatars.add(obj("uid", u.uid, "avatar", u.headimgurl));
            }
        }
        return avatars;
    }

    private JSONObject liveItem(JSONObject l) {
        return obj("id", l.get("id"), "title", l.get("title"), "short_title", l.get("short_title"),
                "teacher_name", lecturer(l).get("lecturer_name"), "pic", l.get("pic"), "app_pic", l.get("app_pic"),
                "start_time", l.get("start_time"), "time", l.get("time"), "viewer", l.get("viewer"),
                "lu_url", l.get("lu_url"), "the_relation", l.get("the_relation"));
    }

    private JSONArray liveItems() {
        JSONArray items = new JSONArray();
        for (Object o : seed.getJSONArray("lives")) {
            items.add(liveItem((JSONObject) o));
        }
        return items;
    }

    /** The running live (lu_url "") of the lecturer whose phone the user signed in with, or null. */
    private JSONObject teacherLive(User u) {
        for (Object o : seed.getJSONArray("lives")) {
            JSONObject l = (JSONObject) o;
            if (l.getString("lu_url").isEmpty() && u.phone.equals(lecturer(l).get("lecturer_phone"))) {
                return l;
            }
        }
        return null;
    }

    private List<Order> paidOrders(User u, String kind) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.paid && o.uid == u.uid && o.kind.equals(kind)) {
                list.add(o);
            }
        }
        return list;
    }

    private Order paidOrder(User u, String kind, int itemId) {
        for (Order o : paidOrders(u, kind)) {
            if (o.itemId == itemId) {
                return o;
            }
        }
        return null;
    }

    private Order newOrder(User u, String kind, int itemId, Object price) {
        int id = orders.size() + 1;
        String prepayid = "wx" + System.currentTimeMillis() + String.format("%06d", id);
        String nonce = randomHex(16);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = md5("appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WX_PARTNER_ID
                + "&prepayid=" + prepayid + "&timestamp=" + timestamp + "&key=" + merchantKey).toUpperCase();
        Order o = new Order(id, u.uid, kind, itemId, price, prepayid, nonce, timestamp, sign);
        orders.add(o);
        return o;
    }

    private static JSONObject prepay(Order o) {
        return obj("appid", WX_APP_ID, "partnerid", WX_PARTNER_ID, "prepayid", o.prepayid, "nonceStr", o.nonceStr,
                "timestamp", o.timestamp, "sign", o.sign, "order_id", o.id);
    }

    private static JSONObject page(List<Object> all, Map<String, String> p) {
        int page = Math.max(1, intParam(p, "page"));
        int from = Math.min((page - 1) * 10, all.size());
        return obj("total", all.size(), "per_page", 10, "current_page", page,
                "last_page", Math.max(1, (all.size() + 9) / 10),
                "data", new JSONArray(all.subList(from, Math.min(from + 10, all.size()))));
    }

    /** Tencent IM UserSig as the IM stand-in (stubs/java/com/tencent/imsdk/TIMUserSig) checks it. */
    private static String userSig(String identifier) {
        String head = identifier + "\n" + SDK_APP_ID + "\n" + (System.currentTimeMillis() / 1000 + 7 * 24 * 3600);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(imSecret().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String text = head + "\n" + hex(mac.doFinal(head.getBytes(StandardCharsets.UTF_8)));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized String imSecret() {
        if (System.getProperty("im.secret") == null) {
            byte[] b = new byte[16];
            new SecureRandom().nextBytes(b);
            System.setProperty("im.secret", hex(b));
        }
        return System.getProperty("im.secret");
    }

    // ---- small helpers ------------------------------------------------------------------------

    private static JSONObject envelope(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    private static JSONObject ok(Object data, String msg) {
        return envelope(1, msg.isEmpty() ? "请求成功" : msg, data);
    }

    private static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static int intParam(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
