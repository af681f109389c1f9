/*
 * Draws a horizontal, scrollable bar of PDF operations, each shown as an icon above a small label.
 * PDFRecognizedOperationView lays out the list in a 60dp-high LazyRow and hands each entry to
 * OperationItem. OperationItem styles the entry by isEnable and reports taps back as the entry's
 * position in the list.
 */
package app.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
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
import app.theme.LocalAppColors
import com.cloud.sophon.android.android.models.views.PDFRecognizedOperationItem

@Composable
fun OperationItem(
    item: PDFRecognizedOperationItem,
    onClick: () -> Unit
) {
    val color = LocalAppColors.current
    // Enabled items use enabledColor at full opacity, while disabled ones use disabledColor and
    // are also faded to 0.5 alpha, so both effects apply together.
    val textColor = if (item.isEnable) color.enabledColor else color.disabledColor
    val alpha = if (item.isEnable) 1f else 0.5f
    // Disabled items are not clickable
    val clickModifier = if (item.isEnable) {
        Modifier.clickable { onClick() }
    } else {
        Modifier
    }

    // The click modifier comes before the padding, so the tap area includes the 8dp side padding.
    // widthIn keeps items with short labels at least 60dp wide.
    Box(
        modifier = clickModifier
            .padding(horizontal = 8.dp)
            .fillMaxHeight()
            .widthIn(min = 60.dp)
            .alpha(alpha),
        contentAlignment = Alignment.TopStart
    ) {
        // The Column is centered inside the Box, which overrides the Box's TopStart content
        // alignment.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(item.iconResId),
                contentDescription = null,
                modifier = Modifier.size(26.dp)
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(item.labelResId),
                style = MaterialTheme.typography.bodySmall.copy(
                    color = textColor,
                    fontSize = 10.sp
                )
            )
        }
    }
}

@Composable
fun PDFRecognizedOperationView(
    operationList: List<PDFRecognizedOperationItem>,
    modifier: Modifier,
    onItemClick: (Int) -> Unit
) {
    val color = LocalAppColors.current
    LazyRow(
        modifier = modifier.height(60.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Keys come from operationType, so each entry in operationList needs a distinct
        // operationType, because Compose rejects duplicate keys in a lazy list. The callback
        // receives the entry's index in operationList, not the item itself.
        itemsIndexed(
            operationList,
            key = { _, item ->
                item.operationType
            }
        ) { index, item ->
            OperationItem(
                item = item,
                onClick = { onItemClick(index) }
            )
        }
    }
}
