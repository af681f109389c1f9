package app.main

// 捕获 key(String) 与 count(Int)，向事件流发送 NavigateToWebEvent
class EmitKeyedEventLambda(
    private val viewModel: MainViewModel,
    private val key: String,
    private val count: Int,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // count is sent as filesSize; key and count are fixed at construction.
        viewModel.eventFlow4.emit(NavigateToWebEvent(key = key, filesSize = count))
    }
}
