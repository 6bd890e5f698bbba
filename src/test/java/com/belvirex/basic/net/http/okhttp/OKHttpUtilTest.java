/*
 * Tests the HTTP helpers outside Retrofit against the test API server's query_ip endpoint, both
 * OKHttpUtil's asynchronous GET and POST and HttpUtil's synchronous entity. startServer sets the
 * endpoint URL and the API domain property once for the class. Answer turns OkHttp's Callback into
 * a CompletableFuture, so a test blocks for at most ten seconds on the body. errorCode reads
 * header.error_code, and the asserts treat "0" as success.
 */
package com.belvirex.basic.net.http.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.basic.net.http.apache.HttpUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.google.gson.JsonParser;

import org.apache.http.HttpEntity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Plain HTTP outside Retrofit (GET with query parameters, JSON POST, a download entity). */
@RunWith(RobolectricTestRunner.class)
public class OKHttpUtilTest {

    /**
     * Set once in startServer, before any test runs.
     */
    private static String url;

    @BeforeClass
    public static void startServer() {
        url = ApiServer.start().url() + "/v3/am/query_ip";
        // Points the app's API domain property at the same server, so calls built from that domain
        // reach it too.
        System.setProperty(BelvirexApplication.API_DOMAIN_PROPERTY, ApiServer.start().url());
    }

    /**
     * Throws if the body is not JSON or has no header object, so a malformed answer fails the test
     * instead of passing.
     */
    private static String errorCode(String json) {
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("header").get("error_code").getAsString();
    }

    private static class Answer implements Callback {
        /**
         * Completed by whichever callback runs first. An IO failure comes out of get() as an
         * ExecutionException.
         */
        final CompletableFuture<String> body = new CompletableFuture<>();

        @Override
        public void onFailure(Call call, IOException e) {
            body.completeExceptionally(e);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Reads the whole body as a string on OkHttp's callback thread, before the test thread
            // is released.
            body.complete(response.body().string());
        }

        String get() throws Exception {
            // A callback that never fires ends in a TimeoutException after ten seconds, so the
            // test does not hang.
            return body.get(10, TimeUnit.SECONDS);
        }
    }

    @Test
    public void getAndPostCarryTheirParameters() throws Exception {
        // signedIn gives AccountManager a token, which is then sent as the "token" parameter.
        AccountTestSupport.signedIn();
        Map<String, String> params = new HashMap<>();
        params.put("token", AccountManager.getToken());

        Answer get = new Answer();
        OKHttpUtil.getInstance().RequestGetNonSync(url, params, get);
        assertEquals("0", errorCode(get.get()));

        Answer post = new Answer();
        OKHttpUtil.getInstance().PostNonSync(url, params, post);
        assertEquals("0", errorCode(post.get()));

        Answer withoutToken = new Answer();
        // The same GET without parameters: any error code other than "0" passes.
        OKHttpUtil.getInstance().RequestGetNonSync(url, withoutToken);
        assertEquals(false, "0".equals(errorCode(withoutToken.get())));
    }

    @Test
    public void entityStreamsTheAnswerAndRefusesAnError() throws Exception {
        AccountTestSupport.signedIn();
        Map<String, String> params = new HashMap<>();
        params.put("token", AccountManager.getToken());
        // getEntity does the GET synchronously. Comparing the character count with the byte length
        // holds only while the body is all single-byte characters.
        HttpEntity entity = HttpUtil.getEntity(HttpUtil.METHOD_GET, url, params);
        String json = new String(entity.getContent().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(json.length(), entity.getContentLength());
        assertEquals("0", errorCode(json));

        try {
            // The server does not serve this path, so getEntity must throw IOException. Returning
            // any entity fails the test.
            HttpUtil.getEntity(HttpUtil.METHOD_GET, ApiServer.start().url() + "/no/such/file.apk", null);
            fail("a 404 must not give an entity");
        } catch (IOException expected) {
        }
    }
}
