/*
 * Gathers the H.265 VPS, SPS and PPS of a frame and joins them, in list order, into one buffer
 * returned as a single-entry list.
 */
package com.tutk.IOTC;

import com.tutk.IOTC.camera.FrameParse;

import java.util.ArrayList;

/** H.265 config units: VPS (32), SPS (33) and PPS (34) joined into one csd-0 buffer. */
public class H265CsdParser extends FrameParse {
    @Override
    public ArrayList<byte[]> getCsd(byte[] data, int size) {
        if (data == null || size <= 0) {
            return null;
        }
        ArrayList<byte[]> units = pick(data, size, 32, 33, 34);
        int total = 0;
        for (byte[] u : units) {
            // A missing unit gives a one-element list holding null rather than an empty list, so
            // callers must check the entry itself.
            if (u == null) {
                ArrayList<byte[]> none = new ArrayList<>();
                none.add(null);
                return none;
            }
            total += u.length;
        }
        byte[] csd = new byte[total];
        int pos = 0;
        for (byte[] u : units) {
            System.arraycopy(u, 0, csd, pos, u.length);
            pos += u.length;
        }
        ArrayList<byte[]> out = new ArrayList<>();
        out.add(csd);
        return out;
    }

    @Override
    protected int nalType(byte[] data, int offset) {
        // The type is in bits 1 to 6 of the first header byte, e.g. (0x40 >> 1) & 0x3f = 32, a
        // VPS.
        return (data[offset] >> 1) & 0x3f;
    }
}
