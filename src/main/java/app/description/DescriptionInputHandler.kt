/*
 * Turns a callback argument into a NoticeEditViewModel intent, choosing the intent by the value
 * fixed at construction.
 */
package app.description

class DescriptionInputHandler(
    private val noticeEditViewModel: NoticeEditViewModel,
    private val value: Int
) : (Any?) -> Unit {
    override fun invoke(oldIndex: Any?) {
        // A value of 0 submits and ignores the argument; any other value treats the argument as
        // the new description text.
        when (this.value) {
            0 -> {
                noticeEditViewModel.dispatch(SubmitDescription)
            }

            else -> {
                // A null or non-String argument makes this cast throw.
                val desc = oldIndex as String
                noticeEditViewModel.dispatch(UpdateDescription(desc))
            }
        }
    }
}
