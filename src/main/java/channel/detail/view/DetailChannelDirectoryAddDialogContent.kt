/*
 * Draws an upload bottom sheet with a drag handle, a title, a three-column grid of
 * SophonFileCreateAction tiles, a hint line and BottomTipsView. Tapping a tile reports the action
 * through onItemSelected and then calls onAddClick, in that order. The composable holds no state,
 * so the caller decides what selecting and adding mean. The outer column has no horizontal
 * padding. The title row and the grid each add 16 dp of their own, while the handle, hint and
 * footer are centered across the full width.
 */
package channel.detail.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppColors

import com.cloud.sophon.android.android.R

@Composable
fun ColumnScope.DetailChannelDirectoryAddDialogContent(
    colors: AppColors,
    items: List<SophonFileCreateAction>,
    onItemSelected: (SophonFileCreateAction) -> Unit,
    onAddClick: () -> Unit,
) {
    Column(
        modifier =
            Modifier.fillMaxWidth()
                .background(colors.sheetBackground)
                .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The drag handle is the same 34 by 6 dp rounded bar used on the share sheet.
        Box(
            modifier =
                Modifier.width(34.dp)
                    .height(6.dp)
                    .background(colors.sheetHandle, RoundedCornerShape(12.dp)),
        )

        Spacer(Modifier.height(13.dp))

        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(R.string.upload_file),
                style = MaterialTheme.typography.titleSmall.copy(color = colors.titleText),
            )
        }

        Spacer(Modifier.height(24.dp))

        // With GridCells.Fixed(3), seven actions give rows of 3, 3 and 1. Each cell's column is
        // fixed at 84 dp, and SpaceEvenly spreads the spare width around the cells.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier =
                Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            content = {
                items(items) { item ->
                    Column(
                        modifier =
                            Modifier
                                .clickable {
                                    // The selection is delivered before onAddClick runs, so any
                                    // state the caller sets from the chosen action is already in
                                    // place when the add step starts.
                                    onItemSelected(item)
                                    onAddClick()
                                }
                                .width(84.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // An 84 dp tile with 26 dp padding on every side leaves 84 - 52 = 32 dp
                        // for content. The 28 dp icon therefore sits at the top-start of that 32
                        // dp area, which is the Box default alignment.
                        Box(
                            modifier =
                                Modifier.size(84.dp)
                                    .background(
                                        colors.iconBackground,
                                        RoundedCornerShape(16.dp),
                                    )
                                    .padding(26.dp),
                        ) {
                            // The label text doubles as the content description, so screen readers
                            // announce the same words shown under the tile. A null colorFilter
                            // keeps the icon's own colors.
                            Image(
                                painter = painterResource(item.iconRes),
                                contentDescription = item.message,
                                modifier = Modifier.size(28.dp),
                                colorFilter = null,
                            )
                        }
                        // The gap between tile and caption is this 3 dp spacer plus the caption's
                        // 8 dp top padding, 11 dp in all.
                        Spacer(Modifier.height(3.dp))
                        Text(
                            text = item.message,
                            style = MaterialTheme.typography.bodySmall.copy(color = colors.itemText),
                            modifier = Modifier.padding(top = 8.dp),
                        )
                    }
                }
            },
        )

        Spacer(Modifier.height(16.dp))

        // A small 10 sp hint centered under the grid, shown in the hintText color.
        Text(
            text = stringResource(R.string.select_file_tips_1),
            modifier =
                Modifier
                    .align(alignment = Alignment.CenterHorizontally),
            style = MaterialTheme.typography.bodySmall.copy(color = colors.hintText, fontSize = 10.sp),
        )

        Spacer(Modifier.height(16.dp))
        // The footer view is followed by 20 dp of space at the very bottom of the sheet.
        BottomTipsView()
        Spacer(Modifier.height(20.dp))
    }
}
