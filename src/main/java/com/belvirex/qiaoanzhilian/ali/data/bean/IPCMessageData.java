/*
 * The fields mirror the message keys, so a name-based JSON mapper can fill the tree. Items holds
 * one Item per property. Each Item's value is still JSON text that must be parsed again, for
 * example into CameraSpeakerPickupVolumeBean, next to its time.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

/**
 * A "/thing/properties" message of a camera whose property values are JSON text
 * (CameraSpeakerPickupVolume, WIFIDetect).
 */
public class IPCMessageData {
    private String iotId;
    private Items items;

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public Items getItems() {
        return items;
    }

    public void setItems(Items items) {
        this.items = items;
    }

    public static class Items {
        /**
         * The fields keep the exact capitalised property names because name-based mapping needs
         * the exact key. A property missing from the message leaves its field null, so callers
         * must check it first.
         */
        private Item CameraSpeakerPickupVolume;
        private Item WIFIDetect;

        public Item getCameraSpeakerPickupVolume() {
            return CameraSpeakerPickupVolume;
        }

        public void setCameraSpeakerPickupVolume(Item item) {
            CameraSpeakerPickupVolume = item;
        }

        public Item getWIFIDetect() {
            return WIFIDetect;
        }

        public void setWIFIDetect(Item item) {
            WIFIDetect = item;
        }
    }

    public static class Item {
        private String value;
        /**
         * time stays 0 when the message carries none.
         */
        private long time;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
