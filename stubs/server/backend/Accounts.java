/*
 * Backend stand-in (see BackendServer): accounts. Verification codes made, kept and logged here;
 * register, log in (phone or e-mail and password, or a third-party credential, which the stand-in
 * takes as the identity the sign-in service vouched for), tokens, password reset and change,
 * profile read and update, account delete, and file upload (avatars).
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

class Accounts {

    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000;

    /** One account: the fields of the app's UserInfo, less the local ones, plus the sign-in keys. */
    static class User {
        int userId;
        String countryCode;
        String countryName;
        String userPhone;
        String email;
        String areaCode;
        String loginType;
        String identifier;
        String passwordHash;
        String nickName = "";
        String avatar = "";
        int sex;
        int age;
        String birth;
        String stature = "0";
        String weight = "0";
        int initWeight;
        int targetWeight;
        String stepTarget;
        int kcalTarget;
        int sportTimeTarget;
        String sleep;
        float sleepTarget = 8.0f;
        final Map<String, JsonObject> devices = new ConcurrentHashMap<>();

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("userId", userId);
            o.addProperty("countryCode", countryCode);
            o.addProperty("countryName", countryName);
            o.addProperty("userPhone", userPhone);
            o.addProperty("email", email);
            o.addProperty("nickName", nickName);
            o.addProperty("deviceType", "android");
            o.addProperty("avatar", avatar);
            o.addProperty("sex", sex);
            o.addProperty("age", age);
            o.addProperty("birth", birth);
            o.addProperty("stature", stature);
            o.addProperty("weight", weight);
            o.addProperty("initWeight", initWeight);
            o.addProperty("targetWeight", targetWeight);
            o.addProperty("stepTarget", stepTarget);
            o.addProperty("kcalTarget", kcalTarget);
            o.addProperty("sportTimeTarget", sportTimeTarget);
            o.addProperty("sleep", sleep);
            o.addProperty("sleepTarget", sleepTarget);
            o.addProperty("loginType", loginType);
            o.addProperty("identifier", identifier);
            return o;
        }
    }

    private static class Code {
        final String value;
        final String type;
        final long madeAt = System.currentTimeMillis();

        Code(String value, String type) {
            this.value = value;
            this.type = type;
        }
    }

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger nextUserId = new AtomicInteger(10001);
    /** Accounts by sign-in key: "phone:<countryCode>:<number>", "email:<address>" or "<loginType>:<credential>". */
    private final Map<String, User> byKey = new ConcurrentHashMap<>();
    private final Map<String, User> byToken = new ConcurrentHashMap<>();
    /** Verification codes by account (phone number or e-mail). */
    private final Map<String, Code> codes = new ConcurrentHashMap<>();

    Accounts(BackendServer server) {
        this.server = server;
        server.get("user/getSmsCode", false, this::sendCode);
        server.post("user/check/verifyCode", false, this::checkCode);
        server.post("user/register", false, this::register);
        server.post("user/login", false, this::login);
        server.post("user/password/reset", false, this::resetPassword);
        server.post("user/password/update", true, this::changePassword);
        server.get("user/info", true, call -> call.user.toJson());
        server.post("user/update", true, this::update);
        server.post("common/config/sleep", true, this::updateSleepTarget);
        server.post("user/cancel", true, this::cancel);
        server.post("uploadFile", true, this::uploadFile);
        server.post("device/bind", true, this::bindDevice);
    }

    User userByToken(String token) {
        return token == null || token.isEmpty() ? null : byToken.get(token);
    }

    String lastCode(String account) {
        Code code = codes.get(account.trim().toLowerCase());
        return code == null ? null : code.value;
    }

    private Object sendCode(BackendServer.Call call) throws BackendServer.Failure {
        String account = call.required("phoneOrEmail").trim().toLowerCase();
        String type = call.required("type");
        boolean registering = type.startsWith("REG_");
        String key = type.endsWith("EMAIL") ? "email:" + account : "phone:" + countryCode(call) + ":" + account;
        if (registering && byKey.containsKey(key)) {
            throw new BackendServer.Failure(409, "account already registered");
        }
        if (!registering && !byKey.containsKey(key)) {
            throw new BackendServer.Failure(404, "no such account");
        }
        String value = String.format("%06d", random.nextInt(1_000_000));
        codes.put(account, new Code(value, type));
        System.out.println("verification code for " + account + " (" + type + "): " + value);
        return null;
    }

    private static String countryCode(BackendServer.Call call) {
        String cc = call.str("countryCode");
        return cc == null ? "" : cc.replace("+", "").trim();
    }

    /** Checks the code for the account; a used code is dropped when consume is set. */
    private void verify(String account, String typePrefix, String given, boolean consume) throws BackendServer.Failure {
        Code code = codes.get(account.trim().toLowerCase());
        if (code == null || !code.type.startsWith(typePrefix) || given == null || !code.value.equals(given.trim())
                || System.currentTimeMillis() - code.madeAt > CODE_LIFETIME_MS) {
            throw new BackendServer.Failure(403, "verification code is wrong or expired");
        }
        if (consume) {
            codes.remove(account.trim().toLowerCase());
        }
    }

    /** The sign-in key and the account name (phone number or e-mail) a body names. */
    private static String[] keyOf(BackendServer.Call call) throws BackendServer.Failure {
        String email = call.str("email");
        if (email != null && !email.isEmpty()) {
            return new String[]{"email:" + email.trim().toLowerCase(), email};
        }
        String phone = call.required("userPhone").trim();
        return new String[]{"phone:" + countryCode(call) + ":" + phone.toLowerCase(), phone};
    }

    private Object checkCode(BackendServer.Call call) throws BackendServer.Failure {
        verify(keyOf(call)[1], "FORGET_", call.str("verifyCode"), false);
        return null;
    }

    private Object register(BackendServer.Call call) throws BackendServer.Failure {
        String[] key = keyOf(call);
        if (byKey.containsKey(key[0])) {
            throw new BackendServer.Failure(409, "account already registered");
        }
        verify(key[1], "REG_", call.str("verifyCode"), true);
        User user = new User();
        user.userId = nextUserId.getAndIncrement();
        user.passwordHash = hash(call.required("password"));
        user.areaCode = call.str("areaCode");
        if (key[0].startsWith("email:")) {
            user.email = key[1].trim();
            user.loginType = "email";
        } else {
            user.userPhone = key[1];
            user.countryCode = countryCode(call);
            user.countryName = call.str("countryName");
            user.loginType = "phone";
        }
        byKey.put(key[0], user);
        return user.toJson();
    }

    private Object login(BackendServer.Call call) throws BackendServer.Failure {
        String loginType = call.str("loginType");
        User user;
        if (call.str("credential") != null && !"phone".equals(loginType) && !"email".equals(loginType)) {
            // A third-party sign-in: the credential is the identity the sign-in service gave the app.
            String credential = call.required("credential");
            String type = loginType == null ? "third" : loginType;
            user = byKey.computeIfAbsent(type + ":" + credential, k -> {
                User u = new User();
                u.userId = nextUserId.getAndIncrement();
                u.loginType = type;
                u.identifier = credential;
                u.areaCode = call.str("areaCode");
                return u;
            });
        } else {
            user = byKey.get(keyOf(call)[0]);
            if (user == null) {
                throw new BackendServer.Failure(404, "no such account");
            }
            if (!user.passwordHash.equals(hash(call.required("password")))) {
                throw new BackendServer.Failure(403, "wrong password");
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, user);
        call.responseToken = token;
        JsonObject data = new JsonObject();
        data.add("user", user.toJson());
        data.addProperty("token", token);
        return data;
    }

    private Object resetPassword(BackendServer.Call call) throws BackendServer.Failure {
        String[] key = keyOf(call);
        User user = byKey.get(key[0]);
        if (user == null) {
            throw new BackendServer.Failure(404, "no such account");
        }
        verify(key[1], "FORGET_", call.str("verifyCode"), true);
        user.passwordHash = hash(call.required("password"));
        byToken.values().removeIf(u -> u == user);
        return null;
    }

    private Object changePassword(BackendServer.Call call) throws BackendServer.Failure {
        if (call.user.passwordHash == null || !call.user.passwordHash.equals(hash(call.required("oldPassword")))) {
            throw new BackendServer.Failure(403, "wrong password");
        }
        call.user.passwordHash = hash(call.required("newPassword"));
        return null;
    }

    private Object update(BackendServer.Call call) {
        User u = call.user;
        JsonObject b = call.json();
        if (b.has("nickName")) u.nickName = call.str("nickName");
        if (b.has("avatar")) u.avatar = call.str("avatar");
        if (b.has("sex")) u.sex = toInt(call.str("sex"));
        if (b.has("age")) u.age = toInt(call.str("age"));
        if (b.has("birth")) u.birth = call.str("birth");
        if (b.has("stature")) u.stature = call.str("stature");
        if (b.has("weight")) u.weight = call.str("weight");
        if (b.has("initWeight")) u.initWeight = toInt(call.str("initWeight"));
        if (b.has("targetWeight")) u.targetWeight = toInt(call.str("targetWeight"));
        if (b.has("stepTarget")) u.stepTarget = call.str("stepTarget");
        if (b.has("kcalTarget")) u.kcalTarget = toInt(call.str("kcalTarget"));
        if (b.has("sportTimeTarget")) u.sportTimeTarget = toInt(call.str("sportTimeTarget"));
        if (b.has("sleep")) {
            // the complete-profile screen's sleep target, in hours
            u.sleep = call.str("sleep");
            u.sleepTarget = Float.parseFloat(u.sleep);
        }
        return u.toJson();
    }

    private Object updateSleepTarget(BackendServer.Call call) throws BackendServer.Failure {
        try {
            call.user.sleepTarget = Float.parseFloat(call.required("configValue"));
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure(400, "configValue is not a number");
        }
        return null;
    }

    private Object cancel(BackendServer.Call call) {
        User user = call.user;
        byKey.values().removeIf(u -> u == user);
        byToken.values().removeIf(u -> u == user);
        server.records.forget(user.userId);
        return null;
    }

    private Object bindDevice(BackendServer.Call call) throws BackendServer.Failure {
        JsonObject device = call.json().deepCopy();
        device.remove("deviceType");
        call.user.devices.put(call.required("type"), device);
        return null;
    }

    /** Keeps the file of the "file" part and answers its URL under files/. */
    private Object uploadFile(BackendServer.Call call) throws BackendServer.Failure {
        for (BackendServer.Part part : call.parts()) {
            if (part.fileName != null) {
                JsonObject data = new JsonObject();
                data.addProperty("filePath", Catalogues.url(call, server.catalogues.keep(part)));
                return data;
            }
        }
        throw new BackendServer.Failure(400, "no file part");
    }

    static int toInt(String s) {
        if (s == null || s.trim().isEmpty()) {
            return 0;
        }
        try {
            return (int) Math.round(Double.parseDouble(s.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
