/*
 * Draws the footer of a list section inside a lazy list. It shows an optional divider with a
 * centered "view all" toggle, then an optional gray band with the popular short dramas title. The
 * two lists are only checked for size and are never read item by item. isExpanded only flips the
 * arrow icon, so the caller owns the expanded state and changes it through onViewAllClick.
 */
package search2

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.cloud.sophon.android.android.R
import modifiers.clickableItem

/**
 * Lazy list item with a "view all" toggle row and the popular dramas header.
 */
class GridItemContent(
    private val items: ArrayList<*>,
    private val colors: AppColors,
    private val popularItems: ArrayList<*>,
    private val onViewAllClick: () -> Unit,
    private val isExpanded: Boolean
) {

    /**
     * The toggle row appears only with more than three items, so 3 items hide it and 4 show it.
     * popularItems is checked on its own, so either block, both or neither may draw.
     */
    @Composable
    fun LazyItemScope.invoke() {
        // View All Button Logic
        if (items.isNotEmpty() && items.size > 3) {
            // Render View All Button
            Spacer(
                modifier = Modifier.fillMaxWidth().height(1.dp).background(colors.dividerColor)
            )
            Box(
                modifier = Modifier.fillMaxWidth().height(40.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Only this Row is clickable, not the full-width Box, so taps must land on the
                // text or the arrow to fire onViewAllClick.
                Row(
                    modifier = Modifier.align(Alignment.Center).clickableItem { onViewAllClick() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.main_home_view_all),
                        color = colors.textColor,
                        fontSize = 12.sp
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    // When isExpanded is true the arrow is turned 180 degrees, reversing the
                    // drawable's orientation. Otherwise it is drawn as the drawable defines it.
                    Image(
                        painter = painterResource(R.drawable.ic_down_view),
                        contentDescription = null,
                        modifier = Modifier.size(10.dp).graphicsLayer(rotationZ = if (isExpanded) 180f else 0f)
                    )
                }
            }
        }

        // Popular Shorts Header
        if (popularItems.isNotEmpty()) {
            // This 6 dp band uses a fixed color rather than one from colors, so it does not follow
            // the theme.
            Spacer(
                modifier = Modifier.fillMaxWidth().height(6.dp).background(Color(0xFFF4F5F5))
            )
            androidx.compose.material3.Text(
                text = stringResource(R.string.Popular_Short_Dramas),
                modifier = Modifier.padding(start = 15.dp, top = 15.dp),
                color = colors.textColor,
                fontSize = 14.sp
            )
        }
    }
}
