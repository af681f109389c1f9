/*
 * Posts a fixed confirmation text through the view model's postMessage and suspends until that
 * call returns.
 */
package debugconfig

class ShowSavedMessage(val viewModel: DebugConfigViewModel) {
    suspend fun run() {
        viewModel.postMessage("Configuration saved successfully!")
    }
}
