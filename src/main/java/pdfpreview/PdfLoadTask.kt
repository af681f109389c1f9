package pdfpreview

import com.cloud.sophon.android.android.models.enums.PreviewViewType
import app.log.logError

import java.io.File

/**
 * PDF加载任务
 * 作用：负责执行PDF加载任务，包括打开文件、加载缓存页面和错误处理
 * 
 * @param viewModel 预览视图模型，用于管理状态和操作
 * @param file 待加载的PDF文件
 */
class PdfLoadTask(
    private val viewModel: PdfPreviewViewModel,
    private val file: File
) {
    
    /**
     * 执行PDF加载任务
     * 包括打开PDF文件、加载缓存页面、更新页面列表和异常处理
     * 
     * @return Unit 无返回值
     */
    suspend operator fun invoke() {
        try {
            // The cache path is built before the file is opened, and any failure in these steps
            // lands in the catch block.
            val cacheFolderPath = viewModel.buildCacheFolderPath()    // 构建缓存文件夹路径
            viewModel.openPdf(file)    // 打开PDF文件
            
            val pdfPageList = viewModel.loadCachedPages(cacheFolderPath)    // 加载缓存页面
            viewModel.updatePages(pdfPageList)    // 更新页面列表
        } catch (e: Exception) {
            e.printStackTrace()    // 打印错误堆栈
            viewModel.logError("PDF Loading Error: ", e)    // 记录错误日志
            viewModel.setPreviewState(false, PreviewViewType.ERROR)    // 设置为错误状态
            // The title menu is shown on failure so the user can still reach the title bar
            // actions.
            viewModel.uiState.value = viewModel.uiState.value.copy(isShowTitleMenu = true)  // 更新UI状态以显示标题菜单
        } finally {    // 总是执行
            // finally runs after the catch block as well, so the renderer is closed on success and
            // on failure.
            viewModel.closeRenderer()    // 关闭PDF渲染器
        }
    }
}
