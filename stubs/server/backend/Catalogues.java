/*
 * Backend stand-in (see BackendServer): what no logic can compute (app version, firmware, watch
 * faces, weather, AGPS files, scanner filters, device functions, notification apps) read from the
 * data folder; the files the server hosts (the data folder's files/ and what the app uploads:
 * avatars, feedback images, logs), served under files/ with their MD5 and size computed here; and
 * the feedback the app sends, kept and logged.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

class Catalogues {

    private final BackendServer server;
    /** The feedback the app has sent, newest last. */
    final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    /** The app-version catalogue that a test put in place of app-version.json (null: the file's). */
    volatile JsonObject appVersions;
    /** The last app-version query, as the app sent it. */
    volatile JsonObject lastAppVersionQuery;

    Catalogues(BackendServer server) {
        this.server = server;
        server.getPrefix("files/", false, this::file);
        server.post("appversion/query/new", true, this::appVersion);
        server.post("firmware/find/list", true, this::firmware);
        server.post("plate/list", true, this::plates);
        server.post("weather/7daysHeFeng", false, this::weather);
        server.post("gps/data", true, this::agps);
        server.post("device/filter", true, call -> read("device-filter.json"));
        server.post("device/function/list", true, this::functions);
        server.get("myapp/list/v2", false, call -> read("notify-apps.json"));
        server.get("wechat/qrcode/request", false, this::wechatTicket);
        server.post("upload/applog", true, call -> keepAll(call, "logs/"));
        server.post("upload/feedbackImage", true, call -> keepAll(call, "feedback/"));
        server.post("user/feedback/save", true, this::saveFeedback);
    }

    /** A data file of the data folder, parsed. */
    JsonElement read(String name) {
        try {
            return JsonParser.parseString(Files.readString(server.dataDir.resolve(name), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String url(BackendServer.Call call, String relative) {
        String host = call.header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host) + "/files/" + relative;
    }

    /** Keeps an uploaded file and answers its name under files/. */
    String keep(BackendServer.Part part) {
        String name = UUID.randomUUID().toString().replace("-", "").substring(0, 12) + "-"
                + (part.fileName == null ? "file" : Path.of(part.fileName).getFileName().toString());
        try {
            Files.write(server.fileDir.resolve(name), part.content);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return name;
    }

    /** Keeps every file part (upload/applog, upload/feedbackImage): [{name, url}], name as sent. */
    private Object keepAll(BackendServer.Call call, String kind) throws BackendServer.Failure {
        JsonArray kept = new JsonArray();
        for (BackendServer.Part part : call.parts()) {
            if (part.fileName != null) {
                JsonObject item = new JsonObject();
                item.addProperty("name", part.fileName);
                item.addProperty("url", url(call, keep(part)));
                kept.add(item);
                System.out.println("user " + call.user.userId + ": kept " + kind + part.fileName + " (" + part.content.length + " bytes)");
            }
        }
        if (kept.size() == 0) {
            throw new BackendServer.Failure(400, "no file part");
        }
        return kept;
    }

    private Object saveFeedback(BackendServer.Call call) throws BackendServer.Failure {
        JsonObject item = call.json().deepCopy();
        call.required("opinion");
        item.addProperty("userId", call.user.userId);
        feedback.add(item);
        System.out.println("feedback " + feedback.size() + " from user " + call.user.userId + ": " + item);
        return String.valueOf(feedback.size());
    }

    /** A hosted file: an upload, else one of the data folder's files/. */
    private Object file(BackendServer.Call call) throws BackendServer.Failure {
        String relative = call.path.substring("files/".length());
        Path uploaded = server.fileDir.resolve(relative).normalize();
        Path shipped = server.dataDir.resolve("files").resolve(relative).normalize();
        for (Path p : new Path[]{uploaded, shipped}) {
            if (!relative.contains("..") && Files.isRegularFile(p)) {
                try {
                    return new BackendServer.RawBody(Files.readAllBytes(p), "application/octet-stream");
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        throw new BackendServer.Failure(404, "no such file");
    }

    /** MD5 (upper-case hex) and size of a file of the data folder's files/. */
    private String[] md5AndSize(String relative) {
        try {
            byte[] bytes = Files.readAllBytes(server.dataDir.resolve("files").resolve(relative));
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02X", b));
            }
            return new String[]{sb.toString(), String.valueOf(bytes.length)};
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Compares versions such as "V1.0.7" or "1.0.23" by their numbers. */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** The newest version of the app type, when it is newer than the caller's; else no data. */
    private Object appVersion(BackendServer.Call call) throws BackendServer.Failure {
        lastAppVersionQuery = call.json();
        JsonObject versions = appVersions;
        JsonElement latest = (versions != null ? versions : read("app-version.json").getAsJsonObject()).get(call.required("appType"));
        if (latest == null || compareVersions(latest.getAsJsonObject().get("appVersion").getAsString(), call.required("appVersion")) <= 0) {
            return null;
        }
        return latest;
    }

    /** The newest firmware of the project with its download URL, MD5 and size; the app compares the version itself. */
    private Object firmware(BackendServer.Call call) throws BackendServer.Failure {
        String projectNo = call.required("projectNo");
        JsonObject newest = null;
        for (JsonElement e : read("firmware.json").getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            if (projectNo.equalsIgnoreCase(f.get("projectNo").getAsString()) && (newest == null
                    || compareVersions(f.get("otaVersion").getAsString(), newest.get("otaVersion").getAsString()) > 0)) {
                newest = f;
            }
        }
        if (newest == null) {
            return null;
        }
        JsonObject data = newest.deepCopy();
        String file = data.remove("file").getAsString();
        String[] md5 = md5AndSize(file);
        data.addProperty("url", url(call, file));
        data.addProperty("md5", md5[0]);
        data.addProperty("fileSize", Long.parseLong(md5[1]));
        return data;
    }

    private Object plates(BackendServer.Call call) throws BackendServer.Failure {
        String projectNo = call.required("projectNo");
        JsonArray list = new JsonArray();
        for (JsonElement e : read("watch-faces.json").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            if (!projectNo.equalsIgnoreCase(p.get("projectNo").getAsString())) {
                continue;
            }
            JsonObject item = p.deepCopy();
            String file = item.remove("file").getAsString();
            String[] md5 = md5AndSize(file);
            item.addProperty("plateFile", url(call, file));
            item.addProperty("fileMd5", md5[0]);
            item.addProperty("fileSize", Long.parseLong(md5[1]));
            item.addProperty("plateImg1", url(call, item.remove("image1").getAsString()));
            item.addProperty("plateImg2", url(call, item.remove("image2").getAsString()));
            list.add(item);
        }
        return list;
    }

    /** The seven days from today of the forecast data, dated here, for the city the app names. */
    private Object weather(BackendServer.Call call) {
        JsonArray days = read("weather.json").getAsJsonObject().getAsJsonArray("days");
        JsonArray wea7day = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < days.size(); i++) {
            JsonObject d = days.get(i).getAsJsonObject().deepCopy();
            d.addProperty("date", today.plusDays(i).toString());
            d.addProperty("week", today.plusDays(i).getDayOfWeek().getValue());
            wea7day.add(d);
        }
        String city = call.str("city");
        if (city == null || city.isEmpty()) {
            city = call.str("area");
        }
        JsonObject data = new JsonObject();
        data.addProperty("city", city);
        data.addProperty("cityEn", city);
        data.add("wea7day", wea7day);
        return data;
    }

    /** The AGPS files of the navigation system and data type asked for, with URL, MD5 and size. */
    private Object agps(BackendServer.Call call) throws BackendServer.Failure {
        String navSys = call.required("navSys");
        String dataType = call.required("dataType");
        JsonArray list = new JsonArray();
        for (JsonElement e : read("agps.json").getAsJsonArray()) {
            JsonObject g = e.getAsJsonObject();
            if (navSys.equalsIgnoreCase(g.get("navSys").getAsString()) && dataType.equalsIgnoreCase(g.get("dataType").getAsString())) {
                JsonObject item = g.deepCopy();
                String path = item.remove("file").getAsString();
                String[] md5 = md5AndSize(path);
                JsonObject file = new JsonObject();
                file.addProperty("fileUrl", url(call, path));
                file.addProperty("fileMd5", md5[0]);
                file.addProperty("fileSize", Long.parseLong(md5[1]));
                item.add("file", file);
                list.add(item);
            }
        }
        return list;
    }

    private Object functions(BackendServer.Call call) throws BackendServer.Failure {
        JsonElement list = read("device-functions.json").getAsJsonObject().get(call.required("ptype") + ":" + call.required("pid"));
        return list == null ? new JsonArray() : list;
    }

    /** A WeChat device ticket naming the device; WeChat's own service is not rebuilt. */
    private Object wechatTicket(BackendServer.Call call) throws BackendServer.Failure {
        JsonObject data = new JsonObject();
        data.addProperty("qrticket", "wechat-device:" + call.required("ptype") + ":" + call.required("pid") + ":" + call.required("mac"));
        return data;
    }
}
