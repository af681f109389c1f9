package app.ixlaria

/**
 * 发射 NavigateToWebViewRoute 事件
 *
 * @param viewModel - ReceiveShareViewModel（用于发射事件）
 * @param url - WebView 的 URL 路由
 * @param titleResId - WebView 标题资源 ID
 *
 */
class WebViewEmitter(
    private val viewModel: ReceiveShareViewModel,
    private val url: String,
    private val titleResId: Int
) {
    suspend operator fun invoke() {
        // titleResId stays a resource ID here, and the handler turns it into text.
        viewModel.eventFlow.emit(NavigateToWebViewRoute(url, titleResId))
    }
}
