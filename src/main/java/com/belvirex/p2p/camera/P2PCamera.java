package com.belvirex.p2p.camera;

import com.belvirex.p2p.bean.P2pConnectEvent;
import com.belvirex.p2p.bean.P2pDisconnectEvent;
import com.tutk.IOTC.AVChannel;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;

import org.greenrobot.eventbus.EventBus;

/**
 * A device of the app's own platform as a P2P camera: its name, UID and online flag, and the
 * IO control requests the screens send.
 */
public class P2PCamera extends Camera {
    public String mUID;
    public String mName;
    private final String mAccount;
    private final String mPassword;
    private volatile boolean mOnLine;
    /** Identifies this camera object (not the device) in the messages the screens hand on. */
    private final String mUUID = java.util.UUID.randomUUID().toString();

    public P2PCamera(String name, String uid, String account, String password) {
        this.mName = name;
        this.mUID = uid;
        this.devUID = uid;
        this.mAccount = account;
        this.mPassword = password;
    }

    public String getUID() {
        return mUID;
    }

    public String getUUID() {
        return mUUID;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setOnLine(boolean onLine) {
        this.mOnLine = onLine;
    }

    /** The account given at creation until a connect gives one. */
    @Override
    public String getAccount() {
        String account = super.getAccount();
        return account != null ? account : mAccount;
    }

    /** The password given at creation until a connect gives one. */
    @Override
    public String getPassword() {
        String password = super.getPassword();
        return password != null ? password : mPassword;
    }

    @Override
    public void TK_connect(String uid, String account, String password, String authKey) {
        super.TK_connect(uid, account, password, authKey);
        EventBus.getDefault().post(new P2pConnectEvent(uid));
    }

    @Override
    public void TK_disconnect() {
        super.TK_disconnect();
        EventBus.getDefault().post(new P2pDisconnectEvent(mUID));
    }

    /** AV index to send media to the device on: the talk-back channel while it runs, else channel 0's; -1 when closed. */
    public int getAvSendAvIndex() {
        AVChannel channel = getAVChannel(0);
        if (channel == null) {
            return -1;
        }
        int talkIndex = channel.threadSendAudio == null ? -1 : channel.threadSendAudio.getSendAvIndex();
        return talkIndex >= 0 ? talkIndex : channel.getAVIndex();
    }

    /** Current stream quality (answer 66339, quality at byte 4). */
    public void commandGetQVGAWithChannel(int channel) {
        TK_sendIOCtrlToChannel(channel, 66338, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(channel));
    }

    /** Sets the stream quality (answer 66337). */
    public void commandSetStreamReq(int channel, byte quality) {
        byte[] data = AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(channel);
        data[4] = quality;
        TK_sendIOCtrlToChannel(channel, 66336, data);
    }

    /** Audio format of the device (answer 811). */
    public void commandGetAudioOutFormatWithChannel(int channel) {
        TK_sendIOCtrlToChannel(channel, 810, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(channel));
    }

    /** Video mode (flip and mirror) of the device (answer 66419, state at byte 4). */
    public void commandGetVideoModeReq(int channel) {
        TK_sendIOCtrlToChannel(channel, 66418, AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(channel));
    }

    /** Detection type (answer 32791). */
    public void commandGetDetectType() {
        TK_sendIOCtrlToChannel(0, 32790, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
    }

    /** Motion detection state (answer 66343). */
    public void commandGetMotionDetect() {
        TK_sendIOCtrlToChannel(0, 66342, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
    }

    /** Joins the device to a Wi-Fi network: 32-byte SSID, 64-byte password, mode, encryption (answer 66371). */
    public void commandSetWifiReq(byte[] ssid, byte[] password, byte mode, byte enctype) {
        byte[] data = new byte[108];
        System.arraycopy(ssid, 0, data, 0, Math.min(ssid.length, 32));
        System.arraycopy(password, 0, data, 32, Math.min(password.length, 64));
        data[96] = mode;
        data[97] = enctype;
        TK_sendIOCtrlToChannel(0, 66370, data);
    }
}
