/*
 * Groups three device properties, each held in a value-and-time wrapper, and defines a separate
 * battery record. A getter returns null when its property was not set.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

/**
 * Thing properties of a device on the IoT platform, as /thing/properties/get answers them: each
 * property is {"value":...,"time":...}.
 */
public class AliProperties implements Serializable {

    private StringProperty CameraSpeakerPickupVolume;
    private IntProperty AlarmLabelRed;
    private StringProperty network_carrier;

    public StringProperty getCameraSpeakerPickupVolume() {
        return CameraSpeakerPickupVolume;
    }

    public IntProperty getAlarmLabelRed() {
        return AlarmLabelRed;
    }

    public StringProperty getNetwork_carrier() {
        return network_carrier;
    }

    public static class StringProperty implements Serializable {
        private String value;
        /**
         * The time stamp is stored but has no getter in either wrapper, so callers of these
         * classes can read only the value.
         */
        private long time;

        public String getValue() {
            return value;
        }

        /**
         * StringProperty is the only wrapper with a setter, so a cached string value can be
         * changed in place; an IntProperty value can only be read.
         */
        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class IntProperty implements Serializable {
        private int value;
        private long time;

        /**
         * An int cannot be null, so an unset value reads as 0 and callers cannot tell an absent
         * value from a real zero.
         */
        public int getValue() {
            return value;
        }
    }

    /** One battery of the BatterysInfo property: type, voltage (mV) and capacity (%). */
    public static class BatterysInfo implements Serializable {
        private int type;
        private int voltage;
        private int capacity;

        /**
         * Unlike the two wrappers, BatterysInfo is not held by any field of AliProperties. Its
         * three ints are fixed by this constructor and have no setters.
         */
        public BatterysInfo(int type, int voltage, int capacity) {
            this.type = type;
            this.voltage = voltage;
            this.capacity = capacity;
        }

        public int getType() {
            return type;
        }

        public int getVoltage() {
            return voltage;
        }

        public int getCapacity() {
            return capacity;
        }
    }
}
