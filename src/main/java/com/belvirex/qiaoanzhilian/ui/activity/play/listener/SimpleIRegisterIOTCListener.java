/*
 * Relays camera connection and streaming callbacks from the IOTC camera SDK to a Handler. Each
 * event is packed into a Message whose what field holds either a fixed code or the SDK's own
 * result or message-type code, with the details in its Bundle. Besides logging, the listener
 * writes the decoded frame size into a PlayerBaseActivity, re-initialises the P2P SDK on one
 * session error, and passes non-negative channel results to DeviceListUtil.getP2pCamera. Messages
 * are queued, so the Handler processes them in arrival order on its Looper's thread, not inside
 * the callback.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.listener;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

public class SimpleIRegisterIOTCListener extends InterfaceCtrl.SimpleIRegisterIOTCListener {
    private Handler mP2PHandler;
    private String TAG = "SimpleIRegisterIOTCListener";
    private Activity mActivity;
    private Boolean inLoad = true;

    /**
     * The handler is the sink for most callbacks. The activity supplies the frame-size fields and
     * is the context used when the SDK is re-initialised.
     */
    public SimpleIRegisterIOTCListener(Handler mP2PHandler, Activity activity) {
        this.mP2PHandler = mP2PHandler;
        this.mActivity = activity;
    }


    @Override
    public void receiveFrameData(Camera camera, int avChannel, int frameWidth, int frameHeight, boolean hardDecode) {
        // The frame size reaches the activity only when it is a PlayerBaseActivity. The fields are
        // written directly from the callback, with no Handler hop.
        if (mActivity instanceof PlayerBaseActivity) {
            ((PlayerBaseActivity) mActivity).mVideoWidth = frameWidth;
            ((PlayerBaseActivity) mActivity).mVideoHeight = frameHeight;
        }
    }

    @Override
    public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate,
                                 int onlineNm, int frameCount, int incompleteFrameCount) {
        LogUtil.i("livehelloCodec", "==== receiveFrameInfo：Camera.TK_startShow,接收到的帧信息回调 ==== frameCount = " + frameCount + " incompleteFrameCount = " + incompleteFrameCount + "  avChannel:" + avChannel);
        // Only the channel and bit rate travel on message 99; the frame rate and frame counts
        // appear only in the log.
        Bundle bd = new Bundle();
        bd.putInt("avChannel", avChannel);
        bd.putLong("bitRate", bitRate);
        Message msg = mP2PHandler.obtainMessage();
        msg.what = 99;
        msg.setData(bd);
        mP2PHandler.sendMessage(msg);

    }

    @Override
    public void receiveSessionInfo(Camera camera, int resultCode) {
        LogUtil.i(TAG, "ll, ==== receiveSessionInfo：IOTC连接信息回调 ==== resultCode = " + resultCode + " message = " + getMessage(resultCode));
        Bundle bundle = new Bundle();
        bundle.putString("uid", camera.getDevUID());
        Message msg = mP2PHandler.obtainMessage();
        // The raw session result code becomes what, so session results share the what space with
        // the fixed codes 95 to 99 and with the negative codes sent below.
        msg.what = resultCode;
        msg.setData(bundle);
        mP2PHandler.sendMessage(msg);
    }

    @Override
    public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
        LogUtil.i(TAG, "ll, ==== receiveChannelInfo：AV连接信息回调 ====  resultCode = " + resultCode + " message = " + getMessage(resultCode) + " ,avChannel = " + avChannel);

        if (mP2PHandler != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("avChannel", avChannel);
            bundle.putString("uid", camera.getDevUID());
            // Unlike receiveSessionInfo, this bundle also carries avChannel and isTKStart (always
            // true). When the result codes match, those two keys are the only difference between
            // the two messages.
            bundle.putBoolean("isTKStart", true);
            Message msg = mP2PHandler.obtainMessage();
            msg.what = resultCode;
            msg.setData(bundle);
            mP2PHandler.sendMessage(msg);
        }
    }


    @Override
    public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
        LogUtil.i(TAG, "ll, ==== receiveIOCtrlData：收到设备发过来的信息==== , type = " + avIOCtrlMsgType + " ,avChannel = " + avChannel);
        if (mP2PHandler != null) {

            Bundle bundle = new Bundle();
            bundle.putInt("avChannel", avChannel);
            bundle.putByteArray("data", data);
            Message msg = mP2PHandler.obtainMessage();
            // The device's IO-control message type is used as what, and the raw payload is passed
            // on under the key data.
            msg.what = avIOCtrlMsgType;
            msg.setData(bundle);
            mP2PHandler.sendMessage(msg);
        }

    }


    @Override
    public void retStartChannel(Camera camera, int avChannel, int resultCode) {
        LogUtil.i(TAG, "ll, ==== retStartChannel：音频通道建立回调方法 ==== p2pCode = " + resultCode + " avChannel = " + avChannel);

        if (mP2PHandler != null) {
            Bundle bundle = new Bundle();
            // The channel-start result travels under the key ret on message 97; the avChannel
            // argument is not forwarded.
            bundle.putInt("ret", resultCode);
            Message msg = mP2PHandler.obtainMessage();
            msg.what = 97;
            msg.setData(bundle);
            mP2PHandler.sendMessage(msg);
        }
    }

    @Override
    public void retStartListen(Camera camera, int avChannel, Boolean listenRet) {
        // Only a successful listen start is reported, as message 96; a false result produces no
        // message.
        if (listenRet) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("listenRet", listenRet);
            Message msg = mP2PHandler.obtainMessage();
            msg.what = 96;
            msg.setData(bundle);
            mP2PHandler.sendMessage(msg);
        }
    }

    @Override
    public void debugSessionInfo(Camera camera, int resultCode) {
        Log.i(TAG, "ll, ==== debugSessionInfo：IOTC连接信息回调 ==== ，resultCode = " + resultCode);
        // Three groups of session debug codes are forwarded, and any other code is only logged.
        if (resultCode == -90) {
            Message msg = mP2PHandler.obtainMessage();
            msg.what = resultCode;
            mP2PHandler.sendMessage(msg);
        } else if (resultCode == -18) {
            // Re-initialise the P2P SDK, then retry shortly afterwards
            P2PManager.getInstance().TK_unInitIOTC();
            P2PManager.getInstance().initSDK(mActivity, mActivity.getPackageName());
            // The retry is a plain message with what 6, posted after 500 ms. It carries the same
            // what value that a session result of 6 would produce through receiveSessionInfo.
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Message msg = mP2PHandler.obtainMessage();
                    msg.what = 6;
                    mP2PHandler.sendMessage(msg);
                }
            }, 500);
        } else if (resultCode == -22 || resultCode == -23) {
            LogUtil.e(TAG, "resultCode = " + resultCode);
            Message msg = mP2PHandler.obtainMessage();
            // -22 and -23 collapse into the single message -10001, so the handler cannot tell them
            // apart.
            msg.what = -10001;
            mP2PHandler.sendMessage(msg);
        }
    }

    @Override
    public void debugChannelInfo(Camera camera, int avChannel, int resultCode) {

        LogUtil.i(TAG, "ll, ==== debugChannelInfo：AV连接信息回调 ==== ，resultCode =" + resultCode);
        // Negative channel results are only logged. A non-negative result first goes to
        // DeviceListUtil together with the shared camera list, and then message 95 is sent.
        if (resultCode >= 0) {
            LogUtil.i(TAG, "P2PManager.mP2PCameraList.size():" + P2PManager.mP2PCameraList.size());
            DeviceListUtil.getInstance().getP2pCamera(P2PManager.mP2PCameraList, camera, resultCode);
            Message msg = mP2PHandler.obtainMessage();
            msg.what = 95;
            mP2PHandler.sendMessage(msg);
        }
    }

    @Override
    public void debugIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, int result, byte[] data) {
        LogUtil.i(TAG, "ll, ==== debugIOCtrlData：发送数据的回调 ==== ，result =" + result + " ,avChannel = " + avChannel);
    }

    @Override
    public void receiveJsonIOCtrlData(Camera camera, int avChannel, String data, String[] keys, int result, int avIOCtrlMsgType) {
        LogUtil.i(TAG, "ll, ==== receiveJsonIOCtrlData");
        // Logs, then leaves handling to the base listener; nothing is sent to the handler.
        super.receiveJsonIOCtrlData(camera, avChannel, data, keys, result, avIOCtrlMsgType);
    }

    @Override
    public void receiveIOCtrlTimeout(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
        // The base handling runs first, then message -92 reports the timeout to the handler
        // without the channel or payload.
        super.receiveIOCtrlTimeout(camera, avChannel, avIOCtrlMsgType, data);
        LogUtil.i(TAG, "ll, ==== receiveIOCtrlTimeout 前台startshow添加超时api");
        if (mP2PHandler != null) {
            Message msg = mP2PHandler.obtainMessage();
            msg.what = -92;
            mP2PHandler.sendMessage(msg);
        }
    }



    /**
     * Maps a result code to a label used only in the log lines above. Codes other than -90 and 1
     * to 13 give an empty string.
     */
    private String getMessage(int resultCode) {
        String message = "";
        switch (resultCode) {
            case -90:
                message = "设备离线";
                break;
            case 1:
                message = "连线中";
                break;
            case 2:
                message = "连线成功";
                break;
            case 3:
                message = "断线";
                break;
            case 4:
                message = "未知设备";
                break;
            case 5:
                message = "密码错误";
                break;
            case 6:
                message = "连线超时";
                break;
            case 7:
                message = "设备不支持连线";
                break;
            case 8:
                message = "连线失败";
                break;
            case 9:
                message = "设备uid未在license中";
                break;
            case 10:
                message = "设备睡眠状态";
                break;
            case 11:
                message = "超过设备最大连线数";
                break;
            case 12:
                message = "网络信号差";
                break;
            case 13:
                message = "AuthKey错误";
                break;
        }
        return message;
    }

}
