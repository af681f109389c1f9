package app.transfer

import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity

/**
 * 传输视图模型加载器
 *
 * 负责从 TransferManagerActivity 中获取并收集传输管理相关的视图模型状态流
 *
 * @param activity 传输管理活动，用于获取视图模型并收集状态流
 */
class TransferViewModelLoader(
    private val activity: TransferManagerActivity
) {
    /**
     * 加载并开始收集传输ViewModel的状态流
     *
     * 委托给 TransferManagerActivity.collectStateFlow 来处理状态流的收集
     */
    suspend fun load() {
        val transferViewModel =
            activity.transferManagerViewModel
        // load returns only when collectStateFlow returns, so the caller waits on it for that
        // long.
        activity.collectStateFlow(transferViewModel)
    }
}
