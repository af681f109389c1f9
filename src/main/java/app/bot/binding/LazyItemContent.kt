/*
 * Renders one row of a lazy list by branching on the fixed tag, casting the entry at the given
 * index and the shared view model to the types that branch expects, and passing both, plus
 * callbacks, to a row composable. Each call first merges the caller's change bits with the
 * composer's own checks on scope and index, and may skip the body entirely. Every branch opens
 * replace groups and builds its callbacks through rememberCached, so a callback object lives
 * across recompositions until the view model or the row's item changes. A trace event opened near
 * the start is closed after the when, so both must stay paired.
 */
package app.bot.binding

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.bot.BotEventDispatcher
import app.bot.BotViewModel
import app.bot.ChatMessage
import app.bot.MessageItem
import app.callbacks.DispatchAction
import app.channel.members.CallbackDispatcher
import app.language.LanguageSelectorItem
import app.language.LanguageSelectorViewModel
import app.modifier.paddingInGroup
import app.webview.MessageViewModel
import app.webview.clickableItem
import bookmarkitems.BookmarkCategoryItem
import bookmarks.BookmarkViewModel
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.LanguageViewItem
import composegroups.nextGroupChangedInstance
import composegroups.switchGroupChangedInstance
import directorytree.DirectoryTreeItem
import directorytree.DirectoryTreeViewModel
import downloads.DownloadManagerViewModel
import downloads.RecentEntryItem
import filepicker.FilePickerItem
import filepicker.FilePickerViewModel
import folderitems.FolderTreeItem
import foldertree.FolderTreeViewModel
import history.HistoryClickCallback
import history.HistorySelectCallback
import history.HistoryViewModel
import historyitems.HistoryEntryItem
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import moveselector.MoveSelectorItem
import moveselector.MoveSelectorViewModel
import multiselect.MultiSelectItem
import multiselect.MultiSelectViewModel
import recentfileitems.RecentFileItem
import recentfiles.RecentFilesViewModel
import uploaddestination.UploadDestinationItem
import uploaddestination.UploadDestinationViewModel

/**
 * Item content for lazy lists.
 *
 * @param items  The list backing the lazy list; the entry at the invoked index is rendered.
 * @param vm     The view model that receives the item callbacks; cast per [tag].
 * @param tag    Selects which item row is rendered.
 */
