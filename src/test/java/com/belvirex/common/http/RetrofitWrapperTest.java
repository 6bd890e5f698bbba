/*
 * Sends a queryIp request to an in-process ApiServer through the Retrofit client that the
 * Application builds, with the V3 header from HeaderHelper. The error code must be "0" while
 * signed in and something else after clearAccount. The header is built again on every call, so it
 * reflects the session at that moment.
 */
package com.belvirex.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** An API call through RetrofitWrapper (set up by the Application) with HeaderHelper's header. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitWrapperTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty(BelvirexApplication.API_DOMAIN_PROPERTY, ApiServer.start().url());
    }

    /**
     * Wraps the header in a JSON body and blocks on the first emitted response, so the test reads
     * the server's answer synchronously.
     */
    private static BaseResponseV3<BaseResponese> queryIp() {
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header2());
        return RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .queryIp(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .blockingFirst();
    }

    @Test
    public void signedInHeaderIsAcceptedAndClearedSessionRefused() throws Exception {
        AccountTestSupport.signedIn();
        assertEquals("0", queryIp().getError_code());

        // Only the session changes between the two calls. A code other than "0" shows the new
        // header no longer carries an accepted session.
        AccountManager.clearAccount();
        assertNotEquals("0", queryIp().getError_code());
    }
}
