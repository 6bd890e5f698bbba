package com.belvirex.biz_dm.util;

import com.belvirex.common.bean.base.SearchResult;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;

import java.util.List;

/** The owners the server reported, written onto the cameras found on the LAN. */
public class LanSearchUtil {

    /** Marks each result whose id the server answered for: bound (isOwner 1, owner's phone) or not (0). */
    public static void checkOwner(List<SearchResult> results, List<QueryDeviceOwnerResponse.DeviceOwnerInfo> owners) {
        for (SearchResult result : results) {
            for (QueryDeviceOwnerResponse.DeviceOwnerInfo owner : owners) {
                if (result.UID != null && result.UID.equalsIgnoreCase(owner.getDevice_id())) {
                    boolean bound = "true".equals(owner.getDevice_bound());
                    result.isOwner = bound ? 1 : 0;
                    result.owner = bound ? owner.getOwner_phone() : "";
                }
            }
        }
    }
}
