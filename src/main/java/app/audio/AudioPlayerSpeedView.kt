/*
 * Shows a modal bottom sheet for choosing a playback speed, with the caller's isShow flag deciding
 * whether it is open. AudioPlayerSpeedView keeps the sheet state in step with isShow through an
 * effect and composes the sheet only while it is visible. It passes all PlaybackSpeed entries to
 * SpeedListBuilder and forwards a pick to onSpeedSelected. PlayerSpeedViewVerticalItem supplies
 * the full-width cancel row.
 */
package app.audio

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.player.ui.SpeedListBuilder
import app.theme.LocalAppColors
import app.ui.helpers.ModifierHelpers
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AudioPlayerSpeedView(
    isShow: Boolean,
    onDismiss: () -> Unit,
    onSpeedSelected: (PlaybackSpeed) -> Unit,
) {
    val context = LocalContext.current
    val colors = LocalAppColors.current
    // The array keeps enum declaration order and is passed whole to SpeedListBuilder.
    val speeds = PlaybackSpeed.entries.toTypedArray()
    // A scope is needed because hide() suspends, while onDismissRequest is a plain callback.
    val scope = rememberCoroutineScope()
    // With partial expansion skipped, show() opens the sheet straight to full height with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on isShow, so the effect restarts on each change and runs the show or hide animation
    // in its own coroutine.
    LaunchedEffect(isShow) {
        if (isShow) sheetState.show() else sheetState.hide()
    }

    // Gating on isVisible rather than isShow keeps the sheet composed while it animates out. When
    // isShow turns false, hide() runs first, and the sheet leaves composition only once isVisible
    // becomes false.
    if (sheetState.isVisible) {
        ModalBottomSheet(
            onDismissRequest = {
                scope.launch {
                    // The hide is awaited before onDismiss runs, so the caller's state change
                    // finds the sheet already closed.
                    sheetState.hide()
                    onDismiss.invoke()
                }
            },
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            containerColor = colors.surface,
            // The handle is drawn inside the content instead
            dragHandle = {}
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.surface)
                    .padding(vertical = 8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This bar is the drag handle, drawn here because the sheet's own dragHandle slot
                // is left empty.
                Box(
                    modifier = Modifier
                        .width(34.dp)
                        .height(6.dp)
                        .background(colors.handle, RoundedCornerShape(12.dp))
                )
                ModifierHelpers.spacer(13, Modifier)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                ) {
                    Text(
                        text = stringResource(R.string.player_set_speed_title),
                        style = MaterialTheme.typography.titleLarge.copy(
                            fontSize = 16.sp
                        )
                    )
                }
                ModifierHelpers.spacer(20, Modifier)
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    // The builder's result is applied to this LazyColumn's scope. A selection only
                    // calls onSpeedSelected and does not close the sheet by itself.
                    SpeedListBuilder(1, speeds, context, onSelect = { onSpeedSelected.invoke(it) })(this)
                }
                // An 8dp band in the divider colour separates the speed list from the cancel row.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .background(colors.divider)
                )
                // Cancel calls onDismiss without hiding first, so the sheet closes only when the
                // caller sets isShow to false and the effect runs hide().
                PlayerSpeedViewVerticalItem(
                    value = stringResource(R.string.cancel),
                    onClick = { onDismiss.invoke() }
                )
                Spacer(modifier = Modifier.height(30.dp))
            }
        }
    }
}

/**
 * A tappable row 55dp high with its text centred, used for the cancel action.
 */
@Composable
fun PlayerSpeedViewVerticalItem(
    value: String,
    onClick: () -> Unit,
) {
    val colors = LocalAppColors.current

    // The click area covers the full width and height, so a tap anywhere in the row fires onClick.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .clickable { onClick.invoke() }
    ) {
        Text(
            text = value,
            modifier = Modifier
                .align(Alignment.Center),
            style = MaterialTheme.typography.bodyLarge.copy(
                color = colors.textPrimary
            )
        )
    }
}
