/*
 * Shows the account's recent login records in a list. onCreate finds the views, starts the request
 * and then creates the adapter over mDataList; results are posted to the main thread, so they
 * arrive only after onCreate has set the adapter. loginRecords posts a JSON body with a header and
 * a begin/end time window, and the main-thread observer either shows the no-data panel or hands
 * the response to ScreenTime. ScreenTime filters records into mDataList and passes them to the
 * adapter. The string and date helpers turn event-time text into epoch milliseconds for that
 * filter.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.adapter.LoginRecordAdapter;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v4.CloudApiV4;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.v3.LoginRecordsResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginRecordActivity extends BelvirexBaseActivity {
    ListView listview;
    LinearLayout lin_listview;
    LinearLayout lin_no_data;
    LoginRecordAdapter loginRecordAdapter;
    TextView title_tv;
    private String TAG = "LoginRecordActivity";
    /**
     * Backing list for the adapter; ScreenTime appends to it, and it is only filled from the
     * main-thread observer.
     */
    private List<LoginRecordsResponse.Data> mDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        loginRecords();
        LoginRecordAdapter loginRecordAdapter = new LoginRecordAdapter(this, this.mDataList);
        this.loginRecordAdapter = loginRecordAdapter;
        this.listview.setAdapter(loginRecordAdapter);
    }

    private void initView() {
        // These views must be found before loginRecords runs, because its callbacks switch
        // lin_listview and lin_no_data.
        this.title_tv = (TextView) findViewById(R.id.title_tv);
        this.title_tv.setText(R.string.language_code_3079);
        this.listview = (ListView) findViewById(R.id.listview);
        this.lin_no_data = (LinearLayout) findViewById(R.id.lin_no_data);
        this.lin_listview = (LinearLayout) findViewById(R.id.lin_listview);
    }

    @OnClick({2131298419})
    void back() {
        finish();
    }

    public void loginRecords() {
        // The waiting dialog is dismissed in onNext when a response arrives and in onError.
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.language_code_2405), true);
        // Both ends of the window use the same pattern with an English locale, so the digits stay
        // ASCII whatever the device language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date date = new Date();
        String format = simpleDateFormat.format(date);
        // Query window starts six months back
        Calendar calendar = Calendar.getInstance();
        calendar.add(2, -6);
        Date time = calendar.getTime();
        String format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(time);
        Log.e(this.TAG, "Half year ago: " + time + "  format1:" + format2);
        Log.e(this.TAG, "endTime:" + format);
        // The request body is the JSON form of this map: the header object from HeaderHelper plus
        // the two time strings.
        HashMap hashMap = new HashMap();
        hashMap.put("header", HeaderHelper.getV3Header2());
        hashMap.put("begin_time_str", format2);
        hashMap.put("end_time_str", format);
        // The request runs on an IO thread and results are delivered on the main thread, so the
        // observer can change views directly.
        RetrofitWrapper.getV2Instance().create(CloudApiV4.class).loginRecords(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(hashMap))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<LoginRecordsResponse>() {
            @Override // io.reactivex.Observer
            public void onSubscribe(Disposable disposable) {
                LogUtil.d(LoginRecordActivity.this.TAG, "onSubscribe");
            }

            @Override // io.reactivex.Observer
            public void onNext(LoginRecordsResponse loginRecordsResponse) {
                if (loginRecordsResponse != null) {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    // Only error_code "0" counts as success; any other code leaves both panels as
                    // they are.
                    if ("0".equalsIgnoreCase(loginRecordsResponse.getError_code())) {
                        // An empty or missing list shows the no-data panel instead of the list.
                        if (loginRecordsResponse.getData() == null || loginRecordsResponse.getData().size() <= 0) {
                            LoginRecordActivity.this.lin_listview.setVisibility(View.GONE);
                            LoginRecordActivity.this.lin_no_data.setVisibility(View.VISIBLE);
                            return;
                        }
                        LoginRecordActivity.this.ScreenTime(loginRecordsResponse);
                    }
                }
            }

            @Override // io.reactivex.Observer
            public void onError(Throwable throwable) {
                // Any error, from the network or from parsing, shows a toast and the no-data
                // panel.
                Log.d(LoginRecordActivity.this.TAG, "onError -> " + throwable.getStackTrace());
                ToastUtil.showToast(LoginRecordActivity.this.getString(R.string.language_code_3132));
                NormalDialog.getInstance().dismissWaitingDialog();
                LoginRecordActivity.this.lin_no_data.setVisibility(View.VISIBLE);
                throwable.printStackTrace();
            }

            @Override // io.reactivex.Observer
            public void onComplete() {
                LogUtil.d(LoginRecordActivity.this.TAG, "onComplete");
            }
        });
    }

    // Keeps only records newer than the fixed cutoff date
    private void ScreenTime(LoginRecordsResponse loginRecordsResponse) {
        // The cutoff is parsed with the same pattern and the default time zone as the event times,
        // so both sides are compared as epoch milliseconds.
        long stringToLong = stringToLong("2024-08-09 00:00:00", "yyyy-MM-dd HH:mm:ss");
        Log.e(this.TAG, "subTime:" + stringToLong);
        for (int i = 0; i < loginRecordsResponse.getData().size(); i++) {
            long stringToLong2 = stringToLong(((LoginRecordsResponse.Data) loginRecordsResponse.getData().get(i)).getEventTime(), "yyyy-MM-dd HH:mm:ss");
            Log.e(this.TAG, "eventTime:" + stringToLong2);
            // The comparison is strictly greater, so a record stamped exactly at the cutoff is
            // dropped; kept records stay in server order.
            if (stringToLong2 > stringToLong) {
                this.mDataList.add((LoginRecordsResponse.Data) loginRecordsResponse.getData().get(i));
            }
        }
        // The list panel is shown even when every record was filtered out, which leaves an empty
        // list rather than the no-data panel.
        this.lin_listview.setVisibility(View.VISIBLE);
        this.lin_no_data.setVisibility(View.GONE);
        this.loginRecordAdapter.setmDataList(this.mDataList);
    }

    /**
     * Returns 0 only when parsing yields null; text that cannot be parsed never reaches this
     * check, because stringToDate throws.
     */
    public long stringToLong(String time, String pattern) {
        Date stringToDate = stringToDate(time, pattern);
        if (stringToDate == null) {
            return 0L;
        }
        return dateToLong(stringToDate);
    }

    public Date stringToDate(String time, String pattern) {
        // Uses the device's default locale and time zone. A ParseException is rethrown as an
        // unchecked RuntimeException, so a malformed event time propagates out of ScreenTime's
        // loop.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try {
            return simpleDateFormat.parse(time);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    public long dateToLong(Date date) {
        return date.getTime();
    }
}
