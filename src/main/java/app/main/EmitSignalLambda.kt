/*
 * Each call emits ActionComposables itself, with no arguments, into the view model's event flow.
 */
package app.main

// 向事件流发送 ActionComposables 事件
class EmitSignalLambda(private val viewModel: MainViewModel) : suspend () -> Unit {
    override suspend operator fun invoke() {
        viewModel.eventFlow.emit(ActionComposables)
    }
}
