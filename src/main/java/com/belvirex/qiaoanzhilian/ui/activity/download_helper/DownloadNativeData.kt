/*
 * Keeps the download queue in memory and mirrors it to a private SharedPreferences file as Gson
 * JSON. Tasks are grouped by videoId: taskMap maps each id to its task list, eventIds keeps the
 * ids in order, and the flat list holds every task from all groups as the same objects. In
 * storage, the "ids" key holds the id list and each id key holds that id's tasks. All reads go
 * through downloadTaskList, which loads from storage first whenever the flat list is empty.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.UiThreadUtil

/**
 *   description :一个任务集合对应的一条视频线程
 *   task1.videoId == task2.videoId
 */
class DownloadNativeData {

    private val _downloadTaskList by lazy { ArrayList<DownloadTask>() }
    private val taskMap by lazy { LinkedHashMap<String, MutableList<DownloadTask>>() }
    private val eventIds by lazy { ArrayList<String>() }

    private val gson by lazy { Gson() }
    private val downloadTaskListType by lazy { object : TypeToken<List<DownloadTask>>() {}.type }
    private val stringListType by lazy { object : TypeToken<List<String>>() {}.type }
    private val preference by lazy {
        AppUtil.getApplication().getSharedPreferences(DATA_SHEET_NAME, Context.MODE_PRIVATE)
    }


    /**
     * Every read while the list is empty triggers a reload from storage, which also refills
     * taskMap and eventIds; the live list is returned, not a copy.
     */
    val downloadTaskList: MutableList<DownloadTask>
        get() = if (_downloadTaskList.isEmpty()) getDownloadTaskFromNative() else _downloadTaskList

    /**
     * Returns true when nothing was added (null id or id already grouped), and false after the
     * group is put in the map, the flat list and storage.
     */
    internal fun addTaskInDownloadTaskList(id: String?, taskList: MutableList<DownloadTask>): Boolean {
        if (id == null) return true

        // taskMap is only filled by that load, so without it an id already in storage could be
        // added twice.
        downloadTaskList.size //确保已从本地加载
        if (taskMap.containsKey(id)) return true//是否已添加

        taskMap[id] = taskList

        downloadTaskList.addAll(taskList)

        addKeysAndData(id, taskList)

        return false
    }

    /**
     * Hands out the first task in queue order whose status is 0, or null when there is none.
     */
    internal fun takeDownLoadTask(): DownloadTask? {
        val taskList = downloadTaskList
        return if (taskList.isEmpty()) {
            null
        } else {
            taskList.firstOrNull { task ->
                task.status == 0
            }
        }
    }

    /**
     * Returns 3 for a null id, an empty queue or an unknown id, 2 if any of that id's tasks has
     * status 2, and otherwise 1; for example, statuses 1 and 2 give 2.
     */
    internal fun checkEventAllVideoDownload(id: String?): Int {
        if (id == null) return 3
        if (downloadTaskList.isEmpty()) return 3

        val tasks = taskMap[id]

        if (tasks.isNullOrEmpty()) return 3

        tasks.forEach { task ->
            if (task.status == 2) return 2
        }
        return 1

    }

    /**
     * The map's lists hold the same objects as the queue, so this stores each task's current
     * status and progress under the id.
     */
    internal fun saveFailureStatus(id: String?) {
        if (id == null) return

        val tasks = taskMap[id]
        if (tasks.isNullOrEmpty()) return

        preference.edit {
            putString(id, gson.toJson(tasks))
        }

    }

    /**
     * A task that is not in the queue is left as it is and nothing is saved.
     */
    internal fun retryDownloadToLast(downloadTask: DownloadTask): List<DownloadTask> {

        val taskList = downloadTaskList

        // 将失败的task 放到队列最后去执行
        if (taskList.remove(downloadTask)) {
            downloadTask.status = 0
            downloadTask.progress = 0
            taskList.add(downloadTask)
            saveFailureStatus(downloadTask.videoId)
        }

        return taskList
    }

