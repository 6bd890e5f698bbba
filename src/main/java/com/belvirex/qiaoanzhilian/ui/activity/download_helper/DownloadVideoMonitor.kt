/*
 * Runs video downloads as a queue of Event jobs, executed one at a time on one background
 * HandlerThread. Public entry points only post events (add, remove, retry, list, check) that carry
 * the shared DownloadNativeData store and an optional callback. When a task ends, doSingleSuccess
 * or doSingleFailure sets its status, calls listeners on the UI thread, reports the per-video
 * result and posts Download so the next task starts. One DownloadListener gets task-level
 * callbacks, and a list of FinishedListeners gets per-video outcomes. The same object also builds
 * the download dialog that leads to LocalVideoActivity.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import com.belvirex.common.bean.cloud.BackupCsData
import com.belvirex.common.util.UiThreadUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.ToastLikeDialogNew
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @des: 下载录像的监听者
 */
object DownloadVideoMonitor {

    private const val THREAD_ID = "download_thread"

    /**
     * A single looper thread runs posted events one after another in posting order. It is created
     * and started on first access, and nothing in this object stops it.
     */
    internal val dataHandler: Handler by lazy {
        val handlerThread = HandlerThread(THREAD_ID)
        handlerThread.start()
        Handler(handlerThread.looper)
    }


    /**
     * This is a single slot, so registering a listener replaces the previous one.
     */
    var downloadListener: DownloadListener? = null
    @JvmStatic
    var noAddTask = AtomicBoolean(true)
    private val downloadNativeData by lazy { DownloadNativeData() }
    /**
     * This list is read inside UI-thread runnables by postVideoFinished and videoRemoved.
     * Registration adds each listener at most once.
     */
    private val finishListeners by lazy { mutableListOf<FinishedListener>() }

    internal fun postEvent(event: Event) {
        dataHandler.post(event)
    }

    /**
     * 下载成功后，将下载状态改为下载成功，并回调给页面
     */
    internal fun doSingleSuccess(task: DownloadTask) {
        // 3：下载成功
        task.status = 3
        // The page callback is posted to the UI thread, while the removal and the next download
        // continue on the data thread.
        UiThreadUtil.runOnUiThread {
            downloadListener?.onSuccess(task)
        }
        // 移除这个任务
        downloadNativeData.removeTasks(mutableListOf(task))
        // 检查一下同ID的录像是否下载完毕
        val videoId = task.videoId
        // Only a status of 2 or 3 reaches the finish listeners in postVideoFinished. Any other
        // value notifies no one.
        val status = downloadNativeData.checkEventAllVideoDownload(videoId)
        postVideoFinished(videoId, status)

        // 继续下一个
        postEvent(Download)
    }

    /**
     * 下载失败后，将下载状态改为下载失败，并回调给页面
     */
    internal fun doSingleFailure(task: DownloadTask) {
        // 2：下载失败
        task.status = 2
        UiThreadUtil.runOnUiThread {
            downloadListener?.onFailure(task)
        }
        // 保存失败状态
        val videoId = task.videoId
        // Unlike a success, the failed task is not removed from the store here. Only its failure
        // is saved under the video id.
        downloadNativeData.saveFailureStatus(videoId)
        val status = downloadNativeData.checkEventAllVideoDownload(videoId)
        postVideoFinished(videoId, status)

        // 继续下一个
        postEvent(Download)
    }

    @JvmStatic
    fun checkTaskIfDownloading(id: String, onResult: ((Boolean) -> Unit)?) {
        postEvent(CheckDownloading(id, downloadNativeData, onResult))
    }

    /**
     * 在主线程通知录像下载结果：2 失败，3 成功
     */
    private fun postVideoFinished(id: String, status: Int) {
        // If no one is listening, this returns early and nothing is posted to the UI thread.
        if (finishListeners.isEmpty()) {
            return
        }
        UiThreadUtil.runOnUiThread {
            finishListeners.forEach {
                when (status) {
                    2 -> it.onFailure(id)
                    3 -> it.onSuccess(id)
                }
            }
        }
    }

    internal fun videoRemoved(id: String?) {
        if (finishListeners.isEmpty()) {
            return
        }
        UiThreadUtil.runOnUiThread {
            finishListeners.forEach {
                it.onRemove(id)
            }
        }
    }

    @JvmStatic
    fun getDownloadTasks(onResult: ((List<DownloadTask>) -> Unit)?) {
        postEvent(GetTaskList(downloadNativeData, onResult))
    }

    @JvmStatic
    fun removeTask(taskList: DownloadTask) {
        postEvent(RemoveTaskList(downloadNativeData, mutableListOf(taskList)))
    }

    @JvmStatic
    fun retryDownload(task: DownloadTask, onResult: ((List<DownloadTask>) -> Unit)?) {
        postEvent(RetryDownload(task, downloadNativeData, onResult))
    }

    @JvmStatic
    fun removeTasks(taskList: List<DownloadTask>) {
        postEvent(RemoveTaskList(downloadNativeData, taskList))
    }

