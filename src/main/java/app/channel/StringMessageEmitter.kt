package app.channel

import kotlin.jvm.internal.Ref

internal class StringMessageEmitter(
    private val viewModel: ChannelViewModel,
    private val messageRef: Ref.ObjectRef<String>,
) {
    /**
     * messageRef is read at emit time, so later changes to it are emitted.
     */
    suspend operator fun invoke() {
        viewModel.events20.emit(ChannelEvent.OnShareOperationTypeClick(messageRef.element))
    }
}
