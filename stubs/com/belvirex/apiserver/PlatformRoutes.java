/*
 * Endpoints of the app's HTTP API server replacement that the app's IoT-platform code calls: the
 * value-added-service page of a device model (online help is vas_type -5). The page address is
 * made from what the app asked for; a signed-out token answers E_000_003.
 */
package com.belvirex.apiserver;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PlatformRoutes {
    static final String BAD_TOKEN = "E_000_003";
    static final String BAD_PARAM = "E_000_001";

    private PlatformRoutes() {
    }

    static void register(ApiServer s) {
        s.route("/v2/pay/vas_page", r -> {
            JsonObject header = r.header();
            String token = header.has("token") ? header.get("token").getAsString() : "";
            if (!token.isEmpty()) {
                Map<String, String> tokens = s.state("account.tokens", ConcurrentHashMap::new);
                if (!tokens.containsKey(token)) {
                    return v2(BAD_TOKEN, null);
                }
            }
            String vasType = r.field("vas_type");
            if (vasType == null) {
                return v2(BAD_PARAM, null);
            }
            String model = r.field("device_model");
            JsonObject page = new JsonObject();
            page.addProperty("page_url", s.url() + "/h5/vas?vas_type=" + enc(vasType)
                    + (model == null ? "" : "&device_model=" + enc(model)));
            return v2("0", page);
        });
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** V2 answer (BaseResponseV2): {"header":{"error_no":...},"body_info":...}. */
    private static JsonObject v2(String errorNo, JsonObject bodyInfo) {
        JsonObject header = new JsonObject();
        header.addProperty("error_no", errorNo);
        header.addProperty("error_msg", "0".equals(errorNo) ? "success" : "failed");
        JsonObject o = new JsonObject();
        o.add("header", header);
        if (bodyInfo != null) {
            o.add("body_info", bodyInfo);
        }
        return o;
    }
}
