package app.main

// 捕获 key(String) 与 count(Int)，向事件流发送 NavigateToWebEvent
class EmitKeyedEventLambda(
    private val viewModel: MainViewModel,
    private val key: String,
    private val count: Int,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // key is sent as the url and count as the title resource; both are fixed at construction.
        viewModel.eventFlow.emit(NavigateToWebEvent(url = key, title = count))
    }
}
