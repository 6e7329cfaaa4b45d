// Part of the stand-in server (see StandInServer): the endpoints of the billing service (orders, verification, perks).
// Orders are created and stay unpaid; no route marks one paid. Only a test's own call of
// markPaid() on the server object does.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class BillingEndpoints {
    private static final Map<StandInServer, BillingEndpoints> STATE = Collections.synchronizedMap(new WeakHashMap<>());
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** The catalogue the service holds, by goods id. */
    private final Map<String, JsonObject> catalog = new LinkedHashMap<>();
    /** Orders by id, in creation order. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();

    private StandInServer server;

    private BillingEndpoints() {
        JsonObject vip = new JsonObject();
        vip.addProperty("id", "vipsub");
        vip.addProperty("type", "subscription");
        vip.addProperty("name", "VIP");
        vip.addProperty("note", "31 days");
        vip.addProperty("price", 18.0);
        vip.addProperty("original_price", 30.0);
        vip.addProperty("duration_days", 31);
        catalog.put("vipsub", vip);
    }

    static void register(StandInServer server) {
        BillingEndpoints b = new BillingEndpoints();
        b.server = server;
        STATE.put(server, b);
        server.route("GET", "/billing/v1/products/:product/catalog", b::catalog);
        server.route("POST", "/billing/v1/orders", b::createOrder);
        server.route("GET", "/billing/v1/orders/:id", b::order);
        server.route("GET", "/billing/v1/purchases", b::purchases);
    }

    /** Ids of the orders created so far, oldest first. */
    public static List<String> orderIds(StandInServer server) {
        BillingEndpoints b = STATE.get(server);
        synchronized (b) {
            return new ArrayList<>(b.orders.keySet());
        }
    }

    /** For tests only: the order is paid now, for its goods' duration. */
    public static void markPaid(StandInServer server, String orderId) {
        long now = System.currentTimeMillis();
        BillingEndpoints b = STATE.get(server);
        synchronized (b) {
            JsonObject goods = b.catalog.get(b.orders.get(orderId).get("goods_id").getAsString());
            markPaid(server, orderId, now, now + goods.get("duration_days").getAsLong() * DAY_MS);
        }
    }

    /** For tests only: the order is paid, valid from startsAt until expiresAt (ms). */
    public static void markPaid(StandInServer server, String orderId, long startsAt, long expiresAt) {
        BillingEndpoints b = STATE.get(server);
        synchronized (b) {
            JsonObject order = b.orders.get(orderId);
            order.addProperty("state", "paid");
            order.addProperty("starts_at", startsAt);
            order.addProperty("expires_at", expiresAt);
        }
    }

    /** Whom the caller's bearer token stands for: its signed-in user, else the token itself. */
    private String bearer(StandInServer.Request r) {
        String auth = r.header("Authorization");
        String user = IdentityEndpoints.userOf(server, r);
        return user != null ? user : auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
    }

    private static StandInServer.Response error(int status, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        return StandInServer.Response.json(status, o);
    }

    private synchronized StandInServer.Response catalog(StandInServer.Request r) {
        JsonArray items = new JsonArray();
        catalog.values().forEach(items::add);
        JsonObject o = new JsonObject();
        o.add("items", items);
        return StandInServer.Response.json(200, o);
    }

    private synchronized StandInServer.Response createOrder(StandInServer.Request r) {
        String token = bearer(r);
        if (token == null) return error(401, "unauthorized");
        JsonObject body = r.json();
        String goodsId = body.has("goods_id") ? body.get("goods_id").getAsString() : "";
        String payType = body.has("pay_type") ? body.get("pay_type").getAsString() : "";
        if (!catalog.containsKey(goodsId)) return error(400, "unknown_goods");
        if (!payType.equals("wechat") && !payType.equals("alipay")) return error(400, "unknown_pay_type");
        String id = "ord_" + (orders.size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", id);
        order.addProperty("goods_id", goodsId);
        order.addProperty("pay_type", payType);
        order.addProperty("token", token);
        order.addProperty("state", "unpaid");
        orders.put(id, order);
        JsonObject payload = new JsonObject();
        if (payType.equals("wechat")) {
            payload.addProperty("prepay_id", "prepay_" + id);
        } else {
            payload.addProperty("order_info", "out_trade_no=" + id + "&total_amount=" + catalog.get(goodsId).get("price"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("order_id", id);
        o.addProperty("payload", payload.toString());
        return StandInServer.Response.json(200, o);
    }

    private synchronized StandInServer.Response order(StandInServer.Request r) {
        JsonObject order = orders.get(StandInServer.segment(r, 4));
        String token = bearer(r);
        if (order == null || token == null || !token.equals(order.get("token").getAsString())) {
            return error(404, "unknown_order");
        }
        JsonObject o = new JsonObject();
        o.addProperty("order_id", order.get("order_id").getAsString());
        o.addProperty("state", order.get("state").getAsString());
        return StandInServer.Response.json(200, o);
    }

    /** The paid orders made with the caller's token, as purchases. */
    private synchronized StandInServer.Response purchases(StandInServer.Request r) {
        String token = bearer(r);
        if (token == null) return error(401, "unauthorized");
        JsonArray records = new JsonArray();
        for (JsonObject order : orders.values()) {
            if (!order.get("state").getAsString().equals("paid") || !token.equals(order.get("token").getAsString())) {
                continue;
            }
            JsonObject goods = catalog.get(order.get("goods_id").getAsString());
            JsonObject rec = new JsonObject();
            rec.addProperty("id", "pur_" + order.get("order_id").getAsString());
            rec.addProperty("type", goods.get("type").getAsString());
            rec.addProperty("sku", goods.get("id").getAsString());
            rec.addProperty("name", goods.get("name").getAsString());
            rec.addProperty("note", goods.get("note").getAsString());
            rec.addProperty("order_id", order.get("order_id").getAsString());
            rec.addProperty("purchase_token", "tok_" + order.get("order_id").getAsString());
            rec.add("starts_at", order.get("starts_at"));
            rec.add("expires_at", order.get("expires_at"));
            records.add(rec);
        }
        JsonObject o = new JsonObject();
        o.add("records", records);
        return StandInServer.Response.json(200, o);
    }
}
