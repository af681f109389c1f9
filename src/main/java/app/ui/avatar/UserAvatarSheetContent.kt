/*
 * Fills the avatar bottom sheet body with a full-width, white, vertically padded list and feeds it
 * the current selection from a shared MutableIntState. Item taps go through a setter bound to that
 * state, while onAvatarSelected is passed through as the action click.
 */
package app.ui.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cloud.sophon.android.models.enums.LocalAvatarType
import app.sheet.IntStateSetter

/**
 * 底部弹窗主体列表内容。
 */
@Composable
fun ColumnScope.UserAvatarSheetContent(
    avatarTypes: List<LocalAvatarType>,
    onAvatarSelected: (Int) -> Unit,
    selectedAvatarIndex: MutableIntState
) {
    // Reading intValue during composition makes this function recompose whenever the selection
    // changes.
    val avatarIndex = selectedAvatarIndex.intValue
    BottomSheetContent(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(vertical = 16.dp),
        avatarList = avatarTypes,
        selectedIndex = avatarIndex,
        onActionClick = onAvatarSelected,
        onItemCLick = remember {
            // With no keys, remember builds this callback once and keeps it, bound to the state
            // object from the first composition.
            IntStateSetter(selectedAvatarIndex, 1) as (Int) -> Unit
        }
    )
}
