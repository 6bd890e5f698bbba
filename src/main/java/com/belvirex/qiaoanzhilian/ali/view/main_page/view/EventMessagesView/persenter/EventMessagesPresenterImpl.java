/*
 * Asks the V2 cloud API for one device's alarm messages of a day and hands the answer to a
 * MainPageMessagesView. Deletions go through MessageDeleteImpl, and their results reach the same
 * view. getMessageList builds a JSON body from the device header, the date and a page object,
 * sends it on the io scheduler and delivers success or failure on the main thread. No paging state
 * is kept between calls: each call rests on the lastIndex and isLoadMore the caller passes.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.persenter;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.DeleteMessageView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageDeleteImpl;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MsgResponseData;
import com.raldatro.lib_common_data.bean.MessageData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Loads one device's alarm messages of one day, page by page, and deletes messages, for the event
 * strip of the main page.
 */
public class EventMessagesPresenterImpl {
    private static final String TAG = "EventMessagesPresenter";

    /**
     * Receives the results of both loading and deleting, so one screen handles all four outcomes.
     */
    private final MainPageMessagesView mView;
    private final MessageDeleteImpl mDeleteImpl;

    public EventMessagesPresenterImpl(MainPageMessagesView view) {
        this.mView = view;
        // Bridges MessageDeleteImpl's callbacks to mView, which has matching methods, so a delete
        // result arrives the same way a load result does.
        this.mDeleteImpl = new MessageDeleteImpl(new DeleteMessageView() {
            @Override
            public void deleteMessageSuccess(List<MessageData> list) {
                mView.deleteMessageSuccess(list);
            }

            @Override
            public void deleteMessageFail(String errorCode) {
                mView.deleteMessageFail(errorCode);
            }
        });
    }

    /**
     * @param lastIndex 0 for the newest page, else the msg_index of the last loaded message
     * @param date      yyyyMMdd
     */
    public void getMessageList(String devUid, String date, int lastIndex, boolean isLoadMore, int pageSize) {
        // "from" carries lastIndex, so a load-more asks for the messages after the last one shown;
        // "size" caps how many come back.
        Map<String, Object> page = new HashMap<>();
        page.put("mode", 1);
        page.put("from", lastIndex);
        page.put("size", pageSize);
        page.put("index", 1);

        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(devUid));
        params.put("warn_date", date);
        params.put("warn_type", "");
        params.put("page", page);
        // Gson writes the map as JSON; the call runs on the io scheduler and its answer is
        // observed on the main thread, where the view may touch its widgets.
        RetrofitWrapper.getV2Instance().create(CloudApiV2.class)
                .getListWarnMsg(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<MsgResponseData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MsgResponseData msgResponseData) {
                        // isLoadMore is captured from the call and returned unchanged, so the view
                        // can tell a first page from a further one.
                        mView.getMessagesSuccess(msgResponseData, isLoadMore);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "getMessageList onError " + e);
                        // String.valueOf gives the text "null" when the exception has no message,
                        // so the view never receives a null string.
                        mView.getMessagesFail(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The outcome arrives later, through the bridge built in the constructor.
     */
    public void deleteMessageList(String devUid, List<MessageData> list) {
        mDeleteImpl.deleteMessageList(devUid, list);
    }
}
