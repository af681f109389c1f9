/*
 * Emits the single RecycleBinEvent object on the view model's event flow.
 */
package recyclebin

/**
 * 发送回收箱事件
 */
suspend fun RecycleBinViewModel.EmitRecycleBinEventAction() {
    _eventFlow.emit(RecycleBinEvent)
}
