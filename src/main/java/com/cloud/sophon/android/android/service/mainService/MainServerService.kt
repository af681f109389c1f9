/*
 * A bound, sticky Android service that keeps upload and download transfers going. It registers a
 * network callback and shows an ongoing foreground notification while any transfer item is pending
 * or in progress. onStartCommand and onTaskRemoved check for active tasks on the IO scope and call
 * ensureForeground, which creates the channel before startForeground. checkDowngrade and
 * resumeTransfers read the shared foregroundRunning flag to decide whether to stop or start
 * foreground. onDestroy unregisters the callback, cancels the scope's job and pauses transfers on
 * a separate scope.
 */
package com.cloud.sophon.android.android.service.mainService

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import app.network.recovery.DownloadStatusListener
import app.network.recovery.NotificationHelper
import app.network.recovery.ServiceBinder
import app.network.recovery.UploadListListener
import com.cloud.sophon.android.android.models.views.TaskDownloadListViewGroup
import com.cloud.sophon.android.android.models.views.TaskUploadListViewGroup
import app.preview.NetworkStateCallback
import app.data.model.DownloadListItem
import app.data.model.UploadListItem
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.log.LogTags
import app.download.DownloadTaskManager
import app.download.UploadManager
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.intent.TransferPageType
import com.cloud.sophon.android.models.enums.DownloadStatus
import com.cloud.sophon.android.models.enums.UploadStatus
import logging.AppLogger
import logging.NetworkState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainServerService: Service() {

    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered; it is set to
     * null once unregistered.
     */
    private var networkCallback: NetworkStateCallback? = null

    /**
     * 服务状态标记
     */
    private var foregroundRunning: Boolean = false
    /**
     * The setter writes the flag directly, so outside code can change it without starting or
     * stopping foreground mode.
     */
    var isForegroundRunning: Boolean get() = foregroundRunning; set(value) { foregroundRunning = value }
    var retryCount = 0

    /**
     * IBinder实现，用于服务绑定
     */
    private val binder = ServiceBinder(this)

    /**
     * Parent of scope: cancelling it in onDestroy cancels every coroutine launched on scope,
     * including any ensureForeground launch still waiting to run.
     */
    private val job = Job()
    val scope = CoroutineScope(Dispatchers.IO + job)
    val liveData = MutableLiveData<List<Any>>()

    /**
     * Used both to create the channel and to build the notification; on Android 8.0+ these ids
     * must match for the notification to be shown.
     */
    private val channelId: String = "ForegroundServiceChannel"
    val notificationId: Int = 1

    companion object {
        /**
         * 优化内存占用
         */
        private fun releaseMemoryIfHigh() {
            val runtime = Runtime.getRuntime()
            val used = runtime.totalMemory() - runtime.freeMemory()
            val max = runtime.maxMemory()
            
            // Compares used heap against 80% of the maximum, e.g. with max 256 MB the limit is
            // 204.8 MB, so 210 MB in use requests a collection and 150 MB does nothing.
            if (used > max * 0.8) {
                System.gc()
            }
        }
    }

    var transferTasks: List<TaskDownloadListViewGroup> = mutableListOf()
    var otherTasks: List<TaskUploadListViewGroup> = mutableListOf()

    val taskCallback = DownloadStatusListener(this)
    val stateCallback = UploadListListener(this)

    init {
        // 读取当前时间（结果未使用）
        System.currentTimeMillis()
        System.currentTimeMillis()
    }

    /**
     * 服务创建时
     */
    override fun onCreate() {

        super.onCreate()

        //注册网络变化监听器
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The callback is created before the version branch so both registration paths and
        // onDestroy share one instance.
        networkCallback = NetworkStateCallback(this,connectivityManager,1)

        // 注册网络回调
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7.0+
            (networkCallback)?.let {
                // On API 24+ this follows whichever network the system currently treats as
                // default.
                connectivityManager.registerDefaultNetworkCallback(it)
            }
        }else{
            // On older versions the callback is registered for any network that offers internet
            // capability.
            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

            (networkCallback)?.let {
                connectivityManager.registerNetworkCallback(networkRequest,it)
            }
        }

        //检查与更新AppLogger中的网络状态
        val connectivityManager1 = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // If there is no active network, no capabilities or no internet capability, the result is
        // false; only that case changes AppLogger.networkState, otherwise it is left untouched.
        val hasCapability = connectivityManager1.activeNetwork?.let { it ->
            connectivityManager1.getNetworkCapabilities(it)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } ?: false

        if(!hasCapability) AppLogger.networkState = NetworkState.NONE

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 根据是否有活跃任务决定是否启动前台服务
        scope.launch {
            // hasActiveTasks suspends, so the check runs on the IO scope; ensureForeground
            // launches again, so startForeground happens after onStartCommand has returned.
            if (hasActiveTasks()) ensureForeground()
        }

        // The incoming intent is never read, so a restart with a null intent behaves the same as a
        // normal start.
        return START_STICKY // 服务被杀死后自动重启
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder // 返回IBinder实现用于服务绑定
    }

    override fun onDestroy() {
        super.onDestroy()

        foregroundRunning = false

        // 停止前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }

        // 取消网络状态监听
        networkCallback?.let {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            connectivityManager.unregisterNetworkCallback(it)
        }

        networkCallback = null

        // 取消协程任务
        job.cancel()

        // A fresh scope is needed because job was just cancelled, and anything launched on scope
        // would not run.
        CoroutineScope(Dispatchers.IO).launch {
            pauseTransfers()
        }

        // 停止服务
        stopSelf()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        releaseMemoryIfHigh()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only these running-state levels are handled, and releaseMemoryIfHigh still collects only
        // above the 80% threshold; other levels are ignored.
        when(level) {
            // 当内存紧张时，可以释放一些资源
            TRIM_MEMORY_RUNNING_MODERATE,
            TRIM_MEMORY_RUNNING_LOW,
            TRIM_MEMORY_RUNNING_CRITICAL -> releaseMemoryIfHigh()
        }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)

        ServiceUtils.logTagFor(this)
        ("应用被从最近任务列表移除，确保服务正常")

        // Re-checks after the app's task is removed so active transfers keep a foreground
        // notification.
        scope.launch {
            if (hasActiveTasks()) ensureForeground()
        }
    }

    /**
     * 确保服务以前台服务运行
     */
    fun ensureForeground() {
        if (foregroundRunning) return

        scope.launch {
            // The channel must exist before startForeground on Android 8.0+, and
            // buildForegroundNotification suspends, so both run inside the coroutine.
            createNotificationChannel()
            startForeground(notificationId, buildForegroundNotification())
            foregroundRunning = true
        }
    }

    /**
     * 检查是否有进行中或等待中的上传/下载任务
     */
    suspend fun hasActiveTasks(): Boolean {
        // Only child items are inspected, e.g. one upload group with children COMPLETED and
        // PENDING gives true, while empty lists or groups with no children give false.
        try {
            val uploadList = UploadManager.getUploadList()
            val downloadList = DownloadTaskManager.getDownloadList()

            val uploadChildren: MutableList<UploadListItem> = mutableListOf()
            uploadList.forEach {
                uploadChildren.addAll(it.children)
            }
            val hasActiveUpload = uploadChildren.any {
                it.uploadStatus == UploadStatus.IN_PROGRESS || it.uploadStatus == UploadStatus.PENDING
            }

            val downloadChildren: MutableList<DownloadListItem> = mutableListOf()
            downloadList.forEach {
                downloadChildren.addAll(it.children)
            }
            val hasActiveDownload = downloadChildren.any {
                it.downloadStatus == DownloadStatus.IN_PROGRESS || it.downloadStatus == DownloadStatus.PENDING
            }

            return hasActiveUpload || hasActiveDownload
        } catch (e: Exception) {
            ServiceUtils.logTagFor(LogTags)
            JsonLogger.logError("检查活跃任务时出错", e)
            // Any failure while reading the lists counts as no active tasks, which lets
            // checkDowngrade stop the service.
            return false
        }
    }

    /**
     * 检查并降级前台服务
     *
     * 如果没有活跃的传输任务，则将服务降级为后台服务，停止前台通知。
     */
    suspend fun checkDowngrade() {
        try {
            // 查询是否还有活跃的任务
            val hasActiveTasks = hasActiveTasks()

            // 如果没有活跃任务，降级前台服务
            if (!hasActiveTasks && foregroundRunning) {
                ServiceUtils.logTagFor(this@MainServerService)
                ("所有传输任务已完成，降级前台服务")

                foregroundRunning = false

                // 停止前台服务
                stopForeground(true)

                // stopSelf leads to onDestroy, which unregisters the network callback and pauses
                // transfers.
                stopSelf() // 停止服务
            }

        } catch (e:Exception) {
            ServiceUtils.logTagFor(this@MainServerService)
            JsonLogger.logError("检查服务降级时出错", e)
        }
    }

    /**
     * 构建前台服务通知
     */
    suspend fun buildForegroundNotification(): Notification {
        val builder = NotificationCompat.Builder(this, channelId)

        // 设置启动TransferManagerActivity的PendingIntent
        val intent = Intent(this@MainServerService.baseContext, TransferManagerActivity::class.java)

        // 读取所有下载任务
        val downloadList = DownloadTaskManager.getDownloadList()

        val downloadChildren: MutableList<DownloadListItem> = mutableListOf()
        downloadList.forEach {
            downloadChildren.addAll(it.children)
        }

        // return@forEach only skips to the next item, so every matching download writes the same
        // DOWNLOAD extra; with no match, the intent carries no extra.
        downloadChildren.forEach {
            if(it.downloadStatus == DownloadStatus.IN_PROGRESS || it.downloadStatus == DownloadStatus.PENDING){
                intent.putExtra("extra_login_intent_item", TransferIntentItem(TransferPageType.DOWNLOAD))
                return@forEach
            }
        }

        // NEW_TASK is required when starting an activity from a non-activity context, and
        // CLEAR_TASK replaces any existing task stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // FLAG_IMMUTABLE is required on Android 12+ for apps targeting it; request code 0 is used
        // for every call.
        val pendingIntent = PendingIntent.getActivity(
            this@MainServerService.baseContext,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // 配置通知
        builder.setContentTitle(getString(R.string.foreground_service))
        builder.setContentText(getString(R.string.service_running))
        builder.setContentIntent(pendingIntent)
        builder.setSmallIcon(R.mipmap.icon_launcher)
        // Priority only affects Android 7.1 and below; from 8.0 the channel importance decides.
        builder.setPriority(Notification.PRIORITY_HIGH)
        builder.setOngoing(true) // 标记为正在进行的事件
        builder.setCategory("service")

        return builder.build()
    }
    /**
     * 创建通知渠道
     */
    fun createNotificationChannel() {
        // Notification channels only exist from API 26, so older versions skip this step entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.prepareChannel()
            val name = getString(R.string.foreground_service)

            val channel = NotificationHelper.createChannel(channelId,name)

            channel.description = getString(R.string.service_running)
            NotificationHelper.configureChannel(channel)

            val notificationManager = getSystemService(NotificationManager::class.java)
            // Creating a channel whose id already exists does not duplicate it, so repeated
            // ensureForeground calls are fine.
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * 暂停所有传输操作
     */
    @RequiresApi(Build.VERSION_CODES.O)
    suspend fun pauseTransfers() {
        // Downloads are paused first; if that throws, the upload pause is skipped and only the
        // error is logged.
        try {
            // 暂停所有下载任务
            DownloadTaskManager.pauseAllTasks()

            // 暂停所有上传任务
            UploadManager.pauseAllTasksThrottled()


        } catch (e:Exception) {
            ServiceUtils.logTagFor(this)

            JsonLogger.logError("暂停传输任务失败",e)
        }
    }

    /**
     * 恢复所有传输操作
     */
    @RequiresApi(Build.VERSION_CODES.O)
    suspend fun resumeTransfers() {
        try {
            // 恢复所有下载任务
           ServiceUtils.logTagFor(this)
            ("恢复所有下载任务")
            DownloadTaskManager.resumeNetworkTasks()


            // 恢复所有待上传的文件
            ServiceUtils.logTagFor(this)
            ("恢复所有上传任务")
            UploadManager.startAllNetworkTasks()

            // Checked after both restarts so that the resumed tasks count as active.
            val hasActiveTasks = hasActiveTasks()
            if(hasActiveTasks && !foregroundRunning) {
                // On Android 12+ the service only logs and leaves foreground mode off; lower
                // versions promote it through ensureForeground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ServiceUtils.logTagFor(this)
                    ("网络恢复，有活跃任务，但Android 12+不自动启动前台服务")
                } else {
                    ensureForeground()
                }
            }
        } catch (e: Exception) {
            ServiceUtils.logTagFor(this)
            JsonLogger.logError("恢复传输任务失败",e)
        }
    }

}
