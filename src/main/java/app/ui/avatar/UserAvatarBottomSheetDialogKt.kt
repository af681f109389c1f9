/*
 * Draws a bottom sheet for picking a local avatar from a three-column image grid, with a header
 * that shows a confirm icon once something is picked. UserAvatarDialog owns the selected index,
 * which starts at -1 for "nothing selected", and the SheetState that decides whether the sheet is
 * in the composition at all. The header and grid take that index and the click callbacks as plain
 * parameters and keep no state of their own. Grid cells compare their own position with the
 * selected index to draw the highlight and check mark.
 */
@file:JvmName("UserAvatarBottomSheetDialogKt")

package app.ui.avatar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.CompositionLocals
import channel.detail.view.SheetHideLauncher
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.LocalAvatarType
import kotlinx.coroutines.CoroutineScope

@Composable
fun BottomSheetContent(
    modifier: Modifier,
    avatarList: List<LocalAvatarType>,
    selectedIndex: Int,
    onActionClick: (Int) -> Unit,
    onItemCLick: (Int) -> Unit
) {
    // Lays out a drag bar, a header row and the grid from top to bottom, so UserAvatarDialog can
    // pass an empty dragHandle and still show a handle.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A 40 by 4 dp gray pill, centered on its own, that stands in for a drag handle.
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(40.dp, 4.dp)
                .background(Color.Gray, CircleShape)
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .align(alignment = Alignment.Start)
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = R.string.myself_bottom_sheet_modify_avatar),
                color = Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // The weighted spacer takes the row's leftover width, which pushes the selection icon
            // to the far end of the title row.
            Spacer(modifier = Modifier.weight(1f))
            SelectAvatarImage(selectedIndex = selectedIndex, onActionClick = onActionClick)
        }
        // Receives selectedIndex and forwards grid clicks unchanged, so the header and grid always
        // show the same selection.
        ImageGridWithCircularSelection(
            selectedIndex = selectedIndex,
            avatarList = avatarList,
            onItemCLick = { onItemCLick(it) }
        )
    }
}

@Composable
fun ImageGridItemView(
    modifier: Modifier,
    selectedIndex: Int,
    index: Int,
    avatarType: LocalAvatarType,
    onItemCLick: (Int) -> Unit
) {
    // Selection is matched by position in the list, not by avatar type, so the list must keep the
    // same order between recompositions.
    val isSelected: Boolean = selectedIndex == index
    CompositionLocals.localValue.current.run {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // An unselected cell still gets a border, but it is 0 dp and transparent, so the
            // modifier chain keeps the same shape in both states.
            val borderWidth: Dp
            if (isSelected) {
                borderWidth = 2.dp
            } else {
                borderWidth = 0.dp
            }

            val borderColor: Color
            if (isSelected) {
                borderColor = selectedBorder
            } else {
                borderColor = Color.Transparent
            }

            // Clipping comes before clickable so the press ripple follows the 12 dp rounded
            // corners and does not spill into the square bounds.
            val boxModifierWithBorder: Modifier = Modifier
                .border(
                    borderWidth,
                    borderColor,
                    RoundedCornerShape(12.dp)
                )
                .clip(RoundedCornerShape(12.dp))
                .clickable { onItemCLick(index) }

            Box(
                modifier = boxModifierWithBorder,
                contentAlignment = Alignment.TopStart
            ) {
                // The default drawable stays in place for any avatar type not matched below.
                var drawableResourceId: Int = R.drawable.icon_avater
                // AVATAR_0 through AVATAR_5 map in order to drawables 01 through 06; for example,
                // AVATAR_2 resolves to icon_myself_avatar_03.
                when (avatarType) {
                    LocalAvatarType.AVATAR_0 -> {
                        drawableResourceId = R.drawable.icon_myself_avatar_01
                    }

                    LocalAvatarType.AVATAR_1 -> {
                        drawableResourceId = R.drawable.icon_myself_avatar_02
                    }

                    LocalAvatarType.AVATAR_2 -> {
                        drawableResourceId = R.drawable.icon_myself_avatar_03
                    }

                    LocalAvatarType.AVATAR_3 -> {
                        drawableResourceId = R.drawable.icon_myself_avatar_04
                    }

                    LocalAvatarType.AVATAR_4 -> {
                        drawableResourceId = R.drawable.icon_myself_avatar_05
                    }

                    LocalAvatarType.AVATAR_5 -> {
                        drawableResourceId = R.drawable.icon_myself_avatar_06
                    }

                    else -> {}
                }
                // Fixed at 90 by 90 dp and cropped, so source images of different sizes fill the
                // tile evenly.
                Image(
                    painter = painterResource(id = drawableResourceId),
                    contentDescription = null,
                    modifier = Modifier
                        .height(90.dp)
                        .width(90.dp),
                    contentScale = ContentScale.Crop
                )
            }
            // The check mark is drawn only on the matching cell and is stacked in the outer Box
            // above the clipped tile, so the rounded clip does not cut it off.
            if (isSelected) {
                Image(
                    painter = painterResource(id = R.drawable.icon_bottomsheet_check),
                    contentDescription = "Selected",
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.BottomEnd)
                        .offset(x = -(20).dp, y = -(5).dp)
                )
            }
        }
    }
}

@Composable
fun ImageGridWithCircularSelection(
    selectedIndex: Int,
    avatarList: List<LocalAvatarType>,
    onItemCLick: (Int) -> Unit
) {
    // Three fixed columns fill row by row; six avatars give two full rows, and seven give a third
    // row holding one item.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        content = {
            items(avatarList.size) { index -> AvatarGridItem(avatarList, selectedIndex, onItemCLick, index) }
        },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    )
}

@Composable
fun SelectAvatarImage(selectedIndex: Int, onActionClick: (Int) -> Unit) {
    // -1 means no selection, so the icon animates in on the first pick and animates out if the
    // index returns to -1.
    AnimatedVisibility(visible = selectedIndex != -1) {
        SelectAvatarIcon(
            onSelect = onActionClick,
            avatarIndex = selectedIndex
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserAvatarDialog(
    show: Boolean,
    avatarList: List<LocalAvatarType>,
    onActionClick: (Int) -> Unit,
    onDismissRequest: () -> Unit
) {
    // Kept across recompositions and starts at -1, so a newly shown sheet has no avatar picked
    // until the user taps one.
    val state: MutableIntState = remember {
        mutableIntStateOf(value = -1)
    }
    // The run receiver supplies sheetContainer used below.
    CompositionLocals.localValue.current.run {
        val coroutineScope: CoroutineScope = rememberCoroutineScope()
        val sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Keyed on show: the effect reruns when show changes, and only a true value calls show()
        // to animate the sheet open.
        LaunchedEffect(key1 = show) {
            if (show) {
                sheetState.show()
            }
        }
        // The sheet is composed only while sheetState reports it visible; before show() has run,
        // nothing is drawn.
        if (sheetState.isVisible) {
            val shape: RoundedCornerShape = RoundedCornerShape(8.dp)
            ModalBottomSheet(
                onDismissRequest = remember(coroutineScope, sheetState, onDismissRequest) {
                    SheetHideLauncher(coroutineScope, sheetState, onDismissRequest, state, 4)
                },
                sheetState = sheetState,
                shape = shape,
                containerColor = sheetContainer,
                dragHandle = {}
            ) {
                // Gets the MutableIntState itself rather than its value, so selection changes made
                // inside the sheet write back to the state held here.
                UserAvatarSheetContent(
                    avatarTypes = avatarList,
                    onAvatarSelected = onActionClick,
                    selectedAvatarIndex = state
                )
            }
        }
    }
}
