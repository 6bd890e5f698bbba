package com.belvirex.qiaoanzhilian.ali.view.add_device;

import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport.awaitTicking;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.belvirex.apiserver.AddDeviceRoutes;
import com.belvirex.apiserver.ApiServer;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Job 7: the appeal for a camera bound to another account, with a photo. */
@RunWith(RobolectricTestRunner.class)
public class ApplyUnbindDeviceActivityTest {

    @BeforeClass
    public static void servers() {
        AddDeviceTestSupport.startServers();
    }

    @org.junit.After
    public void tearDown() {
        AddDeviceTestSupport.tearDown();
    }

    @Test
    public void appealWithPhotoReachesServer() throws Exception {
        AccountTestSupport.signedIn();
        AddDeviceRoutes.boundByOther("BVXAPL111A0001", "13800009999");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyUnbindDeviceActivity.class)
                .putExtra("deviceId", "BVXAPL111A0001");
        ApplyUnbindDeviceActivity activity = Robolectric.buildActivity(ApplyUnbindDeviceActivity.class, intent).setup().get();

        activity.findViewById(R.id.iv_add).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(activity.getCacheDir(), "receipt.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ((EditText) activity.findViewById(R.id.et_contact_phone)).setText("me@example.com");
        ((EditText) activity.findViewById(R.id.et_bind_phone)).setText("13800009999");
        ((EditText) activity.findViewById(R.id.et_unbind_reason)).setText("bought it second hand");
        ((EditText) activity.findViewById(R.id.et_verification_code)).setText("123456");
        awaitTicking(() -> true);
        activity.findViewById(R.id.tx_submit_apply).performClick();

        Intent[] next = new Intent[1];
        awaitTicking(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(NewMainDeviceListActivity.class.getName(), next[0].getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<JsonObject> appeals = (List<JsonObject>) ApiServer.start().state.get("appeals");
        assertEquals("BVXAPL111A0001", appeals.get(appeals.size() - 1).get("device_id").getAsString());
    }
}
