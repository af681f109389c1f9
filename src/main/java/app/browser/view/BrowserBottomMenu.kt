/*
 * Draws the browser's bottom bar as a row of icon buttons, one per menu item. Each button hands
 * its item back when tapped, and the bar turns the item's type into a call to the matching
 * callback. Each item view also draws extra marks from the item's own fields: a red dot on the
 * download item and a count on the tab item.
 */
package app.browser.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.CompositionLocals
import com.cloud.sophon.android.android.models.enums.BrowserMenuItemsType
import com.cloud.sophon.android.android.models.views.BrowserMenuItem

@Composable
fun BrowserMenuBar(
    modifier: Modifier,
    items: List<BrowserMenuItem>,
    onBackClick: () -> Unit,
    onForwardClick: () -> Unit,
    onDownloadClick: () -> Unit,
    onTabClick: () -> Unit,
    onMoreClick: () -> Unit
) {
    Row(modifier = modifier
        .fillMaxWidth()
        .height(56.dp)
        .background(Color.White),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically) {

        // Every item gets weight 1f, so the row's width is split evenly, and five items each get a
        // fifth. The click lambda receives the item itself, so dispatch goes by its type, not by
        // its position in the list; an empty list gives an empty white bar.
        items.forEach { item ->
            BrowserMenuItemView(
                item = item,
                modifier = Modifier.weight(1f),
                onItemClick = { i ->
                    // onMoreClick is not dispatched from here; other item types are ignored
                    when (i.type) {
                        BrowserMenuItemsType.BACK -> onBackClick.invoke()
                        BrowserMenuItemsType.FORWARD -> onForwardClick.invoke()
                        BrowserMenuItemsType.DOWNLOAD -> onDownloadClick.invoke()
                        BrowserMenuItemsType.TAB -> onTabClick.invoke()
                        else -> Unit
                    }
                }
            )
        }
    }
}

/**
 * Draws one item centred in a 48dp box. disabledStateColor defaults to the theme's disabled colour
 * from CompositionLocals, so callers can leave it out.
 */
@Composable
fun BrowserMenuItemView(
    item: BrowserMenuItem,
    modifier: Modifier = Modifier,
    disabledStateColor: Color = CompositionLocals.current.disableState,
    onItemClick: (BrowserMenuItem) -> Unit,
) {
    Box(
        modifier = modifier.size(48.dp),
        contentAlignment = Alignment.Center
    ) {
        // The button is disabled when isEnabled is false, and the click lambda checks the flag
        // again, so onItemClick runs only for enabled items.
        IconButton(
            enabled = item.isEnabled,
            onClick = { if (item.isEnabled) onItemClick(item) }) {
            // Enabled items keep the icon's own colours, disabled ones get the disabled tint.
            Icon(
                painter = painterResource(item.iconRes),
                contentDescription = item.contentDescription,
                modifier = Modifier.size(28.dp),
                tint = if (item.isEnabled) Color.Unspecified else disabledStateColor,
            )
        }

        // showRedDot has an effect only on a DOWNLOAD item and is ignored for every other type.
        if (item.type == BrowserMenuItemsType.DOWNLOAD && item.showRedDot) {
            // The 6dp dot starts at the box's top centre and is moved 14dp right and 8dp down,
            // which puts it over the upper right of the 28dp icon. clip comes before background so
            // the red fill is round.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .size(6.dp)
                    .offset(x = 14.dp, y = 8.dp)
                    .clip(CircleShape)
                    .background(Color.Red)
            )
        }

        if(item.type == BrowserMenuItemsType.TAB){
            // A null, zero or negative badgeNumber shows nothing. A count such as 3 is drawn as
            // "3" in bold at the centre of the icon, in the theme's badge colour.
            item.badgeNumber?.takeIf { it > 0 }?.let {badge ->
                Box(
                    modifier = Modifier.align(Alignment.Center),
                    contentAlignment = Alignment.Center
                ){
                    Text(
                        text = badge.toString(),
                        modifier = Modifier.align(Alignment.Center),
                        fontSize = 14.sp,
                        color = CompositionLocals.current.badgeContent,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }

}
