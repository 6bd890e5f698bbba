package com.belvirex.qiaoanzhilian.ali.local_mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belvirex.apcamera.ApCamera;
import com.raldatro.lib_common_data.constant.DeviceConstant;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Job 9 (local mode): the camera's password is checked, then its settings are read and set over its hotspot. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AliLocalModeSettingsCtrlTest {
    private final BlockingQueue<Object> received = new LinkedBlockingQueue<>();

    @Subscribe
    public void onSdCapacity(SdCapacityResponseEvent event) {
        received.add(event);
    }

    private AliLocalModeSettingsCtrl.OnCheckPwdCallBack checkInto(BlockingQueue<Object> results) {
        return new AliLocalModeSettingsCtrl.OnCheckPwdCallBack() {
            @Override
            public void chekPasswordCorrect() {
                results.add("correct");
            }

            @Override
            public void chekPasswordError() {
                results.add("error");
            }

            @Override
            public void chekPasswordFail() {
                results.add("fail");
            }
        };
    }

    @Test
    public void passwordGatesTheCameraAndAnswersComeAsEvents() throws Exception {
        ApCamera camera = ApCamera.start();
        // the stand-in camera is shared: an earlier test may have changed its password
        camera.setPassword(ApCamera.DEFAULT_PASSWORD);
        DeviceConstant.DEVICE_SERVER_DOMAIN = camera.url();
        AliLocalModeSettingsCtrl ctrl = AliLocalModeSettingsCtrl.getInstance();
        BlockingQueue<Object> results = new LinkedBlockingQueue<>();

        ctrl.checkPassword("wrong", checkInto(results));
        assertEquals("error", results.poll(5, TimeUnit.SECONDS));
        ctrl.checkPassword(ApCamera.DEFAULT_PASSWORD, checkInto(results));
        assertEquals("correct", results.poll(5, TimeUnit.SECONDS));

        EventBus.getDefault().register(this);
        try {
            int before = camera.ptzCommands();
            ctrl.ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
            ctrl.setImageFlip(1);
            ctrl.getSdCapacity();
            SdCapacityResponseEvent sd = (SdCapacityResponseEvent) received.poll(5, TimeUnit.SECONDS);
            assertTrue(sd.getSdcard_total() > 0);
            long until = System.currentTimeMillis() + 5000;
            while ((camera.settings.get("ImageFlip") == null || camera.ptzCommands() == before) && System.currentTimeMillis() < until) {
                Thread.sleep(50);
            }
            assertEquals("1", camera.settings.get("ImageFlip"));
            assertTrue(camera.ptzCommands() > before);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
