/*
 * Sends the nickname currently held in the state to the view model as an UpdateNickname intent.
 */
package app.nickname

import androidx.compose.runtime.State

internal fun NicknameSubmitEffect(
    viewModel: NicknameViewModel,
    nicknameState: State<ResetNicknameModel>,
) {
    val nickname = nicknameState.value.nickname
    viewModel.handleIntent(UpdateNickname(nickname))
}
