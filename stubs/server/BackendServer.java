// Stands in for the app's backend (the TMS API that service.data.ApiClient calls): a loopback HTTP server
// with its own data (backend-data.json), state kept in memory; also serves images and the update APK.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class BackendServer {
    public static final String OK = "200", BAD_REQUEST = "1001", NEED_UPDATE = "1111", SESSION_EXPIRED = "2037";
    private static final String DATA_FILE = "stubs/server/backend-data.json";
    private static final int[] HOME_STATUSES = {101, 102, 103, 104, 105, 106};

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });
    private final Gson gson = new Gson();
    private final Random random = new SecureRandom();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final long startTime = System.currentTimeMillis();
    private final JsonObject data;
    private final byte[] apk = new byte[300 * 1024];
    private final List<String> apkRanges = new ArrayList<>();

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        String text = new String(Files.readAllBytes(new File(DATA_FILE).toPath()), StandardCharsets.UTF_8);
        data = new JsonParser().parse(text.replace("${base}", getBaseUrl())).getAsJsonObject();
        for (JsonElement q : data.getAsJsonArray("quotations")) {
            JsonObject quotation = q.getAsJsonObject();
            quotation.addProperty("deadline", startTime + quotation.get("remainTime").getAsLong() * 1000);
        }
        for (JsonElement o : data.getAsJsonArray("orders")) {
            for (JsonElement c : o.getAsJsonObject().getAsJsonArray("cars")) {
                JsonObject car = c.getAsJsonObject();
                if (!car.has("carTransportStatus")) setCarStatus(car, car.get("carStatus").getAsInt());
                car.addProperty("fakeModelName", str(car, "brandName") + " " + str(car, "seriesName") + " " + str(car, "modelName") + " " + str(car, "specName"));
            }
        }
        new Random(20261216).nextBytes(apk);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("[backend] listening on " + server.getBaseUrl());
    }

    public BackendServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The last SMS code sent to this phone and not yet used (the SMS gateway's place). */
    public synchronized String getSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The live data; change it only while holding this server's lock. */
    public JsonObject getData() {
        return data;
    }

    /** The Range headers of the APK requests served so far, in order. */
    public synchronized List<String> getApkRanges() {
        return new ArrayList<>(apkRanges);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring(6));
                return;
            }
            JsonObject req;
            try (InputStream in = ex.getRequestBody()) {
                JsonElement body = new JsonParser().parse(new String(readAll(in), StandardCharsets.UTF_8));
                req = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            }
            JsonObject reply = new JsonObject();
            try {
                JsonElement result;
                synchronized (this) {
                    result = call(path, req);
                }
                if (result == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                reply.addProperty("resultCode", OK);
                reply.add("result", result);
            } catch (BizError e) {
                reply.addProperty("resultCode", e.code);
                reply.addProperty("errDesc", e.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonElement call(String path, JsonObject req) {
        switch (path) {
            case "user/sendVerifyCode": return sendVerifyCode(req);
            case "user/login": return login(req);
            case "app/checkUpdate": return checkUpdate(req);
        }
        JsonObject staff = sessions.get(str(req, "sessionId"));
        if (staff == null) throw new BizError(SESSION_EXPIRED, "登录已过期，请重新登录");
        switch (path) {
            case "user/logOff": return logOff(req, staff);
            case "upload/token": return new JsonPrimitive("upload:" + UUID.randomUUID());
            case "notice/announcement": return data.get("announcement");
            case "quotation/list": return quotationList(req);
            case "quotation/submit": return quote(req, 10);
            case "quotation/modify": return quote(req, 20);
            case "order/homeStats": return homeStats();
            case "order/list": return orderList(req, null);
            case "order/search": return orderList(req, str(req, "keyword"));
            case "order/detail": return orderDetail(req);
            case "order/contract": return contract(req);
            case "car/listByStatus": return carsByStatus(req);
            case "car/detail": return carDetail(req);
            case "car/carryVehicles": return carryVehicles();
            case "car/pickUp": return pickUp(req);
            case "car/confirmReceipt": return confirmReceipt(req);
            case "car/deliveryImages":
            case "car/deliveryBill": return setOnCars(req, "imgDelivery");
            case "car/insurance": return insurance(req);
            case "car/images": return carImages(req);
            case "car/massLossImages": return massLossImages(req);
            case "car/location": return location(req);
            case "region/provinces": return provinces();
            case "region/cities": return cities(req);
            default: return null;
        }
    }

    private JsonElement sendVerifyCode(JsonObject req) {
        String version = str(req, "version");
        if (!version.isEmpty() && compareVersions(version, str(data.getAsJsonObject("version"), "minVersionName")) < 0) {
            throw new BizError(NEED_UPDATE, "当前版本过低，请更新后再登录");
        }
        String mobile = str(req, "mobile");
        staffByPhone(mobile);
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return JsonNull.INSTANCE;
    }

    private JsonElement login(JsonObject req) {
        String mobile = str(req, "mobile");
        String code = smsCodes.get(mobile);
        if (code == null || !code.equals(str(req, "code"))) throw new BizError(BAD_REQUEST, "验证码错误或已失效");
        smsCodes.remove(mobile);
        JsonObject staff = staffByPhone(mobile);
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, staff);
        JsonObject result = staff.deepCopy();
        result.addProperty("sessionId", sessionId);
        return result;
    }

    private JsonElement logOff(JsonObject req, JsonObject staff) {
        if (lng(req, "carrierStaffId") != lng(staff, "staffId")) throw new BizError(BAD_REQUEST, "只能注销本人账号");
        data.getAsJsonArray("staff").remove(staff);
        sessions.values().removeIf(s -> s == staff);
        return JsonNull.INSTANCE;
    }

    private JsonElement checkUpdate(JsonObject req) {
        JsonObject version = data.getAsJsonObject("version");
        if (version.has("errDesc")) throw new BizError(BAD_REQUEST, str(version, "errDesc"));
        String ttid = str(req, "ttid");
        int clientCode;
        try {
            clientCode = Integer.parseInt(ttid.substring(ttid.lastIndexOf('_') + 1));
        } catch (NumberFormatException e) {
            clientCode = Integer.MAX_VALUE;
        }
        JsonObject result = new JsonObject();
        result.addProperty("text", str(version, "text"));
        result.addProperty("need_update", clientCode < version.get("versionCode").getAsInt() ? 1 : 0);
        result.addProperty("force_update", clientCode < version.get("minVersionCode").getAsInt() ? 1 : 0);
        result.addProperty("download", getBaseUrl() + "files/app_update.apk");
        result.addProperty("md5", version.has("md5") ? str(version, "md5") : md5(apk));
        return result;
    }

    private JsonElement quotationList(JsonObject req) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement q : data.getAsJsonArray("quotations")) {
            if (lng(q.getAsJsonObject(), "quotationStatus") == lng(req, "quotationStatus")) {
                JsonObject item = q.getAsJsonObject().deepCopy();
                item.addProperty("remainTime", remainSeconds(item));
                item.remove("deadline");
                items.add(item);
            }
        }
        return page(items, req);
    }

    private JsonElement quote(JsonObject req, int status) {
        JsonObject quotation = null;
        for (JsonElement q : data.getAsJsonArray("quotations")) {
            if (lng(q.getAsJsonObject(), "quotationId") == lng(req, "quotationId")) quotation = q.getAsJsonObject();
        }
        if (quotation == null || lng(quotation, "transportOrderId") != lng(req, "transportOrderId")) {
            throw new BizError(BAD_REQUEST, "报价单不存在");
        }
        if (lng(quotation, "quotationStatus") != status) throw new BizError(BAD_REQUEST, "报价单状态已变更，请刷新");
        if (remainSeconds(quotation) <= 0) throw new BizError(BAD_REQUEST, "报价已截止");
        if (lng(req, "totalPrice") <= 0) throw new BizError(BAD_REQUEST, "报价金额不正确");
        quotation.addProperty("totalPrice", String.valueOf(lng(req, "totalPrice")));
        quotation.addProperty("quotationStatus", 20);
        return JsonNull.INSTANCE;
    }

    private JsonElement homeStats() {
        JsonArray result = new JsonArray();
        for (int status : HOME_STATUSES) {
            JsonObject item = new JsonObject();
            item.addProperty("orderHomePageStatus", status);
            item.addProperty("orderNum", ordersIn(status).size());
            result.add(item);
        }
        return result;
    }

    private JsonElement orderList(JsonObject req, String keyword) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject order : ordersIn((int) lng(req, "orderHomePageStatus"))) {
            if (keyword != null && !matches(order, keyword.trim())) continue;
            JsonObject item = new JsonObject();
            for (String key : new String[]{"transportOrderId", "orderNo", "pickCarLocation", "destination", "consigneeAndPhone", "createTime"}) {
                item.add(key, order.get(key));
            }
            item.add("carVOList", statistics(order));
            boolean located = true;
            for (JsonElement c : order.getAsJsonArray("cars")) {
                JsonObject car = c.getAsJsonObject();
                if (lng(car, "carStatus") == 104 && lng(car, "locationChangeType") != 1) located = false;
            }
            item.addProperty("locationChangeType", located ? 1 : 0);
            items.add(item);
        }
        return page(items, req);
    }

    private boolean matches(JsonObject order, String keyword) {
        for (String key : new String[]{"orderNo", "pickCarLocation", "destination", "consigneeAndPhone"}) {
            if (str(order, key).contains(keyword)) return true;
        }
        for (JsonElement car : order.getAsJsonArray("cars")) {
            if (str(car.getAsJsonObject(), "carUnique").contains(keyword)) return true;
        }
        return false;
    }

    private JsonElement orderDetail(JsonObject req) {
        JsonObject order = order(lng(req, "orderId")).deepCopy();
        order.add("carStatisticsInfo", statistics(order));
        order.remove("cars");
        return order;
    }

    private JsonElement contract(JsonObject req) {
        JsonObject order = order(lng(req, "orderId"));
        List<String> urls = new ArrayList<>();
        for (JsonElement url : array(req, "urls")) {
            if (!url.isJsonNull() && !url.getAsString().trim().isEmpty()) urls.add(url.getAsString().trim());
        }
        if (urls.isEmpty()) throw new BizError(BAD_REQUEST, "请上传运输合同");
        order.addProperty("carriageContractImgUrl", String.join("|", urls));
        return JsonNull.INSTANCE;
    }

    private JsonElement carsByStatus(JsonObject req) {
        JsonArray result = new JsonArray();
        for (JsonElement c : order(lng(req, "transportOrderId")).getAsJsonArray("cars")) {
            JsonObject car = c.getAsJsonObject();
            if (lng(car, "carStatus") != lng(req, "carStatusCode")) continue;
            JsonObject item = car.deepCopy();
            item.addProperty("transportOrderId", lng(req, "transportOrderId"));
            item.addProperty("encryptCarId", md5(("car" + lng(car, "transportCarId")).getBytes(StandardCharsets.UTF_8)).substring(0, 16));
            JsonArray existence = new JsonArray();
            existence.add(nameValue("验车照片", car.has("carInspection") && car.get("carInspection").getAsBoolean() ? "1" : ""));
            existence.add(nameValue("保单", str(car, "insuranceImg")));
            existence.add(nameValue("交车单", str(car, "imgDelivery")));
            item.add("imgExistsOrNot", existence);
            result.add(item);
        }
        return result;
    }

    /** A car with its order's inspection QR code (the share of a car not yet inspected uses it). */
    private JsonElement carDetail(JsonObject req) {
        JsonObject car = car(lng(req, "transportOrderId"), lng(req, "transportCarId")).deepCopy();
        JsonElement qrCode = order(lng(req, "transportOrderId")).get("qrCodeVO");
        if (qrCode != null && !car.has("qrCodeVO")) car.add("qrCodeVO", qrCode);
        return car;
    }

    private JsonElement carryVehicles() {
        JsonObject result = new JsonObject();
        result.add("carryVehicleInfos", data.get("carryVehicles"));
        result.add("vehiclePlateColors", data.get("plateColors"));
        return result;
    }

    private JsonElement pickUp(JsonObject req) {
        for (String key : new String[]{"plateNumber", "driverName", "phoneNumber"}) {
            if (str(req, key).trim().isEmpty()) throw new BizError(BAD_REQUEST, "请填写车牌号、司机姓名和手机号");
        }
        JsonObject color = null;
        for (JsonElement c : data.getAsJsonArray("plateColors")) {
            if (lng(c.getAsJsonObject(), "id") == lng(req, "vehiclePlateColorCode")) color = c.getAsJsonObject();
        }
        if (color == null) throw new BizError(BAD_REQUEST, "请选择车牌颜色");
        List<JsonObject> cars = cars(req);
        for (JsonObject car : cars) {
            if (lng(car, "carStatus") != 103) throw new BizError(BAD_REQUEST, "车辆状态已变更，请刷新");
            if (lng(car, "carTransportStatus") == 7) throw new BizError(BAD_REQUEST, "该车辆尚未回款，无法放车！");
        }
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("plateNumber", str(req, "plateNumber").trim());
        vehicle.addProperty("driverName", str(req, "driverName").trim());
        vehicle.addProperty("phoneNumber", str(req, "phoneNumber").trim());
        vehicle.add("vehiclePlateColor", color);
        for (JsonObject car : cars) {
            setCarStatus(car, 104);
            car.addProperty("locationChangeType", 0);
            car.add("carryVehicle", vehicle);
        }
        JsonArray known = data.getAsJsonArray("carryVehicles");
        for (JsonElement v : known) {
            if (str(v.getAsJsonObject(), "plateNumber").equals(str(vehicle, "plateNumber"))) {
                known.remove(v);
                break;
            }
        }
        known.add(vehicle);
        return JsonNull.INSTANCE;
    }

    private JsonElement confirmReceipt(JsonObject req) {
        List<JsonObject> cars = cars(req);
        for (JsonObject car : cars) {
            if (lng(car, "carStatus") != 104) throw new BizError(BAD_REQUEST, "车辆状态已变更，请刷新");
        }
        setOnCars(req, "imgDelivery");
        for (JsonObject car : cars) setCarStatus(car, 105);
        return JsonNull.INSTANCE;
    }

    private JsonElement setOnCars(JsonObject req, String key) {
        if (str(req, key).trim().isEmpty()) throw new BizError(BAD_REQUEST, "请上传图片");
        for (JsonObject car : cars(req)) car.addProperty(key, str(req, key));
        return JsonNull.INSTANCE;
    }

    private JsonElement insurance(JsonObject req) {
        if (str(req, "insuranceImg").trim().isEmpty()) throw new BizError(BAD_REQUEST, "请上传保单");
        car(lng(req, "transportOrderId"), lng(req, "transportCarId")).addProperty("insuranceImg", str(req, "insuranceImg"));
        return JsonNull.INSTANCE;
    }

    private JsonElement carImages(JsonObject req) {
        JsonObject car = car(lng(req, "transportOrderId"), lng(req, "transportCarId"));
        JsonObject images = req.has("carImgInfo") && req.get("carImgInfo").isJsonObject() ? req.getAsJsonObject("carImgInfo") : null;
        if (images == null || str(images, "carFrontImgUrl").isEmpty()) throw new BizError(BAD_REQUEST, "请上传验车照片");
        car.add("carrierCarImgVO", images);
        car.addProperty("carInspection", true);
        if (lng(car, "carStatus") == 102) setCarStatus(car, 103);
        return JsonNull.INSTANCE;
    }

    private JsonElement massLossImages(JsonObject req) {
        JsonObject car = car(lng(req, "transportOrderId"), lng(req, "transportCarId"));
        if (!car.has("carrierCarImgVO")) car.add("carrierCarImgVO", new JsonObject());
        car.getAsJsonObject("carrierCarImgVO").add("carMassLossImgUrl", array(req, "carMassLossImgUrl"));
        return JsonNull.INSTANCE;
    }

    private JsonElement location(JsonObject req) {
        String place = null;
        for (JsonElement p : data.getAsJsonArray("provinces")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                if (lng(c.getAsJsonObject(), "cityId") == lng(req, "cityId")) {
                    String province = str(p.getAsJsonObject(), "provinceName"), city = str(c.getAsJsonObject(), "cityName");
                    place = province.equals(city) ? city : province + city;
                }
            }
        }
        if (place == null) throw new BizError(BAD_REQUEST, "请选择城市");
        for (JsonObject car : cars(req)) {
            car.addProperty("location", place);
            car.addProperty("locationChangeType", 1);
            car.addProperty("locationRemark", str(req, "remark"));
        }
        return JsonNull.INSTANCE;
    }

    private JsonElement provinces() {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement p : data.getAsJsonArray("provinces")) {
            JsonObject item = p.getAsJsonObject().deepCopy();
            item.remove("cities");
            result.add(item);
        }
        result.sort(Comparator.comparing(p -> str(p, "provinceIndex")));
        return gson.toJsonTree(result);
    }

    private JsonElement cities(JsonObject req) {
        for (JsonElement p : data.getAsJsonArray("provinces")) {
            JsonObject province = p.getAsJsonObject();
            if (lng(province, "provinceId") != lng(req, "provinceId")) continue;
            List<JsonObject> result = new ArrayList<>();
            for (JsonElement c : province.getAsJsonArray("cities")) {
                JsonObject city = c.getAsJsonObject().deepCopy();
                city.add("provinceId", province.get("provinceId"));
                city.add("provinceName", province.get("provinceName"));
                result.add(city);
            }
            result.sort(Comparator.comparing(c -> str(c, "cityIndex")));
            return gson.toJsonTree(result);
        }
        throw new BizError(BAD_REQUEST, "省份不存在");
    }

    // ---- helpers ----

    private List<JsonObject> ordersIn(int status) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement o : data.getAsJsonArray("orders")) {
            boolean in = status == 0 || status == 100;
            for (JsonElement car : o.getAsJsonObject().getAsJsonArray("cars")) {
                in |= lng(car.getAsJsonObject(), "carStatus") == status;
            }
            if (in) result.add(o.getAsJsonObject());
        }
        return result;
    }

    private JsonArray statistics(JsonObject order) {
        JsonArray result = new JsonArray();
        for (int status : HOME_STATUSES) {
            int count = 0;
            for (JsonElement car : order.getAsJsonArray("cars")) {
                if (lng(car.getAsJsonObject(), "carStatus") == status) count++;
            }
            if (count == 0) continue;
            JsonObject item = new JsonObject();
            item.addProperty("bizStatusCode", status);
            item.addProperty("bizStatusDesc", str(data.getAsJsonObject("carStatuses").getAsJsonObject(String.valueOf(status)), "name"));
            item.addProperty("total", count);
            result.add(item);
        }
        return result;
    }

    private JsonObject page(List<JsonElement> items, JsonObject req) {
        int size = req.has("pageSize") ? (int) lng(req, "pageSize") : 20;
        int from = (int) Math.max(0, (lng(req, "pageNo") - 1) * size);
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) list.add(items.get(i));
        JsonObject result = new JsonObject();
        result.add("result", list);
        return result;
    }

    private void setCarStatus(JsonObject car, int status) {
        JsonObject info = data.getAsJsonObject("carStatuses").getAsJsonObject(String.valueOf(status));
        car.addProperty("carStatus", status);
        car.add("carTransportStatus", info.get("transportStatus"));
        car.add("carTransportStatusName", info.get("transportStatusName"));
    }

    private JsonObject order(long id) {
        for (JsonElement o : data.getAsJsonArray("orders")) {
            if (lng(o.getAsJsonObject(), "transportOrderId") == id) return o.getAsJsonObject();
        }
        throw new BizError(BAD_REQUEST, "运单不存在");
    }

    private JsonObject car(long orderId, long carId) {
        for (JsonElement c : order(orderId).getAsJsonArray("cars")) {
            if (lng(c.getAsJsonObject(), "transportCarId") == carId) return c.getAsJsonObject();
        }
        throw new BizError(BAD_REQUEST, "车辆不存在");
    }

    /** The cars named by transportCarIds, in any order of this carrier. */
    private List<JsonObject> cars(JsonObject req) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement id : array(req, "transportCarIds")) {
            JsonObject found = null;
            for (JsonElement o : data.getAsJsonArray("orders")) {
                for (JsonElement c : o.getAsJsonObject().getAsJsonArray("cars")) {
                    if (lng(c.getAsJsonObject(), "transportCarId") == id.getAsLong()) found = c.getAsJsonObject();
                }
            }
            if (found == null) throw new BizError(BAD_REQUEST, "车辆不存在");
            result.add(found);
        }
        if (result.isEmpty()) throw new BizError(BAD_REQUEST, "请选择车辆");
        return result;
    }

    private JsonObject staffByPhone(String mobile) {
        for (JsonElement s : data.getAsJsonArray("staff")) {
            if (str(s.getAsJsonObject(), "phoneNumber").equals(mobile)) return s.getAsJsonObject();
        }
        throw new BizError(BAD_REQUEST, "该手机号未注册为承运商员工");
    }

    private long remainSeconds(JsonObject quotation) {
        return Math.max(0, (quotation.get("deadline").getAsLong() - System.currentTimeMillis()) / 1000);
    }

    private static JsonObject nameValue(String name, String value) {
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        item.addProperty("value", value);
        return item;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static long lng(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? parse(x[i]) : 0, i < y.length ? parse(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- files: the update APK (with Range) and generated pictures for every other name ----

    private void serveFile(HttpExchange ex, String name) throws IOException {
        if (name.endsWith(".apk")) {
            long start = 0, end = apk.length - 1;
            String range = ex.getRequestHeaders().getFirst("Range");
            if (range != null) synchronized (this) { apkRanges.add(range); }
            if (range != null && range.startsWith("bytes=")) {
                String[] parts = range.substring(6).split("-", 2);
                start = Long.parseLong(parts[0].trim());
                if (parts.length > 1 && !parts[1].trim().isEmpty()) end = Math.min(end, Long.parseLong(parts[1].trim()));
                if (start > end) {
                    ex.getResponseHeaders().set("Content-Range", "bytes */" + apk.length);
                    send(ex, 416, "text/plain", new byte[0]);
                    return;
                }
                ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + apk.length);
            }
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            byte[] part = new byte[(int) (end - start + 1)];
            System.arraycopy(apk, (int) start, part, 0, part.length);
            send(ex, range != null ? 206 : 200, "application/vnd.android.package-archive", part);
            return;
        }
        byte[] png;
        synchronized (images) {
            png = images.get(name);
            if (png == null) {
                BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(new Color(name.hashCode() | 0x404040));
                g.fillRect(0, 0, 320, 240);
                g.setColor(Color.WHITE);
                g.fillRect(40, 40, 240, 160);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                images.put(name, png = out.toByteArray());
            }
        }
        send(ex, 200, "image/png", png);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static class BizError extends RuntimeException {
        final String code;

        BizError(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
