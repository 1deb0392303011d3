/*
 * Backend stand-in (see BackendServer): the NFC card host (/app/v1/*). The card products, fees and
 * door-card kinds are read from data/nfc-cards.json. Orders, SMS codes, recharge and transaction
 * records, and the cards installed on each watch (named by the ls_nfc_cplc or ls_nfc_imei header)
 * are kept here. The card service manager that writes the watch's secure element is not rebuilt:
 * a card operation is one session that selects the card's AID, checks the watch's answer against
 * its checker and then applies the operation to the kept state. Payment goes through the payment
 * SDK with the order's signed data; nothing here marks an order paid, so orders with an amount
 * to pay stay unpaid and their card operations are refused. An order past its expiry is no
 * longer carried out; a cancel closes an unpaid order, a refund marks a paid one not carried out
 * as refunding.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class Cards {

    private static final long ORDER_LIFETIME_MS = 30 * 60 * 1000;
    /** How long an order may be paid and carried out; tests may shorten it. */
    volatile long orderLifetimeMs = ORDER_LIFETIME_MS;
    /** The transaction type of a recharge record. */
    private static final String RECHARGE = "02";

    /** The cards and orders of one watch. */
    private static class Wallet {
        final Map<String, JsonObject> installed = new LinkedHashMap<>();
        final Map<String, JsonObject> shiftedOut = new LinkedHashMap<>();
        final Map<String, JsonObject> doorCards = new LinkedHashMap<>();
        final Map<String, JsonObject> orders = new LinkedHashMap<>();
        final Map<String, List<JsonObject>> records = new LinkedHashMap<>();
        String phone;
    }

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Wallet> wallets = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    Cards(BackendServer server) {
        this.server = server;
        server.get("app/v1/city/list", false, call -> cities(call));
        server.post("app/v1/query/transaction", false, this::fees);
        server.post("app/v1/open/card", false, this::openOrder);
        server.get("app/v1/order/pay", false, this::payOrder);
        server.get("app/v1/order/list", false, call -> array(wallet(call).orders.values()));
        server.get("app/v1/order/cancel", false, call -> closeOrder(call, "0", "5"));
        server.get("app/v1/order/refund", false, call -> closeOrder(call, "1", "2"));
        server.get("app/v1/cms/send", false, this::sendSms);
        server.get("app/v1/cms/verfiy", false, this::verifySms);
        server.get("app/v1/install/cards", false, this::installedCards);
        server.get("app/v1/shift/cards", false, call -> array(wallet(call).shiftedOut.values()));
        server.get("app/v1/install/mifare/cards", false, this::doorCardKinds);
        server.get("app/v1/intact/card", false, this::cardNo);
        server.get("app/v1/apply/auth", false, this::payAuth);
        server.get("app/v1/apply/list", false, call -> array(wallet(call).installed.values()));
        server.get("app/v1/delete/card", false, call -> startSession(call, "delete", call.required("cityCode"), null));
        server.post("app/v1/start/work", false, call -> startSession(call, call.required("actionType"), call.required("cityCode"), call.str("orderNo")));
        server.post("app/v1/next/step", false, this::nextStep);
        server.post("app/v1/mifare/open", false, this::openDoorCard);
        server.post("app/v1/mifare/next", false, this::nextStep);
        server.post("app/v1/recharge/add", false, this::addRecords);
        server.get("app/v1/recharge/list/", false, this::records);
        server.get("app/v1/mifare/record/add", false, this::addDoorCard);
        server.get("app/v1/mifare/record/modify", false, this::renameDoorCard);
        server.get("app/v1/mifare/record/del", false, this::deleteDoorCard);
    }

    private Wallet wallet(BackendServer.Call call) {
        String key = call.header("ls_nfc_cplc");
        if (key == null || key.isEmpty()) {
            key = call.header("ls_nfc_imei");
        }
        return wallets.computeIfAbsent(key == null || key.isEmpty() ? "" : key, k -> new Wallet());
    }

    private static JsonArray array(Iterable<JsonObject> items) {
        JsonArray a = new JsonArray();
        synchronized (items) {
            items.forEach(a::add);
        }
        return a;
    }

    private JsonObject catalogue() {
        return server.catalogues.read("nfc-cards.json").getAsJsonObject();
    }

    /** A product as the app gets it: its picture's URL under files/. */
    private static JsonObject shown(BackendServer.Call call, JsonObject product) {
        JsonObject p = product.deepCopy();
        p.addProperty("imgUrl", Catalogues.url(call, p.get("imgUrl").getAsString()));
        return p;
    }

    /** The card product of a city code (its appCode). */
    private JsonObject product(BackendServer.Call call, String cityCode) throws BackendServer.Failure {
        for (JsonElement group : catalogue().getAsJsonArray("cities")) {
            for (JsonElement c : group.getAsJsonObject().getAsJsonArray("list")) {
                if (cityCode.equals(c.getAsJsonObject().get("appCode").getAsString())) {
                    return shown(call, c.getAsJsonObject());
                }
            }
        }
        throw new BackendServer.Failure(404, "no card for city " + cityCode);
    }

    /** The card products by group; a product this watch holds shows its card, as opened. */
    private Object cities(BackendServer.Call call) {
        Wallet w = wallet(call);
        JsonArray groups = catalogue().getAsJsonArray("cities").deepCopy();
        for (JsonElement g : groups) {
            JsonArray list = g.getAsJsonObject().getAsJsonArray("list");
            for (int i = 0; i < list.size(); i++) {
                JsonObject held = w.installed.get(list.get(i).getAsJsonObject().get("appCode").getAsString());
                if (held == null) {
                    list.set(i, shown(call, list.get(i).getAsJsonObject()));
                } else {
                    // an opened card, with no order pending: the one that issued it is carried out
                    JsonObject opened = held.deepCopy();
                    opened.remove("orderNo");
                    list.set(i, opened);
                }
            }
        }
        return groups;
    }

    private Object fees(BackendServer.Call call) throws BackendServer.Failure {
        String cityCode = call.required("cityCode");
        JsonElement fees = catalogue().getAsJsonObject("fees").get(cityCode);
        if (fees == null) {
            throw new BackendServer.Failure(404, "no card for city " + cityCode);
        }
        JsonObject data = fees.getAsJsonObject().deepCopy();
        data.addProperty("phone", wallet(call).phone);
        return data;
    }

    private static JsonObject orderInfo(JsonObject order) {
        JsonObject info = new JsonObject();
        info.addProperty("signed_data", order.get("signedData").getAsString());
        info.addProperty("snb_order_no", order.get("orderNo").getAsString());
        info.addProperty("order_expire", order.get("orderExpire").getAsString());
        return info;
    }

    /** Opens an order; one with an amount to pay carries the signed data the payment SDK pays it with. */
    private Object openOrder(BackendServer.Call call) throws BackendServer.Failure {
        Wallet w = wallet(call);
        String cityCode = call.required("cityCode");
        JsonObject card = product(call, cityCode);
        int payAmount = Accounts.toInt(call.str("payAmount"));
        String orderNo = call.str("orderNo");
        if (orderNo == null || orderNo.isEmpty()) {
            orderNo = "NFC" + System.currentTimeMillis() + String.format("%04d", random.nextInt(10000));
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("cityCode", cityCode);
        order.addProperty("orderType", Accounts.toInt(call.str("orderType")));
        order.addProperty("payAmount", payAmount);
        order.addProperty("issueCouponAmount", Accounts.toInt(call.str("issueCouponAmount")));
        order.addProperty("paymentChannel", call.str("paymentChannel"));
        order.addProperty("phone", call.str("phone"));
        order.addProperty("imgUrl", card.get("imgUrl").getAsString());
        order.addProperty("remark", card.get("remark").getAsString());
        order.addProperty("createAt", String.valueOf(System.currentTimeMillis()));
        order.addProperty("orderExpire", String.valueOf(System.currentTimeMillis() + orderLifetimeMs));
        order.addProperty("payStatus", payAmount > 0 ? "0" : "1");
        order.addProperty("payTime", payAmount > 0 ? "0" : String.valueOf(System.currentTimeMillis()));
        order.addProperty("orderStatus", "0");
        order.addProperty("signedData", payAmount > 0 ? "out_trade_no=" + orderNo + "&total_amount=" + payAmount + "&subject=" + cityCode : "");
        order.add("card", card);
        if (call.str("phone") != null && !call.str("phone").isEmpty()) {
            w.phone = call.str("phone");
        }
        synchronized (w.orders) {
            w.orders.put(orderNo, order);
        }
        return orderInfo(order);
    }

    private JsonObject order(BackendServer.Call call, String orderNo) throws BackendServer.Failure {
        JsonObject order = orderNo == null ? null : wallet(call).orders.get(orderNo);
        if (order == null) {
            throw new BackendServer.Failure(404, "no such order");
        }
        return order;
    }

    private Object payOrder(BackendServer.Call call) throws BackendServer.Failure {
        JsonObject order = order(call, call.required("orderNo"));
        if (!"0".equals(order.get("payStatus").getAsString()) || !"0".equals(order.get("orderStatus").getAsString())) {
            throw new BackendServer.Failure(409, "order is not open for payment");
        }
        return orderInfo(order);
    }

    /** The payment service's notice: the order is paid. */
    void paid(String orderNo) {
        for (Wallet w : wallets.values()) {
            JsonObject order = w.orders.get(orderNo);
            if (order != null) {
                order.addProperty("payStatus", "1");
                order.addProperty("payTime", String.valueOf(System.currentTimeMillis()));
            }
        }
    }

    /** Closes an unpaid order (pay status 5) or hands a paid one not carried out to the payment service's refund (pay status 2, refunding). */
    private Object closeOrder(BackendServer.Call call, String payStatus, String newPayStatus) throws BackendServer.Failure {
        JsonObject order = order(call, call.required("orderNo"));
        if (!payStatus.equals(order.get("payStatus").getAsString()) || !"0".equals(order.get("orderStatus").getAsString())) {
            throw new BackendServer.Failure(409, "order can't be closed so");
        }
        order.addProperty("payStatus", newPayStatus);
        return null;
    }

    private Object sendSms(BackendServer.Call call) throws BackendServer.Failure {
        String phone = call.required("phone");
        // four digits, as the app's verification screen takes
        String code = String.format("%04d", random.nextInt(10_000));
        smsCodes.put(phone, code);
        wallet(call).phone = phone;
        System.out.println("verification code for " + phone + " (NFC card): " + code);
        return null;
    }

    /** The SMS code last sent to the phone and not yet used. */
    String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private Object verifySms(BackendServer.Call call) throws BackendServer.Failure {
        String phone = call.required("phone");
        if (!call.required("code").equals(smsCodes.get(phone))) {
            throw new BackendServer.Failure(403, "verification code is wrong");
        }
        smsCodes.remove(phone);
        return null;
    }

    private Object installedCards(BackendServer.Call call) {
        Wallet w = wallet(call);
        JsonObject data = new JsonObject();
        data.add("nfc", array(w.installed.values()));
        data.add("mifare", array(w.doorCards.values()));
        return data;
    }

    private Object doorCardKinds(BackendServer.Call call) {
        JsonObject data = new JsonObject();
        data.add("mifare", catalogue().getAsJsonArray("mifare"));
        data.add("nfc", new JsonArray());
        return data;
    }

    private Object cardNo(BackendServer.Call call) throws BackendServer.Failure {
        JsonObject card = wallet(call).installed.get(call.required("cityCode"));
        if (card == null) {
            throw new BackendServer.Failure(404, "no card of this city on the watch");
        }
        return card.get("cardNo").getAsString();
    }

    /** The authorisation text the payment SDK signs the user in with for deleting a card. */
    private Object payAuth(BackendServer.Call call) throws BackendServer.Failure {
        return "apiname=com.alipay.account.auth&target_id=" + call.required("cityCode") + "-" + UUID.randomUUID();
    }

    private static JsonObject command(int index, String apdu, String checker) {
        JsonObject c = new JsonObject();
        c.addProperty("index", String.valueOf(index));
        c.addProperty("checker", checker);
        c.addProperty("command", apdu);
        return c;
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02X", b));
        }
        return s.toString();
    }

    private static String lc(String hex) {
        return String.format("%02X", hex.length() / 2) + hex;
    }

    /** The card service's commands that write the kept card's applet: install, select, card file, balance. */
    private static void write(JsonArray commands, String aid, String file, int balance) {
        commands.add(command(commands.size(), "80E60C00" + lc("4F" + lc(aid)), "9000"));
        commands.add(command(commands.size(), "00A40400" + lc(aid), "9000"));
        commands.add(command(commands.size(), "00D69500" + lc(file), "9000"));
        if (balance > 0) {
            commands.add(command(commands.size(), "80520000" + lc(String.format("%08X", balance)), "9000"));
        }
    }

    /**
     * The card file as the app reads it: the card number at hex characters 21 to 40 and the date
     * it is valid until (yyyyMMdd) at 48 to 56.
     */
    private static String cardFile(String cardNo, String validUntil) {
        return "0".repeat(21) + cardNo + "00000000" + validUntil;
    }

    /** A session: the APDUs of the operation on the card, kept with what it will change. */
    private JsonObject session(JsonObject kept, String actionType, String appCode, String aid, String orderNo, JsonArray commands) {
        JsonObject s = new JsonObject();
        String id = UUID.randomUUID().toString().replace("-", "");
        s.addProperty("next_step", "1");
        s.addProperty("session", id);
        s.add("commands", commands);
        s.addProperty("aid", aid);
        s.addProperty("appCode", appCode);
        s.addProperty("biz_serial_no", id.substring(0, 16));
        s.addProperty("next_action", "apdu");
        kept.add("view", s.deepCopy());
        kept.addProperty("actionType", actionType);
        kept.addProperty("orderNo", orderNo);
        sessions.put(id, kept);
        return s;
    }

    private Object startSession(BackendServer.Call call, String actionType, String cityCode, String orderNo) throws BackendServer.Failure {
        JsonObject product = product(call, cityCode);
        String aid = product.get("aid").getAsString();
        Wallet w = wallet(call);
        JsonObject order = null;
        boolean paying = actionType.contains("opup") || actionType.equals("issuecard") || actionType.equals("confirmRecharge");
        if (paying) {
            order = order(call, orderNo);
            if (!"1".equals(order.get("payStatus").getAsString())) {
                throw new BackendServer.Failure(403, "order not paid");
            }
            if (System.currentTimeMillis() >= Long.parseLong(order.get("orderExpire").getAsString())) {
                throw new BackendServer.Failure(410, "order expired");
            }
        }
        JsonObject kept = new JsonObject();
        JsonArray commands = new JsonArray();
        if (actionType.startsWith("issue")) {
            // a city's promotion, when it runs, sets the card fee
            JsonObject fees = catalogue().getAsJsonObject("fees").getAsJsonObject(cityCode);
            int fee = fees.get("0".equals(fees.get("promotion_flag").getAsString()) ? "normal_card_fee" : "promotion_card_fee").getAsInt();
            String cardNo = cityCode + String.format("%015d", (long) (random.nextDouble() * 1e15));
            String validUntil = java.time.LocalDate.now().plusYears(5).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            kept.addProperty("cardNo", cardNo);
            kept.addProperty("validPeriod", validUntil);
            kept.addProperty("balance", Math.max(0, (order == null ? 0 : order.get("payAmount").getAsInt()) - fee));
            write(commands, aid, cardFile(cardNo, validUntil), kept.get("balance").getAsInt());
        } else if (paying) {
            commands.add(command(0, "00A40400" + lc(aid), "9000"));
            commands.add(command(1, "80520000" + lc(String.format("%08X", order.get("payAmount").getAsInt())), "9000"));
        } else if (actionType.equals("shiftin")) {
            JsonObject card = w.shiftedOut.get(cityCode);
            if (card == null) {
                throw new BackendServer.Failure(404, "no card of this city to move in");
            }
            write(commands, aid, cardFile(card.get("cardNo").getAsString(), card.get("validPeriod").getAsString()), card.get("balance").getAsInt());
        } else {
            // moving a card out keeps its balance, read off the card first; deleting drops it
            if (actionType.equals("shiftout")) {
                commands.add(command(0, "00A40400" + lc(aid), "9000"));
                commands.add(command(1, "805C000204", ""));
            }
            commands.add(command(commands.size(), "80E40000" + lc("4F" + lc(aid)), "9000"));
        }
        // the card service runs a transit card's operation in two rounds: its first command, then the rest
        JsonArray rest = new JsonArray();
        while (commands.size() > 1) {
            rest.add(commands.remove(1));
        }
        kept.add("rest", rest);
        return session(kept, actionType, cityCode, aid, orderNo, commands);
    }

    private Object openDoorCard(BackendServer.Call call) throws BackendServer.Failure {
        Wallet w = wallet(call);
        String appCode = call.str("appCode");
        JsonObject kind = null;
        for (JsonElement e : catalogue().getAsJsonArray("mifare")) {
            String code = e.getAsJsonObject().get("appCode").getAsString();
            if (appCode != null && !appCode.isEmpty() ? code.equals(appCode) : !w.doorCards.containsKey(code)) {
                kind = e.getAsJsonObject();
                break;
            }
        }
        if (kind == null) {
            throw new BackendServer.Failure(409, "no free door card slot");
        }
        String actionType = call.required("actionType");
        String aid = kind.get("aid").getAsString();
        JsonObject kept = new JsonObject();
        kept.addProperty("door", true);
        kept.addProperty("uid", call.str("uid"));
        JsonArray commands = new JsonArray();
        if (actionType.equals("delete")) {
            commands.add(command(0, "80E40000" + lc("4F" + lc(aid)), "9000"));
        } else {
            // a copied card's sectors as the watch read them; a blank card gets a new UID
            String data = call.str("data");
            write(commands, aid, data != null && !data.isEmpty()
                    ? hex(java.util.Base64.getDecoder().decode(data))
                    : String.format("%08X", random.nextInt()) + "0".repeat(24), 0);
        }
        return session(kept, actionType, kind.get("appCode").getAsString(), aid, null, commands);
    }

    /** Checks the watch's answers to the session's commands, then carries the operation out. */
    private Object nextStep(BackendServer.Call call) throws BackendServer.Failure {
        JsonObject body = call.json();
        JsonObject s = sessions.remove(String.valueOf(call.str("session")));
        if (s == null) {
            throw new BackendServer.Failure(404, "no such session");
        }
        JsonObject results = body.has("commandResults") ? body.getAsJsonObject("commandResults") : new JsonObject();
        boolean ok = results.has("succeed") && results.get("succeed").getAsBoolean() && results.has("results")
                && results.getAsJsonArray("results").size() == s.getAsJsonObject("view").getAsJsonArray("commands").size();
        if (ok) {
            for (JsonElement r : results.getAsJsonArray("results")) {
                JsonObject result = r.getAsJsonObject();
                String checker = result.has("checker") && !result.get("checker").isJsonNull() ? result.get("checker").getAsString() : "";
                ok &= result.has("result") && !result.get("result").isJsonNull()
                        && result.get("result").getAsString().toUpperCase().endsWith(checker.isEmpty() ? "9000" : checker.toUpperCase());
                if (result.has("command") && "805C000204".equals(result.get("command").getAsString())) {
                    String balance = result.get("result").getAsString();
                    s.addProperty("balance", Integer.parseInt(balance.substring(0, balance.length() - 4), 16));
                }
            }
        }
        if (!ok) {
            throw new BackendServer.Failure(500, "the card did not answer as expected");
        }
        if (s.has("rest") && s.getAsJsonArray("rest").size() > 0) {
            JsonObject step = s.getAsJsonObject("view").deepCopy();
            step.addProperty("next_step", "2");
            step.add("commands", s.remove("rest"));
            s.add("view", step.deepCopy());
            sessions.put(call.str("session"), s);
            return step;
        }
        apply(call, s);
        JsonObject done = s.getAsJsonObject("view").deepCopy();
        done.addProperty("next_step", "EOF");
        done.add("commands", new JsonArray());
        done.addProperty("next_action", "success");
        return done;
    }

    private void apply(BackendServer.Call call, JsonObject s) throws BackendServer.Failure {
        Wallet w = wallet(call);
        String action = s.get("actionType").getAsString();
        String appCode = s.getAsJsonObject("view").get("appCode").getAsString();
        JsonObject order = s.get("orderNo").isJsonNull() ? null : w.orders.get(s.get("orderNo").getAsString());
        synchronized (w) {
            if (s.has("door")) {
                if (action.equals("delete")) {
                    w.doorCards.remove(appCode);
                } else {
                    // A door card written to the watch; it is listed once the app adds its record.
                    JsonObject door = new JsonObject();
                    door.addProperty("appCode", appCode);
                    door.addProperty("aid", s.getAsJsonObject("view").get("aid").getAsString());
                    door.addProperty("remark", "");
                    door.addProperty("isEnable", false);
                    door.add("uid", s.get("uid"));
                    w.doorCards.putIfAbsent(appCode, door);
                }
            } else if (action.startsWith("issue")) {
                JsonObject card = product(call, appCode);
                card.add("cardNo", s.get("cardNo"));
                card.add("validPeriod", s.get("validPeriod"));
                card.addProperty("isEnable", true);
                card.addProperty("status", true);
                card.add("balance", s.get("balance"));
                card.addProperty("orderNo", order == null ? null : order.get("orderNo").getAsString());
                card.addProperty("phone", w.phone);
                w.installed.put(appCode, card);
            } else if (action.contains("opup") || action.equals("confirmRecharge")) {
                JsonObject card = w.installed.get(appCode);
                if (card == null) {
                    throw new BackendServer.Failure(404, "no card of this city on the watch");
                }
                int amount = order == null ? 0 : order.get("payAmount").getAsInt();
                // its record is the card's own, which the app hands on with the card's other records
                card.addProperty("balance", card.get("balance").getAsInt() + amount);
            } else if (action.equals("shiftout") || action.equals("shiftin")) {
                boolean out = action.equals("shiftout");
                JsonObject card = (out ? w.installed : w.shiftedOut).remove(appCode);
                if (card == null) {
                    throw new BackendServer.Failure(404, "no card of this city to move");
                }
                if (out) {
                    card.add("balance", s.get("balance"));
                }
                (out ? w.shiftedOut : w.installed).put(appCode, card);
            } else if (action.startsWith("delete")) {
                w.installed.remove(appCode);
            }
            if (order != null) {
                order.addProperty("orderStatus", "1");
            }
        }
    }

    private void record(Wallet w, String cardNo, int amount, String type) {
        JsonObject r = new JsonObject();
        r.addProperty("serialNo", String.valueOf(System.nanoTime()));
        r.addProperty("transasAmount", amount);
        r.addProperty("overdraftAmount", 0);
        r.addProperty("transasType", type);
        r.addProperty("clientNo", cardNo);
        r.addProperty("transasTime", System.currentTimeMillis());
        w.records.computeIfAbsent(cardNo, k -> new ArrayList<>()).add(r);
    }

    /** A recharge the app reports ({orderNo,cardNo,payAmount,rechargeType}) or the records it read off the card ({cardNo,records}). */
    private Object addRecords(BackendServer.Call call) throws BackendServer.Failure {
        Wallet w = wallet(call);
        String cardNo = call.required("cardNo");
        JsonElement records = call.json().get("records");
        synchronized (w) {
            if (records == null) {
                record(w, cardNo, Accounts.toInt(call.str("payAmount")), RECHARGE);
                return null;
            }
            if (records.isJsonPrimitive()) {
                records = com.google.gson.JsonParser.parseString(records.getAsString());
            }
            List<JsonObject> kept = w.records.computeIfAbsent(cardNo, k -> new ArrayList<>());
            for (JsonElement e : records.getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                if (kept.stream().noneMatch(old -> old.get("serialNo").equals(r.get("serialNo")))) {
                    kept.add(r);
                }
            }
        }
        return null;
    }

    private Object records(BackendServer.Call call) throws BackendServer.Failure {
        Wallet w = wallet(call);
        // recordType 1 lists the consumption records (bus 06, metro 09), 2 the recharges (02)
        List<String> types = Accounts.toInt(call.required("recordType")) == 1 ? List.of("06", "09") : List.of(RECHARGE);
        int pageNum = Math.max(1, Accounts.toInt(call.str("pageNum")));
        int pageSize = Math.max(1, Accounts.toInt(call.str("pageSize")));
        List<JsonObject> matching = new ArrayList<>();
        synchronized (w) {
            for (JsonObject r : w.records.getOrDefault(call.required("cardNo"), new ArrayList<>())) {
                if (r.has("transasType") && types.contains(r.get("transasType").getAsString())) {
                    matching.add(r);
                }
            }
        }
        matching.sort((a, b) -> Long.compare(b.get("transasTime").getAsLong(), a.get("transasTime").getAsLong()));
        JsonObject data = new JsonObject();
        data.add("list", array(matching.subList(Math.min(matching.size(), (pageNum - 1) * pageSize), Math.min(matching.size(), pageNum * pageSize))));
        data.addProperty("total", matching.size());
        return data;
    }

    private JsonObject doorCard(BackendServer.Call call) throws BackendServer.Failure {
        JsonObject door = wallet(call).doorCards.get(call.required("appCode"));
        if (door == null) {
            throw new BackendServer.Failure(404, "no such door card on the watch");
        }
        return door;
    }

    private Object addDoorCard(BackendServer.Call call) throws BackendServer.Failure {
        JsonObject door = doorCard(call);
        door.addProperty("isEnable", true);
        return null;
    }

    private Object renameDoorCard(BackendServer.Call call) throws BackendServer.Failure {
        doorCard(call).addProperty("remark", call.required("remark"));
        return null;
    }

    /** The record of a deleted card; the delete session has already taken the card off the watch's list. */
    private Object deleteDoorCard(BackendServer.Call call) throws BackendServer.Failure {
        wallet(call).doorCards.remove(call.required("appCode"));
        return null;
    }
}
