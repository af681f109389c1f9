/*
 * Turns one nickname screen callback into a view-model intent: kind 0 submits and ignores its
 * argument, and any other kind requires a String and sends it as the new nickname.
 */
package app.nickname

class NicknameActionHandler(
    private val viewModel: NicknameViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                viewModel.handleIntent(SubmitNicknameIntent)
            }
            else -> {
                val nickname: String = p1 as String
                viewModel.handleIntent(UpdateNickname(nickname = nickname))
            }
        }
    }
}
