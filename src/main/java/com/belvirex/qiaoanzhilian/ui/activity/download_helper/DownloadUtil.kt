/*
 * Builds a local save path for a recorded video from its URL and a time string, and streams an
 * OkHttp response body into a file at such a path in 4096-byte chunks while reporting percent
 * progress. Both functions keep no state, and the path returned by getFileName is the kind of
 * value passed in as downloadSavePath.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import android.util.Log
import com.belvirex.common.config.PathConfig
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody

object DownloadUtil {
    /**
     * @param url:下载链接
     * return 下载路径+文件名
     * 根据文件url获取录像保存地址  PathConfig.PATH_RECORD + fileName + "_" + time + ".mp4"
     */
    @JvmStatic
    fun getFileName(url: String?,time:String) : String {
        return if (!url.isNullOrEmpty()){
            val fileName:String
            // URLs longer than 20 characters keep only their last 20 characters with '%' and '/'
            // removed. Shorter URLs keep the text after the last '/'. If there is no '/',
            // lastIndexOf gives -1, so the +1 start is 0 and the whole string is used.
            if (url.length>20){
                fileName = url.substring(url.length-20).replace("%","").replace("/","")//去掉%
            }else{
                fileName = url.substring(url.lastIndexOf("/") + 1).replace("%","")
            }
            Log.i( "DownloadVideoMonitor","${PathConfig.PATH_RECORD}$fileName" + "_" + time + ".mp4")
            "${PathConfig.PATH_RECORD}$fileName" + "_" + time + ".mp4"
        }else{""}
    }

    /**
     * @param body ：okHttp的返回体
     * @param progress:更新进度条
     * @return Boolean 下载保存的是否成功
     * 文件下载主要代码
     */
    @JvmStatic
    fun writeResponseBodyToDisk(body: ResponseBody, downloadSavePath: String, progress: ((progress: Int) -> Unit)?): Boolean {
        try {
            val futureStudioIconFile = File(downloadSavePath)
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val fileReader = ByteArray(4096)
                val fileSize = body.contentLength()
                var fileSizeDownloaded: Long = 0

                inputStream = body.byteStream()
                outputStream = FileOutputStream(futureStudioIconFile)

                while (true) {
                    val read = inputStream.read(fileReader)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, read)
                    fileSizeDownloaded += read.toLong()
                    // The percent is bytes written so far over the reported content length. For
                    // example, 2048 of 8192 bytes gives 25.
                    progress?.invoke((fileSizeDownloaded.toFloat() / fileSize * 100).toInt())
                }
                outputStream.flush()
                return true
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            } finally {
                // An IOException thrown while closing leaves the finally block and is caught by
                // the outer catch. That catch returns false, even when the copy had already
                // reached return true.
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            // 关闭流时出错
            e.printStackTrace()
            return false
        }
    }
}
