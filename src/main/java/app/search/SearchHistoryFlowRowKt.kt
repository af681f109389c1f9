/*
 * Shows search history entries as tappable chips that wrap across rows. Each entry's history text
 * is drawn on a rounded, divider-colored background. Taps and long presses report the entry's
 * position in list, so callers look the item up by index in that same list.
 */
@file:JvmName("SearchHistoryFlowRowKt")

package app.search

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.CompositionLocals
import com.cloud.sophon.android.android.models.views.SearchHistoryData

@ExperimentalLayoutApi
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchHistoryFlowRow(
    list: List<SearchHistoryData>,
    onItemClick: (index: Int) -> Unit,
    onItemLongClick: (index: Int) -> Unit
) {
    val colors = CompositionLocals.localValue.current
    // Rows wrap after at most 10 chips even if more would fit; chips are 10 dp apart horizontally
    // and rows 20 dp apart.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.background),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        maxItemsInEachRow = 10
    ) {
        // Background is applied before padding, so the 8 dp padding sits inside the colored chip;
        // index is the entry's position in list.
        list.forEachIndexed { index, data ->
            Text(
                modifier = Modifier
                    .background(colors.divider, MaterialTheme.shapes.small)
                    .padding(8.dp)
                    .combinedClickable(
                        onLongClick = {
                            onItemLongClick.invoke(index)
                        },
                        onClick = {
                            onItemClick.invoke(index)
                        }
                    ),
                text = data.history,
                color = colors.secondaryText
            )
        }
    }
}
