/*
 * Compose UI for a channel share bottom sheet. ChannelShareDialog keeps a ModalBottomSheetState in
 * step with the isVisible flag and only composes the sheet while that state is visible. It passes
 * the colors, share items, privacy flag and click callback into ChannelShareDialogContent.
 * ShareOperationItem draws one icon-and-label entry, and DialogDottedLine draws a dashed divider.
 */
@file:JvmName("ChannelShareDialogKt")

package channel.detail.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.CompositionLocals
import app.ui.helpers.ModifierHelpers.VerticalSpacer
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ShareExpirationType
import com.cloud.sophon.android.android.models.enums.ShareOperationType
import com.cloud.sophon.android.android.models.views.ShareOperationItem
import kotlinx.coroutines.launch

/**
 * The caller controls the sheet through isVisible. onHidden runs only after a user dismissal has
 * finished animating and the sheet is really hidden.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChannelShareDialog(
    isVisible: Boolean,
    isPrivate: Boolean,
    shareOperationList: List<ShareOperationItem>,
    currentExpirationType: ShareExpirationType,
    showExpirationOptions: Boolean,
    enabled: Boolean,
    onHidden: () -> Unit = {},
    onSelectType: (ShareExpirationType) -> Unit = {},
    onReset: () -> Unit = {},
    onItemClick: (ShareOperationItem) -> Unit = {},
    onExpirationChange: () -> Unit = {}
) {
    val colors = CompositionLocals.LocalAppColors.current
    // Needed because the suspend hide() call in onDismissRequest runs outside composition.
    val coroutineScope = rememberCoroutineScope()

    // Manage the state for sheet display and interaction
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This effect restarts on every change of isVisible. For example, a change from true to false
    // animates the sheet closed with hide().
    LaunchedEffect(isVisible) {
        if (isVisible) modalBottomSheetState.show() else modalBottomSheetState.hide()
    }
    // Gating on the state rather than on isVisible keeps the sheet composed while the hide
    // animation plays. It is removed from composition once fully hidden.
    if (modalBottomSheetState.isVisible) {
        ModalBottomSheet(
            onDismissRequest = remember(
                key1 = coroutineScope,
                key2 = modalBottomSheetState,
                key3 = onHidden,
            ) {
                {
                    // invokeOnCompletion also runs if hide is cancelled, for example when the
                    // sheet is shown again mid-animation. The isVisible check then keeps onHidden
                    // from firing while the sheet is still open.
                    coroutineScope.launch { modalBottomSheetState.hide() }.invokeOnCompletion {
                        if (!modalBottomSheetState.isVisible) onHidden()
                    }
                }
            },
            sheetState = modalBottomSheetState,
            containerColor = colors.channelRootBackground,
            dragHandle = {},
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            content = {
                ChannelShareDialogContent(
                    colors = colors,
                    shareItems = shareOperationList,
                    isPrivate = isPrivate,
                    onItemClick = onItemClick,
                )
            }
        )
    }
}

@Composable
fun DialogDottedLine(modifier: Modifier) {
    val colors = CompositionLocals.LocalAppColors.current
    // The stroke width equals the canvas height and the line runs through the vertical middle, so
    // the dash fills the modifier's height. The dashes alternate 10px on and 10px off, starting at
    // phase 0.
    Canvas(
        modifier = modifier,
        onDraw = {
            drawLine(
                color = colors.messageReceivedBorder,
                start = Offset(0f, size.height / 2),
                end = Offset(size.width, size.height / 2),
                strokeWidth = size.height,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
            )
        }
    )
}

@Composable
fun ShareOperationItem(item: ShareOperationItem, isPrivate: Boolean, onClick: () -> Unit) {
    val colors = CompositionLocals.LocalAppColors.current
    // A disabled item gets the subtitle color and 50% alpha. It also gets a plain Modifier with no
    // clickable, so taps do nothing.
    val color = if (item.isEnable) colors.primaryTextColor else colors.subtitleTextColor
    val alpha = if (item.isEnable) 1f else 0.5f
    val clickableModifier = if (item.isEnable) Modifier.clickable { onClick() } else Modifier
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = clickableModifier.alpha(alpha)
    ) {
        // The padding is applied after the 60dp size, so the artwork draws inside a 44dp square.
        Image(
            painter = painterResource(item.iconResId),
            contentDescription = "",
            modifier = Modifier
                .size(60.dp)
                .aspectRatio(1f) // 保证图标是正方形的
                .padding(8.dp) // 为图标添加一些内边距
        )
        VerticalSpacer(4, Modifier)
        // In private channels the COPY_LINK entry shows share_private_link. Every other entry
        // keeps its own labelResId.
        Text(
            text = stringResource(
                if (isPrivate && item.operationType == ShareOperationType.COPY_LINK)
                    R.string.share_private_link
                else item.labelResId
            ),
            color = color,
            fontSize = 12.sp
        )
    }
}
