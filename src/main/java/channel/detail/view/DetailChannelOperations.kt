/*
 * Shows a panel that slides up from below with a single row of operation buttons, one column per
 * item, each an icon above a label. The column count lives in state written by a LaunchedEffect,
 * so on the first frame after the panel enters, the count is still 0 and the grid is skipped. A
 * tap on an enabled item reports that item's label string resource id to the caller. Disabled
 * items are drawn dimmed, in a different colour, and ignore taps.
 */
@file:JvmName("DetailChannelOperations")

package channel.detail.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalThemeColor
import com.cloud.sophon.android.android.models.views.DirectoryOperationItem

@Composable
fun DetailChannelOperationDialog(
    visible: Boolean,
    operationList: List<DirectoryOperationItem>,
    modifier: Modifier,
    onOptionClick: (Int) -> Unit,
) {
    val theme = LocalThemeColor.current
    // Starts at 0 and is only written by the effect below, so the grid appears one recomposition
    // after the panel enters.
    var mCoumns by remember {
        mutableIntStateOf(0)
    }

    // The offset lambdas return the content's full height, so the panel enters from its own height
    // below and leaves the same way while fading.
    AnimatedVisibility(
        visible = visible, modifier = modifier.fillMaxWidth(), enter = slideInVertically(
            initialOffsetY = { it }) + fadeIn(), exit = slideOutVertically(
            targetOffsetY = { it }) + fadeOut()
    ) {
        // Keyed on the list size, so it runs when the panel content enters composition and again
        // whenever the list size changes while the panel is shown. An empty list sets the
        // count to 0, so no grid is drawn.
        LaunchedEffect(operationList.size) {
            mCoumns = operationList.size
        }
        // The grid needs a positive column count
        if (mCoumns > 0) {
            // Because the column count equals the list size, every item fits one row; with 4 items
            // there are 4 equal columns and nothing to scroll.
            LazyVerticalGrid(
                GridCells.Fixed(mCoumns),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                userScrollEnabled = false
            ) {
                items(operationList) {
                    OperationItem(it) {
                        // The label resource id is the only value passed up, so the caller must
                        // tell operations apart by that id.
                        onOptionClick(it.labelResId)
                    }
                }
            }
        }
    }
}

@Composable
fun OperationItem(
    item: DirectoryOperationItem,
    onClick: () -> Unit,
) {
    val theme = LocalThemeColor.current
    // The text colour and the alpha both follow isEnable, so a disabled item is recoloured and
    // also faded to half opacity.
    val textColor = if (item.isEnable) theme.r else theme.h0
    val alpha = if (item.isEnable) 1f else 0.5f
    // The clickable modifier is added only for enabled items; alpha is applied last, so it dims
    // both the icon and the text.
    Column(
        modifier = (if (item.isEnable) Modifier.clickable { onClick() } else Modifier)
            .padding(8.dp)
            .alpha(alpha),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content description is null, so the icon is not announced and the label text carries
        // the meaning.
        Image(
            painter = painterResource(item.iconResId),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(item.labelResId),
            color = textColor,
            fontSize = 12.sp
        )
    }
}
