/*
 * Draws one lazy-list row in whichever of seven layouts the integer kind selects: directory
 * entries, download tasks, channel rows with a count header, picker directory entries, overlay
 * tabs, recycle-bin operations and upload tasks. The class is itself the item lambda, so Compose
 * calls invoke with each index. The untyped slots primaryAction, secondaryAction and theme hold
 * different objects per kind and are cast at draw time, so callers must pair each kind with
 * matching objects or a ClassCastException follows. Click handlers are built inside remember, so
 * recomposition reuses them until their keys change.
 */
@file:Suppress("UNCHECKED_CAST")

package channel.detail.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.browser.view.DownloadTaskIgnoreLambda
import app.browser.view.DownloadTaskItem
import app.callbacks.DispatchAction
import app.channel.ui2.ChannelListState
import app.channel.ui2.MainHomeViewModel
import app.recyclebin.RecycleBinOperationItem
import app.search.DirectoryListItem
import app.theme.AppColors
import app.ui.groups.ChannelListItem
import app.ui.modifier.clickableItem
import app.taskupload.ui.SelectItemAndShowSheet
import app.upload.TaskUploadListItem
import pdf.overlay.tabButton
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.OverlayType
import com.cloud.sophon.android.android.models.enums.RecycleBinOperationType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DownloadTask
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem

import kotlinx.coroutines.CoroutineScope

/**
 * Item content shared by several lazy lists; [kind] selects which list's row is drawn.
 */