class LazyItemContent(
    val items: List<*>,
    val vm: MessageViewModel,
    val tag: Int,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * Called by the lazy list once per visible index. The changed argument packs per-parameter
     * change bits: for the scope, 2 means same and 4 means different; for the index, the same
     * values shifted left by 4, so 16 and 32.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // dirty starts as the caller's bits and gains the composer's answer for any parameter the
        // caller left undecided.
        var dirty = changed
        // With both scope bits clear the caller gave no verdict, so the composer is asked. For
        // example, changed = 0 with an equal scope gives dirty = 2.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        // The same check for the index in bits 16/32. Continuing the example, an unchanged index
        // turns dirty 2 into 18.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skips only when the masked bits are exactly 146, meaning scope-same (2), index-same (16)
        // and the 128 bit set, with bits 1, 4 and 32 clear, and the composer allows skipping.
        // Neither branch above sets 128, so dirty 18 from changed = 0 gives 18 & 0x93 = 18 and the
        // body runs. Skipping needs the caller to pass the 128 bit.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The trace begins only while tracing is active. The matching traceEventEnd below checks
        // the same condition, so start and end stay paired.
        if (isTraceInProgress()) {
            traceEventStart(
                -632812321, dirty, -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
            )
        }
        // tag is a constructor value, so one instance always takes the same branch. Any value
        // other than 0 to 11, negatives included, falls to the chat-message branch.
        when (tag) {

            // ── Tag 0: Telegram binding item ──────────────────────────
            0 -> {
                // Throws ClassCastException if the entry is not a TGDataList, or
                // IndexOutOfBoundsException if index is past the list end. The same holds for the
                // casts in every branch.
                val tgData = items[index] as TGDataList
                composer.startReplaceGroup(233261833)
                val name = tgData.name
                composer.startReplaceGroup(-1239397461)
                val viewModel = vm as TelegramBindingViewModel
                // The dialog action depends only on the view model, so it is rebuilt only when a
                // different view model instance arrives.
                val onBindClicked = rememberCached(composer, composer.changedInstance(viewModel)) {
                    ShowDialogAction(viewModel)
                } as Function0<*>
                composer.endReplaceGroup()
                TelegramBindingItem(0, composer, name, onBindClicked)
                // A fixed 13 dp gap follows each binding row, inside the outer group.
                Spacer(Modifier.height(13.dp), composer, 6)
                composer.endReplaceGroup()
            }

            // ── Tag 1: Directory node item (nested tree) ─────────────
            1 -> {
                val item = items[index] as DirectoryListViewItem
                composer.startReplaceGroup(1339449175)
                composer.startReplaceGroup(-1896450973)
                val viewModel = vm as DirectoryTreeViewModel
                // changedInstance compares by reference. When the lazy list recomposes this index
                // with a different item object, the selection callback is rebuilt so it captures
                // the new item. With the same view model and the same item, the stored callback is
                // reused.
                val onSelected = rememberCached(
                    composer,
                    composer.changedInstance(viewModel) or composer.changedInstance(item)
                ) { CallbackDispatcher(2, viewModel, item) } as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1896431928)
                // A separate inner group holds the second callback's slot, so the two remembered
                // values do not share a slot.
                val onExpandToggled = rememberCached(
                    composer,
                    composer.changedInstance(viewModel) or composer.changedInstance(item)
                ) { DispatchAction(2, viewModel, item) } as Function0<*>
                composer.endReplaceGroup()
                DirectoryTreeItem(item, onSelected, onExpandToggled, composer, 0)
                composer.endReplaceGroup()
            }

            // ── Tag 2: Bookmark category item ─────────────────────────
            2 -> {
                val item = items[index] as DirectoryListViewItem
                composer.startReplaceGroup(-448904822)
                // The padded, full-width modifier is built first so the row click can be attached
                // to it below.
                val modifier = paddingInGroup(15, Modifier.fillMaxWidth(), 10.dp, composer, 1925188077)
                val viewModel = vm as BookmarkViewModel
                val onClick = rememberCached(
                    composer,
                    composer.changedInstance(viewModel) or composer.changedInstance(item)
                ) { DispatchAction(4, viewModel, item) } as Function0<*>
                composer.endReplaceGroup()
                // The whole padded row is clickable and runs the remembered action for this item.
                val clickableModifier = clickableItem(modifier, onClick)
                composer.startReplaceGroup(1925199097)
                val onExpandToggled = rememberCached(
                    composer,
                    composer.changedInstance(viewModel) or composer.changedInstance(item)
                ) { CallbackDispatcher(4, viewModel, item) } as Function1<*, *>
                composer.endReplaceGroup()
                // The row receives the clickable modifier, not the plain one, so the click wraps
                // the padding area too.
                BookmarkCategoryItem(clickableModifier, item, onExpandToggled, composer, 0)
                composer.endReplaceGroup()
            }

            // ── Tag 3: History entry item ─────────────────────────────
            3 -> {
                val entry = items[index] as DirectoryListViewItem
                composer.startReplaceGroup(-1168432623)
                val modifier = paddingInGroup(15, Modifier.fillMaxWidth(), 10.dp, composer, 1070695474)
                val viewModel = vm as HistoryViewModel
                // The toggle callback is remembered first and the click callback second.
                // rememberCached reads slots in call order, so swapping these lines would hand
                // each callback the other's stored value.
                val onToggleExpand = rememberCached(
                    composer,
                    composer.changedInstance(viewModel) or composer.changedInstance(entry)
                ) { HistorySelectCallback(viewModel, entry, 0) } as Function1<*, *>
                // The invalid flag ORs the result of nextGroupChangedInstance for the view model
                // with a reference check on the entry. A rebuild happens when either is true.
                val onClick = rememberCached(
                    composer,
                    nextGroupChangedInstance(1070706112, composer, viewModel) or composer.changedInstance(entry)
                ) { HistoryClickCallback(viewModel, entry, 0) } as Function0<*>
                composer.endReplaceGroup()
                // The two false flags and the trailing 48 are passed through to the row as they
                // are.
                HistoryEntryItem(modifier, entry, onToggleExpand, onClick, false, false, composer, 0, 48)
                composer.endReplaceGroup()
            }

            // ── Tag 4: Folder tree row ────────────────────────────────
            4 -> {
                // Same pattern as tag 1, but with the folder tree view model and different action
                // selectors.
                val node = items[index] as DirectoryListViewItem
                composer.startReplaceGroup(579992714)
                composer.startReplaceGroup(-1366759690)
                val viewModel = vm as FolderTreeViewModel
                val onSelected = rememberCached(
                    composer,
                    composer.changedInstance(viewModel) or composer.changedInstance(node)
                ) { CallbackDispatcher(5, viewModel, node) } as Function1<*, *>
                // The first part of the invalid flag comes from switchGroupChangedInstance for the
                // view model. Either that or a new node instance rebuilds the expand callback.
                val onExpandToggled = rememberCached(
                    composer,
                    switchGroupChangedInstance(-1366741633, composer, viewModel) or composer.changedInstance(node)
                ) { DispatchAction(6, viewModel, node) } as Function0<*>
                composer.endReplaceGroup()
                FolderTreeItem(node, onSelected, onExpandToggled, composer, 0)
                composer.endReplaceGroup()
            }

            // ── Tag 5: Download entry item ────────────────────────────
            5 -> {
                val node = items[index] as DirectoryListViewItem
                composer.startReplaceGroup(2118387135)
                composer.startReplaceGroup(-762944980)
                val viewModel = vm as DownloadManagerViewModel
                // A one-argument select callback is remembered in its own inner group, separate
                // from the click callback below.
                val onSelect = rememberCached(
                    composer,
                    composer.changedInstance(viewModel) or composer.changedInstance(node)
                ) { CallbackDispatcher(6, viewModel, node) } as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-762927515)
                // The click callback has the same invalidation rule as onSelect: a new view model
                // or node instance rebuilds it.
                val onClick = rememberCached(
                    composer,
                    composer.changedInstance(viewModel) or composer.changedInstance(node)
                ) { DispatchAction(8, viewModel, node) } as Function0<*>
                composer.endReplaceGroup()
                RecentEntryItem(node, onSelect, onClick, composer, 0)
                composer.endReplaceGroup()
            }

            // ── Tag 6: Move picker directory row ──────────────────────
            6 -> {
                // Same structure as the download branch: one select callback and one click
                // callback, each in its own inner group.
                val node = items[index] as DirectoryListViewItem
                composer.startReplaceGroup(1267190543)
                composer.startReplaceGroup(1980543280)
                val viewModel = vm as MoveSelectorViewModel
                val onSelect = rememberCached(
                    composer,
                    composer.changedInstance(viewModel) or composer.changedInstance(node)
                ) { CallbackDispatcher(7, viewModel, node) } as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(1980558577)
                val onClick = rememberCached(
                    composer,
                    composer.changedInstance(viewModel) or composer.changedInstance(node)
                ) { DispatchAction(9, viewModel, node) } as Function0<*>
                composer.endReplaceGroup()
                MoveSelectorItem(node, onSelect, onClick, composer, 0)
                composer.endReplaceGroup()
            }

            // ── Tag 7: Multi-select picker directory item ─────────────
            7 -> {
                // Same two-callback structure, bound to the multi-select view model.
                val node = items[index] as DirectoryListViewItem
                composer.startReplaceGroup(1685549221)
                composer.startReplaceGroup(-1469644150)
                val viewModel = vm as MultiSelectViewModel
                val onSelect = rememberCached(
                    composer,
                    composer.changedInstance(viewModel) or composer.changedInstance(node)
                ) { CallbackDispatcher(9, viewModel, node) } as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1469626813)
                val onClick = rememberCached(
                    composer,
                    composer.changedInstance(viewModel) or composer.changedInstance(node)
                ) { DispatchAction(10, viewModel, node) } as Function0<*>
                composer.endReplaceGroup()
                MultiSelectItem(node, onSelect, onClick, composer, 0)
                composer.endReplaceGroup()
            }

            // ── Tag 8: Recently-browsed file node item ────────────────
            8 -> {
                // Like the bookmark branch: a padded full-width modifier made clickable, plus a
                // separate expand callback for the row.
                val node = items[index] as DirectoryListViewItem
                composer.startReplaceGroup(1721120766)
                val modifier = paddingInGroup(15, Modifier.fillMaxWidth(), 10.dp, composer, 471168249)
                val viewModel = vm as RecentFilesViewModel
                val onClick = rememberCached(
                    composer,
                    composer.changedInstance(viewModel) or composer.changedInstance(node)
                ) { DispatchAction(11, viewModel, node) } as Function0<*>
                composer.endReplaceGroup()
                // Clicking anywhere in the padded row runs the remembered action for this node.
                val clickableModifier = clickableItem(modifier, onClick)
                composer.startReplaceGroup(471176727)
                val onExpandToggled = rememberCached(
                    composer,
                    composer.changedInstance(viewModel) or composer.changedInstance(node)
                ) { CallbackDispatcher(10, viewModel, node) } as Function1<*, *>
                composer.endReplaceGroup()
                RecentFileItem(clickableModifier, node, onExpandToggled, composer, 0)
                composer.endReplaceGroup()
            }

            // ── Tag 9: File-picker item ───────────────────────────────
            9 -> {
                // Same two-callback structure, bound to the file picker view model.
                val node = items[index] as DirectoryListViewItem
                composer.startReplaceGroup(100585585)
                composer.startReplaceGroup(1942910863)
                val viewModel = vm as FilePickerViewModel
                val onSelect = rememberCached(
                    composer,
                    composer.changedInstance(viewModel) or composer.changedInstance(node)
                ) { CallbackDispatcher(11, viewModel, node) } as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(1942926128)
                val onClick = rememberCached(
                    composer,
                    composer.changedInstance(viewModel) or composer.changedInstance(node)
                ) { DispatchAction(12, viewModel, node) } as Function0<*>
                composer.endReplaceGroup()
                FilePickerItem(node, onSelect, onClick, composer, 0)
                composer.endReplaceGroup()
            }

            // ── Tag 10: Upload destination picker item ────────────────
            10 -> {
                // Same two-callback structure, bound to the upload destination view model.
                val node = items[index] as DirectoryListViewItem
                composer.startReplaceGroup(-1169184883)
                composer.startReplaceGroup(-591901455)
                val viewModel = vm as UploadDestinationViewModel
                val onSelect = rememberCached(
                    composer,
                    composer.changedInstance(viewModel) or composer.changedInstance(node)
                ) { CallbackDispatcher(12, viewModel, node) } as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-591886126)
                val onClick = rememberCached(
                    composer,
                    composer.changedInstance(viewModel) or composer.changedInstance(node)
                ) { DispatchAction(14, viewModel, node) } as Function0<*>
                composer.endReplaceGroup()
                UploadDestinationItem(node, onSelect, onClick, composer, 0)
                composer.endReplaceGroup()
            }

            // ── Tag 11: Language selector item ────────────────────────
            11 -> {
                // The only branch whose entry is a LanguageViewItem rather than a directory item.
                val lang = items[index] as LanguageViewItem
                composer.startReplaceGroup(-1006267896)
                composer.startReplaceGroup(1907204888)
                val viewModel = vm as LanguageSelectorViewModel
                // This branch uses composer.changed, which compares by equals, not by reference. A
                // new LanguageViewItem equal to the previous one keeps the old callback, while a
                // changed view model instance still rebuilds it.
                val onClick = rememberCached(
                    composer,
                    composer.changedInstance(viewModel) or composer.changed(lang)
                ) { DispatchAction(15, viewModel, lang) } as Function0<*>
                composer.endReplaceGroup()
                LanguageSelectorItem(lang, onClick, composer, 0)
                composer.endReplaceGroup()
            }

            // ── Default: chat message item ────────────────────────────
            else -> {
                // Fallback for every other tag. The entry must be a ChatMessage and the view model
                // a BotViewModel, or the casts throw.
                val item = items[index] as ChatMessage
                composer.startReplaceGroup(1124721356)
                composer.startReplaceGroup(1144661132)
                val viewModel = vm as BotViewModel
                // The three message callbacks differ only in the integer passed with the view
                // model. They depend on the view model alone, so they stay the same when the
                // message at this index changes.
                val onLinkClicked = rememberCached(composer, composer.changedInstance(viewModel)) {
                    BotEventDispatcher(viewModel, 0)
                } as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(1144665455)
                val onRetry = rememberCached(composer, composer.changedInstance(viewModel)) {
                    BotEventDispatcher(viewModel, 1)
                } as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(1144669724)
                val onLongClick = rememberCached(composer, composer.changedInstance(viewModel)) {
                    BotEventDispatcher(viewModel, 2)
                } as Function1<*, *>
                composer.endReplaceGroup()
                // All three remembered callbacks go to the message row together with the item.
                MessageItem(item, onLinkClicked, onRetry, onLongClick, composer, 0)
                composer.endReplaceGroup()
            }
        }
        // Closes the trace opened before the when, under the same condition.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    // Returns the value remembered in the current slot, recreating it when invalid or still empty.
    private inline fun rememberCached(composer: Composer, invalid: Boolean, create: () -> Any): Any {
        // Reads the value in the composer's current slot and advances to the next one. Each call
        // therefore uses one slot, and a branch must make its calls in the same order every time.
        var value = composer.rememberedValue()
        // Composer.Empty marks a slot never filled, as on first composition. In that case the
        // value is created even when invalid is false.
        if (invalid || value === Composer.Empty) {
            value = create()
            // Stores the new value in the slot just read, so the next recomposition returns it
            // until invalid becomes true.
            composer.updateRememberedValue(value)
        }
        // Returns Any; each caller casts it to the function type it expects.
        return value
    }
}
