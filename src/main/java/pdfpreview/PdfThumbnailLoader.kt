package pdfpreview

import android.graphics.BitmapFactory


/**
 * 位图加载工具类
 * 作用：从文件路径加载位图并添加到UI状态中
 * 
 * @param path 位图文件路径
 * @param viewModel 预览视图模型，用于更新UI状态
 */
class PdfThumbnailLoader(private val path: String, private val viewModel: PdfPreviewViewModel) {
    
    /**
     * 加载位图并更新UI状态
     * 从文件路径解码位图并添加到eSignItems列表中
     * 
     * @return Unit 无返回值
     */
    suspend operator fun invoke() {
        // decodeFile returns null when the file is missing or cannot be decoded.
        val bitmap = BitmapFactory.decodeFile(path)    // 从文件路径解码位图
        
        // 更新UI状态，将解码的位图添加到列表中
        val newList = viewModel.uiState.value.eSignItems.toMutableList()    // 获取当前列表并转为可变列表
        newList.add(bitmap)    // 将位图添加到列表中
        // A new list and a new copied state are set, so the state holder sees a different value,
        // and the previous list is left untouched.
        viewModel.uiState.value = viewModel.uiState.value.copy(eSignItems = newList)    // 更新UI状态
    }
}
