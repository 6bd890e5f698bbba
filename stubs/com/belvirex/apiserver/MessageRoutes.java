/*
 * Stand-in endpoints of the app's own HTTP API: the push token of the phone, call
 * reports, the app upgrade task, the agreement/privacy policy addresses and the OAuth server and
 * Alexa skill operations of the voice-assistant link. Answers are computed from the kept state and
 * from what the app sent.
 *
 * State:
 *   state("push_tokens")  Map<user_id, JsonObject {"push_token", "push_channel", "app_version"}>:
 *                         the push token last reported for each signed-in account.
 *   state("call_reports") List<JsonObject {"device_id", "status", "key_no", "message_id", "user_id"}>.
 *   state("app_release")  JsonObject {"version_upgrade_to", "upgrade_remind_strength", "release_notes",
 *                         "url"} of the app version published (none: no upgrade task); its package is
 *                         served at APP_PACKAGE.
 *   state("oauth.tokens") Map<access token, account name>: tokens the OAuth server handed out.
 *   state("alexa.links")  Map<account name, Boolean>: accounts linked to the Alexa skill.
 *   state("alexa.skill")  JsonObject: the skill the server is configured with (made on first use).
 * The accounts and session tokens are those AccountRoutes keeps. The OAuth password grant only
 * checks that the account exists: the server keeps the password in the AES form of the sign-in,
 * which the hashed form the grant sends cannot be compared with.
 */
