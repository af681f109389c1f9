/*
 * Renders one pager page as a full-size text field holding that page's recognized text, and routes
 * each edit back to the view model. The value is read from showList[page] of the current ui state,
 * so page must be a valid index into showList. Each change becomes an UpdateRecognizedText intent
 * through TextChangeHandler, and the field shows the edit only after the view model puts the new
 * text into showList.
 */
package app.scanner

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.cloud.sophon.android.android.R

@Composable
fun PagerScope.DocumentPageContent(
    theme: AppColors,
    viewModel: DocumentRecognizedViewModel,
    uiState: State<DocumentRecognizedModel>,
    page: Int
) {
    // Container and indicator colours all equal the background colour, so the field draws no box
    // or underline in any focus state.
    TextField(
        modifier = Modifier.fillMaxSize().padding(top = 5.dp, bottom = 15.dp),
        value = uiState.value.showList[page].recognizedText,
        onValueChange = remember(viewModel, page) {
            TextChangeHandler(viewModel, page)
        },
        textStyle = MaterialTheme.typography.bodyLarge.copy(color = theme.textColor),
        placeholder = { Text(stringResource(R.string.tap_the_text_to_edit), color = theme.textSecondary) },
        colors = TextFieldDefaults.colors(
            focusedContainerColor = theme.backgroundColor,
            unfocusedContainerColor = theme.backgroundColor,
            disabledContainerColor = theme.backgroundColor,
            focusedIndicatorColor = theme.backgroundColor,
            unfocusedIndicatorColor = theme.backgroundColor
        )
    )
}