    // 可以从事件列表中删除整个事件的task 集合
    // 也可以从自定义列表中删除若干个task 中的个例
    internal fun removeTasks(taskList: List<DownloadTask>){
        // 从 downloadTaskList 中删除
        downloadTaskList.removeAll(taskList)

        // 记录被修改的视频 id
        val tempIds = arrayListOf<String>()

        taskList.forEach { task ->
            val videoId = task.videoId
            val tasks = taskMap[videoId]

            // A task with status 1 stops the current download before it is removed.
            if (task.status == 1) {
                Download.stopDownload()
            }

            // 从 tasks 中删除
            val remove = tasks?.remove(task)

            // 判断该视频的下载任务是否被完全移除
            val isTasksEmpty = tasks == null || tasks.isEmpty()

            // This is also true when the id had no group, so stray ids are dropped from eventIds
            // as well.
            if (isTasksEmpty) {
                eventIds.remove(videoId) //一个集合中的所有任务不存在了，就可以把视频id移除了
                taskMap.remove(videoId)
            }

            // Only ids that actually lost a task are rewritten in storage.
            if (remove == true && !tempIds.contains(videoId)) {
                tempIds.add(videoId)
            }
        }

        // 仅单个删除时传递视频 id
        val id = if (taskList.size == 1) taskList[0].videoId else null

        UiThreadUtil.runOnUiThread {
            DownloadVideoMonitor.downloadListener?.onRemove(taskList)
        }
        DownloadVideoMonitor.videoRemoved(id)

        // Only a single removal posts the next download.
        if (taskList.size == 1) {
            DownloadVideoMonitor.postDownload()
        }

        // 更新或删除数据
        updateKeysAndData(tempIds)
    }

    /**
     * Tasks from ids whose stored list is missing or empty are skipped, and those ids are not
     * added to eventIds.
     */
    private fun getDownloadTaskFromNative(): MutableList<DownloadTask> {
        val idsStr = preference.getString(EVENT_ID_LIST, "")

        if (idsStr.isNullOrEmpty()) {
            return _downloadTaskList
        }

        val ids = gson.fromJson<List<String>>(idsStr, stringListType)

        if (ids.isNullOrEmpty()) {
            return _downloadTaskList
        }
        _downloadTaskList.clear()
        ids.forEach { id ->
            val tasksStr = preference.getString(id, "")

            if (!tasksStr.isNullOrEmpty()) {
                val tasks = gson.fromJson<MutableList<DownloadTask>>(tasksStr, downloadTaskListType)
                if (!tasks.isNullOrEmpty()) {
                    taskMap[id] = tasks
                    if (!eventIds.contains(id)) eventIds.add(id)
                    _downloadTaskList.addAll(tasks)
                }
            }
        }

        return _downloadTaskList
    }

    /**
     * In one edit, rewrites the id list, then stores each modified id's remaining tasks or deletes
     * its key when none are left.
     */
    private fun updateKeysAndData(modifyIds: List<String>) {
        preference.edit {
            putString(EVENT_ID_LIST, gson.toJson(eventIds))
            modifyIds.forEach { id ->
                val tasks = taskMap[id]
                if (!tasks.isNullOrEmpty()) {
                    putString(id, gson.toJson(tasks))
                } else {
                    remove(id)
                }
            }
        }
    }

    /**
     * Appends the id without a duplicate check; the caller checks taskMap first.
     */
    private fun addKeysAndData(eventId: String, taskList: List<DownloadTask>) {
        eventIds.add(eventId)

        preference.edit {
            putString(EVENT_ID_LIST, gson.toJson(eventIds))
            putString(eventId, gson.toJson(taskList))
        }
    }

    companion object {
        private const val DATA_SHEET_NAME = "dl_sheet"
        private const val EVENT_ID_LIST = "ids"
    }
}
