/*
 * Renders one avatar cell in a lazy grid by looking up avatarTypes at index, and gives the cell a
 * click callback built from onSelect and that index.
 */
package app.ui.avatar

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.modifier.withDpInset
import com.cloud.sophon.android.models.enums.LocalAvatarType

/**
 * 头像网格中的单个可选图片项。
 */
@Composable
fun LazyGridItemScope.AvatarGridItem(
    avatarTypes: List<LocalAvatarType>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    index: Int
) {
    // index must lie within avatarTypes, or the lookup throws IndexOutOfBoundsException.
    ImageGridItemView(
        modifier = Modifier.fillMaxSize().withDpInset(10),
        selectedIndex = selectedIndex,
        index = index,
        avatarType = avatarTypes[index],
        onItemCLick = remember(onSelect, index) {
            // Keyed on onSelect and index, so the callback object is rebuilt only when either of
            // them changes.
            IndexedSelectCallback(onSelect, index) as (Int) -> Unit
        }
    )
}