package com.belvirex.apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class MessageRoutes {

    private static final String BAD_TOKEN = "E_000_003";
    private static final String BAD_PARAM = "E_000_001";
    /** Where the published app package is downloaded (its content stands for the APK: the release itself). */
    static final String APP_PACKAGE = "/download/app.apk";

    private MessageRoutes() {
    }

    static void register(ApiServer s) {
        s.route("/v1/app/push_mapping", r -> pushMapping(s, r));
        s.route("/v2/push/report_call_info", r -> reportCall(s, r));
        s.route("/v2/dm/query_app_upgrade_task", r -> appUpgradeTask(s));
        s.route(APP_PACKAGE, r -> (JsonObject) s.state.get("app_release"));
        s.route("/v2/am/get_privacy_policy_url", r -> policyUrls(s, r));
        s.route("/v3/soauth2/oauth/token", r -> oauthToken(s, r));
        s.route("/v3/soauth2/custom/authrization/code", r -> authorizationCode(s, r));
        s.route("/v3/alexa-skill/operation/auhtrozation/infomation", r -> skillInformation(s, r));
        s.route("/v3/alexa-skill/operation/enableskill/accountlink", r -> accountLink(s, r));
        s.route("/v3/alexa-skill/operation/enableskill/accountlink/status", r -> linkStatus(s, r));
        s.route("/v3/alexa-skill/operation/disableskill/unlinkaccount", r -> unlink(s, r));
    }

    static Map<String, JsonObject> pushTokens(ApiServer s) {
        return s.state("push_tokens", ConcurrentHashMap::new);
    }

    static List<JsonObject> callReports(ApiServer s) {
        return s.state("call_reports", () -> Collections.synchronizedList(new ArrayList<>()));
    }

    static Map<String, Boolean> alexaLinks(ApiServer s) {
        return s.state("alexa.links", ConcurrentHashMap::new);
    }

    /** The account of the session token in the request's header, null when there is none or it is unknown. */
    private static AccountRoutes.Account account(ApiServer s, ApiServer.Request r) {
        JsonObject header = r.header();
        String token = header.has("token") ? header.get("token").getAsString() : null;
        if (token == null || token.isEmpty()) {
            return null;
        }
        Map<String, String> tokens = s.state("account.tokens", ConcurrentHashMap::new);
        Map<String, AccountRoutes.Account> accounts = s.state("account.accounts", ConcurrentHashMap::new);
        String name = tokens.get(token);
        return name == null ? null : accounts.get(name);
    }

    private static JsonElement pushMapping(ApiServer s, ApiServer.Request r) {
        AccountRoutes.Account a = account(s, r);
        if (a == null) {
            return ApiServer.error(BAD_TOKEN, "token invalid");
        }
        String token = r.field("push_token");
        String channel = r.field("push_channel");
        if (token == null || token.isEmpty() || channel == null || channel.isEmpty()) {
            return ApiServer.error(BAD_PARAM, "push_token and push_channel needed");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("push_token", token);
        entry.addProperty("push_channel", channel);
        entry.addProperty("app_version", r.field("app_version"));
        pushTokens(s).put(a.userId, entry);
        return ApiServer.ok(null);
    }

    private static JsonElement reportCall(ApiServer s, ApiServer.Request r) {
        AccountRoutes.Account a = account(s, r);
        if (a == null) {
            return ApiServer.error(BAD_TOKEN, "token invalid");
        }
        String device = r.field("device_id");
        if (device == null || device.isEmpty() || r.field("status") == null) {
            return ApiServer.error(BAD_PARAM, "device_id and status needed");
        }
        JsonObject report = new JsonObject();
        report.addProperty("device_id", device);
        report.addProperty("status", r.field("status"));
        report.addProperty("key_no", r.field("key_no"));
        report.addProperty("message_id", r.field("message_id"));
        report.addProperty("user_id", a.userId);
        callReports(s).add(report);
        return ApiServer.ok(null);
    }

    /** V2 answer: the published release as body_info, no body_info when nothing is published. */
    private static JsonElement appUpgradeTask(ApiServer s) {
        JsonObject header = new JsonObject();
        header.addProperty("error_no", "0");
        header.addProperty("error_msg", "success");
        JsonObject o = new JsonObject();
        o.add("header", header);
        JsonObject release = (JsonObject) s.state.get("app_release");
        if (release != null) {
            o.add("body_info", release);
        }
        return o;
    }

    /** The pages of the app (package_name) in the language of the request, served by this server. */
    private static JsonElement policyUrls(ApiServer s, ApiServer.Request r) {
        JsonObject header = r.header();
        String pkg = header.has("package_name") ? header.get("package_name").getAsString() : "";
        if (pkg.isEmpty()) {
            return ApiServer.error(BAD_PARAM, "package_name needed");
        }
        String lang = header.has("language") ? header.get("language").getAsString() : "en";
        JsonObject o = ApiServer.error("0", "success");
        o.addProperty("agreement_url", s.url() + "/agreement/" + pkg + "/user_agreement_" + lang + ".html");
        o.addProperty("policy_url", s.url() + "/agreement/" + pkg + "/privacy_policy_" + lang + ".html");
        return o;
    }

    /** Password grant: an access token for an existing account, else the error the app shows. */
    private static JsonElement oauthToken(ApiServer s, ApiServer.Request r) {
        Map<String, AccountRoutes.Account> accounts = s.state("account.accounts", ConcurrentHashMap::new);
        String username = r.field("username");
        JsonObject o = new JsonObject();
        if (!"password".equals(r.field("grant_type")) || empty(r.field("client_id")) || empty(r.field("password"))
                || username == null || !accounts.containsKey(username)) {
            o.addProperty("error", "invalid_grant");
            o.addProperty("leftRetryCount", "");
            o.addProperty("lockExpiredTime", "");
            return o;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> tokens = s.state("oauth.tokens", ConcurrentHashMap::new);
        tokens.put(token, username);
        o.addProperty("access_token", token);
        o.addProperty("token_type", "bearer");
        return o;
    }

    /** The account of the request's "Authorization: Bearer <token>", null when unknown. */
    private static String bearerAccount(ApiServer s, ApiServer.Request r) {
        List<String> values = r.headers.get("Authorization");
        if (values == null || values.isEmpty() || !values.get(0).startsWith("Bearer ")) {
            return null;
        }
        Map<String, String> tokens = s.state("oauth.tokens", ConcurrentHashMap::new);
        return tokens.get(values.get(0).substring("Bearer ".length()));
    }

    private static JsonObject skill(ApiServer s) {
        return s.state("alexa.skill", () -> {
            JsonObject skill = new JsonObject();
            String id = UUID.randomUUID().toString();
            skill.addProperty("skillId", "amzn1.ask.skill." + id);
            skill.addProperty("alexaClientId", "client-" + id.substring(0, 8));
            skill.addProperty("alexaClientSecret", UUID.randomUUID().toString().replace("-", ""));
            skill.addProperty("alexaAppUrl", s.url() + "/alexa/app-link?skill=" + id);
            skill.addProperty("lwaFallbackUrl", s.url() + "/alexa/lwa?skill=" + id);
            return skill;
        });
    }

    /** {"code": code, "message": ..., "data": data}: the answer form of the OAuth/skill server. */
    private static JsonObject answer(String code, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", "0".equals(code) ? "success" : "failed");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static JsonElement skillInformation(ApiServer s, ApiServer.Request r) {
        if (bearerAccount(s, r) == null) {
            return answer("401", null);
        }
        return answer("0", skill(s));
    }

    private static JsonElement authorizationCode(ApiServer s, ApiServer.Request r) {
        String name = bearerAccount(s, r);
        if (name == null || !skill(s).get("alexaClientId").getAsString().equals(r.field("clientId"))
                || !name.equals(r.field("account"))) {
            return answer("401", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("authorizationCode", UUID.randomUUID().toString().replace("-", ""));
        return answer("0", data);
    }

    /** The skill's own answer inside the server's: {"code", "data": {"status", "accountLink": {"status"}}}. */
    private static JsonObject linkState(ApiServer s, String name, String code) {
        boolean linked = Boolean.TRUE.equals(alexaLinks(s).get(name));
        JsonObject link = new JsonObject();
        link.addProperty("status", linked ? "LINKED" : "NOT_LINKED");
        JsonObject state = new JsonObject();
        state.addProperty("status", linked ? "ENABLED" : "DISABLED");
        state.add("accountLink", link);
        return answer(code, state);
    }

    private static boolean sameSkill(ApiServer s, ApiServer.Request r) {
        return skill(s).get("skillId").getAsString().equals(r.field("skillId"));
    }

    private static JsonElement accountLink(ApiServer s, ApiServer.Request r) {
        String name = bearerAccount(s, r);
        if (name == null) {
            return answer("401", null);
        }
        boolean ok = sameSkill(s, r) && !empty(r.field("alexaAuthCode"))
                && skill(s).get("alexaClientId").getAsString().equals(r.field("clientId"));
        if (ok) {
            alexaLinks(s).put(name, true);
        }
        return answer("0", linkState(s, name, ok ? "0" : "1"));
    }

    private static JsonElement linkStatus(ApiServer s, ApiServer.Request r) {
        String name = bearerAccount(s, r);
        if (name == null) {
            return answer("401", null);
        }
        return answer("0", linkState(s, name, sameSkill(s, r) ? "0" : "1"));
    }

    private static JsonElement unlink(ApiServer s, ApiServer.Request r) {
        String name = bearerAccount(s, r);
        if (name == null || !sameSkill(s, r)) {
            return answer("401", null);
        }
        alexaLinks(s).remove(name);
        return answer("0", linkState(s, name, "0"));
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }
}
