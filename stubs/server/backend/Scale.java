/*
 * Backend stand-in (see BackendServer): the body-fat scale (fat/*) of the Kotlin services host.
 * Members (the main one built from the user's profile), weighings uploaded from the scale (kept
 * unclaimed until the app assigns them to a member) or entered by hand, and the queries on them:
 * recent weighing, its report (each figure rated against the bands of data/weight-standards.json),
 * chart history, calendar. Weights are in grams, as the app sends them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

class Scale {

    /** The report's figures by the app's WeightDataEnum id: the weighing's field each one shows. */
    private static final String[] REPORT_FIELDS = {"weight", "bmi", "fatRate", "basalMetabolism", "muscleMass", "boneMass",
            "protein", "waterContent", "skeletalMuscleRate", "visceralFatRate", "subcutaneousFatRate", "fatFreeWeight", "physicalAge"};

    private static class Household {
        final Map<String, JsonObject> members = new LinkedHashMap<>();
        final Map<String, JsonObject> weights = new LinkedHashMap<>();
        String mainMemberId;
    }

    private final BackendServer server;
    private final Map<Integer, Household> households = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);

    Scale(BackendServer server) {
        this.server = server;
        server.get("fat/member/buildMainMember", true, this::mainMember);
        server.getPrefix("fat/member/list/", true, this::members);
        server.post("fat/member/addMember", true, call -> saveMember(call, true));
        server.post("fat/member/editMember", true, call -> saveMember(call, false));
        server.get("fat/member/findById", true, call -> member(call, call.required("id")));
        server.post("fat/member/delMember", true, this::deleteMember);
        server.post("fat/member/setTargetWeight", true, this::targetWeight);
        server.post("fat/member/setManualWeight", true, this::manualWeight);
        server.post("fat/weight/upload", true, this::upload);
        server.post("fat/weight/update", true, this::update);
        server.getPrefix("fat/weight/unclaimeds/", true, this::unclaimed);
        server.post("fat/weight/claimWeight", true, this::claim);
        server.post("fat/weight/clearWeight", true, this::clear);
        server.get("fat/weight/clearAllWeight", true, this::clearAll);
        server.get("fat/weight/recent", true, this::recent);
        server.get("fat/weight/report", true, this::report);
        server.get("fat/weight/recent/history", true, this::history);
        server.post("fat/weight/calendar", true, this::calendar);
        server.post("fat/weight/calendar/weights", true, this::weightsOfDay);
    }

    private Household household(BackendServer.Call call) {
        return households.computeIfAbsent(call.user.userId, k -> new Household());
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        try {
            String t = text(o, key);
            return t == null || t.isEmpty() ? 0 : Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject member(BackendServer.Call call, String memberId) throws BackendServer.Failure {
        JsonObject m = household(call).members.get(memberId);
        if (m == null) {
            throw new BackendServer.Failure(404, "no such member");
        }
        return m;
    }

    /** The user's own member, made from the profile the first time. */
    private Object mainMember(BackendServer.Call call) {
        Household h = household(call);
        synchronized (h) {
            if (h.mainMemberId == null) {
                Accounts.User u = call.user;
                JsonObject m = new JsonObject();
                m.addProperty("memberId", "M" + nextId.getAndIncrement());
                m.addProperty("nickName", u.nickName);
                m.addProperty("avatar", u.avatar);
                m.addProperty("sex", u.sex);
                m.addProperty("age", u.age);
                m.addProperty("birth", u.birth);
                m.addProperty("stature", Accounts.toInt(u.stature));
                m.addProperty("isMain", 1);
                h.mainMemberId = m.get("memberId").getAsString();
                h.members.put(h.mainMemberId, m);
            }
            return withLatest(h, h.members.get(h.mainMemberId));
        }
    }

    /** A member with the figures of their latest weighing. */
    private JsonObject withLatest(Household h, JsonObject member) {
        JsonObject m = member.deepCopy();
        JsonObject w = latest(h, text(member, "memberId"));
        if (w != null) {
            m.add("weight", w.get("weight"));
            m.add("fatRate", w.get("fatRate"));
            m.add("bodyScore", w.get("bodyScore"));
            m.add("scales", w.get("scales"));
        }
        return m;
    }

    private Object members(BackendServer.Call call) {
        Household h = household(call);
        int pageNo = Math.max(1, Accounts.toInt(call.pathParams.length > 0 ? call.pathParams[0] : "1"));
        int pageSize = Math.max(1, Accounts.toInt(call.pathParams.length > 1 ? call.pathParams[1] : "10"));
        List<JsonObject> all = new ArrayList<>();
        synchronized (h) {
            h.members.values().forEach(m -> all.add(withLatest(h, m)));
        }
        JsonArray list = new JsonArray();
        all.subList(Math.min(all.size(), (pageNo - 1) * pageSize), Math.min(all.size(), pageNo * pageSize)).forEach(list::add);
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.addProperty("totalPage", (all.size() + pageSize - 1) / pageSize);
        data.addProperty("pageNo", pageNo);
        data.addProperty("pageSize", pageSize);
        data.add("list", list);
        return data;
    }

    private Object saveMember(BackendServer.Call call, boolean adding) throws BackendServer.Failure {
        Household h = household(call);
        JsonObject given = call.json();
        synchronized (h) {
            JsonObject m = adding ? new JsonObject() : member(call, call.required("memberId"));
            for (String key : new String[]{"nickName", "avatar", "sex", "age", "birth", "stature"}) {
                if (given.has(key)) {
                    m.add(key, given.get(key));
                }
            }
            if (adding) {
                m.addProperty("memberId", "M" + nextId.getAndIncrement());
                m.addProperty("isMain", 0);
                h.members.put(m.get("memberId").getAsString(), m);
            }
        }
        return null;
    }

    private Object deleteMember(BackendServer.Call call) throws BackendServer.Failure {
        Household h = household(call);
        String id = call.required("memberId");
        member(call, id);
        if (id.equals(h.mainMemberId)) {
            throw new BackendServer.Failure(409, "the main member can't be deleted");
        }
        synchronized (h) {
            h.members.remove(id);
            h.weights.values().removeIf(w -> id.equals(text(w, "memberId")));
        }
        return null;
    }

    private Object targetWeight(BackendServer.Call call) throws BackendServer.Failure {
        JsonObject m = member(call, call.required("memberId"));
        m.addProperty("targetWeight", call.required("weight"));
        m.add("targetScales", call.json().get("scales"));
        return null;
    }

    /** Keeps a weighing: an id, its member (none = unclaimed), and the BMI from the member's height when it is missing. */
    private void keep(Household h, JsonObject w, String memberId, int type) {
        if (text(w, "weightId") == null || text(w, "weightId").isEmpty()) {
            w.addProperty("weightId", "W" + nextId.getAndIncrement());
        }
        w.addProperty("memberId", memberId);
        w.addProperty("type", type);
        if (text(w, "weighingTime") == null && text(w, "recordTime") != null) {
            w.addProperty("weighingTime", text(w, "recordTime"));
        }
        JsonObject member = memberId == null ? null : h.members.get(memberId);
        double stature = member == null ? 0 : num(member, "stature");
        if (num(w, "bmi") == 0 && stature > 0) {
            double kg = num(w, "weight") / 1000.0;
            w.addProperty("bmi", String.format(java.util.Locale.ROOT, "%.1f", kg / Math.pow(stature / 100.0, 2)));
        }
        synchronized (h) {
            h.weights.put(text(w, "weightId"), w);
        }
    }

    private Object upload(BackendServer.Call call) {
        Household h = household(call);
        JsonElement body = call.jsonBody();
        if (body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) {
                keep(h, e.getAsJsonObject().deepCopy(), null, 0);
            }
        }
        return null;
    }

    private Object update(BackendServer.Call call) throws BackendServer.Failure {
        Household h = household(call);
        JsonObject w = h.weights.get(call.required("weightId"));
        if (w == null) {
            throw new BackendServer.Failure(404, "no such weighing");
        }
        synchronized (h) {
            for (Map.Entry<String, JsonElement> e : call.json().entrySet()) {
                // a figure the app leaves empty (the weighing time of a recomputed weighing) stays
                if (!e.getValue().isJsonPrimitive() || !e.getValue().getAsString().isEmpty()) {
                    w.add(e.getKey(), e.getValue());
                }
            }
        }
        return null;
    }

    private Object manualWeight(BackendServer.Call call) throws BackendServer.Failure {
        String memberId = call.required("memberId");
        member(call, memberId);
        JsonObject w = new JsonObject();
        w.addProperty("weight", call.required("weight"));
        w.add("scales", call.json().get("scales"));
        w.addProperty("weighingTime", call.required("recordTime"));
        keep(household(call), w, memberId, 1);
        return null;
    }

    private List<JsonObject> weightsOf(Household h, String memberId) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (h) {
            for (JsonObject w : h.weights.values()) {
                if (memberId == null ? text(w, "memberId") == null : memberId.equals(text(w, "memberId"))) {
                    out.add(w);
                }
            }
        }
        out.sort(Comparator.comparing(w -> String.valueOf(text(w, "weighingTime"))));
        return out;
    }

    private JsonObject latest(Household h, String memberId) {
        List<JsonObject> ws = weightsOf(h, memberId);
        return ws.isEmpty() ? null : ws.get(ws.size() - 1);
    }

    private Object unclaimed(BackendServer.Call call) {
        List<JsonObject> ws = weightsOf(household(call), null);
        java.util.Collections.reverse(ws);
        int pageNo = Math.max(1, Accounts.toInt(call.pathParams.length > 0 ? call.pathParams[0] : "1"));
        int pageSize = Math.max(1, Accounts.toInt(call.pathParams.length > 1 ? call.pathParams[1] : "10"));
        JsonArray list = new JsonArray();
        for (JsonObject w : ws.subList(Math.min(ws.size(), (pageNo - 1) * pageSize), Math.min(ws.size(), pageNo * pageSize))) {
            JsonObject item = new JsonObject();
            item.addProperty("weightId", text(w, "weightId"));
            item.addProperty("weight", (int) num(w, "weight"));
            item.addProperty("impedance", text(w, "impedance"));
            item.add("scales", w.get("scales"));
            item.addProperty("weighingTime", text(w, "weighingTime"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageSize", pageSize);
        data.addProperty("pageNo", pageNo);
        data.addProperty("total", ws.size());
        data.addProperty("totalPage", (ws.size() + pageSize - 1) / pageSize);
        data.add("list", list);
        return data;
    }

    private Object claim(BackendServer.Call call) throws BackendServer.Failure {
        Household h = household(call);
        String memberId = call.required("memberId");
        member(call, memberId);
        JsonObject w = h.weights.get(call.required("weightId"));
        if (w == null || text(w, "memberId") != null) {
            throw new BackendServer.Failure(404, "no such unclaimed weighing");
        }
        synchronized (h) {
            h.weights.remove(text(w, "weightId"));
        }
        keep(h, w, memberId, 0);
        return null;
    }

    private Object clear(BackendServer.Call call) {
        Household h = household(call);
        JsonElement body = call.jsonBody();
        if (body.isJsonArray()) {
            synchronized (h) {
                for (JsonElement id : body.getAsJsonArray()) {
                    JsonObject w = h.weights.get(id.getAsString());
                    if (w != null && text(w, "memberId") == null) {
                        h.weights.remove(id.getAsString());
                    }
                }
            }
        }
        return null;
    }

    private Object clearAll(BackendServer.Call call) {
        Household h = household(call);
        synchronized (h) {
            h.weights.values().removeIf(w -> text(w, "memberId") == null);
        }
        return null;
    }

    private Object recent(BackendServer.Call call) throws BackendServer.Failure {
        Household h = household(call);
        JsonObject member = member(call, call.required("memberId"));
        JsonObject w = latest(h, text(member, "memberId"));
        if (w == null) {
            return null;
        }
        JsonObject r = w.deepCopy();
        r.addProperty("mainMemberId", h.mainMemberId);
        r.addProperty("weight", (int) num(w, "weight"));
        for (String key : new String[]{"sex", "age", "stature"}) {
            r.add(key, member.get(key));
        }
        for (String key : REPORT_FIELDS) {
            if (!key.equals("weight")) {
                r.addProperty(key, num(w, key));
            }
        }
        return r;
    }

    /** Each figure of the weighing with its rating: 1 + the number of band limits of its kind it passes. */
    private Object report(BackendServer.Call call) throws BackendServer.Failure {
        Household h = household(call);
        String memberId = call.required("memberId");
        member(call, memberId);
        // Without a weightId (the report opened from the weight detail screen) the member's latest weighing.
        String weightId = call.str("weightId");
        JsonObject w = weightId == null ? latest(h, memberId) : h.weights.get(weightId);
        if (w == null) {
            throw new BackendServer.Failure(404, "no such weighing");
        }
        JsonObject bands = server.catalogues.read("weight-standards.json").getAsJsonObject();
        JsonArray reportList = new JsonArray();
        for (int type = 0; type < REPORT_FIELDS.length; type++) {
            if (!w.has(REPORT_FIELDS[type])) {
                continue;
            }
            double value = num(w, REPORT_FIELDS[type]);
            JsonObject item = new JsonObject();
            item.addProperty("dataType", type);
            item.addProperty("dataValue", value);
            item.add("scales", w.get("scales"));
            JsonArray standards = new JsonArray();
            int result = 0;
            JsonArray limits = bands.has(String.valueOf(type)) ? bands.getAsJsonArray(String.valueOf(type)) : new JsonArray();
            for (int i = 0; i <= limits.size() && limits.size() > 0; i++) {
                JsonObject band = new JsonObject();
                band.addProperty("id", i + 1);
                band.addProperty("minValue", i == 0 ? 0 : limits.get(i - 1).getAsDouble());
                band.addProperty("maxValue", i == limits.size() ? Math.max(value, limits.get(i - 1).getAsDouble()) * 1.2 : limits.get(i).getAsDouble());
                standards.add(band);
                if (i == 0 || value >= limits.get(i - 1).getAsDouble()) {
                    result = i + 1;
                }
            }
            item.add("standards", standards);
            item.addProperty("result", result);
            reportList.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("bodyScore", (int) num(w, "bodyScore"));
        data.addProperty("shape", text(w, "shape"));
        data.addProperty("weighingTime", text(w, "weighingTime"));
        data.add("reportList", reportList);
        return data;
    }

    private Object history(BackendServer.Call call) throws BackendServer.Failure {
        JsonObject member = member(call, call.required("memberId"));
        JsonArray bmi = new JsonArray();
        JsonArray weight = new JsonArray();
        for (JsonObject w : weightsOf(household(call), text(member, "memberId"))) {
            JsonObject b = new JsonObject();
            b.addProperty("bmi", num(w, "bmi"));
            b.addProperty("recordTime", text(w, "weighingTime"));
            bmi.add(b);
            JsonObject k = new JsonObject();
            k.addProperty("weight", num(w, "weight"));
            k.addProperty("recordTime", text(w, "weighingTime"));
            k.add("scales", w.get("scales"));
            weight.add(k);
        }
        JsonObject data = new JsonObject();
        data.add("bmiHistory", bmi);
        data.add("weightHistory", weight);
        data.addProperty("targetWeight", text(member, "targetWeight"));
        data.add("scales", member.get("targetScales"));
        return data;
    }

    private Object calendar(BackendServer.Call call) throws BackendServer.Failure {
        LocalDate start = Records.day(call.required("startDate"));
        LocalDate end = Records.day(call.required("endDate"));
        java.util.TreeSet<String> days = new java.util.TreeSet<>();
        for (JsonObject w : weightsOf(household(call), call.required("memberId"))) {
            LocalDate d = Records.day(text(w, "weighingTime"));
            if (d != null && !d.isBefore(start) && !d.isAfter(end)) {
                days.add(d.toString());
            }
        }
        JsonArray list = new JsonArray();
        days.forEach(list::add);
        return list;
    }

    private Object weightsOfDay(BackendServer.Call call) throws BackendServer.Failure {
        LocalDate day = Records.day(call.required("currDate"));
        JsonArray list = new JsonArray();
        for (JsonObject w : weightsOf(household(call), call.required("memberId"))) {
            if (day != null && day.equals(Records.day(text(w, "weighingTime")))) {
                JsonObject item = new JsonObject();
                item.addProperty("weightId", text(w, "weightId"));
                item.addProperty("weight", text(w, "weight"));
                item.add("scales", w.get("scales"));
                item.addProperty("bmi", text(w, "bmi"));
                item.addProperty("fatRate", text(w, "fatRate"));
                item.addProperty("recordTime", text(w, "weighingTime"));
                item.add("type", w.get("type"));
                list.add(item);
            }
        }
        return list;
    }
}
