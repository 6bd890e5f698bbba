/*
 * Sends a request to delete a batch of warning messages and reports the outcome to a
 * DeleteMessageView. The request body is a JSON map holding a V2 header built from the token and
 * an event_list built from the messages. The call runs on the io scheduler, and its callbacks run
 * on the Android main thread. Each response or error ends in deleteMessageSuccess or
 * deleteMessageFail, and every report is skipped when the view is null.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MessageDeleteImpl implements MessageDeletePresenter {
    public static final String TAG = MessageDeleteImpl.class.getSimpleName();

    /**
     * May be null; every callback checks it before use.
     */
    private DeleteMessageView deleteMessageView;

    public MessageDeleteImpl(DeleteMessageView deleteMessageView) {
        this.deleteMessageView = deleteMessageView;
    }

    @Override
    public void deleteMessageList(String token, final List<MessageData> list){
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("header", HeaderHelper.getV2Header(token));
        // fastjson first converts the EventDelInfo list into its JSON form, then Gson serializes
        // the whole map into the body. An empty list still sends a request, with an empty
        // event_list.
        requestMap.put("event_list", JSON.toJSON(getEventInfoListByMessageList(list)));
        RetrofitWrapper.getV2Instance().create(CloudApiV2.class)
                .deleteWarnMsg(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(requestMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG,"deleteMessageList onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader value) {
                        // A missing response or an empty error_code counts as a failure, reported
                        // with an empty code.
                        if(value == null || TextUtils.isEmpty(value.getError_code())){
                            if(deleteMessageView!=null){
                                deleteMessageView.deleteMessageFail("");
                            }
                            return;
                        }
                        // Only "0" means success. The view then receives the same list that was
                        // passed in, not anything taken from the response.
                        if("0".equals(value.getError_code())){
                            if(deleteMessageView!=null){
                                deleteMessageView.deleteMessageSuccess(list);
                            }
                        } else {
                            if(deleteMessageView!=null){
                                deleteMessageView.deleteMessageFail(value.getError_code());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG,"deleteMessageList onError");
                        e.printStackTrace();
                        // Network or parsing errors reach the view as a failure with an empty
                        // code, the same as a missing error_code.
                        if(deleteMessageView!=null){
                            deleteMessageView.deleteMessageFail("");
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.i(TAG,"deleteMessageList onComplete");
                    }
                });
    }

    /***
     * 根据messageList，构建EventDelInfo列表
     * */
    private List<EventDelInfo> getEventInfoListByMessageList(List<MessageData> messageDataList){
        List<EventDelInfo> eventDelInfoList = new ArrayList<>();
        for (int i = 0;i < messageDataList.size();i++){
            // Builds one entry per message, in list order, from eid, event_id, event_date,
            // end_point and bucket_name.
            eventDelInfoList.add(new EventDelInfo(
                    messageDataList.get(i).getEid(),
                    messageDataList.get(i).getEvent_id(),
                    messageDataList.get(i).getEvent_date(),
                    messageDataList.get(i).getEnd_point(),
                    messageDataList.get(i).getBucket_name())
            );
        }
        return eventDelInfoList;
    }
}
