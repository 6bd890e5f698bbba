/*
 * Lists the non-empty .mp4 recordings in PathConfig.PATH_RECORD, newest first, and lets the user
 * play them or delete one or several after a bottom confirmation dialog. Loading runs on a worker
 * pool: getAdapterData builds the beans, getVideoThumbnail and getVideoDuration fill in a cached
 * PNG path and a duration, and setAdapterData publishes the result on the UI thread. The host
 * activity drives edit mode through EditModeChangeListener. The adapter reports taps through
 * LocalVideoCallback and through a delete-button function. Selection state lives on the beans in
 * the static recordBeans list, which every dialog, counter and toggle reads.
 */
package com.belvirex.qiaoanzhilian.ali.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.local_file.LocalVideoCallback;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.base.RecordBean;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.DefaultLoadingView;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.EditModeChangeListener;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoPlayActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LocalVideoFragment extends Fragment implements LocalVideoCallback, EditModeChangeListener {
    private static final String TAG = "LocalVideoFragment";
    /**
     * Static, so it is shared by every instance of this fragment and outlives any one view;
     * setAdapterData replaces it with each fresh scan, and all selection counts and deletions work
     * on it.
     */
    public static List<RecordBean> recordBeans = new ArrayList<>();
    /**
     * Turns the millisecond value from getDownloadTime into the display string stored on each
     * bean.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    @BindView(R.id.delete_videos_tv)
    ImageView delete_videos_tv;

    @BindView(R.id.delete_videos_tv_new)
    TextView delete_videos_tv_new;

    @BindView(R.id.group_no_data)
    Group emptyView;

    private Unbinder unbinder;

    @BindView(R.id.lv_record_view)
    RecyclerView mListVeiw;

    @BindView(R.id.tx_background)
    LinearLayout tx_background;

    @BindView(R.id.loading_view)
    DefaultLoadingView mLoading;

    private LocalVideoAdapter mAdapter;
    private ExecutorService executorService;
    private LocalVideoActivity activity;
    /**
     * Set in onResume and cleared in onPause; setAdapterData enables the activity's edit control
     * only while this is true.
     */
    private boolean isOnResume = false;
    /**
     * Holds whichever confirmation dialog was shown last, so a new one can dismiss it first.
     */
    private Dialog mDeleteDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_local_video,container,false);
        unbinder = ButterKnife.bind(this,rootView);
        // Ten worker threads serve lazyLoad; onDestroy stops them with shutdownNow.
        executorService = Executors.newFixedThreadPool(10);
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The host must be a LocalVideoActivity or this cast throws ClassCastException; the
        // reference is later used for runOnUiThread and enableEdit.
        activity = (LocalVideoActivity) getActivity();
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListVeiw.setLayoutManager(layoutManager);
        mAdapter = new LocalVideoAdapter(getContext());
        mAdapter.setLocalVideoCallback(this);
        mListVeiw.setAdapter(mAdapter);
        // The adapter passes the row index of a single-item delete tap, and oneDialog uses it to
        // index recordBeans.
        mAdapter.setOnButtonOkListener(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                oneDialog(integer);
                return null;
            }
        });

        // The first scan starts 100 ms after the view is created, with the loading indicator
        // shown.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                lazyLoad(true);
            }
        }, 100);

    }

    @Override
    public void onResume() {
        super.onResume();
        isOnResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnResume = false;
    }

    /**
     * Scanning, thumbnail and duration work all run on a pool thread; only setAdapterData and
     * hiding the loader run on the UI thread. If activity is null, the scan result is dropped and
     * the loader stays visible.
     */
    public void lazyLoad(boolean showLoading) {
        if (showLoading && isAdded()) {
            showLoading(true);
        }

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {

                    ArrayList<RecordBean> recordList = getAdapterData();
                    if (!recordList.isEmpty()) {
                        for (RecordBean recordBean : recordList) {
                            // Thumbnail and duration are filled in per bean before the list
                            // reaches the UI thread, so the adapter never sees beans without them;
                            // a failure leaves a null path or a 0 duration rather than stopping
                            // the loop.
                            recordBean.setThumbnailPath(getVideoThumbnail(recordBean.getFilePath()));
                            recordBean.setDuration(getVideoDuration(recordBean));
                        }
                    }

                    if (activity != null) {
                        // isAdded is checked again here because the fragment can be detached while
                        // the worker runs.
                        activity.runOnUiThread(() -> {
                            setAdapterData(recordList);
                            if (isAdded()) {
                                showLoading(false);
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Greys the delete icon and text when nothing is selected and uses the active colours
     * otherwise; it runs whenever a selection or the edit mode changes.
     */
    void update() {
        if (isGreyShow()) {
            delete_videos_tv_new.setTextColor(getResources().getColor(R.color.black_title2));
            delete_videos_tv.setImageResource(R.drawable.tv_delete_gray);
        } else {
            delete_videos_tv_new.setTextColor(getResources().getColor(R.color.black_title1));
            delete_videos_tv.setImageResource(R.drawable.tv_delete);
        }
    }

    private void setHintEdit() {
        tx_background.setVisibility(View.GONE);
    }

    /*
     * 设置删除按钮显示灰色
     */
    private Boolean isGreyShow() {
        int count = 0;
        for (RecordBean recordBean : recordBeans) {
            if (recordBean.isSelect()) {
                count += 1;
            }
        }

        // An empty list also returns true, since the count stays 0.
        if (count <= 0) {
            return true;
        } else {
            return false;
        }
    }

    //删除录像
    private void deleteVideos(RecordBean recordBean) {
        String videoName = recordBean.getFilePath();//视频文件路径
        try {
            File file = new File(videoName);
            // The result of delete is ignored, so a file that cannot be removed still lets this
            // method finish normally.
            file.delete();//删除视频

            // Derives a companion image path from the video path: the last three characters, the
            // mp4 extension, are replaced by the png string resource, then the img string resource
            // is inserted 24 characters before the end; that file is deleted only if it exists.
            StringBuffer sb2 = new StringBuffer();
            //png的路径
            sb2.append(videoName).replace(videoName.length() - 3, videoName.length(), getString(R.string.png));
            String pngPath = sb2.toString();
            //图片的路径
            StringBuffer sb1 = new StringBuffer();

            sb1.append(pngPath).insert(pngPath.length() - 24, getString(R.string.img));
            String imgPath = sb1.toString();

            if (!TextUtils.isEmpty(imgPath)) {
                File imgFile = new File(imgPath);

                if (imgFile.exists()) {
                    imgFile.delete();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the bottom confirmation dialog for batch deletion, titled with the number of selected
     * recordings; it is reached only through deleteVideos() after at least one selection is found.
     */
    private void setDialog() {
        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
            mDeleteDialog.dismiss();
        }

        View contentView = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);

        mDeleteDialog = new Dialog(getContext(), R.style.Bottom_Dialog);
        mDeleteDialog.setContentView(contentView);
        View tv_cancel = contentView.findViewById(R.id.tv_cancel);
        View tv_confirm = contentView.findViewById(R.id.tv_confirm);
        View tv_title = contentView.findViewById(R.id.tv_title);

        TextView deleteTitle = contentView.findViewById(R.id.tv_title);


        int count = 0;

        for (RecordBean recordBean : recordBeans) {
            if (recordBean.isSelect()) {
                count += 1;
            }
        }

        String videos_size = String.valueOf(count);

        deleteTitle.setText(getString(R.string.language_code_3169, videos_size));

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteDialog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing through the iterator lets beans be dropped while walking the list
                // without a ConcurrentModificationException.
                Iterator<RecordBean> iterator = recordBeans.iterator();
                while (iterator.hasNext()) {
                    RecordBean recordBean = iterator.next();
                    if (recordBean.isSelect()) {
                        try {
                            deleteVideos(recordBean);
                            iterator.remove();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                // When the last recording is gone, edit mode is switched off and the thumbnail
                // directory under the account name is emptied.
                if (recordBeans.isEmpty()) {
                    activity.enableEdit(false);
                    MyFileUtil.cleanDirectory(new File(PathConfig.PATH_ROOT + File.separator + PathConfig.ACCOUNT_NAME + getString(R.string.record_img)));
                }
                mAdapter.notifyDataSetChanged();
                mDeleteDialog.dismiss();
            }
        });

        mDeleteDialog.setContentView(contentView);
        Window dialogWindow = mDeleteDialog.getWindow();
        // Anchors the dialog to the bottom edge at full screen width, with the height taken from
        // measuring the content with unspecified constraints (0 passed to measure).
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) getResources().getDisplayMetrics().widthPixels;
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();
        lp.alpha = 9.f;
        dialogWindow.setAttributes(lp);
        mDeleteDialog.show();
    }

    /**
     * Confirmation for deleting a single row; the title count is fixed at 1, and position is the
     * adapter index passed through the delete-button function.
     */
    private void oneDialog(final int position) {
        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
            mDeleteDialog.dismiss();
        }


        View contentView = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);

        mDeleteDialog = new Dialog(getContext(), R.style.Bottom_Dialog);
        mDeleteDialog.setContentView(contentView);
        View tv_cancel = contentView.findViewById(R.id.tv_cancel);
        View tv_confirm = contentView.findViewById(R.id.tv_confirm);
        View tv_title = contentView.findViewById(R.id.tv_title);

        TextView deleteTitle = contentView.findViewById(R.id.tv_title);

        String videos_size = "1";

        deleteTitle.setText(getString(R.string.language_code_3169, videos_size));

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteDialog.dismiss();
            }
        });


        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordBeans != null) {
                    // The delete runs only for an index inside the list; otherwise the confirm tap
                    // has no effect.
                    if (position < recordBeans.size()) {
                        deleteVideos(recordBeans.get(position));
                        // remove(Object) drops the first bean equal to the one at position.
                        recordBeans.remove(recordBeans.get(position));

                        // Unlike batch deletion, emptying the list here also hides the delete bar
                        // via setHintEdit.
                        if (CommonUtil.isNullOrEmpty(recordBeans)) {
                            activity.enableEdit(false);
                            setHintEdit();
                            MyFileUtil.cleanDirectory(new File(PathConfig.PATH_ROOT + File.separator + PathConfig.ACCOUNT_NAME + getString(R.string.record_img)));
                        }
                        mAdapter.notifyDataSetChanged();
                        mDeleteDialog.dismiss();
                    }
                }
            }
        });

        mDeleteDialog.setContentView(contentView);
        Window dialogWindow = mDeleteDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) getResources().getDisplayMetrics().widthPixels;
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();
        lp.alpha = 9.f;
        dialogWindow.setAttributes(lp);
        mDeleteDialog.show();
    }

    /**
     * Toggles between the empty-state group and the list; the null checks cover calls after the
     * bindings are cleared.
     */
    private void showEmpty(boolean showEmpty) {
        if (emptyView != null) {
            emptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        }
        if (mListVeiw != null) {
            mListVeiw.setVisibility(showEmpty ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void selectDeleteVideo(RecordBean recordBean, ImageView iv_select_video, int position) {
        if (recordBean.isSelect()) {
            iv_select_video.setImageResource(R.drawable.icon_list_false);
            recordBeans.get(position).setSelect(false);
        } else {
            iv_select_video.setImageResource(R.drawable.icon_list_true);
            recordBeans.get(position).setSelect(true);
        }
    }

    @Override
    public void videoPlay(String video_path) {
        Intent video = new Intent(getActivity(), LocalVideoPlayActivity.class);
        video.putExtra("videoPath", video_path);
        startActivity(video);
    }


    @Override
    public void onIsSelectVideo() {
        update();
    }


    /*
     * 批量删除文件
     */
    void deleteVideos() {

        // Shows the batch dialog only when the list is non-empty and at least one bean is
        // selected; otherwise a toast says which condition failed.
        if (recordBeans.size() > 0) {
            int count = 0;
            for (int i=0;i<recordBeans.size();i++){
                if (recordBeans.get(i).isSelect()){
                    count += 1;
                }
            }
            if (count > 0) {
                setDialog();
            } else {
                ToastUtil.showToast(getString(R.string.please_select_delete_files),Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtil.showToast(getString(R.string.local_has_no_video_files),Toast.LENGTH_SHORT);
        }
    }
    //删除录像
    @OnClick(R.id.tx_background)
    void ShowGone() {
        // Wired by the binding class to taps on tx_background, the delete bar.
        deleteVideos();
    }

    @Override
    public void onDestroy() {
        // Bindings are released here, so view fields become null only when the fragment itself is
        // destroyed; shutdownNow interrupts a scan still in progress.
        if (null != unbinder) {
            unbinder.unbind();
        }

        if (null != executorService) {
            executorService.shutdownNow();
        }
        super.onDestroy();
    }


    @Override
    public void onEditChange(boolean isEditMode) {
        if (recordBeans == null || recordBeans.isEmpty()) {
            showEmpty(true);
            tx_background.setVisibility(View.GONE);
            return;
        }
        if (!isEditMode) {
            onCancelSelected();
        }
        if (mAdapter != null) {
            mAdapter.setInEditPage(isEditMode);
            mAdapter.setShowSelect(isEditMode);
            mAdapter.notifyDataSetChanged();
            tx_background.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            if (isEditMode) {
                update();
            }
        }

    }

    @Override
    public void onSelectedAll(boolean isSelectedAll) {
        if (recordBeans == null || recordBeans.isEmpty()) {
            return;
        }

        for (RecordBean recordBean : recordBeans) {
            recordBean.setSelect(isSelectedAll);
        }

        tx_background.setVisibility(View.VISIBLE);
        mAdapter.setInEditPage(isSelectedAll);
        mAdapter.setShowSelect(true);
        mAdapter.notifyDataSetChanged();
        update();
    }

    private void onCancelSelected() {
        if (recordBeans == null || recordBeans.isEmpty()) {
            return;
        }

        for (RecordBean recordBean : recordBeans) {
            recordBean.setSelect(false);
        }
    }

    @Override
    public boolean isAllSelected() {
        if (recordBeans == null || recordBeans.isEmpty()) {
            return false;
        }

        for (RecordBean recordBean : recordBeans) {
            if (!recordBean.isSelect()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean isDataEmpty() {
        return CommonUtil.isNullOrEmpty(recordBeans);
    }

    private void showLoading(boolean show) {
        if (mLoading != null) {
            mLoading.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the PNG path for a video's thumbnail, creating the file only when it is missing, not
     * a regular file, or empty. Example: /rec/clip.mp4 gives name clip and the thumbnail directory
     * plus /clip.png. A frame taken with kind 1 is scaled to 100 by 70 times
     * ComponentManager.mDensity, recycling the source bitmap, and a default drawable replaces a
     * null result. Any exception returns null.
     */
    private String getVideoThumbnail(String videoName) {
        try {
            LogUtil.i("lx", "缩略图路径:" + videoName);
            String name = videoName.substring(videoName.lastIndexOf(File.separator) + 1, videoName.lastIndexOf("."));
            String thumbnailDir = PathConfig.PATH_ROOT + AccountManager.getPhone() + getString(R.string.record_img);//缩略图保存路径
            String path = thumbnailDir + File.separator + name + ".png";
            File sPath = new File(path);
            if (!sPath.exists() || !sPath.isFile() || sPath.length() <= 0) {
                Bitmap bitmap1 = ThumbnailUtils.createVideoThumbnail(videoName, 1);
                Bitmap bitmap2 = ThumbnailUtils.extractThumbnail(bitmap1,
                        (int) (ComponentManager.mDensity * 100),
                        (int) (ComponentManager.mDensity * 70),
                        ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                Log.i("lx", "bitmap2:" + bitmap2);
                if (bitmap2 == null) {
                    bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.file_name_empty_default_icon);
                }
                MyBitmapUtil.savePhoto(bitmap2, thumbnailDir, name);
            }
            // The path is returned whether or not savePhoto wrote the file.
            return path;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads the duration metadata, in milliseconds, from the file at PATH_RECORD plus the bean's
     * file name, which matches the scanned path. Missing metadata or any failure yields 0, and the
     * finally block releases the retriever even on the early return.
     */
    private int getVideoDuration(RecordBean recordBean) {

        String filePath = PathConfig.PATH_RECORD + File.separator + recordBean.getFileName();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String duration;
        int duration_int = 0;
        try {
            retriever.setDataSource(filePath);
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration == null) {
                return 0;
            }
            duration_int = Integer.parseInt(duration);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // release declares a checked IOException, which is rethrown unchecked; runtime
                // failures are only logged.
                throw new RuntimeException(e);
            }
        }
        return duration_int;
    }


    /**
     * Creates the record directory if absent, keeps only files ending in .mp4 with non-zero
     * length, and builds one bean per file with its path, formatted time, size in whole KB
     * (integer division, so 1500 bytes gives 1) and file name. Beans are sorted by timeStamp
     * descending, newest first; a null or empty listing returns an empty list.
     */
    private ArrayList<RecordBean> getAdapterData() {

        ArrayList<RecordBean> mList = new ArrayList<>();
        File file = new File(PathConfig.PATH_RECORD);

        if (!file.exists()) {
            file.mkdirs();
        }

        File[] files = file.listFiles((File file1) -> file1.getName().endsWith(".mp4") && file1.length() != 0);
        if (files != null && files.length != 0) {
            for (File file1 : files) {
                String imgPath = file1.getPath();
                long sizeKb = file1.length() / 1024;
                long timeStamp = getDownloadTime(file1);
                String downloadTime = sdf.format(timeStamp);
                RecordBean recordBean = new RecordBean(imgPath, downloadTime, null, null, sizeKb, 0, file1.getName());
                recordBean.timeStamp = timeStamp;
                mList.add(recordBean);
            }

            Collections.sort(mList, (o1, o2) -> Long.compare(o2.timeStamp, o1.timeStamp));
        }

        return mList;
    }

    /**
     * Uses the number between the last underscore and the four-character extension when the name
     * has an underscore, else the modification time. Example: cam_123456.mp4 yields 123456, while
     * a_b.mp4 fails to parse and keeps lastModified.
     */
    private long getDownloadTime(File file1) {
        long downloadTime = file1.lastModified();
        String fileName = file1.getName();
        if (fileName.contains("_")) {//文件名带时间戳
            try {
                downloadTime = Long.parseLong(fileName.substring(fileName.lastIndexOf("_") + 1, fileName.length() - 4));//截取时间
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return downloadTime;
    }

    /**
     * Runs on the UI thread with a fresh scan. The static list is cleared before the isAdded
     * check, so a detached fragment still loses the previous entries. A non-empty result becomes
     * recordBeans and the adapter's data; an empty one shows the empty state, disables edit, hides
     * the delete bar and empties the thumbnail directory.
     */
    private void setAdapterData(ArrayList<RecordBean> recordList) {
        if (!recordBeans.isEmpty())
            recordBeans.clear();

        if (!isAdded()) {
            return;
        }

        if (CommonUtil.isNonNullOrEmpty(recordList)) {
            recordBeans = recordList;
            showEmpty(false);
            mAdapter.setmList(recordList);
            mAdapter.notifyDataSetChanged();
            if (isOnResume) {
                activity.enableEdit(true);
            }
        } else {
            showEmpty(true);
            activity.enableEdit(false);
            setHintEdit();
            MyFileUtil.cleanDirectory(new File(PathConfig.PATH_ROOT + File.separator + PathConfig.ACCOUNT_NAME + getString(R.string.record_img)));
        }
    }
}
