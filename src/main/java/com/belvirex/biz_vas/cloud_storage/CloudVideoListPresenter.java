package com.belvirex.biz_vas.cloud_storage;

/**
 * Times are passed as strings. Callers and implementations must agree on their format.
 */
public interface CloudVideoListPresenter {
    /**
     * 清理数据
     */
    void clearItemsData();

    /**
     * 刷新获取云录影数据
     *  @param deviceId  设备id
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    void onGetFreshCloudVideoList(String deviceId, String startTime, String endTime);

    /**
     * 加载更多云录影数据
     *
     * @param deviceId  设备Id
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    void onGetLoadMoreCloudVideoList(String deviceId, String startTime, String endTime);

    /**
     * This overload adds the isChinese flag. Callers choose which overload to use.
     */
    void onGetLoadMoreCloudVideoList(String deviceId, String startTime, String endTime,boolean isChinese);


    /**
     * 设置时间相册给服务端
     * @param deviceId
     * @param time
     */
    void generateTimeAlbum(String deviceId, String time);


    /**
     * nextToken is passed through on each call for paging.
     */
    void onGetFaceImageList(String deviceId,String startTime,String endTime,String type,String cloudToken,String nextToken);
}
