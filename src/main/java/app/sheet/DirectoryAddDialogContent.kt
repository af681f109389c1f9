/*
 * Builds the body of a bottom sheet that offers a list of DirectoryAddItem choices in a
 * three-column grid, under a drag handle and a title. The owner passes in the colors, the items
 * and two callbacks, and Content must be called inside a ColumnScope. A tap on any cell first
 * reports that item through onSelect and then calls onDismiss, so the sheet is asked to close
 * after each choice. A small tip line and BottomTipsView follow the grid.
 */
package app.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R
import app.theme.AppColors
import com.cloud.sophon.android.android.models.views.DirectoryAddItem

/**
 * Holds its inputs as constructor fields and reads them on each composition. Cells are looked up
 * by index into items, so the list order is the grid's reading order: left to right, then row by
 * row.
 */
class DirectoryAddDialogContent(
    private val colors: AppColors,
    private val items: List<DirectoryAddItem>,
    private val onSelect: (DirectoryAddItem) -> Unit,
    private val onDismiss: () -> Unit,
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(colors.sheetBackground)
                    .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Drag handle of the bottom sheet
            Box(
                Modifier
                    .width(34.dp)
                    .height(6.dp)
                    .background(
                        color = colors.sheetHandle,
                        shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp),
                    ),
            )
            Spacer(Modifier.height(20.dp))
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The title sits at the start edge through the Box's TopStart alignment, even
                // though the outer Column centres its children.
                Text(
                    text = stringResource(R.string.main_home_bottom_sheet_save_to_cloud),
                    style = MaterialTheme.typography.titleSmall.copy(color = colors.textPrimary),
                )
            }
            Spacer(Modifier.height(24.dp))
            // GridCells.Fixed(3) always lays out three columns, so seven items give two full rows
            // and a third row holding one cell.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 5.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                // onSelect runs before onDismiss, so the selection is handed over before the sheet
                // is told to close. An empty items list gives an empty grid, but the header and
                // tips are still drawn.
                items(count = items.size) { index ->
                    DirectoryAddItem(
                        item = items[index],
                        onClick = {
                            onSelect(items[index])
                            onDismiss()
                        },
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
            // The tip is centred on its own, unlike the title above the grid, and uses a fixed
            // 10.sp size in place of the theme's bodySmall size.
            Text(
                text = stringResource(R.string.select_file_tips_1),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = MaterialTheme.typography.bodySmall.copy(color = colors.textSecondary, fontSize = 10.sp),
            )
            Spacer(Modifier.height(16.dp))
            BottomTipsView()
            Spacer(Modifier.height(20.dp))
        }
    }
}
