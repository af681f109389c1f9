/*
 * Shows a modal bottom sheet that lists PDF-to-image types, with one tappable row for each entry
 * of typeList, and reports the tapped type through onSelect. A LaunchedEffect keyed on visible
 * hands the flag and the shared sheetState to SetSheetVisibility, so it runs again each time
 * visible changes. The sheet itself is composed only while sheetState reports it visible. The
 * value of SheetLaunchAction, built from the same scope, state and onDismiss, is used as the
 * dismiss-request handler.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ui.pdftoimage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.CompositionLocals
import channel.detail.view.SheetLaunchAction
import app.compose.ui.SetSheetVisibility
import androidx.compose.material3.BottomSheetDefaults
import com.cloud.sophon.android.android.models.enums.PdfToImageType

@Composable
fun PdfToImageTypeSelectDialog(
    visible : Boolean,
    typeList: List<PdfToImageType>,
    onDismiss: () -> Unit,
    onSelect: (PdfToImageType) -> Unit
) {
    val colors = CompositionLocals.current
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded set to true, the sheet has no half-open stop and moves only
    // between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)


    LaunchedEffect(visible) {
        SetSheetVisibility(visible, sheetState)
    }
    // The check is on sheetState rather than on visible, so the sheet stays composed after visible
    // turns false until the state itself reports hidden.
    if (sheetState.isVisible) {
        val shape = RoundedCornerShape(
            topStart = 8.dp,
            topEnd = 8.dp
        )
        // Rows appear in typeList order, and an empty list leaves a sheet that holds only the drag
        // handle.
        ModalBottomSheet(
            onDismissRequest = SheetLaunchAction(coroutineScope, sheetState, onDismiss, 0),
            sheetState = sheetState,
            shape = shape,
            containerColor = colors.containerColor,
            dragHandle = { BottomSheetDefaults.DragHandle() }, //drag bar
            content = {
                typeList.forEach { PdfTypeListItem(it, onSelect) }
            }
        )
    }

}

@Composable
fun PdfTypeListItem( type : PdfToImageType, onSelect: (PdfToImageType) -> Unit ) {
    val colors = CompositionLocals.current
    // Modifier order matters here: clip comes before clickable and background, so both the press
    // ripple and the fill stay inside the 8.dp rounded corners. A tap anywhere in the 70.dp row
    // calls onSelect with this row's type, and the row does not close the sheet itself.
    Box(
        Modifier
            .fillMaxWidth()
            .height(70.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable { onSelect(type) }
            .background(colors.background),
        contentAlignment = Alignment.TopStart
    ) {
        // The Row is centred inside the Box even though the Box's alignment is TopStart, so the
        // icon and label sit in the vertical middle of the row.
        Row(
            Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This spacer and the one after the icon give a 24.dp start inset and a 24.dp gap
            // before the label.
            Spacer(Modifier.width(24.dp))
            // With contentDescription set to null, the icon is treated as decorative, so
            // accessibility services announce only the text label.
            Image(
                painter = painterResource(type.iconResId),
                contentDescription = null,
                Modifier
                    .width(30.dp)
                    .height(30.dp)
            )
            Spacer(Modifier.width(24.dp))
            // The copy keeps bodyMedium's other settings but replaces its size with 14.sp and its
            // colour with the theme's textColor.
            Text(
                stringResource(type.textResId),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = colors.textColor,
                    fontSize = 14.sp
                )
            )
        }
    }
}