    @JvmStatic
    @JvmOverloads
    fun addDownloadTask(activity: Activity, deviceId: String, devicePwd: String, content: BackupCsData, cloudUrl: String, isTimeAlum: Boolean, gunCloudUrl: String? = null, gun2CloudUrl: String? = null, showDialog :Boolean= true): ToastLikeDialogNew {
        // The dialog is built (and maybe shown) before the task is queued. It is returned so the
        // caller can later pass it to updateDialogStatus.
        val dialog = getToastLikeDialog(activity, showDialog)
        addDownloadTask(deviceId, devicePwd, content.convertAddParams(), cloudUrl, isTimeAlum, gunCloudUrl, gun2CloudUrl)
        return dialog
    }

    /**
     * 创建dialog
     */
    fun getToastLikeDialog(activity: Activity, showDialog: Boolean = true): ToastLikeDialogNew {
        val dialog = ToastLikeDialogNew(activity, activity.getString(R.string.language_code_3095),
                activity.getString(R.string.language_code_1462), R.drawable.icon_downloading  , object : ToastLikeDialogNew.OnReactiveListener {
            override fun onAction(dialog: ToastLikeDialogNew) {
                dialog.dismiss()
                val intent = Intent(activity, LocalVideoActivity::class.java)
                // The page extra is added only while the dialog's title equals the string-3095
                // text it was created with. Any other title opens LocalVideoActivity without it.
                if (dialog.titleString==activity.getString(R.string.language_code_3095)){
                    intent.putExtra("page_key", "to_loading_page")
                }
                activity.startActivity(intent)
            }

            override fun onBack() {

            }
        })
        // The dialog is shown only when requested and the activity is neither finishing nor
        // destroyed. It is returned in every case.
        if (showDialog and !activity.isFinishing && !activity.isDestroyed){
            dialog.showDialog()
        }
        return  dialog
    }

    /**
     * 更新下载弹窗的成功或失败状态，显示后延迟关闭
     */
    @JvmStatic
    fun updateDialogStatus(activity: Activity, dialog:ToastLikeDialogNew?, success:Boolean){
        // With a null dialog, a new one is built through getToastLikeDialog, which may already
        // show it, and is then updated.
        val downloadingDialog = dialog ?: getToastLikeDialog(activity)
        downloadingDialog.updateTips(
            if (success) R.drawable.video_downloading_dialog else R.drawable.icon_download_failure,
            if (success) R.string.language_code_3096 else R.string.language_code_3097,
            !success
        )
        // The check prevents showing a dialog twice or on a finishing or destroyed activity.
        if (!downloadingDialog.isShowing && !activity.isFinishing && !activity.isDestroyed) {
            downloadingDialog.showDialog()
        }
        // The delayed dismiss is requested whether or not the dialog was shown above.
        downloadingDialog.lazyDismiss()
    }

    private fun addDownloadTask(deviceId: String, devicePwd: String, content: AddTaskParams, cloudTaskId: String, isTimeAlum: Boolean = false, gunCloudUrl: String? = null, gun2CloudUrl: String? = null) {
        // The Add event carries the current time in milliseconds as a string, and isTimeAlum is
        // mapped to 1 or 0.
        dataHandler.post(Add(
                deviceId, devicePwd, content.eventId, content.bucketName, content.endPoint,
                content.date, System.currentTimeMillis().toString(), content.imageUrl,
                cloudTaskId, gunCloudUrl, gun2CloudUrl, downloadNativeData, if (isTimeAlum) 1 else 0
        ))
    }

    @JvmStatic
    fun registerDownloadListener(listener: DownloadListener) {
        downloadListener = listener
    }

    @JvmStatic
    fun unRegisterDownLoadListener(listener: DownloadListener) {
        // The slot is cleared no matter which listener is passed in.
        downloadListener = null
    }

    @JvmStatic
    fun registerFinishListener(listener: FinishedListener) {
        if (!finishListeners.contains(listener)) finishListeners.add(listener)
    }

    @JvmStatic
    fun unRegisterFinishListener(listener: FinishedListener) {
        finishListeners.remove(listener)
    }

    @JvmStatic
    fun postDownload() {
        postEvent(Download)
    }

    /**
     * 取出待下载的任务
     */
    internal fun takeDownLoadTask():DownloadTask? {
        // This reads the store directly on the caller's thread instead of posting an event, so it
        // is meant for code already running on the data thread.
        return downloadNativeData.takeDownLoadTask()
    }

    interface DownloadListener {
        fun onStart(downloadTask: DownloadTask)
        fun onSuccess(downloadTask: DownloadTask)
        fun onFailure(downloadTask: DownloadTask)
        fun onProgress(downloadTask: DownloadTask)
        fun onNewTask(listener: List<DownloadTask>)
        fun onRemove(list: List<DownloadTask>)
    }

    interface FinishedListener {
        fun onSuccess(id: String)
        fun onFailure(id: String)
        fun onRemove(id: String?)
    }


}
