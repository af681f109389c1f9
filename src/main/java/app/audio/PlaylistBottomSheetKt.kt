/*
 * Builds the playlist bottom sheet: a modal sheet whose body has a drag handle, a title and a
 * scrolling list of tracks, wrapped around caller-supplied screen content. PlaylistBottomSheet
 * hands selectedIndex, audioList and onTrackSelected down through SheetContent and AudioListView
 * to PlaylistItemContent, which draws each row. Taps go back up only through onTrackSelected. The
 * highlight changes only when the caller recomposes with a new selectedIndex.
 */
@file:JvmName("PlaylistBottomSheetKt")

package app.audio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalCustomColors
import app.util.indent
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.intent.PreviewListItem

/**
 * Shared spacing: it is the sheet's horizontal padding here and each row's vertical padding in
 * PlaylistItemContent, so changing it affects both.
 */
val contentPadding = 16.dp

/**
 * Emits one row for each index from 0 to audioList.size - 1, passing the whole list and the index
 * so each row looks up its own item; an empty list shows no rows.
 */
@Composable
fun AudioListView(
    modifier: Modifier,
    audioList: List<PreviewListItem>,
    selectedIndex: Int,
    onTrackSelected: (Int) -> Unit,
) {
    // Theme colors are read once here and passed to every row.
    val colors = LocalCustomColors.current
    LazyColumn(
        modifier = modifier
    ) {
        items(audioList.size) { index ->
            PlaylistItemContent(selectedIndex, colors, onTrackSelected, audioList, index)
        }
    }
}

/**
 * region 播放列表底部弹窗
 */
@Composable
fun PlaylistBottomSheet(
    selectedIndex: Int,
    audioList: List<PreviewListItem>,
    onTrackSelected: (Int) -> Unit,
    state: ModalBottomSheetState,
    content: @Composable () -> Unit,
) {
    // The caller's content is drawn behind the sheet, and the caller opens and closes the sheet
    // through state; the sheet is rebuilt from selectedIndex on recomposition.
    ModalBottomSheetLayout(
        sheetContent = { SheetContent(selectedIndex, audioList, onTrackSelected) },
        sheetState= state,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        content = { content() }
    )
}

@Composable
fun SheetContent(
    selectedIndex: Int,
    audioList: List<PreviewListItem>,
    onTrackSelected: (Int) -> Unit
) {
    val colors = LocalCustomColors.current
    // The body is capped at 70% of the available height and scrolls vertically.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.7f)
            .padding(horizontal = contentPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A short, thick, centered divider acts as the drag handle: 34dp wide and 6dp thick.
        Divider(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .width(34.dp)
                .padding(top = 8.dp)
                .indent(12),
            color = colors.divider,
            thickness = 6.dp,
            startIndent = 0.dp
        )

        // The title comes from a string resource, so it follows the device locale.
        Text(
            text = stringResource(R.string.audio_bottom_sheet_playlist),
            modifier = Modifier
                .padding(top = 22.dp, bottom = 16.dp)
                .align(Alignment.Start),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )

        // 歌曲列表
        AudioListView(
            modifier = Modifier.fillMaxWidth().weight(1f),
            audioList = audioList,
            selectedIndex = selectedIndex,
            onTrackSelected = onTrackSelected
        )
    }
}
/**
 * endregion
 */
