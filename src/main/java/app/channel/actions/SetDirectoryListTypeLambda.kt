/*
 * Switches the listing's display type by copying the current ChannelDirectoryModel state with the
 * new listType. If the state is another type, the cast throws, the exception is only printed, and
 * the state stays unchanged.
 */
package app.channel.actions

import com.cloud.sophon.android.models.enums.MainDirectoryListType
import brinevan.BrineVanListChannelModel

internal class SetDirectoryListTypeLambda(
    private val viewModel: Viewmodel,
    private val type: MainDirectoryListType,
) {
    suspend operator fun invoke() {
        try {
            this.viewModel.state.value = (
                    this.viewModel.state.value as ChannelDirectoryModel
                    ).copy(
                listType = this.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
