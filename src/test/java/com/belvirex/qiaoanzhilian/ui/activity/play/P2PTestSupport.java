package com.belvirex.qiaoanzhilian.ui.activity.play;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.tutk.IOTC.StandInCamera;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowPausedSystemClock;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** What the P2P player tests share: the device as the main list hands it on, and bounded waits. */
public final class P2PTestSupport {

    private P2PTestSupport() {
    }

    /**
     * The SDK's threads poll with SystemClock.sleep: Robolectric's moves the main looper's clock on
     * instead of waiting, so a player's no-picture timeout would fire before the first frame.
     * Here they wait for real, and the looper's clock goes on with the test's waits.
     */
    @Implements(value = SystemClock.class, isInAndroidSdk = false)
    public static class RealSleepSystemClock extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * A phone's speaker: a blocking write returns once the bytes are played, so the SDK's player
     * thread writes at the pace of the sound. Robolectric's returns at once, and the player, which
     * fills gaps with silence, then spins and logs on every turn, starving the video threads.
     */
    @Implements(AudioTrack.class)
    public static class PhoneAudioTrack extends ShadowAudioTrack {
        @RealObject
        private AudioTrack track;

        @Implementation
        protected int native_write_byte(byte[] data, int offset, int size, int format, boolean blocking) {
            int bytesPerMs = track.getSampleRate() * track.getChannelCount() * (format == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2) / 1000;
            if (blocking && bytesPerMs > 0) {
                RealSleepSystemClock.sleep(size / bytesPerMs);
            }
            return super.native_write_byte(data, offset, size, format, blocking);
        }
    }

    /** The name of the phone's H.264 decoder. */
    private static final String PHONE_DECODER = "c2.phone.avc.decoder";

    /**
     * What a phone's media service tells of a codec and Robolectric's MediaCodec does not: the
     * codec's own name, and the format of the picture in an output buffer.
     */
    @Implements(MediaCodec.class)
    public static class PhoneMediaCodec extends ShadowMediaCodec {
        @Implementation
        protected String getCanonicalName() {
            return PHONE_DECODER;
        }

        @Implementation
        protected MediaFormat getOutputFormat(int index) {
            return getOutputFormat();
        }
    }

