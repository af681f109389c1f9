/*
 * Emits the IdleState event through the view model's event emitter.
 */
package app.newuser

internal class StartEventEmitter(private val viewModel: NewUserViewModel) {
  suspend operator fun invoke() {
    viewModel.eventEmitter.emit(IdleState)
  }
}
