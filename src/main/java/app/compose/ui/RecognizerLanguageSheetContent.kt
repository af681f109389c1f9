/*
 * Lays out the body of the recognizer-language bottom sheet: a small handle bar, a title, then a
 * lazy list of language rows, with padding above and below. RecognizerLanguageSheetContent takes
 * its colors and list from the caller instead of reading them itself. It forwards onLanguageSelect
 * unchanged to every row.
 */
package app.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.RecognizerLanguageItem

import app.theme.AppColors

/**
 * The ColumnScope receiver means this can only be called inside a column scope, such as the
 * content lambda of ModalBottomSheet.
 */
@Composable
fun ColumnScope.RecognizerLanguageSheetContent(
    colors: AppColors,
    languages: List<RecognizerLanguageItem>,
    onLanguageSelect: (RecognizerLanguageItem) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = colors.background
            )
            .padding(
                vertical = 8.dp
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Handle bar drawn in place of the sheet's own drag handle
        Box(
            modifier = Modifier
                .width(
                    width = 34.dp
                )
                .height(
                    height = 6.dp
                )
                .background(
                    color = colors.sheetHandle,
                    shape = RoundedCornerShape(
                        size = 12.dp
                    )
                )
        )
        // The spacer heights of 13, 20 and 30 dp, plus the 8 dp vertical padding, make up the
        // fixed space around the title and list.
        Spacer(
            modifier = Modifier
                .height(
                    height = 13.dp
                )
        )
        // fillMaxWidth overrides the parent's centering, so the title text starts at the left
        // edge, inside the 16 dp horizontal padding.
        Text(
            text = stringResource(
                id = R.string.select_recognized_language
            ),
            modifier = Modifier
                .padding(
                    horizontal = 16.dp
                )
                .fillMaxWidth(),
            style = MaterialTheme.typography.titleLarge.copy(
                color = colors.textPrimary,
                fontSize = 16.sp
            )
        )
        Spacer(
            modifier = Modifier
                .height(
                    height = 20.dp
                )
        )
        // Rows sit 2 dp apart, so the column's background color shows between them.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // No key is given, so rows are tracked by position. With an empty list, only the
            // handle, title and spacers are shown.
            items(languages) { language ->
                RecognizerLanguageSelectViewItem(
                    item = language,
                    onClick = onLanguageSelect
                )
            }
        }
        Spacer(
            modifier = Modifier
                .height(
                    height = 30.dp
                )
        )
    }
}