    /**
     * Gives the phone a hardware H.264 decoder (run with the PhoneMediaCodec shadow): each coded
     * picture of the stand-in camera comes out as an I420 picture of the configured size, its luma
     * the level the slice carries.
     */
    public static void installPhoneDecoder() {
        MediaFormat max = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(PHONE_DECODER).setIsHardwareAccelerated(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(max)
                        .setProfileLevels(new android.media.MediaCodecInfo.CodecProfileLevel[0])
                        .setColorFormats(new int[]{android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar}).build()).build());
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(64 * 1024, 1920 * 1080 * 3 / 2, new PhoneH264Decoder()));
    }

    private static class PhoneH264Decoder implements ShadowMediaCodec.CodecConfig.Codec {
        private volatile int width;
        private volatile int height;

        @Override
        public void onConfigured(MediaFormat format, android.view.Surface surface, android.media.MediaCrypto crypto, int flags) {
            width = format.getInteger(MediaFormat.KEY_WIDTH);
            height = format.getInteger(MediaFormat.KEY_HEIGHT);
        }

        @Override
        public void process(ByteBuffer in, ByteBuffer out) {
            int level = 0;
            for (int i = in.position(); i + 5 < in.limit(); i++) {
                int type = in.get(i + 4) & 0x1f;
                if (in.get(i) == 0 && in.get(i + 1) == 0 && in.get(i + 2) == 0 && in.get(i + 3) == 1 && (type == 5 || type == 1)) {
                    level = in.get(i + 5) & 0xff;
                }
            }
            int luma = width * height;
            byte[] picture = new byte[luma * 3 / 2];
            java.util.Arrays.fill(picture, 0, luma, (byte) level);
            java.util.Arrays.fill(picture, luma, picture.length, (byte) 128);
            out.put(picture);
        }
    }

    /** A fresh SDK with no cameras left by an earlier test (their threads stopped). */
    public static void resetP2P() {
        for (P2PCamera camera : new ArrayList<>(P2PManager.mP2PCameraList)) {
            camera.TK_disconnect();
        }
        P2PManager.mP2PCameraList.clear();
        StandInCamera.clear();
        // no socket re-init or network change pending from an earlier test
        com.belvirex.qiaoanzhilian.ComponentManager.disconnect = false;
        com.belvirex.qiaoanzhilian.ComponentManager.isHasBeenSocketInit = false;
        com.belvirex.qiaoanzhilian.BelvirexApplication.isNetChangeAppInForeground = false;
        // nor the players' JVM-wide double-tap guard of an earlier click
        try {
            java.lang.reflect.Field lastClick = CommonUiHelper.class.getDeclaredField("firstTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        P2PManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), "com.belvirex.qiaoanzhilian.fmr.gp");
    }

    /** An online camera of the own platform, as the device list sends it. */
    public static NewDeviceInfo device(String uid, String password, JsonObject features) {
        JsonObject info = new JsonObject();
        info.addProperty("device_id", uid);
        info.addProperty("nick_name", "cam");
        info.addProperty("device_model", "C1");
        info.addProperty("is_owner", "Y");
        info.addProperty("device_passwd", password);
        JsonObject properties = new JsonObject();
        properties.addProperty("ptz_cover_state", "0");
        info.add("properties", properties);
        JsonObject d = new JsonObject();
        d.addProperty("uid", uid);
        d.addProperty("solution", "BELVIREX");
        d.addProperty("status", "online");
        d.add("belvirex_info", info);
        if (features != null) {
            d.add("deviceFeatures", features);
        }
        return new NewDeviceInfo(new Gson().fromJson(d, DeviceInfo.class));
    }

    /** The main list's camera of the device (the gun-ball players take it from there). */
    public static NewDeviceInfo listed(NewDeviceInfo device) {
        P2PCamera camera = P2PManager.getInstance().createCamera(P2PManager.mP2PCameraList.size(), device.getNickName(),
                device.getUId(), "", device.getDevicePasswd());
        camera.setOnLine(device.isDeviceOnline());
        P2PManager.mP2PCameraList.add(camera);
        return device;
    }

    /** The intent the main list starts a player with. */
    public static Intent intent(Class<?> screen, NewDeviceInfo device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("DEVICE_INFO", device);
        intent.putExtra("isBindDevice", false);
        intent.putExtra("ptz_calibrate", false);
        return intent;
    }

    /** Screens that take the camera's messages only while the system reports them on top. */
    public static void onTop(Class<?> screen) {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), screen);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(top));
    }

    /** The window gives the player's monitors their surfaces, as a phone's screen does once they are drawn. */
    public static void showSurfaces(android.view.TextureView... monitors) {
        for (android.view.TextureView monitor : monitors) {
            android.graphics.SurfaceTexture surface = new android.graphics.SurfaceTexture(0);
            monitor.setSurfaceTexture(surface);
            monitor.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 320, 180);
        }
    }

    /** The card holds recordings at 07:00, 09:00 (10 minutes each) and 15:00 (30 minutes) every day. */
    public static void recordings(StandInCamera camera) {
        camera.dailyRecordings.clear();
        camera.dailyRecordings.add(new int[]{7 * 3600, 600});
        camera.dailyRecordings.add(new int[]{9 * 3600, 600});
        camera.dailyRecordings.add(new int[]{15 * 3600, 1800});
    }

    /** Whether the ruler shows a time from this one to the end of the 09:00 recording. */
    public static boolean playingAfter(String shown, String time) {
        return shown.compareTo(time) >= 0 && shown.compareTo("09:10:00") < 0;
    }

    /** A finger drags the SD playback ruler back by this many seconds (30 s a pixel) and lets go. */
    public static void dragRuler(View ruler, int seconds) {
        float px = seconds / 30f;
        ruler.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 10, 0));
        ruler.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, px, 10, 0));
        ruler.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, px, 10, 0));
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T binding(android.app.Activity activity) {
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (T) DataBindingUtil.getBinding(root);
    }

    /**
     * Runs the main looper until the condition holds, at most 40 s of real time; the looper's clock
     * never runs ahead of the real one, so the players' timeouts fire no earlier than on a phone.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long start = System.currentTimeMillis();
        long moved = 0;
        while (!condition.getAsBoolean() && System.currentTimeMillis() - start < 40000) {
            Thread.sleep(20);
            long step = System.currentTimeMillis() - start - moved;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            moved += step;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
