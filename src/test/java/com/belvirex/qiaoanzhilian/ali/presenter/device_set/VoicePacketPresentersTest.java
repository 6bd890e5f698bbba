/*
 * Runs the four voice packet presenters against an ApiServer, with this object as all four of
 * their views. Each callback appends either the response or a fixed string to results, and next()
 * waits for the oldest entry and removes it. The flow asks for an upload URL, tries to register
 * before the file is sent, uploads, registers again, lists, deletes and lists again. The device
 * uid-voice is put into the server's devices state at the start and removed after each test.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import static com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.biz_dm.view.AddVoicePacketView;
import com.belvirex.biz_dm.view.DeleteVoicePacketView;
import com.belvirex.biz_dm.view.GetVoicePacketListView;
import com.belvirex.biz_dm.view.GetVoicePacketUploadUrlView;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldatro.lib_common_data.bean.v3.AddVoicePacketResponse;
import com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse;
import com.raldatro.lib_common_data.bean.v3.VoicePacketUploadUrlResponse;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A recorded alarm voice is uploaded, registered, listed and deleted for its device; an unsent one is refused. */
@RunWith(RobolectricTestRunner.class)
public class VoicePacketPresentersTest implements GetVoicePacketUploadUrlView, AddVoicePacketView,
        GetVoicePacketListView, DeleteVoicePacketView {

    private static ApiServer server;
    /**
     * Callbacks may add from another thread while next() removes from the head, hence a
     * copy-on-write list.
     */
    private final List<Object> results = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
        // Set before any presenter is created, so their requests go to this server.
        System.setProperty(BelvirexApplication.API_DOMAIN_PROPERTY, server.url());
    }

    @After
    public void unbindDevice() {
        // Gets the server's devices list, passing ArrayList::new for when it does not exist yet,
        // and drops the uid-voice binding so later tests do not find it.
        server.<List<JsonObject>>state("devices", ArrayList::new).removeIf(d -> "uid-voice".equals(d.get("uid").getAsString()));
    }

    private Object next() throws InterruptedException {
        // Fails the test when nothing arrives within waitFor's 5 s. Otherwise entries are taken
        // strictly in arrival order.
        assertTrue(waitFor(() -> !results.isEmpty()));
        return results.remove(0);
    }

    @Test
    public void voiceIsUploadedRegisteredListedAndDeleted() throws Exception {
        List<JsonObject> devices = server.state("devices", ArrayList::new);
        // Binds uid-voice on the server as the device the presenters below act for.
        devices.add(JsonParser.parseString("{\"uid\":\"uid-voice\",\"solution\":\"BELVIREX\"}").getAsJsonObject());
        // Three bytes in a temporary .amr file make the recording; only its path is passed on.
        File recording = File.createTempFile("voice", ".amr");
        Files.write(recording.toPath(), new byte[]{1, 2, 3});

        new GetVoicePacketUpLoadUrlPresenterImpl(this).getVoicePacketUpLoadUrl("uid-voice", "0");
        VoicePacketUploadUrlResponse upload = (VoicePacketUploadUrlResponse) next();
        AddVoicePacketPresenterImpl add = new AddVoicePacketPresenterImpl(this);
        // Registering the name before its file is uploaded must come back as add failed.
        add.addVoicePacket("uid-voice", upload.getVoice_packet_name(), "0", "Go away");
        assertEquals("add failed", next());
        add.uploadFile(upload.getUpload_url(), recording.getPath());
        assertEquals("uploaded", next());
        add.addVoicePacket("uid-voice", upload.getVoice_packet_name(), "0", "Go away");
        AddVoicePacketResponse added = (AddVoicePacketResponse) next();
        // parseLong throws unless the returned packet id is numeric, which fails the test.
        Long.parseLong(added.getVoice_packet_info().getVoice_packet_id());

        GetVoicePacketListPresenterImpl list = new GetVoicePacketListPresenterImpl(this);
        list.getVoicePacket("uid-voice", "M1", "1.0.0");
        VoicePacketListResponse listed = (VoicePacketListResponse) next();
        // The listed packet carries the alias given at registration.
        assertEquals("Go away", listed.getVoice_packet_list().get(0).getAlias());

        new DeleteVoicePacketPresenterImpl(this).deleteVoicePacket("uid-voice", added.getVoice_packet_info().getVoice_packet_id());
        assertEquals("deleted", next());
        list.getVoicePacket("uid-voice", "M1", "1.0.0");
        // After the delete the list must be empty, so the deleted packet was the only one for
        // uid-voice.
        assertTrue(((VoicePacketListResponse) next()).getVoice_packet_list().isEmpty());
    }

    /**
     * Each callback adds exactly one entry, so every presenter call must produce one result for
     * next() to stay in step.
     */
    @Override
    public void getVoicePacketUpLoadUrlSuccess(VoicePacketUploadUrlResponse response) {
        results.add(response);
    }

    @Override
    public void getVoicePacketUpLoadUrlFail(String errorCode) {
        results.add("url failed");
    }

    @Override
    public void upLoadFileSuccess() {
        results.add("uploaded");
    }

    @Override
    public void upLoadFileFail() {
        results.add("upload failed");
    }

    @Override
    public void addVoicePacketSuccess(AddVoicePacketResponse response) {
        results.add(response);
    }

    @Override
    public void addVoicePacketFail(String errorCode) {
        results.add("add failed");
    }

    @Override
    public void getVoicePacketListSuccess(VoicePacketListResponse response) {
        results.add(response);
    }

    @Override
    public void getVoicePacketListFail(String errorCode) {
        results.add("list failed");
    }

    @Override
    public void deleteVoicePacketSuccess(String deviceId, String voicePacketId) {
        results.add("deleted");
    }

    @Override
    public void deleteVoicePacketFail(String errorCode) {
        results.add("delete failed");
    }
}
