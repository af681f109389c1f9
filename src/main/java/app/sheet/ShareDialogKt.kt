/*
 * Builds a share bottom sheet and its pieces. GalteFenDialog keeps a sheet state that skips the
 * half-expanded stop and reruns SetSheetVisible each time isVisible changes. It composes
 * ModalBottomSheet only while that state reports visible, and passes every callback on to
 * GalteFenSheetContent. ShareOperationItem draws one icon-and-label tile, and DialogDottedLine
 * paints a dashed line taken from the current theme.
 */
@file:JvmName("ShareDialogKt")

package app.sheet

import kotlinx.coroutines.launch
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.CompositionLocals
import app.ui.modifier.ModifierHelpers
import channel.detail.view.DashedLineCanvas
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ShareExpirationType
import com.cloud.sophon.android.android.models.enums.ShareOperationType
import com.cloud.sophon.android.android.models.views.ShareOperationItem

@Composable
fun DialogDottedLine(modifier: Modifier) {
    val localCompositionLocals = CompositionLocals.localValue
    val theme = localCompositionLocals.current
    // The draw lambda is remembered against the theme, so it is rebuilt only when the theme
    // changes.
    Canvas(
        modifier = modifier,
        onDraw = remember(theme) { DashedLineCanvas(theme, 3) }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GalteFenDialog(
    isVisible: Boolean,
    isPrivateLinkEnable: Boolean,
    shareOperationList: List<ShareOperationItem>,
    currentExpirationType: ShareExpirationType,
    isPromote: Boolean,
    isPromoteChecked: Boolean,
    onDismiss: () -> Unit = {},
    onExpirationClick: () -> Unit = {},
    onPromoteClick: () -> Unit = {},
    onItemClick: (ShareOperationItem) -> Unit = {},
    onPromoteCheckedChange: () -> Unit = {},
    onPrivateLinkChanged: (Boolean) -> Unit = {}
) {
    val theme = CompositionLocals.localValue.current
    val scope = rememberCoroutineScope()
    // With skipPartiallyExpanded set, the sheet has no half-height resting position and opens
    // straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on isVisible, the effect is cancelled and restarted when the flag flips, so a newer
    // request replaces one still in progress.
    LaunchedEffect(isVisible) {
        SetSheetVisible(isVisible, sheetState)
    }

    // Composition follows the sheet state rather than the isVisible parameter, so the sheet stays
    // composed until the state itself reports hidden.
    if (sheetState.isVisible) {
        val shape = RoundedCornerShape(8.dp, 8.dp)
        // A dismiss request starts HideSheetAction in the remembered scope because hiding
        // suspends. The empty dragHandle removes the default handle.
        ModalBottomSheet(
            onDismissRequest = {
                scope.launch(block = HideSheetAction(sheetState, onDismiss))
            },
            sheetState = sheetState,
            shape = shape,
            containerColor = theme.sheetBackground,
            dragHandle = {},
            content = {
                GalteFenSheetContent(
                    this, theme, isPromote, isPromoteChecked, onPromoteCheckedChange,
                    shareOperationList, isPrivateLinkEnable, onItemClick, onExpirationClick,
                    currentExpirationType, onPrivateLinkChanged
                )
            }
        )
    }
}

@Composable
fun ShareOperationItem(item: ShareOperationItem, isPrivateLinkEnable: Boolean, onClick: () -> Unit) {
    val theme = CompositionLocals.localValue.current
    // When an item is disabled, it gets the disabled text colour, half opacity and no click
    // handler, so taps on it are ignored.
    val textColor = if (item.isEnable) theme.primaryText else theme.disabledText
    val textAlpha = if (item.isEnable) 1f else 0.5f
    val modifier = if (item.isEnable) Modifier.clickable { onClick() } else Modifier

    // The alpha applies to the whole column, so it dims the icon as well as the label.
    Column(
        modifier = modifier.alpha(textAlpha),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding sits inside the 60 dp box, so the icon is drawn in a 44 dp square (60 − 2×8).
        Image(
            painter = painterResource(id = item.iconResId),
            contentDescription = "",
            modifier = Modifier
                .size(60.dp)
                .aspectRatio(1f)
                .padding(8.dp)
        )

        ModifierHelpers.VerticalSpacer(4, Modifier)

        // The private-link label replaces the item's own label only for COPY_LINK while private
        // links are on. Every other operation keeps labelResId.
        Text(
            text = stringResource(
                id = if (isPrivateLinkEnable && item.operationType == ShareOperationType.COPY_LINK) R.string.share_private_link else item.labelResId
            ),
            color = textColor,
            fontSize = 12.sp
        )
    }
}
