/*
 * Shows the current video download tasks in a list and keeps that list in step with download
 * events from DownloadVideoMonitor. The fragment registers itself as the monitor's listener in
 * onBindView and unregisters in onDestroyView. mDownloadTaskList is the one list the adapter
 * renders. Full reloads, monitor callbacks and item clicks all change it in place and then notify
 * the adapter. Tasks are fetched once at bind time and again on each resume after a pause, and
 * only the first fetch may raise the pending-task dialog. The cancel-all button belongs to the
 * host LocalVideoActivity and is shown only while the list is non-empty.
 */
package com.belvirex.qiaoanzhilian.ali.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belvirex.basic.arch.BaseFragment;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.ali.view.adapter.VideoDownloadAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadTask;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 视频下载列表 fragment
 */
public class VideoDownloadFragment extends BaseFragment implements DownloadVideoMonitor.DownloadListener {
    private static final String TAG = "DownloadVideoMonitor";
    /**
     * Stays true until the first lazyLoad call, so it gates both the first fetch and the one-time
     * pending-task dialog.
     */
    private boolean firstLoad = true;
    private VideoDownloadAdapter adapter;
    /**
     * The adapter holds this same instance, so it is changed in place (clear/addAll/remove) and
     * never reassigned; each change is followed by an adapter notify.
     */
    private final List<DownloadTask> mDownloadTaskList = new ArrayList<>();
    /**
     * Set in onPause and cleared in onResume, so a resume that follows a pause forces a reload.
     */
    private boolean isOnPause;

    @BindView(R.id.lv_record_view)
    RecyclerView mListView;
    @BindView(R.id.group_no_data)
    Group emptyView;

    @Override
    public int setLayout() {
        return R.layout.fragment_local_video;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        adapter = new VideoDownloadAdapter(getContext(), mDownloadTaskList);
        mListView.setAdapter(adapter);
        // Paired with unRegisterDownLoadListener in onDestroyView; while registered, the
        // onProgress/onSuccess/onFailure/onRemove/onNewTask/onStart callbacks below edit the list.
        DownloadVideoMonitor.registerDownloadListener(this);
        adapter.setAdapterListener(new VideoDownloadAdapter.OnAdapterListener() {
            @Override
            public void onItemClickListener(int position) {
                // The list may have been replaced or shrunk since the row was bound, so a stale
                // position is ignored rather than read.
                if (position >= mDownloadTaskList.size() || position < 0) {
                    // 当前down list已经改变
                    return;
                }
                DownloadTask task = mDownloadTaskList.get(position);
                if (task == null) {
                    return;
                }
                // Status 2 is the value onFailure assigns, so this branch retries a failed task
                // and then replaces the whole list with the one the monitor returns.
                if (task.getStatus() == 2) {
                    //重新下载
                    if (checkDownload()) {
                        DownloadVideoMonitor.retryDownload(task, list -> {
                            mDownloadTaskList.clear();
                            mDownloadTaskList.addAll(list);
                            adapter.notifyDataSetChanged();
                            // The callback's interface expects a return value, so the lambda
                            // returns null.
                            return null;
                        });
                    }
                } else {
                    // For any other status the task is not retried; the monitor is only told to
                    // carry on with its queue, after the same network and space checks.
                    if (checkDownload()) {
                        DownloadVideoMonitor.postDownload();
                    }
                }
            }

            @Override
            public void imgDeleteClick(int position) {
                VideoDownloadAdapter.OnAdapterListener.super.imgDeleteClick(position);
                //删除
                if (position >= mDownloadTaskList.size()) {
                    // 当前down list已经改变
                    return;
                }
                DownloadTask task = mDownloadTaskList.get(position);
                if (task == null) {
                    return;
                }
                // The local list is left unchanged here; entries leave it through onRemove,
                // onSuccess or a reload.
                DownloadVideoMonitor.removeTask(task);
            }
        });
        lazyLoad(false);
        setCancelClick();
    }

