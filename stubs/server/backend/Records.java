/*
 * Backend stand-in (see BackendServer): the health and sport records. braceletData/upload/data
 * stores what the app uploads (one record a day for steps, sleep, heart rate and SpO2, the newest
 * upload of a day winning; sports by device and start time); the timestamp, period
 * (day/week/month/year), calendar and statistics queries are computed from what is stored.
 * A record's day is the date its own recordDate names, in the zone the app wrote it in.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Records {

    static final String[] DAILY = {"sleep", "hrm", "spo2", "step"};
    private static final Pattern ISO_DAY = Pattern.compile("^(\\d{4})-(\\d{2})-(\\d{2})");
    private static final Pattern OFFSET = Pattern.compile("(Z|[+-]\\d{2}:?\\d{2})$");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private static final DateTimeFormatter UTC_MILLIS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /** One user's records: the daily ones by kind and day, the sports by id. */
    private static class Store {
        final Map<String, TreeMap<LocalDate, JsonObject>> daily = new ConcurrentHashMap<>();
        final Map<String, JsonObject> sports = new ConcurrentHashMap<>();

        TreeMap<LocalDate, JsonObject> of(String kind) {
            return daily.computeIfAbsent(kind, k -> new TreeMap<>());
        }
    }

    private final Map<Integer, Store> stores = new ConcurrentHashMap<>();
    private final AtomicLong nextSportId = new AtomicLong(1);

    Records(BackendServer server) {
        server.post("braceletData/upload/data", true, this::upload);
        server.post("braceletData/data/timestamp", true, this::timestamp);
        server.post("braceletData/data/query", true, this::query);
        for (String kind : new String[]{"step", "sleep", "spo2"}) {
            server.post(kind + "/data/period/day", true, call -> dayList(call, kind));
            for (String period : new String[]{"week", "month", "year"}) {
                server.post(kind + "/data/period/" + period, true, call -> statistics(call, kind, "year".equals(period)));
            }
        }
        for (String period : new String[]{"day", "week", "month", "year"}) {
            server.post("hrm/data/period/" + period, true, call -> heartRate(call, "year".equals(period)));
        }
        server.post("sleep/day/page", true, this::sleepPage);
        server.post("sport/calendar", true, this::calendar);
        server.post("sport/day/page", true, this::sportPage);
        server.post("braceletData/data/sport/statistics", true, this::sportStatistics);
        server.post("braceletData/data/sport/distance", true, this::sportDistance);
        server.post("braceletData/data/sport/detail", true, this::sportDetail);
    }

    private Store store(BackendServer.Call call) {
        return stores.computeIfAbsent(call.user.userId, k -> new Store());
    }

    void forget(int userId) {
        stores.remove(userId);
    }

    /** The calendar day a date text names: ISO text by its date part, else epoch millis, else Gson's default form. */
    static LocalDate day(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        text = text.trim();
        Matcher m = ISO_DAY.matcher(text);
        if (m.find()) {
            return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        }
        if (text.matches("\\d{9,}")) {
            long n = Long.parseLong(text);
            return Instant.ofEpochMilli(n < 100_000_000_000L ? n * 1000 : n).atZone(ZoneId.systemDefault()).toLocalDate();
        }
        try {
            // Gson's default form of a Date, e.g. "Dec 15, 2026, 12:00:00 AM" (the commas vary with the runtime).
            return new SimpleDateFormat("MMM d yyyy h:mm:ss a", Locale.US).parse(text.replace(",", "").replace('\u202f', ' ')).toInstant()
                    .atZone(ZoneId.systemDefault()).toLocalDate();
        } catch (ParseException e) {
            return null;
        }
    }

    /** The list an upload field holds: a JSON array, or text holding one (the app's list2Str). */
    private static JsonArray list(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return new JsonArray();
        }
        if (e.isJsonPrimitive()) {
            String text = e.getAsString().trim();
            if (text.isEmpty()) {
                return new JsonArray();
            }
            e = JsonParser.parseString(text);
        }
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private Object upload(BackendServer.Call call) {
        Store store = store(call);
        JsonObject body = call.json();
        String deviceId = call.str("deviceId");
        int stored = 0;
        for (String kind : DAILY) {
            for (JsonElement e : list(body.get(kind))) {
                JsonObject r = e.getAsJsonObject();
                if (!r.has("deviceId") && deviceId != null) {
                    r.addProperty("deviceId", deviceId);
                }
                LocalDate d = day(text(r, "recordDate"));
                if (d != null) {
                    String now = java.time.OffsetDateTime.now().format(STAMP);
                    synchronized (store) {
                        JsonObject old = store.of(kind).put(d, r);
                        r.addProperty("createTime", old != null && old.has("createTime") ? text(old, "createTime") : now);
                        r.addProperty("lastUpdateTime", now);
                    }
                    stored++;
                }
            }
        }
        JsonArray sports = list(body.has("sport") ? body.get("sport") : body.get("sportEntityList"));
        for (JsonElement e : sports) {
            JsonObject r = e.getAsJsonObject();
            if (!r.has("deviceId") && deviceId != null) {
                r.addProperty("deviceId", deviceId);
            }
            if (day(text(r, "startTime")) == null) {
                continue;
            }
            if (day(text(r, "recordDate")) == null) {
                r.addProperty("recordDate", text(r, "startTime"));
            }
            String same = null;
            for (JsonObject old : store.sports.values()) {
                if (String.valueOf(text(old, "startTime")).equals(text(r, "startTime"))
                        && String.valueOf(text(old, "deviceId")).equals(String.valueOf(text(r, "deviceId")))) {
                    same = text(old, "id");
                }
            }
            String id = same != null ? same : text(r, "id") != null && !text(r, "id").isEmpty() ? text(r, "id")
                    : String.valueOf(nextSportId.getAndIncrement());
            r.addProperty("id", id);
            store.sports.put(id, r);
            stored++;
        }
        System.out.println("user " + call.user.userId + ": stored " + stored + " uploaded records");
        JsonObject data = new JsonObject();
        data.addProperty("updateTime", call.str("uploadTime"));
        return data;
    }

    /** The newest day this device has records for, at its start, in the zone its records were written in. */
    private Object timestamp(BackendServer.Call call) {
        Store store = store(call);
        String deviceId = call.str("deviceId");
        LocalDate latest = null;
        String offset = "+0000";
        synchronized (store) {
            for (TreeMap<LocalDate, JsonObject> days : store.daily.values()) {
                for (Map.Entry<LocalDate, JsonObject> e : days.descendingMap().entrySet()) {
                    if (deviceId == null || deviceId.equals(text(e.getValue(), "deviceId"))) {
                        if (latest == null || e.getKey().isAfter(latest)) {
                            latest = e.getKey();
                            Matcher m = OFFSET.matcher(String.valueOf(text(e.getValue(), "recordDate")));
                            offset = m.find() ? m.group(1).replace("Z", "+0000").replace(":", "") : "+0000";
                        }
                        break;
                    }
                }
            }
        }
        // Nothing stored yet for this device: everything the app holds is new.
        String day = latest == null ? "1970-01-01" : latest.toString();
        JsonObject data = new JsonObject();
        data.addProperty("timestamp", day + "T00:00:00" + offset);
        return data;
    }

    private static LocalDate[] range(BackendServer.Call call, String from, String to) throws BackendServer.Failure {
        LocalDate start = day(call.str(from));
        LocalDate end = day(call.str(to));
        if (start == null || end == null) {
            throw new BackendServer.Failure(400, from + " and " + to + " must be dates");
        }
        return start.isAfter(end) ? new LocalDate[]{end, start} : new LocalDate[]{start, end};
    }

    private List<JsonObject> between(Store store, String kind, LocalDate[] range) {
        synchronized (store) {
            return new ArrayList<>(store.of(kind).subMap(range[0], true, range[1], true).values());
        }
    }

    private static JsonArray array(Collection<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** The stored records of the days asked for, as WatchDataBean.Data's list of that kind. */
    private Object dayList(BackendServer.Call call, String kind) throws BackendServer.Failure {
        JsonObject data = new JsonObject();
        data.add(kind + "DataList", array(between(store(call), kind, range(call, "startDate", "endDate"))));
        return data;
    }

    private Object query(BackendServer.Call call) throws BackendServer.Failure {
        Store store = store(call);
        LocalDate[] range = range(call, "dateBegin", "dateEnd");
        JsonObject data = new JsonObject();
        for (String kind : DAILY) {
            data.add(kind, array(between(store, kind, range)));
        }
        data.add("sport", array(sportsBetween(store, range, 0)));
        return data;
    }

    /** Groups records by day, or by month for a year; each group keeps the first record's recordDate. */
    private static Map<String, List<JsonObject>> group(List<JsonObject> records, boolean byMonth) {
        Map<String, List<JsonObject>> groups = new TreeMap<>();
        for (JsonObject r : records) {
            LocalDate d = day(text(r, "recordDate"));
            String key = byMonth ? d.toString().substring(0, 7) : d.toString();
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(r);
        }
        return groups;
    }

    private static double sum(List<JsonObject> records, String key) {
        double s = 0;
        for (JsonObject r : records) {
            s += num(r, key);
        }
        return s;
    }

    private static JsonArray intSums(List<JsonObject> records, String key) {
        List<Double> sums = new ArrayList<>();
        for (JsonObject r : records) {
            JsonArray a = r.has(key) && r.get(key).isJsonArray() ? r.getAsJsonArray(key) : new JsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (sums.size() <= i) {
                    sums.add(0.0);
                }
                sums.set(i, sums.get(i) + (a.get(i).isJsonNull() ? 0 : a.get(i).getAsDouble()));
            }
        }
        JsonArray out = new JsonArray();
        sums.forEach(v -> out.add(Math.round(v)));
        return out;
    }

    /** Week, month and year statistics: one entry a day (a month for a year) and the totals over them. */
    private Object statistics(BackendServer.Call call, String kind, boolean byMonth) throws BackendServer.Failure {
        List<JsonObject> records = between(store(call), kind, range(call, "startDate", "endDate"));
        JsonArray list = new JsonArray();
        JsonObject data = new JsonObject();
        int days = records.size();
        for (Map.Entry<String, List<JsonObject>> g : group(records, byMonth).entrySet()) {
            List<JsonObject> rs = g.getValue();
            JsonObject item = new JsonObject();
            item.addProperty("recordDate", text(rs.get(0), "recordDate"));
            item.addProperty("yearMonth", g.getKey().substring(0, 7));
            if ("step".equals(kind)) {
                item.addProperty("totalSteps", Math.round(sum(rs, "totalSteps")));
                item.addProperty("totalDistance", sum(rs, "totalDistance"));
                item.addProperty("totalKcal", sum(rs, "totalKcal"));
                item.addProperty("duration", Math.round(sum(rs, "duration")));
                item.addProperty("totalTime", Math.round(sum(rs, "totalTime")));
                item.addProperty("maxWithInHour", Math.round(rs.stream().mapToDouble(r -> num(r, "maxWithInHour")).max().orElse(0)));
                item.add("stepDetails", intSums(rs, "stepDetails"));
                item.add("kcalDetails", intSums(rs, "kcalDetails"));
                item.add("sportTimeDetails", intSums(rs, "sportTimeDetails"));
            } else if ("sleep".equals(kind)) {
                // A month of a year shows the average night.
                for (String key : new String[]{"totalMinutes", "deepSleepMinutes", "lightSleepMinutes", "awakeSleepMinutes", "awakeTimes"}) {
                    item.addProperty(key, Math.round(sum(rs, key) / rs.size()));
                }
            } else {
                item.addProperty("maxSpo2", Math.round(rs.stream().mapToDouble(r -> num(r, "maxSpo2")).max().orElse(0)));
                item.addProperty("minSpo2", Math.round(rs.stream().mapToDouble(r -> num(r, "minSpo2")).filter(v -> v > 0).min().orElse(0)));
            }
            list.add(item);
        }
        data.add(kind + "DataList", list);
        if ("step".equals(kind)) {
            double steps = sum(records, "totalSteps"), kcal = sum(records, "totalKcal");
            double distance = sum(records, "totalDistance"), time = sum(records, "totalTime");
            data.addProperty("totalSteps", Math.round(steps));
            data.addProperty("avgSteps", days == 0 ? 0 : steps / days);
            data.addProperty("totalKcal", kcal);
            data.addProperty("aveKcal", days == 0 ? 0 : kcal / days);
            data.addProperty("totalDistance", distance);
            data.addProperty("avgDistance", days == 0 ? 0 : distance / days);
            data.addProperty("totalTime", time);
            data.addProperty("avgTime", days == 0 ? 0 : time / days);
        } else if ("sleep".equals(kind)) {
            // The average night over the nights with a record.
            for (String key : new String[]{"totalMinutes", "deepSleepMinutes", "lightSleepMinutes", "awakeSleepMinutes", "awakeTimes"}) {
                data.addProperty(key, days == 0 ? 0 : Math.round(sum(records, key) / days));
            }
        } else {
            data.addProperty("maxSpo2", Math.round(records.stream().mapToDouble(r -> num(r, "maxSpo2")).max().orElse(0)));
            data.addProperty("minSpo2", Math.round(records.stream().mapToDouble(r -> num(r, "minSpo2")).filter(v -> v > 0).min().orElse(0)));
        }
        return data;
    }

    /** Heart rate by day (the day's records with their readings) or by month for a year, with the range's figures. */
    private Object heartRate(BackendServer.Call call, boolean byMonth) throws BackendServer.Failure {
        List<JsonObject> records = between(store(call), "hrm", range(call, "startDate", "endDate"));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> g : group(records, byMonth).entrySet()) {
            List<JsonObject> rs = g.getValue();
            JsonObject item = byMonth ? new JsonObject() : rs.get(0).deepCopy();
            item.addProperty("recordDate", text(rs.get(0), "recordDate"));
            item.addProperty("averageHeartRate", Math.round(rs.stream().mapToDouble(r -> num(r, "averageHeartRate")).filter(v -> v > 0).average().orElse(0)));
            item.addProperty("maxHeartRate", Math.round(rs.stream().mapToDouble(r -> num(r, "maxHeartRate")).max().orElse(0)));
            item.addProperty("minHeartRate", Math.round(rs.stream().mapToDouble(r -> num(r, "minHeartRate")).filter(v -> v > 0).min().orElse(0)));
            item.addProperty("year", g.getKey().substring(0, 4));
            item.addProperty("month", g.getKey().substring(5, 7));
            item.addProperty("yearMonth", g.getKey().substring(0, 7));
            item.addProperty("userId", String.valueOf(call.user.userId));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("averageHeartRate", Math.round(records.stream().mapToDouble(r -> num(r, "averageHeartRate")).filter(v -> v > 0).average().orElse(0)));
        data.addProperty("maxHeartRate", Math.round(records.stream().mapToDouble(r -> num(r, "maxHeartRate")).max().orElse(0)));
        data.addProperty("minHeartRate", Math.round(records.stream().mapToDouble(r -> num(r, "minHeartRate")).filter(v -> v > 0).min().orElse(0)));
        data.add("hrmDataList", list);
        return data;
    }

    /**
     * The days of the range that hold a record of each kind, each as the start of the day in the
     * record's zone written in UTC (yyyy-MM-dd'T'HH:mm:ss.SSS'Z'), the form the app's calendar matches.
     */
    private Object calendar(BackendServer.Call call) throws BackendServer.Failure {
        Store store = store(call);
        LocalDate[] range = range(call, "startDate", "endDate");
        JsonObject data = new JsonObject();
        for (String kind : DAILY) {
            JsonArray days = new JsonArray();
            synchronized (store) {
                for (Map.Entry<LocalDate, JsonObject> e : store.of(kind).subMap(range[0], true, range[1], true).entrySet()) {
                    Matcher m = OFFSET.matcher(String.valueOf(text(e.getValue(), "recordDate")));
                    ZoneOffset offset = m.find() ? ZoneOffset.of(m.group(1).length() == 5 ? m.group(1).substring(0, 3) + ":" + m.group(1).substring(3) : m.group(1)) : ZoneOffset.UTC;
                    days.add(UTC_MILLIS.format(e.getKey().atStartOfDay(offset)));
                }
            }
            data.add(kind + "DateList", days);
        }
        return data;
    }

    private static List<JsonObject> sportsBetween(Store store, LocalDate[] range, int sportType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.sports.values()) {
            LocalDate d = day(text(r, "startTime"));
            if ((range == null || !d.isBefore(range[0]) && !d.isAfter(range[1]))
                    && (sportType == 0 || (int) num(r, "sportType") == sportType)) {
                out.add(r);
            }
        }
        out.sort((a, b) -> String.valueOf(text(b, "startTime")).compareTo(String.valueOf(text(a, "startTime"))));
        return out;
    }

    private static int sportType(BackendServer.Call call) {
        return Accounts.toInt(call.str("sportType"));
    }

    /** Sport records a day a page, newest day first; each day lists its records without their tracks. */
    private Object sportPage(BackendServer.Call call) {
        int pageNo = Math.max(1, Accounts.toInt(call.str("pageNo")));
        int pageSize = Math.max(1, Accounts.toInt(call.str("pageSize")));
        Map<LocalDate, List<JsonObject>> byDay = new TreeMap<>(java.util.Comparator.reverseOrder());
        for (JsonObject r : sportsBetween(store(call), null, sportType(call))) {
            byDay.computeIfAbsent(day(text(r, "startTime")), k -> new ArrayList<>()).add(r);
        }
        List<Map.Entry<LocalDate, List<JsonObject>>> days = new ArrayList<>(byDay.entrySet());
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(days.size(), pageNo * pageSize); i++) {
            JsonObject item = new JsonObject();
            List<JsonObject> rs = days.get(i).getValue();
            item.addProperty("recordDate", text(rs.get(0), "recordDate"));
            JsonArray sportList = new JsonArray();
            for (JsonObject r : rs) {
                JsonObject s = r.deepCopy();
                s.remove("lngAndLats");
                s.remove("hrs");
                sportList.add(s);
            }
            item.add("sportList", sportList);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageNo", pageNo);
        data.addProperty("pageSize", pageSize);
        data.addProperty("totalPage", (days.size() + pageSize - 1) / pageSize);
        data.add("list", list);
        return data;
    }

    /** The stored nights a page, newest first. */
    private Object sleepPage(BackendServer.Call call) {
        int pageNo = Math.max(1, Accounts.toInt(call.str("pageNo")));
        int pageSize = Math.max(1, Accounts.toInt(call.str("pageSize")));
        Store store = store(call);
        List<JsonObject> nights;
        synchronized (store) {
            nights = new ArrayList<>(store.of("sleep").descendingMap().values());
        }
        JsonArray list = new JsonArray();
        for (JsonObject r : nights.subList(Math.min(nights.size(), (pageNo - 1) * pageSize), Math.min(nights.size(), pageNo * pageSize))) {
            JsonObject item = r.deepCopy();
            item.remove("sleepDetails");
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageNo", pageNo);
        data.addProperty("pageSize", pageSize);
        data.addProperty("totalPage", (nights.size() + pageSize - 1) / pageSize);
        data.add("list", list);
        return data;
    }

    private Object sportStatistics(BackendServer.Call call) throws BackendServer.Failure {
        LocalDate[] range = call.str("startDate") == null || call.str("startDate").isEmpty() ? null : range(call, "startDate", "endDate");
        List<JsonObject> rs = sportsBetween(store(call), range, sportType(call));
        JsonObject data = new JsonObject();
        data.addProperty("totalDistance", sum(rs, "totalDistance"));
        data.addProperty("totalTimes", rs.size());
        data.addProperty("totalDays", rs.stream().map(r -> day(text(r, "startTime"))).distinct().count());
        data.addProperty("totalKcal", Math.round(sum(rs, "totalKcal")));
        data.addProperty("totalDuration", Math.round(sum(rs, "duration")));
        return data;
    }

    private Object sportDistance(BackendServer.Call call) throws BackendServer.Failure {
        JsonArray types = list(call.json().get("sportTypeList"));
        JsonArray data = new JsonArray();
        for (JsonElement t : types) {
            JsonObject item = new JsonObject();
            item.addProperty("sportType", t.getAsInt());
            item.addProperty("totalDistance", sum(sportsBetween(store(call), null, t.getAsInt()), "totalDistance"));
            data.add(item);
        }
        return data;
    }

    private Object sportDetail(BackendServer.Call call) throws BackendServer.Failure {
        JsonObject r = store(call).sports.get(call.required("id"));
        if (r == null) {
            throw new BackendServer.Failure(404, "no such sport record");
        }
        return r;
    }
}
