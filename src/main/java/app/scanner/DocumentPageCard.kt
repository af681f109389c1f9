package app.scanner

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DocumentRecognizedViewItem

/**
 * One page of the recognized-text pager: the page's text, editable, in the font that all pages share. Every
 * edit hands the page's whole new text to [onTextChanged]; [onFontFamilyChanged] takes a new font for all pages.
 */
@Composable
fun DocumentPageCard(
    page: DocumentRecognizedViewItem,
    appColors: AppColors,
    onTextChanged: (String) -> Unit,
    currentFontFamily: FontFamily,
    onFontFamilyChanged: (FontFamily) -> Unit,
) {
    // The indicator colours equal the background, so no underline shows.
    TextField(
        modifier = Modifier.fillMaxSize().padding(top = 5.dp, bottom = 15.dp),
        value = page.recognizedText,
        onValueChange = onTextChanged,
        textStyle = MaterialTheme.typography.bodyLarge.copy(color = appColors.textColor, fontFamily = currentFontFamily),
        placeholder = { Text(stringResource(R.string.tap_the_text_to_edit), color = appColors.textSecondary) },
        colors = TextFieldDefaults.colors(
            focusedContainerColor = appColors.backgroundColor,
            unfocusedContainerColor = appColors.backgroundColor,
            disabledContainerColor = appColors.backgroundColor,
            focusedIndicatorColor = appColors.backgroundColor,
            unfocusedIndicatorColor = appColors.backgroundColor
        )
    )
}