    /**
     * Returns false and informs the user on the first failed check: with no network a toast is
     * shown; with network but PlayerUtil.getAvailableSize() below 300 a warning dialog is shown.
     * Only when both checks pass may a download be started.
     */
    private boolean checkDownload() {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastUtil.showShort(R.string.language_code_2864);
            return false;
        }
        if (PlayerUtil.getAvailableSize() < 300L) {
            DialogHelper.showWarmingDialog(getActivity(), getString(R.string.language_code_2956));
            return false;
        }
        return true;
    }


    private void showDownloadDialog() {
        // Runs only when the monitor's no-add flag holds TRUE and tasks exist. The first action
        // marks every task with status 2, so each row becomes retryable. The second action, if
        // checkDownload passes, resets all tasks to 0, clears the flag and restarts downloading.
        if (Boolean.TRUE.equals(DownloadVideoMonitor.getNoAddTask().get()) && !mDownloadTaskList.isEmpty()) {
            DialogHelper.showHadDownloadTask(getActivity(),
                    () -> changeTaskStatus(2),
                    () -> {
                        if (checkDownload()) {
                            changeTaskStatus(0);
                            DownloadVideoMonitor.getNoAddTask().set(false);
                            DownloadVideoMonitor.postDownload();
                        }
                    });
        }
    }

    private void changeTaskStatus(int status) {
        // Every task gets the same status, then the whole list is rebound.
        for (DownloadTask task : mDownloadTaskList) {
            task.setStatus(status);
        }
        adapter.notifyDataSetChanged();
    }


    public void onResume() {
        super.onResume();
        // Reloads when coming back from a pause, or if no load has happened yet.
        if (isOnPause || firstLoad) {
            lazyLoad(true);
        }
        isOnPause = false;

    }

    @Override
    public void onPause() {
        super.onPause();
        isOnPause = true;
    }

    private void showEmpty(boolean isEmpty) {
        // The list and the empty group are always shown opposite to each other; the null checks
        // cover views that are already unbound.
        if (emptyView != null) {
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
        if (mListView != null) {
            mListView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }


    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 加载下载任务列表
     *
     * @param immediately 非首次加载时也重新加载
     */
    private void lazyLoad(boolean immediately) {
        try {
            Log.i(TAG, "fragment lazyLoad1");
            if (immediately || firstLoad) {
                boolean needShowDownloadDialog = firstLoad;
                firstLoad = false;
                DownloadVideoMonitor.getDownloadTasks(list -> {
                    mDownloadTaskList.clear();
                    mDownloadTaskList.addAll(list);
                    adapter.notifyDataSetChanged();
                    showCancelBtn();
                    if (needShowDownloadDialog) {
                        showDownloadDialog();
                    }
                    return null;
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showCancelBtn() {
        // The cast assumes the host is LocalVideoActivity; a null activity skips the button but
        // the empty view is still updated.
        LocalVideoActivity activity = ((LocalVideoActivity) getActivity());
        if (activity != null) {
            if (mDownloadTaskList.isEmpty()) {
                activity.tvCancelAll.setVisibility(View.GONE);
            } else {
                activity.tvCancelAll.setVisibility(View.VISIBLE);
            }
        }
        showEmpty(mDownloadTaskList.isEmpty());
    }

    private void setCancelClick() {
        LocalVideoActivity activity = ((LocalVideoActivity) getActivity());
        if (activity != null) {
            // Confirming the bottom dialog asks the monitor to remove every task in the live list;
            // the resulting onRemove callback then prunes entries.
            activity.tvCancelAll.setOnClickListener(v -> {
                DialogHelper.deleteBottomDialog(getActivity(), getString(R.string.language_code_3063), R.string.language_code_3134, R.string.language_code_3133, () -> {
                    DownloadVideoMonitor.removeTasks(mDownloadTaskList);
                });

            });
        }
    }


    @Override
    public void onDestroyView() {
        // Unregistered before the view is torn down, so later monitor events do not reach this
        // fragment's cleared views.
        DownloadVideoMonitor.unRegisterDownLoadListener(this);
        super.onDestroyView();
    }

    @Override
    public void onProgress(DownloadTask task) {
        // The row is found with indexOf, so DownloadTask equality decides which row is rebound;
        // only that row is refreshed.
        int indexOf = mDownloadTaskList.indexOf(task);
        adapter.notifyItemChanged(indexOf);
    }

    @Override
    public void onSuccess(DownloadTask task) {
        // A finished task leaves the pending list, and the host is asked to refresh its local
        // videos.
        mDownloadTaskList.remove(task);
        adapter.notifyDataSetChanged();
        if (getActivity() instanceof LocalVideoActivity) {
            ((LocalVideoActivity) getActivity()).updateLocalVideo();
        }
    }

    @Override
    public void onFailure(DownloadTask task) {
        // Status 2 makes the row retryable: a click on it goes through retryDownload.
        task.setStatus(2);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRemove(List<DownloadTask> removeItems) {
        // Unlike onProgress, removal rebinds everything and rechecks the cancel button and empty
        // view, since the list may now be empty.
        mDownloadTaskList.removeAll(removeItems);
        adapter.notifyDataSetChanged();
        showCancelBtn();
    }


    @Override
    public void onNewTask(List<DownloadTask> newTaskList) {
        mDownloadTaskList.addAll(newTaskList);
        adapter.notifyDataSetChanged();
        showCancelBtn();
    }

    @Override
    public void onStart(DownloadTask task) {
        // A start sets progress to 5 before any onProgress arrives, and rebinds only that row.
        task.setProgress(5);
        int index = mDownloadTaskList.indexOf(task);
        adapter.notifyItemChanged(index);
    }


}
