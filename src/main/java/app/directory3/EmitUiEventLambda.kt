/*
 * Suspends while it emits PickAnyFileEvent into the view model's event channel.
 */
package app.directory3

/**
 * 向事件流发送固定事件
 */
class EmitUiEventLambda(private val viewModel: DirectoryViewModel) {

    suspend operator fun invoke() {
        viewModel.eventChannel.emit(PickAnyFileEvent)
    }


}
