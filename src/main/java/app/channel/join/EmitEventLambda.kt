/*
 * Emits ChannelEvent.GoBack on joinEvents; invoking suspends, so call it from a coroutine.
 */
package app.channel.join

class EmitEventLambda(
    private val viewModel: ChannelViewModel,
) {
    suspend operator fun invoke() {
        viewModel.joinEvents.emit(ChannelEvent.GoBack)
    }
}
