/*
 * Renders sectioned grids of square, tappable tiles. GridListScreen walks each section, drawing
 * its title and then a GridSection. GridSection cuts the items into rows of three, and GridItem
 * draws one tile with an icon and a label. The same click callback is passed down unchanged from
 * the screen to every tile, and text colors come from the LocalAppColor composition local.
 */
package app.compose.lists

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.modifiers.simpleClickable
import app.theme.LocalAppColor
import com.cloud.sophon.android.android.models.intent.GridItemData
import com.cloud.sophon.android.android.models.intent.ListItemData

@Composable
fun GridItem(item: GridItemData,modifier: Modifier) {
    val c = LocalAppColor.current
    // Clipping comes before background so the fill gets rounded corners, and padding comes after
    // so the 8dp inset stays inside the colored area. Only bgColors[0] is used, so an empty
    // bgColors list throws when indexed.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(item.bgColors[0])
            .padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Color.Unspecified leaves the drawable's own colors untouched. The title string also
            // serves as the accessibility description.
            Icon(
                painter = painterResource(id = item.iconRes),
                contentDescription = stringResource(item.title),
                modifier = Modifier.size(36.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The label switches to usedTextColor when item.isUsed is true.
            Text(
                text = stringResource(item.title),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = if (item.isUsed) c.usedTextColor else c.textColor,
                    fontSize = 12.sp
                ),
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun GridListScreen(data: List<ListItemData>,onItemClick: (GridItemData) -> Unit) {
    val c = LocalAppColor.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(c.backgroundColor)
            .simpleClickable {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each section adds a 26dp gap, its title, a 16dp gap and its grid, in that order. An
        // empty data list leaves just the background column.
        data.forEach {
            Spacer(modifier = Modifier.height(26.dp))
            Text(
                text = stringResource(it.title),
                modifier = Modifier.padding(vertical = 8.dp),
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = c.textColor,
                    fontSize = 14.sp
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Each section gets the same onItemClick, so a tap in any section reaches the single
            // handler given to GridListScreen.
            GridSection(it.gridList,onItemClick)
        }
    }
}

@Composable
fun GridSection(gridList: List<GridItemData>,onItemClick: (GridItemData) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Split into chunks of 3 items per row
        gridList.chunked(3).forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) splits the row width evenly after the 10dp gaps, and aspectRatio(1f)
                // then makes each tile as tall as it is wide.
                rowItems.forEach { item ->
                    GridItem(item,Modifier.weight(1f).aspectRatio(1f).clickable{onItemClick(item) })
                }
                // Short rows get weighted spacers so their tiles keep the full-row width. For
                // example, 7 items give rows of 3, 3 and 1, and the last row adds 2 spacers, so
                // its single tile takes a third of the width.
                if (rowItems.size < 3) {
                    val remainingCount = 3 - rowItems.size
                    repeat(remainingCount) {
                        Spacer(
                            modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
