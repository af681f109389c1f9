/*
 * Renders one cell of a lazy grid of directory operations. Each cell looks up its item by index,
 * wraps the click callback in a remembered trigger and draws the item. When showPopup is set and
 * the shared selectedIndex equals the cell's index, it also anchors the tooltip bubble above the
 * cell. All cells read the same selectedIndex, so at most one cell shows the popup at a time.
 */
package app.sheet

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.theme.AppColors
import channel.detail.view.DirectoryActionTrigger
import com.cloud.sophon.android.android.models.views.DirectoryOperationItem

class DirectoryItemGridCell(
	private val selectedIndex: MutableIntState,
	private val items: List<DirectoryOperationItem>,
	private val onItemClick: (DirectoryOperationItem) -> Unit,
	private val colors: AppColors,
	private val showPopup: Boolean
) {
	@Composable
	operator fun LazyGridItemScope.invoke(index: Int) {
		// The index must lie within items, or the list lookup throws.
		val item = items[index]
		// Keyed on the callback and the item, so a new trigger is built only when either one
		// changes between recompositions.
		val clickAction = remember(onItemClick, item) {
			DirectoryActionTrigger(
				onItemClick,
				item,
				1
			)
		}
		OperationItem(item) { clickAction.invoke() }
		// Reading intValue here subscribes the cell to selection changes. Moving the selection
		// makes this cell recompose and add or drop its popup.
		if (showPopup && selectedIndex.intValue == index) {
			// IntOffset is in pixels. A y of -120 lifts the popup 120px above the cell's top-start
			// corner. Because it is not focusable, the popup does not take key focus from the
			// screen beneath.
			Popup(
				alignment = Alignment.TopStart,
				offset = IntOffset(0, -120),
				// Dismissing resets the selection to the first cell.
				onDismissRequest = remember { { selectedIndex.intValue = 0 } },
				properties = PopupProperties(focusable = false),
				content = {
					DialogTooltipContent(
						colors
					)()
				}
			)
		}
	}
}
