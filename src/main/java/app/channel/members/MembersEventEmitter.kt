/*
 * Sends one MembersRefreshEvent into the view model's mutable event flow.
 */
package app.channel.members

class MembersEventEmitter(
    private val viewModel: ChannelMembersViewModel,
) {
    suspend fun emit() {
        viewModel.mutableEvents.emit(MembersRefreshEvent)
    }
}
