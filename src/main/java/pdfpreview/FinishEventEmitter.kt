package pdfpreview

/**
 * 事件发射器类
 * 作用：向事件流发送 SendCodeIntent 事件
 * 
 * @param viewModel Preview视图模型，用于访问事件流
 */
class FinishEventEmitter(private val viewModel: PreviewViewModel) {
    
    /**
     * 发射 SendCodeIntent 事件
     * 
     * @return Unit 无返回值
     */
    suspend operator fun invoke() {
        // SendCodeIntent is a single object, so every emission carries the same value.
        viewModel.eventFlow.emit(SendCodeIntent)
    }
}
