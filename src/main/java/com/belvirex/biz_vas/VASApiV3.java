package com.belvirex.biz_vas;

import com.belvirex.common.bean.v2.pay.VasOpenRespone;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.BackupCsResponse;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetFcFlowPkgResponse;
import com.raldatro.lib_common_data.bean.v3.GetOneUnusedPkgResponse;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Value-added-service requests of the app's HTTP API (cloud storage backups, data packages).
 */
public interface VASApiV3 {

    /** 备份云存储视频 */
    @POST("/v3/cs/backup_cs_video")
    Observable<BackupCsResponse> backupCsVideo(@Body RequestBody requestBody);

    /** 删除云存储视频 */
    @POST("/v3/cs/delete_cs_video")
    Observable<DeleteCloudVideoStorageResponse> deleteCloudVideoStorage(@Body RequestBody requestBody);

    /** 开通设备的云存储 */
    @POST("/v3/lvcs/cloudstorage_enable")
    Observable<NewBaseHeader> aliCloudStorageEnable(@Body RequestBody requestBody);

    /** 我的流量套餐 */
    @POST("/v3/fc/query_user_flow_pkg")
    Observable<GetFcFlowPkgResponse> getFcFlowPkgs(@Body RequestBody requestBody);

    /** 查询一个未使用的套餐 */
    @POST("/v3/vas/query_one_unused_pkg")
    Observable<GetOneUnusedPkgResponse> getOneUnusedPkg(@Body RequestBody requestBody);

    /** 使用流量套餐 */
    @POST("/v3/fc/use_flow_pkg")
    Observable<NewBaseHeader> useFlowPkg(@Body RequestBody requestBody);

    /** 开通套餐 */
    @POST("v2/pay/vas_open")
    Observable<BaseResponseV2<VasOpenRespone>> vasOpen(@Body RequestBody requestBody);

    /** 查询电信卡信息 */
    @POST("/v3/fc/query_card_info")
    Observable<QueryAliCardInfoResponse> queryAliCardInfo(@Body RequestBody requestBody);
}
