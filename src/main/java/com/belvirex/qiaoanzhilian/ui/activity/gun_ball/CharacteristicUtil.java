package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Reads a device's detection features: which algorithms its record algorithm mask has (one bit a
 * detection type, e.g. bit 1 person, bit 6 motion) and whether a detection switch is on.
 */
public class CharacteristicUtil {

    private static final CharacteristicUtil INSTANCE = new CharacteristicUtil();

    public static CharacteristicUtil getInstance() {
        return INSTANCE;
    }

    /** Whether bit "site" of the device's algorithm mask is set; a device without a mask has none. */
    public boolean getRecordAlgorithmListStatus(NewDeviceInfo device, int site) {
        int algorithm = DeviceConfig.SupportAlgorithm(device);
        return algorithm > 0 && (algorithm & (1 << site)) != 0;
    }

    /** A switch or sensitivity is on at any positive value (0 off, -1 unknown). */
    public boolean switchIsOpen(int value) {
        return value > 0;
    }
}
