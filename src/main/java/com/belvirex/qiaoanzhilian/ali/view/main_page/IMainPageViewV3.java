package com.belvirex.qiaoanzhilian.ali.view.main_page;

import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.biz_dm.view.V3;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.IShareView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * The main page as NewMainPagePresenter sees it: device list results plus the per-device Ali
 * queries, unbinding, notices and deleting a shared device (IShareView).
 */
public interface IMainPageViewV3 extends V3.IDeviceListV3, IShareView {
    void aliGetDevicePropertiesSuccess(NewDeviceInfo deviceInfo, boolean isOpenApp);

    void aliGetDevicePropertiesFail();

    void getAliDeviceStatusSuccess(NewDeviceInfo deviceInfo);

    void getFirmwareSuccess(NewDeviceInfo deviceInfo);

    void aliUnbindDeviceSuccess(String iotId);

    void aliUnbindDeviceFail();

    void unbindDeviceSuccess(String deviceId);

    void unbindDeviceFail();

    void queryNoticeSuccess(Notice notice);
}