class MainScreenContent(
    @JvmField val kind: Int,
    @JvmField val primaryAction: Any?,
    @JvmField val secondaryAction: Any?,
    @JvmField val theme: Any?,
    @JvmField val items: List<*>,
) : @Composable LazyItemScope.(Int) -> Unit {

    /**
     * Builds kind 1 rows; the parameter order puts secondaryAction before primaryAction, and theme
     * here is a one-argument callback rather than colors, matching the casts in branch 1.
     */
    constructor(
        items: ArrayList<*>,
        secondaryAction: Function1<*, *>,
        primaryAction: Function1<*, *>,
        theme: Function1<*, *>,
    ) : this(1, primaryAction, secondaryAction, theme, items)

    /**
     * Passes kind through unchanged and ignores flag, so this form only reorders its arguments
     * into the primary constructor.
     */
    constructor(
        items: List<*>,
        theme: Any?,
        primaryAction: Any?,
        secondaryAction: Any?,
        kind: Int,
        @Suppress("UNUSED_PARAMETER") flag: Boolean,
    ) : this(kind, primaryAction, secondaryAction, theme, items)

    /**
     * Builds kind 5 rows: primaryAction is the no-argument callback and theme is the AppColors
     * used for the alternating row colors.
     */
    constructor(
        items: List<*>,
        primaryAction: Function0<*>,
        secondaryAction: Function1<*, *>,
        theme: AppColors,
    ) : this(5, primaryAction, secondaryAction, theme, items)

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        when (this.kind) {
            0 -> {
                val item = items[index] as DirectoryListViewItem
                Box(modifier = Modifier.height(75.dp)) {
                    val itemModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp)
                    val onSelect = primaryAction as Function2<Any?, Any?, Unit>
                    // Keyed on the callback and the item, so the same wrapper survives
                    // recomposition and the row is not handed a new lambda on every pass.
                    val selectAction = remember(onSelect, item) {
                        DirectoryItemCallback(onSelect, item, 1)
                    }
                    val onClick = secondaryAction as Function1<Any?, Unit>
                    val clickAction = remember(item, onClick) {
                        // this@Box passes the enclosing BoxScope of the 75 dp container into the
                        // click wrapper together with the item.
                        ItemClickLambda(this@Box, item, onClick)
                    }
                    DetailDirectoryListItem(
                        itemModifier,
                        item,
                        selectAction,
                        clickAction,
                        false
                    )
                    // Entries that are not directories are dimmed with a half-transparent overlay.
                    if (!item.isDirectory) {
                        // matchParentSize sizes the overlay to the Box after the row is measured,
                        // so it covers the row without changing the row's size.
                        Box(
                            Modifier.matchParentSize()
                                .background((theme as AppColors).background.copy(alpha = 0.5f))
                        )
                    }
                }
            }

            1 -> {
                val task = items[index] as DownloadTask
                // remember with no keys keeps one ignore handler for as long as this item's slot
                // stays in composition.
                val onIgnore = remember { DownloadTaskIgnoreLambda.INSTANCE }
                // Here theme holds a callback rather than colors; the three callbacks are passed
                // in secondary, primary, theme order.
                DownloadTaskItem(
                    task,
                    secondaryAction as Function1<Any?, Unit>,
                    primaryAction as Function1<Any?, Unit>,
                    theme as Function1<Any?, Unit>,
                    onIgnore
                )
            }

            2 -> {
                val item = items[index] as ChannelListViewItem
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    // Reading State.value during composition subscribes this row, so the text
                    // updates when the channel list changes size; with three channels,
                    // joined_groups is formatted with 3. The header is drawn inside every kind 2
                    // row, above that row's channel item.
                    val groupCount = (secondaryAction as State<ChannelListState>).value.channelList.size
                    val text = stringResource(R.string.joined_groups, groupCount)
                    val style = MaterialTheme.typography.bodySmall.copy(
                        color = (theme as AppColors).secondaryText,
                        fontSize = 12.sp
                    )
                    Text(
                        text,
                        Modifier.padding(top = 20.dp, bottom = 12.dp),
                        style = style
                    )
                }
                val colors = theme as AppColors
                val rowModifier = Modifier.fillMaxWidth().background(colors.background)
                // The view model is the dispatch target; the DispatchAction with its fixed code is
                // rebuilt only when the view model or the item changes.
                val viewModel = primaryAction as MainHomeViewModel
                val onClick = remember(viewModel, item) {
                    DispatchAction(5, viewModel, item)
                }
                ChannelListItem(
                    rowModifier.clickableItem(onClick),
                    item,
                    primaryAction as MainHomeViewModel,
                    theme as AppColors
                )
            }

            3 -> {
                val item = items[index] as DirectoryListViewItem
                Box(modifier = Modifier.padding(horizontal = 15.dp, vertical = 0.dp)) {
                    val onSelect = primaryAction as Function2<Any?, Any?, Unit>
                    val selectAction = remember(onSelect, item) {
                        DirectoryItemCallback(onSelect, item, 3)
                    }
                    val onClick = secondaryAction as Function1<Any?, Unit>
                    val clickAction = remember(onClick, item) {
                        ListItemClickAction(onClick, item, 2)
                    }
                    // In this kind theme carries a String that is handed to DirectoryListItem, not
                    // a color set.
                    DirectoryListItem(
                        theme as String,
                        item,
                        selectAction,
                        clickAction
                    )
                }
            }

            4 -> {
                val type = items[index] as OverlayType
                val title = stringResource(type.resId)
                // A null primaryAction equals no type, so no tab is selected; otherwise only the
                // tab whose type equals primaryAction is marked selected.
                val selected = (primaryAction as OverlayType?) == type
                val onSelect = secondaryAction as Function1<OverlayType?, Unit>
                val onClick = remember(onSelect, type) {
                    DispatchAction(13, onSelect, type)
                }
                tabButton(title, selected, onClick, theme as AppColors)
            }

            5 -> {
                val type = items[index] as RecycleBinOperationType
                val title = stringResource(type.title)
                val colors = theme as AppColors
                // Rows alternate between two background colors.
                val rowColor = if (index % 2 == 0) colors.evenRowBackground else colors.oddRowBackground
                val onSelect = secondaryAction as Function1<Any?, Unit>
                val onDone = primaryAction as Function0<Unit>
                // Keyed on all three inputs, so a new selection callback, type or done callback
                // rebuilds the click handler.
                val onClick = remember(onSelect, type, onDone) {
                    ItemClickLambda(onSelect, type, onDone)
                }
                RecycleBinOperationItem(title, rowColor, onClick)
            }

            else -> {
                // Every kind outside 0 to 5 lands here, so an unexpected kind fails on this cast
                // instead of drawing nothing.
                val item = items[index] as TaskUploadListViewItem
                val coroutineScope = primaryAction as CoroutineScope
                val sheetState = secondaryAction as ModalBottomSheetState
                val onClick = remember(item, coroutineScope, sheetState) {
                    // theme is a MutableState in this kind and is not among the remember keys, so
                    // a different state object is only picked up once the item, scope or sheet
                    // state changes.
                    SelectItemAndShowSheet(
                        item,
                        coroutineScope,
                        theme as MutableState<Any?>,
                        sheetState
                    )
                }
                TaskUploadListItem(item, onClick)
            }
        }
    }
}
