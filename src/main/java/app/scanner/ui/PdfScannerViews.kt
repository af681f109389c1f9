/*
 * Renders a horizontal strip of scanner operation buttons. operationView lays the given list out
 * in a 60 dp lazy row and builds one operationItem per entry, then passes each tap back to the
 * caller with the tapped item. Each item reads its isEnable flag to pick its text color, its
 * opacity and whether it takes clicks at all. Colors come from the app's composition-local
 * palette.
 */
package app.scanner.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.CompositionLocals
import com.cloud.sophon.android.android.models.views.PDFScannerOperationItem

object PdfScannerViews {
    @Composable
    fun operationItem(
        item: PDFScannerOperationItem,
        onClick: () -> Unit,
    ) {
        val appColors = CompositionLocals.LocalAppColors.current
        // A disabled label is dimmed twice, because it uses the disabled text color and also sits
        // inside the box's 0.5 alpha, while the icon is dimmed only by that alpha.
        val itemColor = if (item.isEnable) appColors.textPrimary else appColors.textDisabled
        val alpha = if (item.isEnable) 1.0f else 0.5f
        // Disabled items get a bare Modifier with no clickable, so they show no ripple and never
        // call onClick.
        val modifierReg =
            if (item.isEnable) {
                Modifier.clickable(onClick = { onClick() })
            } else {
                Modifier
            }
        // Because clickable comes before padding in the chain, the touch area includes the 8 dp
        // side padding. fillMaxHeight takes the row's 60 dp, and widthIn keeps items with short
        // labels at least 60 dp wide.
        Box(
            modifier = modifierReg
                .padding(horizontal = 8.dp)
                .fillMaxHeight()
                .widthIn(min = 60.dp)
                .alpha(alpha),
        ) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon is decorative, and the label below is the text the item shows.
                Image(
                    painter = painterResource(item.iconResId),
                    contentDescription = null,
                    modifier =
                        Modifier.size(
                            26.dp,
                        ),
                )
                Spacer(
                    modifier =
                        Modifier.height(
                            4.dp,
                        ),
                )
                // The label keeps the bodySmall style but overrides its color with the enabled or
                // disabled color and shrinks it to 10 sp.
                Text(
                    text = stringResource(item.labelResId),
                    style =
                        MaterialTheme.typography.bodySmall.copy(
                            color = itemColor,
                            fontSize =
                                10.sp,
                        ),
                )
            }
        }
    }

    @Composable
    fun operationView(
        operationList: List<PDFScannerOperationItem>,
        modifier: Modifier,
        onItemClick: (PDFScannerOperationItem) -> Unit,
    ) {
        val appColors = CompositionLocals.LocalAppColors.current
        // The 60 dp height is appended to the caller's modifier. Adjacent item contents end up 8 +
        // 6 + 8 = 22 dp apart: each item's side padding plus the 6 dp row spacing.
        LazyRow(
            modifier =
                modifier
                    .height(
                        60.dp,
                    ),
            horizontalArrangement =
                Arrangement.spacedBy(
                    6.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The key is the operation type, so items keep their state when the list changes. Lazy
            // lists reject a key that is used twice, so each type appears once.
            items(
                items = operationList,
                key = { it.operationType },
            ) { item ->
                operationItem(item = item, onClick = { onItemClick(item) })
            }
        }
    }
}
