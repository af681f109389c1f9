package app.transfer

import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity

/**
 * 上传 ViewModel 加载器
 *
 * 负责从 TransferManagerActivity 中获取并收集上传相关的视图模型状态流
 *
 * @param activity 传输管理活动，用于获取视图模型并收集状态流
 */
class UploadViewModelLoader(
    private val activity: TransferManagerActivity
) {
    /**
     * 加载并开始收集上传ViewModel的状态流
     *
     * 委托给 TransferManagerActivity.collectStateFlow 来处理状态流的收集
     */
    suspend fun load() {
        // The view model is read once per load call; a later change to browseViewModel is not
        // seen.
        val uploadViewModel = activity.browseViewModel
        activity.collectStateFlow(uploadViewModel)
    }
}
