/*
 * Turns a field event into a view model intent: type 0 submits and ignores the value, and any
 * other type sends the value as a nickname update.
 */
package app.channel.resetnickname

class ResetNicknameCallback(private val viewModel: ResetNicknameViewModel, private val type: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {

        when(type){
            0-> {
                 viewModel.handleIntent(SubmitNickname.INSTANCE)
            }
            else-> {
                // A non-String value throws on this cast.
                val text = value as String
                viewModel.handleIntent(UpdateNicknameAction(text))
            }
        }
    }
}
