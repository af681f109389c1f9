/*
 * Turns a one-argument callback into view-model intents. The kind fixed at construction decides
 * how the argument is read.
 */
package actions

// Kind 0 reports the loading progress, any other kind forwards a new file name.
class PreviewCallback(
    val viewModel: PreviewViewModel,
    val kind: Int
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // A kind-0 callback given anything but an Int fails here with a
                // ClassCastException.
                val progress = p1 as Int
                println("Loading Progress: $progress%")
                // Only exactly 100 ends loading; any other value, e.g. 42, is sent as an
                // UpdatePageProgress.
                if (progress == 100) {
                    viewModel.handleIntent(PageFinishedLoading.INSTANCE)
                } else {
                    viewModel.handleIntent(UpdatePageProgress(progress))
                }
            }
            else -> {
                val newName = p1 as String
                viewModel.handleIntent(OnOperationRenameConfirm(newName))
            }
        }
        // Unit is returned because the function type promises Any.
        return Unit
    }

}
