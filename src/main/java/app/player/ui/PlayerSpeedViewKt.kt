/*
 * Shows the playback speed choices in a modal bottom sheet and reports which speed the user picks.
 * The show flag drives the sheet state through an effect. The sheet stays composed while that
 * state is visible. The item composable draws each row, and a click on a row passes the speed to
 * onSelect and then calls onHidden.
 */
@file:JvmName("PlayerSpeedViewKt")

package app.player.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import app.theme.LocalUiSpec

import com.cloud.sophon.android.android.models.enums.PlaybackSpeed

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerSpeedViewVertical(
    show: Boolean,
    onHidden: () -> Unit,
    onSelect: (PlaybackSpeed) -> Unit,
) {
    val context = LocalContext.current
    val uiSpec = LocalUiSpec.current
    // Every enum entry becomes one row, in declaration order.
    val items = PlaybackSpeed.entries.toTypedArray()
    val scope = rememberCoroutineScope()
    // Skipping the partially expanded state makes show() open the sheet straight to full height,
    // so the list is never half shown.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on show, the effect runs again only when the flag flips: true animates the sheet open
    // and false animates it closed.
    LaunchedEffect(show) {
        if (show) sheetState.show() else sheetState.hide()
    }

    // Gating on isVisible rather than show keeps the sheet composed through its closing animation
    // and drops it once it is hidden, so it is not removed partway through the slide.
    if (sheetState.isVisible) {
        // On a swipe or an outside tap, onHidden runs only after the hide coroutine completes, so
        // the caller hears about it once the sheet is fully closed.
        ModalBottomSheet(
            onDismissRequest = {
                scope.launch { sheetState.hide() }.invokeOnCompletion { onHidden() }
            },
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            containerColor = uiSpec.sheetBackground,
            dragHandle = { BottomSheetDefaults.DragHandle() },
        ) {
            LazyColumn {
                // Keys are list positions, which stay stable because the enum's entries are fixed.
                // A row click does not hide the sheet itself; the sheet closes only once show
                // turns false and the effect above calls hide.
                items(
                    count = items.size,
                    key = { index -> index },
                    itemContent = { index ->
                        val item = items[index]
                        val text = item.getString(context)
                        PlayerSpeedViewVerticalItem(
                            value = text,
                            onClick = {
                                onSelect(item)
                                onHidden()
                            },
                        )
                    },
                )
            }
        }
    }
}

/**
 * Draws one tappable row that is full width and 55 dp tall, with its label centered.
 */
@Composable
fun PlayerSpeedViewVerticalItem(
    value: String,
    onClick: () -> Unit,
) {
    val uiSpec = LocalUiSpec.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .clickable(onClick = { onClick() }),
        contentAlignment = Alignment.TopStart
    ) {
        // align(Center) overrides the box's TopStart alignment for this text, so the label sits
        // centered both across and down the row.
        Text(
            text = value,
            modifier = Modifier.align(Alignment.Center),
            style = MaterialTheme.typography.bodyLarge.copy(color = uiSpec.textColor)
        )
    }
}
