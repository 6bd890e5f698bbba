/*
 * Checks that a device from the device-list answer keeps its data when sent as a Serializable
 * Intent extra. The first test parses LIST with Gson, wraps the first entry in NewDeviceInfo and
 * changes its LED and nickname. It then writes the Intent's extras Bundle to a Parcel, reads it
 * back and checks the getters on the copy. The other tests check the permissions of a shared
 * device and the CSDisplay helpers on raw state strings.
 */
package com.raldatro.lib_common_data.bean.ali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A device of the device-list answer travels as the Intent extra "DEVICE_INFO" with its identity,
 * platform, permissions, cloud state, capabilities and the settings changed on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class NewDeviceInfoTest {

    /**
     * One device: BELVIREX solution, online, not owned (is_owner "N"), share permissions "201" and
     * "205", cloud state EXPIRE_SOON, and a flow card with iccid "8986" and network type "2". The
     * first two tests both parse it.
     */
    private static final String LIST = "{\"header\":{\"error_code\":\"0\"},\"device_info_list\":[{"
            + "\"uid\":\"UID0001\",\"solution\":\"BELVIREX\",\"status\":\"online\",\"mqtt_url\":\"tcp://127.0.0.1:1883\","
            + "\"deviceFeatures\":{\"clarity\":\"Y\",\"binocular_lens_type\":5},"
            + "\"belvirex_info\":{\"device_id\":\"D1\",\"nick_name\":\"Door\",\"device_model\":\"M1\",\"device_passwd\":\"12345678abc\","
            + "\"is_owner\":\"N\",\"share_permission\":[\"201\",\"205\"],\"properties\":{\"flip_mirror\":1,\"capacity\":\"80\"}},"
            + "\"cs_info\":{\"cs_display\":\"EXPIRE_SOON\"},\"flow_card_info\":{\"iccid\":\"8986\",\"network_type\":\"2\"}}]}";

    @Test
    public void listedDeviceSurvivesTheIntent() {
        GetDeviceListResponse response = new Gson().fromJson(LIST, GetDeviceListResponse.class);
        assertEquals("0", response.getError_code());
        NewDeviceInfo device = new NewDeviceInfo(response.getDevice_info_list().get(0));
        // Settings are changed after construction, so the round trip must carry them and not only
        // what the JSON gave.
        device.setLed(1);
        device.setNickName("Front door");

        Intent intent = new Intent().putExtra("DEVICE_INFO", device);
        Parcel parcel = Parcel.obtain();
        // Writing the Bundle out and reading it back makes NewDeviceInfo go through serialization,
        // instead of handing back the same object the Bundle holds.
        intent.getExtras().writeToParcel(parcel, 0);
        // Rewinds the parcel; without this, readBundle would start reading after the written data.
        parcel.setDataPosition(0);
        // The test's class loader lets the Bundle resolve NewDeviceInfo when the extra is read.
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        NewDeviceInfo read = (NewDeviceInfo) bundle.getSerializable("DEVICE_INFO");

        assertEquals("UID0001", read.getUId());
        assertEquals("D1", read.getDeviceid());
        assertEquals("Front door", read.getNickName());
        // setNickName also changed the nested belvirex info, so both getters give the new name.
        assertEquals("Front door", read.getBelvirexInfo().getNick_name());
        assertTrue(read.isPlatformBelvirex());
        assertFalse(read.isPlatformAli());
        assertTrue(read.isDeviceOnline());
        assertEquals("tcp://127.0.0.1:1883", read.getMqttUrl());
        // The value 1 comes from flip_mirror under belvirex_info.properties in the JSON.
        assertEquals(1, read.getFlipMirror());
        assertEquals(1, read.getLed());
        assertEquals("80", read.getBelvirexInfo().getProperties().getCapacity());
        assertEquals("Y", read.getDeviceFeature().getClarity());
        assertEquals(5, read.getDeviceFeature().getBinocular_lens_type());
        assertEquals("8986", read.getICCID());
        assertEquals("2", read.getNetworkType());
        // EXPIRE_SOON counts as opened.
        assertTrue(CSDisplay.vasOpened(read.getCSDisplay()));
    }

    @Test
    public void sharedDeviceHasOnlyTheGrantedPermissions() {
        GetDeviceListResponse response = new Gson().fromJson(LIST, GetDeviceListResponse.class);
        NewDeviceInfo shared = new NewDeviceInfo(response.getDevice_info_list().get(0));
        // is_owner "N" makes this a shared device, not the user's own.
        assertFalse(shared.selfDevice());
        // With only "201" and "205" granted, the alarm-push check passes and the cloud-storage
        // check does not.
        assertTrue(shared.hasAlarmPushMsgPermission());
        assertFalse(shared.hasCloudStoragePermission());
    }

    @Test
    public void cloudStatesAreReadIgnoringCase() {
        // The lowercase "un_open" still counts as not opened. EXPIRED counts as opened only when
        // expired states are included, and NOT_SUPPORT counts as neither.
        assertTrue(CSDisplay.vasNotOpened("un_open"));
        assertFalse(CSDisplay.vasOpened("EXPIRED"));
        assertTrue(CSDisplay.vasOpenedIncludeExpired("EXPIRED"));
        assertFalse(CSDisplay.vasOpenedIncludeExpired("NOT_SUPPORT"));
    }
}
