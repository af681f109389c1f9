/*
 * Holds a DebugConfigViewModel; run reads the view model's javaClass and returns Unit.
 */
package debugconfig

class ViewModelInitializer(val viewModel: DebugConfigViewModel) {
    suspend fun run() {
        viewModel.javaClass
    }
}
