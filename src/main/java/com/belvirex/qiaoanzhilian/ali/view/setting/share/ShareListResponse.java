/*
 * A Serializable holder for an IoT-platform share list and its entries, with plain getters and
 * setters. Being Serializable lets these lists travel as intent extras, as ShareMailListActivity
 * does with "aliShareList".
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import java.io.Serializable;
import java.util.List;

/**
 * The users an IoT-platform device is shared with (data of the platform's share list).
 */
public class ShareListResponse implements Serializable {

    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<ShareInfo> data;

    public List<ShareInfo> getData() {
        return data;
    }

    public void setData(List<ShareInfo> data) {
        this.data = data;
    }

    /**
     * One shared user. When share_user_phone is empty, ShareDeviceAdapter shows identityAlias
     * instead.
     */
    public static class ShareInfo implements Serializable {
        private String identityId;
        private String identityAlias;
        private String share_user_phone;
        private String share_permissions;

        public String getIdentityId() {
            return identityId;
        }

        public void setIdentityId(String identityId) {
            this.identityId = identityId;
        }

        public String getIdentityAlias() {
            return identityAlias;
        }

        public void setIdentityAlias(String identityAlias) {
            this.identityAlias = identityAlias;
        }

        public String getShare_user_phone() {
            return share_user_phone;
        }

        public void setShare_user_phone(String share_user_phone) {
            this.share_user_phone = share_user_phone;
        }

        public String getShare_permissions() {
            return share_permissions;
        }

        public void setShare_permissions(String share_permissions) {
            this.share_permissions = share_permissions;
        }
    }
}
