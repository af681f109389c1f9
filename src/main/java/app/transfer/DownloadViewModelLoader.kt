package app.transfer

import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity

/**
 * 下载视图模型加载器
 *
 * 负责从 TransferManagerActivity 中获取并收集下载相关的视图模型状态流
 *
 * @param activity 传输管理活动，用于获取视图模型并收集状态流
 */
class DownloadViewModelLoader(
    private val activity: TransferManagerActivity
) {
    /**
     * 加载并开始收集下载ViewModel的状态流
     *
     * 委托给 TransferManagerActivity.collectStateFlow 来处理状态流的收集
     */
    suspend fun load() {
        // Read once per load call; load then returns only when collectStateFlow on it returns.
        val downloadViewModel = activity.syncViewModel
        activity.collectStateFlow(downloadViewModel)
    }
}
