/*
 * Declares what a main page presenter offers: loading, sorting and filtering the device list,
 * storing user habits, reading device properties, status, firmware and subdevices, renaming,
 * deleting shared devices and unbinding, notice and banner queries, server host and gateway
 * lookups, and waking a device or releasing that wake-up. Banner and sorting calls take a listener
 * or callback for their results. Every method returns nothing except supportPreWakeup, which
 * answers yes or no for one device.
 */
package com.belvirex.biz.main_page;

import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import java.util.List;

public interface IMainPagePresenter {
    //设置用户默认关注的 设备列表
    void setUserHabits(UserHabitInfoBean userHabitInfoBean);
    //更新用户默认关注的 设备列表
    void updateUserHabitsList(List<UserHabitInfoBean> habitsList);
    //获取设备列表
    void getDeviceList(boolean uploadCacheDevlist, String groupId);
    //v4获取设备列表
    void getDeviceListV4(boolean uploadCacheDevlist, String language, int pageNo, int pageSize);
    //删除分享设备、解绑设备
    void deleteShareDevice(String deviceId);
    /**
     * Takes a device id, like deleteShareDevice; the two are separate operations left to the
     * implementation.
     */
    void unBindDevice(String deviceId);
    //拉取消息
    void queryNotice();
    //过机型过滤拉取设备属性
    void getAliDeviceProperties(NewDeviceInfo newDeviceInfo,boolean isMoveToCamera);
    //过机型过滤拉取设备状态
    void getAliDeviceStatus(NewDeviceInfo newDeviceInfo);
    //获取Banner地址及点击事件
    void getBannerDetails(GetBannerViewListener listener);
    //获取开关状态
    void getBannerSwitch(GetBannerViewListener listener);
    //查询固件信息
    void getFirmware(NewDeviceInfo newDeviceInfo);
    //添加设备
    void addToCameraList(NewDeviceInfo info,int modelNumberType);
    //手动接触 阿里云绑定
    void ali_unbindDevice(String deviceId);
    //获取阿里云 域名
    void getQueryServerHost();
    //手动添加离线推送通道
    void addManualUnbindDevice(String deviceId);

    //查询 子设备列表
    void getSubdeviceList(NewDeviceInfo newDeviceInfo);
    //设备列表过滤
    boolean supportPreWakeup(NewDeviceInfo newDeviceInfo);
    //设备列表排序
    void deviceListSort(DeviceListSortCallback callback);
    //设置设备别名
    void modifyAliDeviceNickName(String originalName, String deviceAlias);
    //查询设备在网关分组
    void getQueryDeviceMqttcluster(List<String> deviceIds, GetDeviceListResponse deviceListResponse);

    //***********************************************唤醒***********************************************
    void wakeUpDevice();

    //***********************************************释放***********************************************
    //释放下 预唤醒的 设备互锁
    void cancelWakeUpDevice();
}
