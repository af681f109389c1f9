/*
 * When run, reads the current nickname from the observed state and sends it to the view model as
 * an update action.
 */
package app.channel.resetnickname

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

 class NicknameSaveCoroutine constructor(private val viewModel: ResetNicknameViewModel, private val nicknameState: State<ResetChannelNameModel>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        viewModel.handleIntent(UpdateNicknameAction(nicknameState.value.nickname))


   }
}
