/*
 * Runs one cloud event video download at a time. run() takes the next task from
 * DownloadVideoMonitor and asks the cloud API for its play URLs. It picks a URL by task type and
 * hands it to JDownload for taskType 1, or to VideoGunBallDownloadManager otherwise, whose segment
 * file FFmpeg then rewraps as an MP4. Every callback shares the downloading flag and downloadTask,
 * and each rechecks the flag so that after stopDownload() late results delete their files instead
 * of reporting. Finished videos are saved to the album, and progress and start go to the monitor's
 * listener on the UI thread.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.belvirex.basic.arch.ext.SaveUtils
import com.belvirex.basic.log.LogUtil
import com.belvirex.biz_vas.bean.EventGunVideoIndexInfo
import com.belvirex.biz_vas.bean.EventVideoIndexInfo
import com.belvirex.biz_vas.bean.EventVideoRsp
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.http.RetrofitWrapper
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.MyFileUtil
import com.belvirex.common.util.UiThreadUtil
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.VideoGunBallDownloadManager
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.FFmpegCallBackImpl
import com.valletor.ffmpeg.FFmpegUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.MediaType
import okhttp3.RequestBody

@SuppressLint("CheckResult")
object Download : Event() {

    /**
     * Set from a task's start until it ends; run() starts nothing while it is set.
     */
    private var downloading = AtomicBoolean(false)

    private val downloadManager: VideoGunBallDownloadManager by lazy {
        VideoGunBallDownloadManager()
    }

    /**
     * Set by run() and read by all listeners, but cleared only on failure, so after a success it
     * still holds the finished task.
     */
    private var downloadTask: DownloadTask? = null

    /**
     * Segmented downloads: success leads to MP4 conversion, while failure ends the task at once.
     */
    private val downLoadListener: VideoGunBallDownloadManager.VideoDownloadManagerCallback by lazy {
        object : VideoGunBallDownloadManager.VideoDownloadManagerCallback {
            override fun onSuccess() {
                m3u8ToMp4()
            }

            override fun onFail() {
                doOnFailure()
            }

            override fun onProgress(itemFileSize: Long, curLength: Long, totalTs: Int, curTs: Int) {
                downloadTask?.apply {
                    // One segment or fewer uses the byte ratio, otherwise the segment ratio; e.g.
                    // curTs 3 of totalTs 10 gives 30.
                    var progress: Int = if (totalTs <= 1) {
                        ((curLength / itemFileSize.toFloat()) * 100).toInt()
                    } else {
                        ((curTs / totalTs.toFloat()) * 100).toInt()
                    }
                    // Values below 5 are raised to 5, and values above 100 fall back to 95;
                    // m3u8ToMp4 reports 100 after conversion.
                    progress = if (progress < 5) 5 else progress
                    if (progress > 100) {
                        progress = 95
                    }
                    // Progress never goes backwards: a stored 40 stays 40 when the new value is
                    // 30.
                    this.progress = if (this.progress > progress) this.progress else progress
                    UiThreadUtil.runOnUiThread(Runnable {
                        DownloadVideoMonitor.downloadListener?.onProgress(this)
                    })
                }
            }
        }
    }

    /**
     * JDownload callbacks for taskType 1; progress is passed on without the clamping above.
     */
    private val streamDownloadListener: StreamDownloadListener by lazy {
        object : StreamDownloadListener {
            override fun onProgress(progress: Int) {
                downloadTask?.apply {
                    this.progress = progress
                    UiThreadUtil.runOnUiThread(Runnable {
                        DownloadVideoMonitor.downloadListener?.onProgress(this)
                    })
                }
            }

            override fun onSuccess() {
                // A stopped download deletes its file and returns without reporting success or
                // failure.
                if (!downloading.get()) {
                    if (!downloadTask?.timeFilePath.isNullOrEmpty()) {
                        MyFileUtil.deleteFile(downloadTask?.timeFilePath)
                    }
                    return
                }
                // Success is posted even if the file is missing; only the album save is skipped.
                val videoFile = File(downloadTask?.timeFilePath ?: "")
                if (videoFile.exists()) {
                    SaveUtils.saveVideoToAlbum(AppUtil.getApplication(), videoFile)
                }
                postSuccess()
            }

            override fun onFailure() {
                postFailure()
            }

        }
    }

    /**
     * Unlike doOnFailure, this keeps downloadTask.
     */
    private fun doSuccess() {
        downloading.set(false)
        downloadTask?.apply {
            DownloadVideoMonitor.doSingleSuccess(this)
        }
    }

    /**
     * Clearing the flag lets the next run() start; dropping downloadTask leaves late callbacks
     * nothing to update.
     */
    private fun doOnFailure() {
        downloading.set(false)
        downloadTask?.apply {
            DownloadVideoMonitor.doSingleFailure(this)
        }
        downloadTask = null
    }

    /**
     * Both post helpers report on the monitor's dataHandler thread, where URL results also arrive.
     */
    private fun postFailure(){
        DownloadVideoMonitor.dataHandler.post {
            doOnFailure()
        }
    }

    private fun postSuccess(){
        DownloadVideoMonitor.dataHandler.post {
           doSuccess()
        }
    }


    /**
     * run() has already set downloadTask, so only the segmented branch assigns it again.
     */
    private fun startDownload(downloadTask: DownloadTask) {
        if (downloadTask.taskType == 1) {
            JDownload.downloadFile(downloadTask, streamDownloadListener)
        } else {
            this.downloadTask = downloadTask
            downloadManager.startDownload1(downloadTask, downLoadListener)
        }
    }

    /**
     * Only clears the flag, so running work continues; callbacks that check the flag discard their
     * output instead of reporting.
     */
    fun stopDownload(){
        downloading.set(false)
    }

    private fun m3u8ToMp4() {
        val task = downloadTask ?: return
        // The segment file path joins the manager's download dir and file name, and the MP4 path
        // comes from the task's url and time.
        val tsFilePath = VideoGunBallDownloadManager.mDownloadDir + VideoGunBallDownloadManager.mFileName
        val saveFilePath = DownloadUtil.getFileName(task.url, task.time)
        // A stop during the segment download removes both files and reports nothing.
        if (!downloading.get()) {
            MyFileUtil.deleteFile(saveFilePath)
            MyFileUtil.deleteFile(tsFilePath)
            return
        }

        // Stream copy for audio and video changes only the container, without re-encoding.
        val cmd = "ffmpeg -i $tsFilePath -acodec copy -vcodec copy -f mp4 $saveFilePath"
        FFmpegUtils.getInstance().execffmpeg(cmd, object : FFmpegCallBackImpl() {

            override fun onSuccess() {
                MyFileUtil.deleteFile(tsFilePath)
                // A stop during conversion discards the MP4 and reports nothing.
                if (!downloading.get()) {
                    MyFileUtil.deleteFile(saveFilePath)
                    return
                }
                downloadTask?.apply {
                    this.progress = 100

                    UiThreadUtil.runOnUiThread(Runnable {
                        DownloadVideoMonitor.downloadListener?.onProgress(this)
                    })
                }

                // The flag is cleared before the success post, so the next run() may start while
                // that report is still queued.
                downloading.set(false)
                val videoFile = File(saveFilePath)
                if (videoFile.exists()) {
                    SaveUtils.saveVideoToAlbum(AppUtil.getApplication(), videoFile)
                }
                // Success is reported for the task captured when conversion started, on the
                // dataHandler thread like postSuccess.
                DownloadVideoMonitor.dataHandler.post { DownloadVideoMonitor.doSingleSuccess(task) }
            }

            // This failure is reported directly from the FFmpeg callback rather than through
            // postFailure.
            override fun onFailure(result: Int) {
                MyFileUtil.deleteFile(saveFilePath)
                MyFileUtil.deleteFile(tsFilePath)
                doOnFailure()
            }
        })
    }


    /**
     * Replaced on each subscribe and disposed when the request completes.
     */
    private var disposable: Disposable? = null
    /**
     * Returns at once while a task is active, and resets the flag when the queue is empty.
     */
    override fun run() {
        if (downloading.get()) return
        val downloadTask = DownloadVideoMonitor.takeDownLoadTask()
        if (downloadTask == null) {
            downloading.set(false)
            return
        }
        // The flag is set before the request, so a second run() returns early.
        downloading.set(true)
        downloadTask.status = 1
        this.downloadTask = downloadTask
        UiThreadUtil.runOnUiThread(Runnable {
            DownloadVideoMonitor.downloadListener?.onStart(downloadTask)
        })
        getUrlByEventId(downloadTask, object : CloudVideoURLModel.URLCallback {
            override fun onGetURLSuccess(eventVideoRsp: EventVideoRsp?) {
                // A stopped task ignores the URL result.
                if (!downloading.get())return
                val info: EventVideoIndexInfo? = eventVideoRsp?.index_info
                // index_info is required for every type, even types 1 and 2, which read their URL
                // from video_info.
                if (info == null) {
                    downLoadListener.onFail()
                    return
                }
                when (downloadTask.type) {
                    0 -> {
                        if (info.play_url.isNullOrEmpty()) {
                            downLoadListener.onFail()
                            return
                        }
                        downloadTask.url = info.play_url
                        LogUtil.d("TAG", Thread.currentThread().name)
                        startDownload(downloadTask)
                    }
                    // Type 1 uses the first video_info entry and type 2 the second, so a one-entry
                    // list fails for type 2.
                    1->{
                        val perviewList: MutableList<EventGunVideoIndexInfo>? = eventVideoRsp?.video_info
                        if (perviewList.isNullOrEmpty() || perviewList[0].play_url.isNullOrEmpty()) {
                            downLoadListener.onFail()
                            return
                        }
                        downloadTask.url = perviewList[0].play_url
                        startDownload(downloadTask)
                    }
                    2->{
                        val list: MutableList<EventGunVideoIndexInfo>? = eventVideoRsp?.video_info
                        if (list.isNullOrEmpty() || list.size < 2 || list[1].play_url.isNullOrEmpty()) {
                            downLoadListener.onFail()
                            return
                        }
                        downloadTask.url = list[1].play_url
                        startDownload(downloadTask)
                    }
                    else -> {
                        downLoadListener.onFail()
                    }
                }
            }

            override fun onGetURLFailed() {
                if (!downloading.get())return
                downLoadListener.onFail()
            }

            // The reason is ignored, so every failure code ends the task the same way.
            override fun onGetURLFailedResult(reason: String?) {
                if (!downloading.get())return
                downLoadListener.onFail()
            }
        })

    }

    /**
     * Null task fields are sent as empty strings in the JSON body.
     */
    private fun getUrlByEventId(downloadTask: DownloadTask, urlCallback: CloudVideoURLModel.URLCallback) {
        val map: MutableMap<String, Any> = HashMap()
        val header: MutableMap<String, Any> = HeaderHelper.getV2Header(downloadTask.deviceID)
        map["header"] = header
        map["event_id"] = downloadTask.eventId ?: ""
        map["bucket_name"] = downloadTask.bucketName ?: ""
        map["end_point"] = downloadTask.endPoint ?: ""
        map["date"] = downloadTask.date ?: ""
        // "1" asks for JDownload stream tasks and "0" for segmented ones.
        map["query_type"] = if (downloadTask.taskType == 1) "1" else "0"
        // Results are observed on dataHandler's looper, the same thread the post helpers use.
        RetrofitWrapper.getV2Instance().create(CloudApiV2::class.java)
            .getEventVideo(RequestBody.create(MediaType.parse("application/json"), Gson().toJson(map)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.from(DownloadVideoMonitor.dataHandler.looper))
            .subscribeWith(object : Observer<EventVideoRsp?> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(rsp: EventVideoRsp) {
                    if (rsp == null) {
                        urlCallback.onGetURLFailed()
                        return
                    }
                    // Only "0" is success; E_008_031 matches case-insensitively and is passed on
                    // in upper case.
                    if ("0" == rsp.error_code) {
                        urlCallback.onGetURLSuccess(rsp)
                    } else if ("E_008_031".equals(rsp.error_code, ignoreCase = true)) {
                        urlCallback.onGetURLFailedResult("E_008_031")
                    } else {
                        urlCallback.onGetURLFailedResult(rsp.error_code)
                    }
                }

                override fun onError(e: Throwable) {
                    urlCallback.onGetURLFailed()
                }

                override fun onComplete() {
                    disposable?.dispose()
                }
            })
    }


}
