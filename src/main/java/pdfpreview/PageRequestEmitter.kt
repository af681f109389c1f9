package pdfpreview

import com.cloud.sophon.android.android.models.views.FragPdfItem

/**
 * 页面请求事件发射器
 * 作用：向事件流发送跳转到编辑页面的事件
 *
 * @param viewModel Preview视图模型，用于访问事件流
 * @param item PDF项目，包含页面位图路径等信息
 */
class PageRequestEmitter(
    private val viewModel: PreviewViewModel,
    private val item: FragPdfItem
) {
    /**
     * 发送跳转到编辑页面的事件，并传递页面位图路径和当前文件目录名
     *
     * @return Unit 无返回值
     */
    suspend operator fun invoke() {
        // The directory name is read from the state at the moment of emitting, not when the
        // emitter was created.
        viewModel.eventFlow.emit(
            NavigationToEditActivityEvent(item.fragBitmapPath, viewModel.mutableUiStateView.value.currentFileDirName)
        )
    }
}
