/*
 * Shows a list of recognizer languages in a modal bottom sheet that opens and closes with a flag
 * from the caller. RecognizerLanguageSelectView drives the sheet state from that flag. It hands
 * the sheet body to RecognizerLanguageSheetContent, which draws one
 * RecognizerLanguageSelectViewItem per language. Tapping a row passes that item straight to
 * onLanguageSelect without closing the sheet, so the caller closes it by setting visible to false.
 * A swipe or an outside tap hides the sheet and then notifies onDismiss.
 */
package app.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.RecognizerLanguageItem

import app.theme.CompositionLocals

import kotlinx.coroutines.launch

/**
 * Selection state is not kept here. Each item's isSelect flag comes from the caller, so the
 * highlight changes only when the caller passes a new list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecognizerLanguageSelectView(
    visible: Boolean,
    languages: List<RecognizerLanguageItem>,
    onLanguageSelect: (RecognizerLanguageItem) -> Unit,
    onDismiss: (() -> Unit)?
) {
    val colors = CompositionLocals.localValue.current
    val coroutineScope = rememberCoroutineScope()
    // Because the partially expanded state is skipped, show() moves the sheet straight to fully
    // expanded.
    val state = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // Shows or hides the sheet whenever the requested visibility changes
    LaunchedEffect(visible) {
        if (visible) {
            state.show()
        } else {
            state.hide()
        }
    }
    // Composition depends on the sheet state's own visibility rather than on the visible
    // parameter, so the sheet is composed only while the state reports it as shown.
    if (state.isVisible) {
        val shape = RoundedCornerShape(
            topStart = 8.dp,
            topEnd = 8.dp
        )
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch {
                    // hide() suspends until the sheet is hidden, so onDismiss runs only after
                    // that. When onDismiss is null, the sheet just hides.
                    state.hide()
                    onDismiss?.invoke()
                }
            },
            sheetState = state,
            shape = shape,
            containerColor = colors.background,
            dragHandle = {}
        ) {
            RecognizerLanguageSheetContent(
                colors = colors,
                languages = languages,
                onLanguageSelect = onLanguageSelect
            )
        }
    }
}

/**
 * Draws one row with a fixed height of 55 dp, showing the item's label and detail strings. The row
 * gets the selected background and a check icon when item.isSelect is true. A tap anywhere in the
 * row reports the item itself to onClick.
 */
@Composable
fun RecognizerLanguageSelectViewItem(
    item: RecognizerLanguageItem,
    onClick: (RecognizerLanguageItem) -> Unit
) {
    val colors = CompositionLocals.localValue.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .background(
                color = if (item.isSelect) {
                    colors.selectedBackground
                } else {
                    colors.background
                }
            )
            .clickable {
                onClick(item)
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = 16.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    text = stringResource(
                        id = item.labelResId
                    ),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = colors.textPrimary,
                        fontSize = 14.sp
                    )
                )
                Spacer(
                    modifier = Modifier
                        .height(
                            height = 5.dp
                        )
                )
                Text(
                    text = stringResource(
                        id = item.detailResId
                    ),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = colors.textSecondary,
                        fontSize = 12.sp
                    )
                )
            }
            // Unselected rows draw no icon, so only the text column appears, at the start of the
            // row under SpaceBetween.
            if (item.isSelect) {
                Image(
                    painter = painterResource(
                        id = R.drawable.ic_pdf_language_selected
                    ),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp)
                )
            }
        }
    }
}
