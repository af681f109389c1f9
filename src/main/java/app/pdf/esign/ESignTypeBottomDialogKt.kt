/*
 * Shows a modal bottom sheet that offers two ways to add a signature, handwriting or a picture
 * from the photo album, plus a cancel row. The outer composable drives the sheet's animated state
 * from the show flag and composes the sheet only while that state reports it as visible. The inner
 * content stacks a title, the two choices, a thick divider and the cancel row, and it passes each
 * tap to the caller's lambda. Taps do not hide the sheet by themselves. The sheet closes when show
 * turns false, or when the user dismisses it, which reports through onDismiss once the hide
 * animation ends.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.pdf.esign

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R
import kotlinx.coroutines.launch
import app.theme.LocalColors

/**
 * E-Sign 类型选择的 BottomSheet 对话框。
 * 提供"手写签名"和"相册签名"两个入口。
 *
 * @param show 是否显示
 * @param onHandwritingClick 手写签名点击回调
 * @param onPhotoAlbumClick 相册签名点击回调
 * @param onCancelClick 取消点击回调
 * @param onDismiss 关闭对话框回调
 */
@Composable
fun ESignTypeBottomDialog(
    show: Boolean,
    onHandwritingClick: () -> Unit,
    onPhotoAlbumClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDismiss: () -> Unit
) {
    val colors = LocalColors.current
    val scope = rememberCoroutineScope()

    // With skipPartiallyExpanded set, the sheet moves only between hidden and fully expanded, with
    // no half-height stop.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // Keyed on show, this effect restarts on every change and animates the sheet in or out; a
    // restart cancels any animation still running.
    LaunchedEffect(show) {
        if (show) {
            bottomSheetState.show()
        } else {
            bottomSheetState.hide()
        }
    }

    // Nothing is laid out while the state is not visible, so the content leaves the composition
    // once a hide finishes.
    if (bottomSheetState.isVisible) {
        // Hide the sheet with animation, then notify the caller
        val dismissRequest: () -> Unit = {
            scope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                // If the hide was cancelled, for example by a new show from the effect above, the
                // sheet stays visible and onDismiss is skipped.
                if (!bottomSheetState.isVisible) {
                    onDismiss()
                }
            }
        }

        // An empty dragHandle removes the default handle, and the 8dp rounded shape applies to
        // every corner.
        ModalBottomSheet(
            onDismissRequest = dismissRequest,
            modifier = Modifier,
            sheetState = bottomSheetState,
            shape = RoundedCornerShape(8.dp),
            containerColor = colors.sheetBackground,
            dragHandle = {},
        ) {
            // The content is painted with the same colour as the sheet container, so no seam shows
            // between them.
            ESignTypeContent(
                modifier = Modifier.background(colors.sheetBackground),
                onHandwritingClick = onHandwritingClick,
                onPhotoAlbumClick = onPhotoAlbumClick,
                onCancelClick = onCancelClick,
            )
        }
    }
}

/**
 * This 16dp sets the vertical padding of all three tappable rows, so each row is its text height
 * plus 32dp.
 */
val ESignTypeContentPadding = 16.dp

/**
 * 签名类型选择弹窗的内容区域。
 */
@Composable
fun ESignTypeContent(
    modifier: Modifier,
    onHandwritingClick: () -> Unit,
    onPhotoAlbumClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    val colors = LocalColors.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The title row is not clickable, and its 15dp horizontal inset aligns it to the start.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 20.dp),
            text = stringResource(id = R.string.edit_pdf_e_sign_type_dialog_title),
            color = colors.textPrimary,
            textAlign = TextAlign.Start
        )

        // Padding comes before clickable here, so the tap area and ripple cover only the text line
        // and not the 16dp above and below it.
        Text(
            text = stringResource(id = R.string.edit_pdf_e_sign_type_handwriting),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = ESignTypeContentPadding)
                .clickable { onHandwritingClick() },
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight(380),
                textAlign = TextAlign.Center,
                letterSpacing = 0.16.sp
            ),
        )

        // Uses the same modifier order as the handwriting row, so the touch area is again limited
        // to the text line.
        Text(
            text = stringResource(id = R.string.edit_pdf_e_sign_type_photo_album),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = ESignTypeContentPadding)
                .clickable { onPhotoAlbumClick() },
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight(380),
                textAlign = TextAlign.Center,
                letterSpacing = 0.16.sp
            ),
        )

        // An 8dp band in the divider colour sets the cancel row apart from the two choices.
        Divider(
            modifier = Modifier,
            color = colors.dividerColor,
            thickness = 8.dp,
            startIndent = 0.dp
        )

        // Here clickable comes before padding, so the tap area includes the 16dp padding, unlike
        // the two rows above.
        Text(
            text = stringResource(id = R.string.search_dialog_cancel),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onCancelClick() }
                .padding(horizontal = 0.dp, vertical = ESignTypeContentPadding),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight(380),
                textAlign = TextAlign.Center,
                letterSpacing = 0.16.sp
            ),
        )

    }
}
