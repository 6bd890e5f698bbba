package com.belvirex.qiaoanzhilian.ui.activity.announcement;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * The answer of the announcement address (CloudApiV3.getAnnouncement); nothing reads more than
 * its header yet.
 */
public class AnnouncementResponse extends NewBaseHeader {
}
