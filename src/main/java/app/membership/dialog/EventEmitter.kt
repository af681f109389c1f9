/*
 * Sends AudioProgressBarScopeUpdate into the view model's mutableEventFlow on each emit.
 */
package app.membership.dialog

/**
 * 事件发射器 Lambda 类
 */
class EventEmitter(
    private val viewModel: PaywallViewModel
) {
    suspend fun emit() {
        viewModel.mutableEventFlow.emit(AudioProgressBarScopeUpdate)
    }
}
