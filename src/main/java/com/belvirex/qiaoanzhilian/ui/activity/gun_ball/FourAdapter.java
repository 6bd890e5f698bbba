/*
 * Adapter for a grid of up to four live P2P camera slots, where each slot holds a FourCameraBean
 * or null for an empty slot with an add button. A full bind restarts the camera stream and
 * attaches it to the slot's SoftMonitor. Partial binds keyed by the payload strings
 * "updateSelect", "updateTry" and "disconnect" only change the selection, retry state or
 * attachment. One shared SimpleIRegisterIOTCListener is built around mHandler, so P2PHandler
 * receives connection results and marks matching beans online or offline by uid. The list
 * reference from the caller is kept and edited in place, and deletions null out slots instead of
 * removing them.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.util.ArrayList;
import java.util.List;

public class FourAdapter extends RecyclerView.Adapter<FourAdapter.MyHolder> {

    /**
     * Must be an Activity, because the constructor and the monitor-ready callback cast it.
     */
    private Context mContext;
    private List<FourCameraBean> list;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private String TAG = FourAdapter.class.getSimpleName();
    private OnItemClickListener onItemClickListener;
    /**
     * Private and never set to true here, so every TK_startShow call in this class passes false as
     * the third argument.
     */
    private boolean isRunSoft = false;

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the adapter. disConnect(boolean) clears its queue and sets it to null.
     */
    private Handler mHandler  = new P2PHandler();


    public FourAdapter(Context context, List<FourCameraBean> list) {
        this.mContext = context;
        this.list = list;
        // One listener instance is shared by every camera, and cameras register or unregister this
        // same instance.
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mHandler, (Activity) mContext);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDefaultData(List<FourCameraBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Replaces the slot, connects the new bean and then requests a full rebind, which starts its
     * stream. The position must already exist in the list.
     */
    public void updateData(FourCameraBean bean, int position) {
        list.set(position, bean);
        LogUtil.i(TAG, "avChannel : " + bean.avChannel + " camera = " + bean.p2PCamera + " pos = " + position);
        connect(bean);
        notifyItemChanged(position);

    }

    /**
     * Every slot whose camera has this uid gets the shared listener registered again and a full
     * rebind, which restarts its stream; if a uid fills two slots, both are updated.
     */
    public void updateDataByUid(String uid) {
        LogUtil.i(TAG, "更新位置 uid = " + uid);

        for (int i = 0; i < list.size(); i++) {
            FourCameraBean bean = list.get(i);
            if (bean != null && bean.p2PCamera.getUID().equals(uid)) {
                LogUtil.i(TAG, "更新位置 i = " + i);
                bean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * 停止指定uid设备画面的显示
     *
     * @param uid
     */
    public void disconnectByUid(String uid) {

        // Only posts a "disconnect" payload. The stream stop and monitor detach happen when that
        // partial bind runs, and the P2P connection stays open.
        for (int i = 0; i < list.size(); i++) {
            FourCameraBean bean = list.get(i);
            if (bean != null && bean.p2PCamera.getUID().equals(uid)) {
                LogUtil.e(TAG, " 断开位置为i = " + i);
                notifyItemChanged(i, "disconnect");
            }
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_four_camera_layout, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position, List<Object> payloads) {
        if (position >= list.size()) {
            return;
        }
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            String payload = payloads.get(0).toString();

            if ("updateSelect".equals(payload)) {
                FourCameraBean bean = list.get(position);
                if (bean != null) {
                    if (bean.viewSelect) {
                        holder.viewSelect.setVisibility(View.VISIBLE);
                    } else {
                        holder.viewSelect.setVisibility(View.INVISIBLE);
                    }
                }

            }
            // An offline bean shows retry and hides loading. A reachable bean shows the monitor
            // and reattaches the camera without calling TK_startShow here.
            if ("updateTry".equals(payload)) {
                FourCameraBean bean = list.get(position);
                if (bean != null) {
                    if (bean.isOffline) {
                        LogUtil.e(TAG, "离线设备 name = " + bean.newDeviceInfo.getNickName());
                        holder.retryBtn.setVisibility(View.VISIBLE);
                        holder.addImg.setVisibility(View.GONE);
                        holder.mPlayLoadingView.setVisibility(View.GONE);
                    } else {
                        holder.retryBtn.setVisibility(View.GONE);
                        holder.addImg.setVisibility(View.GONE);
                        holder.softMonitor.setVisibility(View.VISIBLE);
                        holder.softMonitor.TK_attachCamera(bean.p2PCamera, bean.avChannel);
                    }

                }

            }
            // Stops the camera's stream without a channel argument and detaches the monitor, but
            // leaves the bean in its slot.
            if ("disconnect".equals(payload)) {
                LogUtil.i(TAG, "disconnect~ 进来啦");
                FourCameraBean bean = list.get(position);
                if (bean != null) {
                    bean.p2PCamera.TK_stopShow();
                    holder.softMonitor.TK_deattachCamera();
                }
            }

        }
    }


    /**
     * Full bind for one slot: it sets the four-picture flags, restarts and attaches the stream for
     * a bean or shows the add image for null, then installs touch, click and ready listeners.
     */
    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {

        if (position >= list.size()) {
            return;
        }

        final FourCameraBean bean = list.get(position);

        holder.softMonitor.setFourPicture(true);
        //4画面状态设置
        holder.softMonitor.setFourPictureStatus(true);
        if (bean != null) {
            holder.softMonitor.setVisibility(View.VISIBLE);
            holder.addImg.setVisibility(View.GONE);
            holder.bgCameraIv.setVisibility(View.VISIBLE);
            holder.mPlayLoadingView.setStart(mContext, bean.p2PCamera);

            /**
             * 一进来显示loading
             */
            if (!bean.isOffline) {
                // An offline bean shows the retry button straight away instead of the loading view
                // and its timeout.
                showLoading(holder);
                holder.retryBtn.setVisibility(View.GONE);
            } else {
                holder.retryBtn.setVisibility(View.VISIBLE);
            }

            // Stopping the channel and detaching first clears whatever this holder showed at its
            // previous position before the stream is started again below.
            bean.p2PCamera.TK_stopShow(bean.avChannel);
            holder.softMonitor.TK_deattachCamera();
            LogUtil.i(TAG, "isYuv : " + bean.isYuv);

            // isYuv chooses between the YUV and the default start call; both use the same channel
            // and flags.
            if (bean.isYuv) {
                bean.p2PCamera.TK_startShowWithYUV(bean.avChannel, true, isRunSoft, false);
            } else {
                bean.p2PCamera.TK_startShow(bean.avChannel, true, isRunSoft, false);
            }

            holder.softMonitor.TK_attachCamera(bean.p2PCamera, bean.avChannel);
            if (bean.viewSelect) {
                holder.viewSelect.setVisibility(View.VISIBLE);
            } else {
                holder.viewSelect.setVisibility(View.INVISIBLE);
            }

        } else {
            // An empty slot shows only the add image, and every other overlay is hidden so a
            // recycled holder carries nothing over.
            holder.softMonitor.setVisibility(View.GONE);
            holder.addImg.setVisibility(View.VISIBLE);
            holder.retryBtn.setVisibility(View.GONE);
            holder.bgCameraIv.setVisibility(View.GONE);
            holder.viewSelect.setVisibility(View.INVISIBLE);
            holder.mPlayLoadingView.setVisibility(View.GONE);
        }

        //准备完毕
        holder.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int pos, boolean isTKStart) {
                super.monitorIsReady(pos, isTKStart);
                // The ready callback posts its view changes to the UI thread through the activity,
                // hiding loading and retry once the monitor reports ready.
                LogUtil.i(TAG, "准备完毕，channel = " + pos);
                ((Activity) mContext).runOnUiThread(() -> {
                    holder.mPlayLoadingView.setVisibility(View.GONE);
                    holder.retryBtn.setVisibility(View.GONE);
                });
            }
        });

        // The event is always consumed after SoftMonitor handles it.
        holder.softMonitor.setOnTouchListener((view, motionEvent) -> {
            holder.softMonitor.onTouch(view, motionEvent);
            return true;
        });

        // The click, long-press and double-click lambdas capture the position from bind time, so
        // they report that slot until the holder is bound again.
        holder.softMonitor.OnSingleClickListener(() -> {
            if (onItemClickListener != null) {
                onItemClickListener.setOnItemClick(position);
            }

        });

        holder.softMonitor.OnLongClickDeleteListener(() -> {
            if (onItemClickListener != null) {
                onItemClickListener.setOnItemLongClick(position, holder.softMonitor);
            }
        });

        holder.softMonitor.OnDoubleClickListener(() -> {
            if (onItemClickListener != null) {
                onItemClickListener.setOnItemDoubleClick(position, holder.softMonitor);
            }
        });

        holder.addImg.setOnClickListener((View view) -> {
            LogUtil.i(TAG, "增加camera");
            if (onItemClickListener != null) {
                onItemClickListener.addCameraClick();
            }
        });

        // Retry unregisters the shared listener, marks the bean online, shows loading and requests
        // an "updateTry" rebind. connect then reconnects and registers the listener again.
        holder.retryBtn.setOnClickListener((View view) -> {
            if (bean != null) {
                LogUtil.i(TAG, "重试");
                bean.p2PCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
                bean.isOffline = false;
                showLoading(holder);
                notifyItemChanged(position, "updateTry");
                connect(bean);
            }
        });

    }

    /**
     * 显示加载中
     *
     * @param holder
     */
    private void showLoading(final MyHolder holder) {
        // Each call installs a new timeout listener; when the timeout fires, the slot swaps the
        // loading view for the retry button.
        holder.mPlayLoadingView.setSelfControlTimeout(new PlayLoadingView.TimeOutListener() {
            @Override
            public void onTimeOut() {
                LogUtil.i(TAG, "加载超时 timeout");
                holder.mPlayLoadingView.setVisibility(View.GONE);
                holder.retryBtn.setVisibility(View.VISIBLE);
            }
        });
        holder.mPlayLoadingView.setVisibility(View.VISIBLE);
    }


    @Override
    public int getItemCount() {
        // At most four slots are bound. With a list of six, only indexes 0 to 3 show, yet the
        // delete and disconnect methods still walk the whole list.
        return Math.min(list.size(), 4);
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        SoftMonitor softMonitor;
        ImageView addImg;
        View viewSelect;
        ImageView retryBtn;
        RelativeLayout itemLayout;
        ImageView bgCameraIv;
        PlayLoadingView mPlayLoadingView;

        public MyHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            softMonitor = itemView.findViewById(R.id.soft_monitor);
            addImg = itemView.findViewById(R.id.add_img);
            viewSelect = itemView.findViewById(R.id.view_select);
            retryBtn = itemView.findViewById(R.id.retry_btn);
            bgCameraIv = itemView.findViewById(R.id.bg_camera_iv);
            mPlayLoadingView = itemView.findViewById(R.id.play_load_view);

            // Row height is half of ComponentManager.mWidth; for example, 1080 gives 540. The
            // params object is edited in place right after inflation.
            ViewGroup.LayoutParams params2 = itemLayout.getLayoutParams();
            params2.height = (ComponentManager.mWidth) / 2;


        }
    }


    private class P2PHandler extends Handler {

        /**
         * Reads avChannel, uid and isTKStart from each message's bundle. Only msg.what, uid and
         * isTKStart decide what happens; avChannel is only logged.
         */
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");
            String uid = bundle.getString("uid");
            boolean isTKStart = bundle.getBoolean("isTKStart");
            bundle.getByteArray("data");
            switch (msg.what) {
                // When isTKStart is set, every slot with that uid is marked online, its stream
                // starts, and an "updateTry" rebind attaches the monitor. Without isTKStart,
                // nothing changes.
                case 2:
                    // 连接成功
                    LogUtil.e(TAG, "P2P连接上了... avChannel = " + avChannel + " uid = " + uid);
                    if (isTKStart) {

                        for (int i = 0; i < list.size(); i++) {
                            FourCameraBean bean = list.get(i);
                            if (bean != null && bean.p2PCamera.getUID().equals(uid)) {
                                LogUtil.i(TAG, "P2P连接上了 i = " + i);
                                bean.isOffline = false;
                                bean.p2PCamera.TK_startShow(bean.avChannel, true, isRunSoft, false);
                                notifyItemChanged(i, "updateTry");
                            }
                        }
                    }
                    break;
                case 6:
                    // 超时后同样按离线处理
                    LogUtil.e(TAG, "超时 :data = " + msg.what);
                // Every slot with this uid is flagged offline, and its "updateTry" rebind swaps
                // the loading view for the retry button.
                case 4:
                case 8:
                    LogUtil.e(TAG, "设备离线 :data = " + msg.what + ", uid = " + uid);
                    for (int i = 0; i < list.size(); i++) {
                        FourCameraBean bean = list.get(i);
                        if (bean != null && bean.p2PCamera.getUID().equals(uid)) {
                            bean.isOffline = true;
                            notifyItemChanged(i, "updateTry");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 连接
     *
     * @param bean
     */
    private void connect(FourCameraBean bean) {
        // A null bean is a no-op.
        if (bean == null) {
            return;
        }
        // The session alive timeout and auto wake-up are set through IOTCAPIs on every connect,
        // before the device-specific TK_connect call.
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        NewDeviceInfo newDeviceInfo = bean.newDeviceInfo;
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        if (DeviceConfig.isS6(newDeviceInfo) || DeviceConfig.isS3(newDeviceInfo) || DeviceConfig.isLing(newDeviceInfo) || DeviceConfig.isA6K(newDeviceInfo)) {
            // These device types authenticate with the first 8 characters of the password. A
            // shorter password is used whole, and a missing one as empty.
            String passAuth = newDeviceInfo.getDevicePasswd() == null ? "" : newDeviceInfo.getDevicePasswd();
            passAuth = passAuth.substring(0, Math.min(8, passAuth.length()));
            // For example, a ten-character password gives an eight-character auth value, while the
            // full password still goes as the third argument.
            bean.p2PCamera.TK_connect(newDeviceInfo.getUId(), "admin", newDeviceInfo.getDevicePasswd(), passAuth);
        } else {
            bean.p2PCamera.TK_connect(newDeviceInfo.getUId(), "admin", newDeviceInfo.getDevicePasswd());
        }
        // The channel is started after TK_connect, and registering the shared listener comes last.
        bean.p2PCamera.TK_start(bean.avChannel);
        bean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
    }

    /**
     * Keeps the first two slots (is2Camera) or only the first slot running, and stops, disconnects
     * and unregisters every later camera. For example, four cameras with is2Camera false shut down
     * slots 1 to 3. The slots stay in the list, and afterwards pending handler messages are
     * removed and mHandler is set to null.
     */
    public void disConnect(boolean is2Camera) {
        for (int i = 0; i < list.size(); i++) {
            FourCameraBean bean = list.get(i);
            if (bean != null) {
                if (is2Camera) {
                    if (i > 1) {
                        bean.p2PCamera.TK_stopShow();
                        bean.p2PCamera.TK_disconnect();
                        bean.p2PCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
                    }
                } else {
                    if (i > 0) {
                        bean.p2PCamera.TK_stopShow();
                        bean.p2PCamera.TK_disconnect();
                        bean.p2PCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
                    }
                }

            }
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

    }

    /**
     * Works like disConnect(boolean) but keeps the first three slots and leaves mHandler in place.
     */
    public void disConnectIsThree() {
        for (int i = 0; i < list.size(); i++) {
            FourCameraBean bean = list.get(i);
            if (bean != null) {
                if (i > 2) {
                    bean.p2PCamera.TK_stopShow();
                    bean.p2PCamera.TK_disconnect();
                    bean.p2PCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
                }

            }
        }
    }

    //停止传送并断开连接
    public void disConnect(int pos) {
        // Every slot holding the same P2PCamera instance as pos is notified and then set to null;
        // the rebind runs on a later layout pass, so it sees the empty slot. The camera is then
        // unregistered, stopped and disconnected once. pos must hold a non-null bean.
        LogUtil.i(TAG, "pos = " + pos);
        P2PCamera p2PCamera = list.get(pos).p2PCamera;
        for (int i = 0; i < list.size(); i++) {
            FourCameraBean bean = list.get(i);
            if (bean != null) {

                //相同的cameraid
                if (bean.p2PCamera == p2PCamera) {
                    notifyItemChanged(i);
                    list.set(i, null);
                }
            }
        }
        p2PCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        p2PCamera.TK_stopShow();
        p2PCamera.TK_disconnect();
    }

    /**
     * 通知删除了的位置
     *
     * @param uid
     */

    public void deleteCameraByUid(String uid) {
        // Compacts the list: non-matching beans move to the front in order, and empty or matching
        // slots become nulls at the end. For example, [A, B, A, C] with uid A becomes [B, C, null,
        // null]. Slots from the first match onwards are rebound, and with no match deleteUidPos
        // stays -1 so every slot is rebound. No camera is disconnected here.
        List<FourCameraBean> tempList = new ArrayList<>();
        int deleteUidPos = -1;
        for (int i = 0; i < list.size(); i++) {
            FourCameraBean bean = list.get(i);
            if (bean != null) {
                if (bean.p2PCamera.getUID().equals(uid)) {
                    if (deleteUidPos == -1) {
                        deleteUidPos = i;
                    }
                } else {
                    tempList.add(bean);
                }
            }

        }
        LogUtil.i(TAG, "deleteUidPos = " + deleteUidPos + "tempList = " + tempList.size());

        for (int i = 0; i < list.size(); i++) {
            if (i < tempList.size()) {
                list.set(i, tempList.get(i));
            } else {
                list.set(i, null);
            }
            if (i >= deleteUidPos) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * 根据uid删除
     *
     * @param uid
     */
    public void deleteByUid(String uid) {

        // Unlike deleteCameraByUid, slots keep their places: each match is set to null and its
        // camera is unregistered, stopped and disconnected, so a camera in two slots gets these
        // calls twice.
        for (int i = 0; i < list.size(); i++) {
            FourCameraBean bean = list.get(i);
            if (bean != null) {
                if (bean.p2PCamera.getUID().equals(uid)) {
                    notifyItemChanged(i);
                    list.set(i, null);
                    bean.p2PCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
                    bean.p2PCamera.TK_stopShow();
                    bean.p2PCamera.TK_disconnect();
                }
            }
        }
    }

    /**
     * 判断是否重复添加
     *
     * @param uid
     * @return true 重复，false 不重复
     */
    private boolean icContainCamera(String uid) {
        // Returns true at the first non-null slot whose camera uid matches.
        for (FourCameraBean bean : list) {
            if (bean != null) {
                if (bean.p2PCamera.getUID().equals(uid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Callbacks get the position captured at bind time; the long-press and double-click variants
     * also pass that slot's SoftMonitor.
     */
    public interface OnItemClickListener {
        void setOnItemClick(int pos);

        void setOnItemLongClick(int pos, SoftMonitor softMonitor);

        void setOnItemDoubleClick(int pos, SoftMonitor softMonitor);

        void addCameraClick();
    }
}
