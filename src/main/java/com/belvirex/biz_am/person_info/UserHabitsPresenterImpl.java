/*
 * Builds a JSON body from the common header and the bean's fields, then posts report_user_habit.
 * The reply is handled on the main thread. Error code "0" hands the same bean back through
 * uploadUserHabitsSuccess, while other codes and network errors both call uploadUserHabitsFail.
 */
package com.belvirex.biz_am.person_info;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Reports one user habit (name, value, level, optional device) to the server.
 */
public class UserHabitsPresenterImpl implements UserHabitsPresenter {

    private static final String TAG = "UserHabitsPresenterImpl";

    private UploadUserHabitsView mView;

    public UserHabitsPresenterImpl(UploadUserHabitsView view) {
        this.mView = view;
    }

    @Override
    public void uploadUserHabits(final UserHabitInfoBean userHabitInfoBean) {
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header2());
        body.put("habit_name", userHabitInfoBean.getHabit_name());
        body.put("habit_value", userHabitInfoBean.getHabit_value());
        body.put("habit_level", userHabitInfoBean.getHabit_level());
        // device_id is added only when non-null, so a habit not tied to a device leaves the key
        // out. An empty string would still be sent.
        if (userHabitInfoBean.getDevice_id() != null) {
            body.put("device_id", userHabitInfoBean.getDevice_id());
        }
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .reportUserHabit(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        LogUtil.i(TAG, "reportUserHabit error_code=" + response.getError_code());
                        if ("0".equals(response.getError_code())) {
                            // Returns the request bean, not data read from the response.
                            mView.uploadUserHabitsSuccess(userHabitInfoBean);
                        } else {
                            mView.uploadUserHabitsFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "reportUserHabit onError " + e);
                        // Same callback as a server-side refusal, so the view cannot tell the two
                        // apart.
                        mView.uploadUserHabitsFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
