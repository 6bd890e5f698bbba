/*
 * Mirrors the upgrade query body: a list of tasks, each naming a device and holding one main
 * version and a list of sub versions. Every bean here only holds data; none of them checks or
 * converts it.
 */
package com.belvirex.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the firmware upgrade query: the upgrade tasks of the devices asked about.
 */
public class FirmwareUpdateResponse implements Serializable {

    /**
     * Null until set, not an empty list, so check it before iterating.
     */
    private List<UpgradeTaskBean> upgrade_task;

    public List<UpgradeTaskBean> getUpgrade_task() {
        return upgrade_task;
    }

    public void setUpgrade_task(List<UpgradeTaskBean> upgrade_task) {
        this.upgrade_task = upgrade_task;
    }

    /**
     * One task: device_id says which device it belongs to, alongside its main version and sub
     * versions.
     */
    public static class UpgradeTaskBean implements Serializable {
        private String device_id;
        private MainVersionBean main_version;
        private List<SubVersionBean> sub_versions;
        /**
         * A flag held as text rather than as a boolean, so callers compare strings.
         */
        private String is_force;
        private String switchto_sdcard_prealloc;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public MainVersionBean getMain_version() {
            return main_version;
        }

        public void setMain_version(MainVersionBean main_version) {
            this.main_version = main_version;
        }

        public List<SubVersionBean> getSub_versions() {
            return sub_versions;
        }

        public void setSub_versions(List<SubVersionBean> sub_versions) {
            this.sub_versions = sub_versions;
        }

        public String getIs_force() {
            return is_force;
        }

        public void setIs_force(String is_force) {
            this.is_force = is_force;
        }

        public String getSwitchto_sdcard_prealloc() {
            return switchto_sdcard_prealloc;
        }

        public void setSwitchto_sdcard_prealloc(String switchto_sdcard_prealloc) {
            this.switchto_sdcard_prealloc = switchto_sdcard_prealloc;
        }
    }

    /**
     * No setters: the fields are private, so values can only be put in by reflection, such as a
     * JSON parser, not by plain calls.
     */
    public static class MainVersionBean implements Serializable {
        private String device_version;
        private String url;
        /**
         * The checksum is named md5sum here but md5 in SubVersionBean, so the two are read through
         * different getters.
         */
        private String md5sum;
        private String remark;
        /**
         * Held as text; nothing here limits its values.
         */
        private String version_type;

        public String getDevice_version() {
            return device_version;
        }

        public String getUrl() {
            return url;
        }

        public String getMd5sum() {
            return md5sum;
        }

        public String getRemark() {
            return remark;
        }

        public String getVersion_type() {
            return version_type;
        }
    }

    /**
     * A sub version's file: its version text, download url and checksum, each with a setter,
     * unlike MainVersionBean.
     */
    public static class SubVersionBean implements Serializable {
        private String subversion;
        private String url;
        private String md5;

        public String getSubversion() {
            return subversion;
        }

        public void setSubversion(String subversion) {
            this.subversion = subversion;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }
}
