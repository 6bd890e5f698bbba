/*
 * Account endpoints of the app's HTTP API server replacement: accounts, verification codes,
 * sign-in, tokens, sign-in records, WeChat binding, Lenovo ID sign-in and user habits. Accounts are
 * keyed by phone number (country code in front) or email and keep the password in the form the app
 * sends it (AES as AESUtil makes it). Verification codes are generated here, one per account, and
 * read by tests with lastCode(account) (there is no SMS or mail). WeChat's own server is not there:
 * the auth code WeChat hands the app stands for the WeChat user itself.
 */
package com.belvirex.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountRoutes {

    /** Registered already. */
    static final String ACCOUNT_EXISTS = "E_006_010";
    /** No such account. */
    static final String NO_ACCOUNT = "E_006_011";
    /** Wrong account or password. */
    static final String WRONG_PASSWORD = "E_006_012";
    /** Wrong or missing verification code. */
    static final String WRONG_CODE = "E_006_008";
    /** A field the call needs is missing. */
    static final String BAD_PARAM = "E_000_001";
    /** Unknown or signed-out token. */
    static final String BAD_TOKEN = "E_000_003";

    private static final SecureRandom RANDOM = new SecureRandom();

    static final class Account {
        final String name;
        final String userId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        volatile String password;
        volatile String wxUser;
        final String region;
        final Set<String> phones = ConcurrentHashMap.newKeySet();
        final List<JsonObject> records = new ArrayList<>();
        final List<JsonObject> habits = new ArrayList<>();

        Account(String name, String password, String region) {
            this.name = name;
            this.password = password;
            this.region = region == null ? "" : region;
        }
    }

    private AccountRoutes() {
    }

    static void register(ApiServer s) {
        s.route("/v3/am/check_account_register_status", r -> {
            String name = account(r);
            if (name == null) {
                return ApiServer.error(BAD_PARAM, "no account");
            }
            return accounts(s).containsKey(name) ? ApiServer.error(ACCOUNT_EXISTS, "account registered") : ApiServer.ok(new JsonObject());
        });
        s.route("/v3/am/get_verify_code", r -> {
            String name = account(r);
            if (name == null) {
                return ApiServer.error(BAD_PARAM, "no account");
            }
            codes(s).put(name, String.format(Locale.ENGLISH, "%06d", RANDOM.nextInt(1000000)));
            return ApiServer.ok(new JsonObject());
        });
        s.route("/v3/am/check_verify_code", r -> {
            String name = account(r);
            if (name == null || !codeMatches(s, name, r.field("verify_code"))) {
                return ApiServer.error(WRONG_CODE, "verification code error");
            }
            return ApiServer.ok(new JsonObject());
        });
        s.route("/v3/am/register", r -> {
            String name = account(r);
            String password = r.field("password");
            if (name == null || empty(password)) {
                return ApiServer.error(BAD_PARAM, "account and password needed");
            }
            if (accounts(s).containsKey(name)) {
                return ApiServer.error(ACCOUNT_EXISTS, "account registered");
            }
            if (!takeCode(s, name, r.field("verify_code"))) {
                return ApiServer.error(WRONG_CODE, "verification code error");
            }
            accounts(s).put(name, new Account(name, password, r.field("region")));
            return ApiServer.ok(new JsonObject());
        });
        s.route("/v3/am/login", r -> login(s, r));
        s.route("/v3/am/query_ip", r -> {
            Account a = byToken(s, r);
            if (a == null) {
                return ApiServer.error(BAD_TOKEN, "token invalid");
            }
            JsonObject body = new JsonObject();
            body.addProperty("ip", "127.0.0.1");
            return ApiServer.ok(body);
        });
        s.route("/v3/am/reset_password", r -> {
            String name = account(r);
            String password = r.field("password");
            if (name == null || empty(password)) {
                return ApiServer.error(BAD_PARAM, "account and password needed");
            }
            Account a = accounts(s).get(name);
            if (a == null) {
                return ApiServer.error(NO_ACCOUNT, "account not registered");
            }
            if (!takeCode(s, name, r.field("verify_code"))) {
                return ApiServer.error(WRONG_CODE, "verification code error");
            }
            a.password = password;
            return ApiServer.ok(new JsonObject());
        });
        s.route("/v3/am/modify_password", r -> {
            Account a = byToken(s, r);
            if (a == null) {
                return ApiServer.error(BAD_TOKEN, "token invalid");
            }
            String newPassword = r.field("new_password");
            if (empty(newPassword)) {
                return ApiServer.error(BAD_PARAM, "new password needed");
            }
            if (!a.password.equals(r.field("old_password"))) {
                return ApiServer.error(WRONG_PASSWORD, "wrong password");
            }
            a.password = newPassword;
            return ApiServer.ok(new JsonObject());
        });
        s.route("/v3/am/logout", r -> {
            String token = token(r);
            if (token == null || tokens(s).remove(token) == null) {
                return ApiServer.error(BAD_TOKEN, "token invalid");
            }
            return ApiServer.ok(new JsonObject());
        });
        s.route("/v3/am/logoff", r -> {
            Account a = byToken(s, r);
            if (a == null) {
                return ApiServer.error(BAD_TOKEN, "token invalid");
            }
            if (!takeCode(s, a.name, r.field("verify_code"))) {
                return ApiServer.error(WRONG_CODE, "verification code error");
            }
            accounts(s).remove(a.name);
            tokens(s).values().removeIf(a.name::equals);
            return ApiServer.ok(new JsonObject());
        });
        s.route("/v3/am/wx_authcode_login", r -> {
            String wxUser = r.field("auth_code");
            if (empty(wxUser)) {
                return ApiServer.error(BAD_PARAM, "no auth code");
            }
            for (Account a : accounts(s).values()) {
                if (wxUser.equals(a.wxUser)) {
                    remember(a, r);
                    return ApiServer.ok(session(s, a));
                }
            }
            // a WeChat user bound to no account: no session
            return ApiServer.ok(new JsonObject());
        });
        s.route("/v3/am/wx_authcode_bind", r -> {
            Account a = byToken(s, r);
            if (a == null) {
                return ApiServer.error(BAD_TOKEN, "token invalid");
            }
            if (empty(r.field("auth_code"))) {
                return ApiServer.error(BAD_PARAM, "no auth code");
            }
            a.wxUser = r.field("auth_code");
            return ApiServer.ok(new JsonObject());
        });
        s.route("/v3/am/wx_authcode_unbind", r -> {
            Account a = byToken(s, r);
            if (a == null) {
                return ApiServer.error(BAD_TOKEN, "token invalid");
            }
            a.wxUser = null;
            return ApiServer.ok(new JsonObject());
        });
        s.route("/v3/am/lenovo_login", r -> {
            String name = r.field("username");
            if (empty(r.field("st")) || empty(name)) {
                return ApiServer.error(BAD_PARAM, "st and username needed");
            }
            Account a = accounts(s).computeIfAbsent(name, n -> new Account(n, "", ""));
            remember(a, r);
            return ApiServer.ok(session(s, a));
        });
        s.route("/v3/am/report_user_habit", r -> {
            Account a = byToken(s, r);
            if (a == null) {
                return ApiServer.error(BAD_TOKEN, "token invalid");
            }
            if (empty(r.field("habit_name"))) {
                return ApiServer.error(BAD_PARAM, "no habit");
            }
            JsonObject habit = new JsonObject();
            for (String key : new String[]{"habit_name", "habit_value", "habit_level", "device_id"}) {
                habit.addProperty(key, r.field(key));
            }
            synchronized (a.habits) {
                a.habits.add(habit);
            }
            return ApiServer.ok(new JsonObject());
        });
        s.route("/v3/am/get_sms_region", r -> {
            // the regions this replacement sends SMS codes to (a setting of the server)
            JsonObject o = ApiServer.error("0", "success");
            JsonArray regions = new JsonArray();
            for (String region : s.<List<String>>state("account.smsRegions", () -> List.of("CN", "US", "GB", "DE", "FR"))) {
                regions.add(region);
            }
            o.add("region", regions);
            return o;
        });
        s.route("/v4/am/login_records", r -> {
            Account a = byToken(s, r);
            if (a == null) {
                return ApiServer.error(BAD_TOKEN, "token invalid");
            }
            String begin = r.field("begin_time_str");
            String end = r.field("end_time_str");
            JsonArray data = new JsonArray();
            synchronized (a.records) {
                for (JsonObject record : a.records) {
                    String time = record.get("eventTime").getAsString();
                    if ((begin == null || time.compareTo(begin) >= 0) && (end == null || time.compareTo(end) <= 0)) {
                        data.add(record);
                    }
                }
            }
            JsonObject o = ApiServer.error("0", "success");
            o.add("data", data);
            return o;
        });
    }

    /** The code last sent to an account (what the SMS or mail would carry), or null. */
    public static String lastCode(String account) {
        return codes(ApiServer.start()).get(account);
    }

    private static JsonElement login(ApiServer s, ApiServer.Request r) {
        String name = account(r);
        if (name == null || empty(r.field("password"))) {
            return ApiServer.error(BAD_PARAM, "account and password needed");
        }
        Account a = accounts(s).get(name);
        if (a == null || !a.password.equals(r.field("password"))) {
            return ApiServer.error(WRONG_PASSWORD, "wrong account or password");
        }
        String phone = phone(r);
        boolean newPhone = !a.phones.isEmpty() && !a.phones.contains(phone);
        if (newPhone && "1".equals(r.field("double_check"))) {
            if (!takeCode(s, name, r.field("verify_code"))) {
                return ApiServer.error(WRONG_CODE, "verification code error");
            }
            newPhone = false;
        }
        if (newPhone) {
            // a sign-in from a phone the account never used: the app asks for a code first
            JsonObject body = new JsonObject();
            body.addProperty("user_id", a.userId);
            body.addProperty("first_login_on_the_device", 1);
            body.addProperty("code", "");
            return ApiServer.ok(body);
        }
        a.phones.add(phone);
        remember(a, r);
        return ApiServer.ok(session(s, a));
    }

    /** A new session of the account: its token and the auth code for the IoT platform's account. */
    private static JsonObject session(ApiServer s, Account a) {
        String token = UUID.randomUUID().toString();
        tokens(s).put(token, a.name);
        JsonObject body = new JsonObject();
        body.addProperty("user_id", a.userId);
        body.addProperty("user_token", token);
        body.addProperty("token", token);
        body.addProperty("username", a.name);
        body.addProperty("code", UUID.randomUUID().toString());
        body.addProperty("region", a.region);
        body.addProperty("first_login_on_the_device", 0);
        return body;
    }

    /** Adds a sign-in record (what LoginRecordActivity lists). */
    private static void remember(Account a, ApiServer.Request r) {
        JsonObject record = new JsonObject();
        record.addProperty("eventTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
        record.addProperty("phoneBrand", r.field("phone_brand"));
        record.addProperty("phoneModel", r.field("phone_model"));
        record.addProperty("city", "");
        record.addProperty("ip", "127.0.0.1");
        synchronized (a.records) {
            a.records.add(record);
        }
    }

    /** The phone a request comes from: its identifiers if it sent any, else its model. */
    private static String phone(ApiServer.Request r) {
        for (String key : new String[]{"phone_identifier_2", "phone_identifier_1", "phone_model"}) {
            if (!empty(r.field(key))) {
                return key + ":" + r.field(key);
            }
        }
        return "";
    }

    static boolean codeMatches(ApiServer s, String name, String code) {
        return !empty(code) && code.equals(codes(s).get(name));
    }

    /** A code is good for one change: it is used up when it matches. */
    static boolean takeCode(ApiServer s, String name, String code) {
        return !empty(code) && codes(s).remove(name, code);
    }

    private static Account byToken(ApiServer s, ApiServer.Request r) {
        String token = token(r);
        String name = token == null ? null : tokens(s).get(token);
        return name == null ? null : accounts(s).get(name);
    }

    /** The session token: in the "header" object (HeaderHelper) or the body itself. */
    private static String token(ApiServer.Request r) {
        JsonObject header = r.header();
        for (String key : new String[]{"token", "user_token"}) {
            if (header.has(key) && header.get(key).isJsonPrimitive() && !header.get(key).getAsString().isEmpty()) {
                return header.get(key).getAsString();
            }
        }
        String token = r.field("token");
        return empty(token) ? null : token;
    }

    private static String account(ApiServer.Request r) {
        String phone = r.field("phone_no");
        if (!empty(phone)) {
            return phone;
        }
        String email = r.field("email");
        return empty(email) ? null : email.toLowerCase(Locale.ENGLISH);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, Account> accounts(ApiServer s) {
        return s.state("account.accounts", ConcurrentHashMap::new);
    }

    private static Map<String, String> codes(ApiServer s) {
        return s.state("account.codes", ConcurrentHashMap::new);
    }

    private static Map<String, String> tokens(ApiServer s) {
        return s.state("account.tokens", ConcurrentHashMap::new);
    }
}
