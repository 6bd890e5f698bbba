/*
 * Lists the non-empty .mp4 recordings in PathConfig.PATH_RECORD, newest first, and lets the user
 * play, select and delete them. onCreate binds the adapter to the static recordBeans list and
 * calls lazyLoad. lazyLoad swaps in freshly scanned beans and submits one ImageTask per bean to a
 * thread pool; each task posts a thumbnail and duration to mLocalHandler, which patches the
 * matching row on the main thread. Edit mode is shared between isEdit, the adapter's
 * isShowSelect/isInEditPage flags and each bean's select flag, and update recolours the delete
 * control from the selection count. Deletions go through a bottom confirmation dialog that removes
 * the video file and a png path derived from it before dropping the bean.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.local_file.LocalVideoAdapter;
import com.belvirex.biz.local_file.LocalVideoCallback;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.base.RecordBean;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.common.util.NativeImageLoader;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.WrapContentLinearLayoutManager;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.OtherUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地录像列表
 */
public class LocalVideoBelvirexActivity extends BaseActivity implements LocalVideoCallback {
    /**
     * Message.what code that ImageTask sets and mLocalHandler switches on, so the two must agree.
     */
    public static final int IMAGE_GET_SUCCESS = 61166;

    /**
     * 录像数据
     */
    public static ArrayList<RecordBean> recordBeans = new ArrayList<>();
    @BindView(R.id.delete_videos_tv)
    ImageView delete_videos_tv;
    @BindView(R.id.delete_videos_tv_new)
    TextView delete_videos_tv_new;
    @BindView(R.id.img_cancel)
    ImageView img_cancel;
    @BindView(R.id.lv_record_view)
    RecyclerView mListVeiw;
    @BindView(R.id.function_iv)
    ImageView function_iv;
    @BindView(R.id.rl_hasno_video)
    RelativeLayout rl_hasno;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.return_back)
    ImageView return_back;
    @BindView(R.id.all_false)
    ImageView all_false;
    @BindView(R.id.all_true)
    ImageView all_true;
    @BindView(R.id.function_fl)
    FrameLayout functionFl;
    @BindView(R.id.tx_background)
    LinearLayout tx_background;

    /**
     * Full timestamp used as the bean's modification time.
     */
    private SimpleDateFormat sdf = null;
    /**
     * Time-of-day only, passed as the bean's fourth constructor argument.
     */
    private SimpleDateFormat format = null;
    /**
     * One Calendar is reused for every file; it is reset from lastModified just before each pair
     * of format calls.
     */
    private Calendar cal = null;
    private LocalVideoAdapter mAdapter;

    private WrapContentLinearLayoutManager mDeviceContentLinearLayoutManager;
    /**
     * Created in lazyLoad and shut down in onDestroy.
     */
    ExecutorService executorService;

    /**
     * Greys the delete icon and text when no bean is selected, and shows the normal colours once
     * at least one is. Both checks call isGreyShow over the same list, so exactly one branch
     * applies.
     */
    void update() {
        if (isGreyShow()) {
            delete_videos_tv_new.setTextColor(getResources().getColor(R.color.black_title2));
            delete_videos_tv.setImageDrawable(getResources().getDrawable(R.drawable.tv_delete_gray));
        }
        if (!isGreyShow()) {
            delete_videos_tv_new.setTextColor(getResources().getColor(R.color.black_title1));
            delete_videos_tv.setImageDrawable(getResources().getDrawable(R.drawable.tv_delete));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The two formatters and the calendar must exist before lazyLoad, because getAdapterData
        // uses them for every file.
        super.onCreate(savedInstanceState);
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        cal = Calendar.getInstance();
        titleTv.setText(getString(R.string.language_code_194));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListVeiw.setLayoutManager(linearLayoutManager);
        // The adapter starts with whatever the static list holds now, which may be left over from
        // an earlier screen; setAdapterData then hands it the fresh list.
        mAdapter = new LocalVideoAdapter(this, recordBeans, false, this);
        mListVeiw.setAdapter(mAdapter);
        lazyLoad();
        // A row's own delete button opens the single-item confirmation for that row position.
        mAdapter.setOnButtonOkListener(new LocalVideoAdapter.OnButtonOkListener() {
            @Override
            public void onClick(int id) {
                oneDialog(id);
            }
        });
    }

    protected void lazyLoad() {
        try {
            // The local list hides the static field until setAdapterData assigns it there. After
            // that both names refer to the same list, so indexOf in the loop below gives positions
            // in the displayed list.
            ArrayList<RecordBean> recordBeans = getAdapterData();
            setAdapterData(recordBeans);
            // Ten worker threads each decode a thumbnail and read metadata for one file. With 25
            // recordings, ten run at once and the other fifteen wait in the queue.
            executorService = Executors.newFixedThreadPool(10);

            for (RecordBean record : recordBeans) {
                // The task takes the row's bean at submit time. The handler looks the bean up
                // again when the result arrives, so rows deleted meanwhile are skipped.
                executorService.submit(new ImageTask(record.getFilePath(), recordBeans.indexOf(record)));
            }

        } catch (Exception e) {
            // A failure during the scan or a submit is only printed; the list set so far stays on
            // screen.
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_video_belvirex;
    }

    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case IMAGE_GET_SUCCESS:
                    // instanceof fails on null, so a failed thumbnail (getVideoThumbnail returning
                    // null) is dropped here before any cast.
                    if (msg.obj instanceof Object[] && ((Object[]) msg.obj)[1] instanceof Bitmap) {
                        Object[] result = (Object[]) msg.obj;
                        // Looks the row up by the bean rather than by arg1, so deletions made
                        // meanwhile can't shift the update onto the wrong row. For example, a task
                        // submitted for position 3 lands on position 2 if row 0 was deleted before
                        // it finished.
                        int i = recordBeans.indexOf(result[0]);
                        // Runs on the handler's thread. obj holds the bean and its thumbnail, arg2
                        // the duration in milliseconds. When the thumbnail failed, or the row is
                        // gone, nothing changes.
                        if (i >= 0) {
                            RecordBean record = recordBeans.get(i);
                            record.setBitmap((Bitmap) result[1]);
                            record.setDuration(msg.arg2);
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Resolves fileName under PATH_RECORD and returns the duration in milliseconds. Missing
     * metadata or any exception while reading gives 0; a value too large for an int fails in
     * parseInt and also gives 0.
     */
    private int getVideoDuration(String fileName) {
        String filePath = PathConfig.PATH_RECORD + File.separator + fileName;
        int duration = 0;
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(filePath);
            String dur = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = dur == null ? 0 : Integer.parseInt(dur);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // release is always attempted. Runtime failures are only printed, but the declared
            // IOException is rethrown unchecked.
            try {
                media.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return duration;
    }

    /**
     * True while the selection UI is shown; FunctionFl uses it to decide whether to enter or leave
     * edit mode.
     */
    private boolean isEdit = false;/*是否是编辑状态*/

    /**
     * 编辑按钮点击事件
     */
    @OnClick(R.id.function_fl)
    void FunctionFl() {
        if (isEdit) {
            setShowEdit();
        } else {
            function_iv.setVisibility(View.GONE);
            img_cancel.setVisibility(View.VISIBLE);
            return_back.setVisibility(View.GONE);
            titleTv.setVisibility(View.GONE);
            all_true.setVisibility(View.VISIBLE);
            all_false.setVisibility(View.GONE);
            isEdit = true;
            delete_videos_tv.setVisibility(View.VISIBLE);
            tx_background.setVisibility(View.VISIBLE);
            mAdapter.isShowSelect = true;
            mAdapter.isInEditPage = true;
            if (recordBeans.size() > 0) {
                for (RecordBean bean : recordBeans) {
                    bean.setSelect(false);
                }
            }
        }

        // Both branches redraw every row, so the adapter shows or hides the select boxes; update
        // then sets the delete colour from the new selection.
        mAdapter.notifyDataSetChanged();
        update();
    }

    /**
     * 取消按钮点击事件
     */
    @OnClick(R.id.img_cancel)
    void ImgCancel() {
        function_iv.setVisibility(View.VISIBLE);
        img_cancel.setVisibility(View.GONE);
        return_back.setVisibility(View.VISIBLE);
        titleTv.setVisibility(View.VISIBLE);
        all_true.setVisibility(View.GONE);
        all_false.setVisibility(View.GONE);
        setShowEdit();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 选择全部
     */
    @OnClick(R.id.all_true)
    void AllTrue() {
        all_true.setVisibility(View.GONE);
        all_false.setVisibility(View.VISIBLE);
        for (RecordBean bean : recordBeans) {
            bean.setSelect(true);
        }
        // setShowEdit switches edit mode off, and the lines after it switch it back on, so the end
        // state is edit mode with the delete control visible. Moving setShowEdit below them would
        // leave edit mode off.
        setShowEdit();
        isEdit = true;
        update();
        delete_videos_tv.setVisibility(View.VISIBLE);
        tx_background.setVisibility(View.VISIBLE);
        mAdapter.isShowSelect = true;
        mAdapter.isInEditPage = true;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 取消全部
     */
    @OnClick(R.id.all_false)
    void AllFalse() {
        all_true.setVisibility(View.VISIBLE);
        all_false.setVisibility(View.GONE);
        for (RecordBean bean : recordBeans) {
            bean.setSelect(false);
        }
        // Same ordering as in AllTrue: edit mode is reset and then re-applied, so it stays on.
        setShowEdit();
        isEdit = true;
        update();
        delete_videos_tv.setVisibility(View.VISIBLE);
        tx_background.setVisibility(View.VISIBLE);
        mAdapter.isShowSelect = true;
        mAdapter.isInEditPage = true;
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tx_background)
    void ShowGone() {
        if (tx_background.getVisibility() == View.VISIBLE) {
            mListVeiw.setEnabled(false);
        }
    }

    /**
     * Turns edit mode off in both this activity and the adapter; callers still have to notify the
     * adapter for rows to redraw.
     */
    private void setShowEdit() {
        isEdit = false;
        delete_videos_tv.setVisibility(View.GONE);
        tx_background.setVisibility(View.GONE);
        mAdapter.isShowSelect = false;
        mAdapter.isInEditPage = false;
    }

    /**
     * Hides the delete control and overlay only, leaving isEdit and the adapter flags unchanged;
     * used when the list is empty.
     */
    private void setHintEdit() {
        delete_videos_tv.setVisibility(View.GONE);
        tx_background.setVisibility(View.GONE);
    }

    /**
     * 批量删除按钮点击事件
     */
    @OnClick({R.id.delete_videos_tv, R.id.delete_videos_tv_new})
    void DeleteVideos() {
        if (recordBeans.size() > 0) {
            int selectNum = 0;
            for (RecordBean bean : recordBeans) {
                if (bean.isSelect()) {
                    selectNum++;
                }
            }
            if (selectNum > 0) {
                setDialog();
            } else {
                ToastUtil.showToast(getString(R.string.language_code_2709), Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtil.showToast(getString(R.string.local_has_no_video_files), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 删除录像
     */
    private void deleteVideos(RecordBean recordBean) {
        String path = recordBean.getFilePath();
        File delFile = null;
        try {
            delFile = new File(path);
            delFile.delete();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(path).replace(path.length() - 3, path.length(), getString(R.string.png));
            path = stringBuffer.toString();
            StringBuffer stringBuffer1 = new StringBuffer();
            stringBuffer1.append(path).insert(path.length() - 24, getString(R.string.img));
            path = stringBuffer1.toString();
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the calling thread. It creates PATH_RECORD if needed, keeps non-empty .mp4 files,
     * and builds beans with no bitmap and 0 duration; ImageTask fills both in later.
     */
    private ArrayList<RecordBean> getAdapterData() {
        String videoPath;
        ArrayList<RecordBean> la = new ArrayList<>();
        File file = new File(PathConfig.PATH_RECORD);
        if (!file.exists()) {
            file.mkdirs();
        }
        File[] files = file.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.getName().endsWith(".mp4") && pathname.length() != 0;
            }
        });
        if (files == null || files.length == 0) {
            return la;
        }
        // Returns -1 when l is newer, so the newest recording comes first.
        Arrays.sort(files, new Comparator<File>() {
            public int compare(File l, File r) {
                if (l.lastModified() > r.lastModified()) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
        for (int i = 0; i < files.length; i++) {
            videoPath = files[i].getPath();
            // Size in whole kilobytes by integer division: 1536 bytes gives 1.
            long videoSize = files[i].length() / 1024;
            long lastModify = files[i].lastModified();
            cal.setTimeInMillis(lastModify);
            String modifyTime = sdf.format(cal.getTime());
            String fileName = format.format(cal.getTime());
            la.add(new RecordBean(videoPath, modifyTime, null, fileName, videoSize, 0, files[i].getName()));
        }
        return la;
    }

    /**
     * this.recordBeans is the static field. Clearing the old list first also empties the list the
     * adapter still holds, so the empty branch, which never calls setmList, leaves the adapter
     * showing no rows.
     */
    private void setAdapterData(ArrayList<RecordBean> recordBeans) {
        if (this.recordBeans.size() > 0) {
            this.recordBeans.clear();
        }
        this.recordBeans = recordBeans;
        if (recordBeans != null && recordBeans.size() > 0) {
            if (rl_hasno != null) {
                rl_hasno.setVisibility(View.GONE);
            }
            mAdapter.setmList(recordBeans);
            mAdapter.notifyDataSetChanged();
        } else {
            if (rl_hasno != null) {
                rl_hasno.setVisibility(View.VISIBLE);
                function_iv.setVisibility(View.GONE);
            }
            setHintEdit();
            // With no recordings left, the directory built from ACCOUNT_NAME and
            // R.string.record_img is cleaned.
            String path = PathConfig.PATH_ROOT + File.separator + PathConfig.ACCOUNT_NAME + getString(R.string.record_img);
            MyFileUtil.cleanDirectory(new File(path));
        }
        // Dismissed on both branches, so a waiting dialog shown by a caller always closes here.
        NormalDialog.getInstance().dismissWaitingDialog();

    }

    /**
     * Looks for a cached png named after the video's base name, so "/a/rec/abc.mp4" gives
     * "abc.png". It decodes that png at 100 by 70 times ComponentManager.mDensity; a density of 3
     * gives 300 by 210.
     */
    private Bitmap getVideoThumbnail(String path) {
        Bitmap bitmap = null;
        try {
            LogUtil.i("lx", "缩略图路径:" + path);
            String substring = path.substring(path.lastIndexOf(File.separator) + 1, path.lastIndexOf("."));
            String filePath = PathConfig.PATH_ROOT + File.separator + AccountManager.getPhone() + getString(R.string.record_img)
                    + File.separator + substring + ".png";
            bitmap = NativeImageLoader.getInstance().decodeThumbBitmapForFile(filePath,
                    100 * ComponentManager.mDensity, 70 * ComponentManager.mDensity);
            // Without a cached image, a frame is taken from the video and scaled.
            // OPTIONS_RECYCLE_INPUT recycles the intermediate bitmap, and extractThumbnail gives
            // null for a null frame, which falls through to the default icon.
            if (bitmap == null) {
                Bitmap bitmap2 = ThumbnailUtils.createVideoThumbnail(path, 1);
                bitmap = ThumbnailUtils.extractThumbnail(bitmap2, 100 * ComponentManager.mDensity,
                        70 * ComponentManager.mDensity, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                Log.i("lx", "bitmap2:" + bitmap);
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.file_name_empty_default_icon);
                }
                // The cache file is created at filePath, while savePhoto is passed PATH_RECORD and
                // the base name; whatever is saved, this call still returns the bitmap it built.
                OtherUtil.createNewFile(filePath);
                MyBitmapUtil.savePhoto(bitmap, PathConfig.PATH_RECORD, substring);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception yields null, which mLocalHandler ignores, so that row keeps no
            // thumbnail.
            return null;
        }
        return bitmap;
    }

    @OnClick(R.id.return_back)
    void ReturnBack() {
        finish();
    }

    @Override
    public void selectDeleteVideo(RecordBean recordBean, final ImageView img_isselect, int position) {
        if (recordBean.isSelect()) {
            img_isselect.setImageResource(R.drawable.icon_list_false);
            recordBeans.get(position).setSelect(false);
        } else {
            img_isselect.setImageResource(R.drawable.icon_list_true);
            recordBeans.get(position).setSelect(true);
        }
    }

    @Override
    public void videoPlay(String path) {
        Intent intent = new Intent(LocalVideoBelvirexActivity.this, LocalVideoPlayActivity.class);
        intent.putExtra("videoPath", path);
        startActivity(intent);
    }

    @Override
    public void onIsSelectVideo() {
        update();
    }

    /**
     * Background scan that also deletes files while listing, and builds each bean with its
     * thumbnail and duration before returning. It shows a waiting dialog first and fills the list
     * on the main thread afterwards.
     */
    private class GetVideosTask extends AsyncTask<Void, Void, ArrayList<RecordBean>> {
        @Override
        protected void onPreExecute() {
            NormalDialog.getInstance().showWaitingDialog(LocalVideoBelvirexActivity.this, getString(R.string.language_code_2405), true);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<RecordBean> doInBackground(Void... params) {
            long recordLength;
            String videoPath;
            ArrayList<RecordBean> la = new ArrayList<>();

            File file = new File(PathConfig.PATH_RECORD);
            if (!file.exists()) {
                file.mkdirs();
            }
            // 不是有效录像的文件直接删除
            File[] files = file.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    boolean isMp4 = pathname.getName().endsWith(".mp4");
                    if (isMp4) {
                        if (pathname.length() != 0) {
                            return true;
                        }
                    }
                    pathname.delete();
                    return false;
                }
            });

            if (files == null || files.length == 0) {
                return la;
            }

            Arrays.sort(files, new Comparator<File>() {
                public int compare(File l, File r) {
                    if (l.lastModified() > r.lastModified()) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            });

            for (int i = 0; i < files.length; i++) {
                videoPath = (PathConfig.PATH_RECORD + File.separator + files[i].getName());

                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {
                    media.setDataSource(videoPath);
                    String recordTimeStr = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (recordTimeStr != null) {
                        recordLength = Long.parseLong(recordTimeStr);
                        // Recordings shorter than 2000 ms are deleted; for example 1500 is dropped
                        // and 2000 is kept. The rest get the thumbnail decoded inline, on this
                        // worker thread.
                        if (recordLength < 2000 && files[i].isFile()) {
                            files[i].delete();
                        } else {
                            videoPath = files[i].getPath();
                            long videoSize = files[i].length() / 1024;
                            long lastModify = files[i].lastModified();
                            cal.setTimeInMillis(lastModify);
                            String modifyTime = sdf.format(cal.getTime());
                            String fileName = format.format(cal.getTime());
                            la.add(new RecordBean(videoPath, modifyTime, getVideoThumbnail(videoPath), fileName, videoSize, recordLength));
                        }
                    } else {
                        // A file with no duration metadata is deleted. A file whose setDataSource
                        // throws is only skipped, not deleted.
                        files[i].delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        media.release();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        throw new RuntimeException(e);

                    }
                }
            }
            return la;
        }

        @Override
        protected void onPostExecute(ArrayList<RecordBean> recordBeans) {
            if (LocalVideoBelvirexActivity.recordBeans.size() > 0) {
                LocalVideoBelvirexActivity.recordBeans.clear();
            }
            LocalVideoBelvirexActivity.recordBeans = recordBeans;
            if (recordBeans != null && recordBeans.size() > 0) {
                if (rl_hasno != null) {
                    rl_hasno.setVisibility(View.GONE);
                }
                mAdapter.setmList(recordBeans);
                mAdapter.notifyDataSetChanged();
            } else {
                if (rl_hasno != null) {
                    rl_hasno.setVisibility(View.VISIBLE);
                    function_iv.setVisibility(View.GONE);
                }
                setHintEdit();
                String path = PathConfig.PATH_ROOT + File.separator + PathConfig.ACCOUNT_NAME + getString(R.string.record_img);
                MyFileUtil.cleanDirectory(new File(path));
            }
            NormalDialog.getInstance().dismissWaitingDialog();
            super.onPostExecute(recordBeans);
        }
    }


    /**
     * One job per recording: it takes the bean when constructed on the main thread, then does the
     * slow work on a pool thread.
     */
    class ImageTask implements Runnable {

        String path;
        int index;
        RecordBean record;


        ImageTask(String path, int index) {
            this.path = path;
            this.index = index;
            // Looked up at construction time, before any deletion can shift positions; index is
            // still sent as arg1, but the handler matches by bean.
            this.record = recordBeans.get(index);
        }

        @Override
        public void run() {
            Message msg = mLocalHandler.obtainMessage();
            // Both the thumbnail and the duration are computed before sendMessage, so the handler
            // gets a complete result in one message.
            msg.obj = new Object[]{record, LocalVideoBelvirexActivity.this.getVideoThumbnail(path)};
            msg.what = IMAGE_GET_SUCCESS;
            msg.arg1 = index;
            // Runs on the pool thread and uses only the bean taken at submit time.
            msg.arg2 = getVideoDuration(record.getFileName());
            mLocalHandler.sendMessage(msg);
        }
    }

    /**
     * Builds a full-width bottom sheet whose title shows how many beans are selected.
     */
    private void setDialog() {
        View view = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);
        Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);
        dialog.setContentView(view);
        view.findViewById(R.id.tv_cancel);
        view.findViewById(R.id.tv_confirm);
        view.findViewById(R.id.tv_title);
        int selectNum = 0;
        TextView dialogTitleTv = view.findViewById(R.id.tv_title);
        for (RecordBean bean : recordBeans) {
            if (bean.isSelect()) {
                selectNum++;
            }
        }
        dialogTitleTv.setText(getString(R.string.language_code_1720,selectNum));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing through the iterator lets selected beans be dropped during the same
                // pass without a ConcurrentModificationException.
                for (Iterator<RecordBean> iterator = recordBeans.iterator(); iterator.hasNext(); ) {
                    RecordBean record = iterator.next();
                    if (record.isSelect()) {
                        try {
                            deleteVideos(record);
                            iterator.remove();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Once every bean is deleted, the header returns to its normal state, edit mode
                // turns off, and the thumbnail directory is cleaned.
                if (recordBeans.size() == 0) {
                    rl_hasno.setVisibility(View.VISIBLE);
                    function_iv.setVisibility(View.GONE);
                    img_cancel.setVisibility(View.GONE);
                    return_back.setVisibility(View.VISIBLE);
                    titleTv.setVisibility(View.VISIBLE);
                    all_false.setVisibility(View.GONE);
                    all_true.setVisibility(View.GONE);
                    setShowEdit();
                    mAdapter.notifyDataSetChanged();
                    String path = PathConfig.PATH_ROOT + File.separator + PathConfig.ACCOUNT_NAME + getString(R.string.record_img);
                    MyFileUtil.cleanDirectory(new File(path));
                }
                mAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        // Measuring with both specs 0 (UNSPECIFIED) gives the layout's natural height, which the
        // window then uses.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();


    }

    /**
     * True when no bean is selected, including when the list is empty.
     */
    private Boolean isGreyShow() {
        int selectNum = 0;
        for (RecordBean bean : recordBeans) {
            if (bean.isSelect()) {
                selectNum++;
            }
        }
        if (selectNum <= 0) {
            return true;
        }
        return false;
    }

    /**
     * ID is the adapter position passed from the row's button, and the title count is fixed at 1.
     */
    private void oneDialog(final int ID) {
        View view11 = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);
        Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);
        dialog.setContentView(view11);
        view11.findViewById(R.id.tv_cancel);
        view11.findViewById(R.id.tv_confirm);
        view11.findViewById(R.id.tv_title);
        TextView titleTv = view11.findViewById(R.id.tv_title);
        titleTv.setText(getString(R.string.language_code_1720,1));
        view11.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view11.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check guards against a list that shrank after the dialog opened; if
                // ID is out of range, nothing happens.
                if (recordBeans != null && ID < recordBeans.size()) {
                    deleteVideos(recordBeans.get(ID));
                    recordBeans.remove(recordBeans.get(ID));
                    if (recordBeans.size() == 0) {
                        rl_hasno.setVisibility(View.VISIBLE);
                        function_iv.setVisibility(View.GONE);
                        setHintEdit();
                        String path = PathConfig.PATH_ROOT + File.separator + PathConfig.ACCOUNT_NAME + getString(R.string.record_img);
                        MyFileUtil.cleanDirectory(new File(path));
                    }
                    // A single delete also leaves edit mode, whether or not rows remain.
                    setShowEdit();
                    mAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view11);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        view11.measure(0, 0);
        lp.height = view11.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();


    }

    @Override
    protected void onDestroy() {
        // shutdownNow ensures queued ImageTasks never start once the activity is being destroyed.
        if (executorService != null)
            executorService.shutdownNow();
        super.onDestroy();
    }
}
