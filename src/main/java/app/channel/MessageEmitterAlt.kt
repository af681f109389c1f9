/*
 * Emits OnShareOperationTypeClick on the view model's events, reading the shared reference's
 * element at call time.
 */
package app.channel

import kotlin.jvm.internal.Ref

internal class MessageEmitterAlt(
    private val viewModel: ChannelListViewModel,
    private val messageRef: Ref.ObjectRef<String>,
) {
    suspend operator fun invoke() {
        viewModel.events.emit(OnShareOperationTypeClick(messageRef.element))
    }
}
