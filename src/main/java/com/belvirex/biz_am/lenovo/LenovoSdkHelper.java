/*
 * Wraps the static LenovoIDApi calls that sign a user in, look up the account and its bound phone,
 * log out and open the account page. Every call that takes an app identifier gets the same fixed
 * string. The two lookups report to a LenovoLoginCallback: loginSuccess receives the token plus
 * either the user name or the phone number, and loginFail covers every other outcome. The class
 * keeps no state of its own.
 */
package com.belvirex.biz_am.lenovo;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.lenovo.callback.LenovoLoginCallback;
import com.lenovo.lsf.lenovoid.AccountInfo;
import com.lenovo.lsf.lenovoid.LOGIN_STATUS;
import com.lenovo.lsf.lenovoid.LenovoIDApi;
import com.lenovo.lsf.lenovoid.OnAuthenListener;
import com.lenovo.lsf.lenovoid.OnLogoutFinishListener;
import com.lenovo.lsf.lenovoid.OnThirdLoginListener;

/**
* @Description: SDK 管理类
*/

public class LenovoSdkHelper {

    private static final String TAG =   LenovoSdkHelper.class.getSimpleName();

    public static void init(Context context){
         LenovoIDApi.init(context,"com.lenovo.ced.smarteye", null);

    }

    public static void getTokenAndAccount(Context context, LenovoLoginCallback lenovoLoginCallback,
                                   OnThirdLoginListener listener){

        // The token arrives asynchronously. Success needs a true flag, a non-empty token and a
        // non-empty user name read back from the SDK; if any of these is missing, loginFail is
        // called.
        LenovoIDApi.getStData(context,"com.lenovo.ced.smarteye", new OnAuthenListener() {
            @Override
            public void onFinished(boolean b, String s) {
                if (b && ! TextUtils.isEmpty(s)){

                    String userName = LenovoIDApi.getUserName(context);
                    LogUtil.i(TAG,"username="+userName);

                    if (! TextUtils.isEmpty(userName)){
                        lenovoLoginCallback.loginSuccess(s,userName);
                    } else {
                        lenovoLoginCallback.loginFail();
                    }

                }else {
                    lenovoLoginCallback.loginFail();
                }
            }
        },false,listener);

    }

    public static String getLenovoId(Context context, String username){

     // Looks up the user record by name and returns only its id string.
     return   LenovoIDApi.getUserId(context,username,"com.lenovo.ced.smarteye").getUserId();
    }


    public static void getPhoneBind(Context context, String token, LenovoLoginCallback lenovoLoginCallback){

        // The account lookup runs in doInBackground, off the main thread, and onPostExecute then
        // calls the callback on the main thread. A null result and an account without a bound
        // phone both end in loginFail. On success the phone number fills the slot that
        // getTokenAndAccount uses for the user name.
        new AsyncTask<Void, Void, AccountInfo>() {
            //通过获取ST的值，查询手机是否绑定
            @Override
            protected AccountInfo doInBackground(Void... params) {

                return LenovoIDApi.getAccountInfo(context, token, "com.lenovo.ced.smarteye");

            }

            //把查询结果交给回调
            @Override
            protected void onPostExecute(AccountInfo mAccountInfo) {

                if(mAccountInfo != null && mAccountInfo.isBinded()) {
                    LogUtil.i(TAG, "PhoneNumber="+mAccountInfo.getPhoneNumber());

                   lenovoLoginCallback.loginSuccess(token,mAccountInfo.getPhoneNumber());

                }else {
                    //登录失败
                    lenovoLoginCallback.loginFail();
                }
            }
        }.execute();

    }


    public static void logoutListener(OnLogoutFinishListener listener){
        LenovoIDApi.setLogoutFinishListener(listener);
    }

    /**
     * true 注销成功
     **/
    public static boolean setLogout(Context context){

       return   LenovoIDApi.setLogout(context);
    }

    /**
     * 显示联想账户中心页面
     **/
    public static void  showAccountManage(Context context){

        LenovoIDApi.showAccountPage(context,"com.lenovo.ced.smarteye",null);
    }

    /**
     * 登录状态
     */
    public static boolean isLogin(Context context){

        // Only the ONLINE status counts as logged in; any other status returns false.
        return LenovoIDApi.getStatus(context)== LOGIN_STATUS.ONLINE;
    }

}
