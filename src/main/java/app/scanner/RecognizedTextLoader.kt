/*
 * Runs text recognition on each image in the show list, in order, and writes the text onto the
 * item itself, then republishes the list; errors are reported and loading is cleared.
 */
package app.scanner

import app.ads4.TextRecognizer

class RecognizedTextLoader(private val viewModel: DocumentRecognizedViewModel) {

    suspend fun loadRecognizedText() {
        try {
            val showList = viewModel.uiState.value.showList
            showList.forEach {
                val result = TextRecognizer.startTextRecognition(it.imagePath)
                // A null result leaves that item's earlier text unchanged.
                if (result != null) {
                    it.recognizedText = result.text
                }
            }
            viewModel.uiState.value = viewModel.uiState.value.copy(showList = showList.toMutableList())
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.reportError("Verification Send", e)
        } finally {
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }
    }

}
