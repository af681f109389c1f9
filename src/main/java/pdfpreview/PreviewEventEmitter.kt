package pdfpreview

/**
 * 事件发射器类
 * 作用：向事件流发送 ActionResetFileId 事件
 * 
 * @param viewModel Preview视图模型，用于访问事件流
 */
class PreviewEventEmitter(private val viewModel: PreviewViewModel) {
    
    /**
     * 发射 ActionResetFileId 事件
     * 
     * @return Unit 无返回值
     */
    suspend operator fun invoke() {
        // emit suspends, so this must be called from a coroutine.
        viewModel.eventFlow.emit(ActionResetFileId)    // 发送重置文件ID的事件
    }
}
