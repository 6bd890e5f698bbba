/*
 * Shows the cloud storage package details for one camera. The title is set, and a POST to the
 * my_vas_pkg endpoint is started with the user's credentials. The device id is then read from the
 * "dev_uid" intent extra. When the reply arrives, its header code is checked, and on success the
 * body is parsed. The entry whose device_id equals the device id is written into four text views
 * on the UI thread. A waiting dialog covers the request and is dismissed on failure, on a null
 * header, on other error codes, or once a matching entry is written.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvirex.basic.net.http.okhttp.OKHttpUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.cloud.CloudStorageServerData;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.HttpURLConfig;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.BaseHeader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CloudViewDetailActivity extends BelvirexBaseActivity {

    /**
     * These fields are filled by CloudViewDetailActivity_ViewBinding and can be null after unbind,
     * hence the null checks in setViewContent.
     */
    @BindView(R.id.title_tv) TextView mTitle;
    @BindView(R.id.tv_cloud_detail_start_time) TextView tv_cloud_detail_start_time;
    @BindView(R.id.tv_cloud_detail_end_time) TextView tv_cloud_detail_end_time;
    @BindView(R.id.tv_cloud_detail_remain_time) TextView tv_cloud_detail_remain_time;
    @BindView(R.id.tv_cloud_detail_type) TextView tv_cloud_detail_type;

    /**
     * It is assigned after initStorageData has sent the request, and setViewContent reads it when
     * the response arrives.
     */
    private String mDev_uid;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mTitle.setText(getResources().getString(R.string.language_code_945));
        initStorageData();
        mDev_uid = getIntent().getStringExtra("dev_uid");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_view_detail;
    }

    @OnClick(R.id.iv_return_back)
    void onClickBack(){
        finish();
    }

    /**
     * The waiting dialog is dismissed when the request finishes. The request
     * sends user_id, token and a fresh seqno.
     */
    public void initStorageData(){
        // The dialog stays up until one of the dismiss paths in the callback runs.
        NormalDialog.getInstance().showWaitingDialog(this,getResources().getString(R.string.language_code_2405),true);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", AccountManager.getUserId());
        map.put("token", AccountManager.getToken());
        map.put("seqno", CommonUtil.getSeqno());

        // The response handlers wrap all dialog and view work in runOnUiThread.
        OKHttpUtil.getInstance().PostNonSync(HttpURLConfig.SERVER_DOMAIN_V2 + "/v2/pay/my_vas_pkg"
                , map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissWaitingDialogOnUi();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                // string() consumes the body, so the text is kept in json and parsed twice: once
                // as BaseHeader to read error_no, and once as CloudStorageServerData on success.
                String json = response.body().string().trim();
                BaseHeader header = gson.fromJson(json, BaseHeader.class);
                // Gson returns null for empty input, so an empty body ends here with only the
                // dialog dismissed.
                if (header == null) {
                    dismissWaitingDialogOnUi();
                    return;
                }
                // "0" means success. "E_000_003" sends the user back to login, and other codes
                // only close the waiting dialog.
                if ("0".equals(header.getError_no())) {
                    //解析数据
                    CloudStorageServerData cloudStorageServerData = gson.fromJson(json, CloudStorageServerData.class);
                    // setViewContent takes over responsibility for dismissing the dialog on this
                    // branch.
                    setViewContent(cloudStorageServerData);
                } else if ("E_000_003".equals(header.getError_no())) {
                    tokenErrorToLogin();
                } else {
                    dismissWaitingDialogOnUi();
                }
            }
        });
    }

    /**
     * Every matching entry in body_info posts one runnable, and each runnable rescans the whole
     * list and writes every match. For example, with entries [A, B, A2] where A and A2 carry the
     * requested device id, two runnables run, each writes A and then A2, and A2's values remain on
     * screen.
     */
    private void setViewContent(CloudStorageServerData cloudStorageServerData){
        // found is false for an empty body_info or for no matching device id, and in that case
        // only the dialog is dismissed.
        boolean found = false;
        for (int j = 0; j < cloudStorageServerData.getBody_info().size(); j++) {
            if (mDev_uid.equals(cloudStorageServerData.getBody_info().get(j).getDevice_id())) {
                found = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int j = 0; j < cloudStorageServerData.getBody_info().size(); j++) {
                            if (mDev_uid.equals(cloudStorageServerData.getBody_info().get(j).getDevice_id())){
                                NormalDialog.getInstance().dismissWaitingDialog();
                                if(tv_cloud_detail_type != null){
                                    // Prepending "" turns the value into a String, so a null
                                    // service name shows as the text "null".
                                    tv_cloud_detail_type.setText(""+cloudStorageServerData.getBody_info().get(j).getService_name());
                                }
                                if(tv_cloud_detail_start_time != null){
                                    tv_cloud_detail_start_time.setText(""+cloudStorageServerData.getBody_info().get(j).getService_create_time());
                                }
                                if(tv_cloud_detail_end_time != null){
                                    tv_cloud_detail_end_time.setText(""+cloudStorageServerData.getBody_info().get(j).getService_expire_time());
                                }
                                if(tv_cloud_detail_end_time != null){
                                    // The remaining days are followed by the language_code_228
                                    // string.
                                    tv_cloud_detail_remain_time.setText(cloudStorageServerData.getBody_info().get(j).getRemain_days()+getResources().getString(R.string.language_code_228));
                                }

                            }
                        }
                    }
                });
            }
        }
        if (!found) {
            dismissWaitingDialogOnUi();
        }
    }

    /**
     * The network callbacks use this helper so that the dialog is always dismissed on the UI
     * thread.
     */
    private void dismissWaitingDialogOnUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }
}
