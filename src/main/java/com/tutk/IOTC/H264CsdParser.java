/*
 * Picks the H.264 parameter-set units (types 7 and 8) out of a frame for decoder setup; null or
 * empty input yields null.
 */
package com.tutk.IOTC;

import com.tutk.IOTC.camera.FrameParse;

import java.util.ArrayList;

/** H.264 config units: SPS (type 7) and PPS (type 8). */
public class H264CsdParser extends FrameParse {
    @Override
    public ArrayList<byte[]> getCsd(byte[] data, int size) {
        if (data == null || size <= 0) {
            return null;
        }
        return pick(data, size, 7, 8);
    }

    @Override
    protected int nalType(byte[] data, int offset) {
        // The unit type sits in the low five bits of the header byte, e.g. 0x67 & 0x1f = 7.
        return data[offset] & 0x1f;
    }
}
