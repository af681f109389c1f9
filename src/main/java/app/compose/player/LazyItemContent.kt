/*
 * Renders one of fourteen pieces of Compose content, chosen by the integer variant. Two are
 * navigation destinations that call a home or directory screen. The other twelve are lazy list or
 * grid item bodies: each reads one element from a list held in a State's value and renders it with
 * click callbacks kept in composer slots. Callers invoke the object as a four-argument function
 * taking a scope, an index or back stack entry, the active Composer and a change bitmask. Item
 * bodies may skip entirely on that bitmask. The viewModel and model fields are cast inside each
 * branch, so each variant needs its matching concrete types.
 */
package app.compose.player

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import app.base.BaseViewModel
import app.util.ComposeGroups
import app.preview.PreviewVideoModel
import app.preview.PreviewVideoViewModel
import app.home.HomeViewModel
import app.home.mainHomeScreen
import app.main.MainViewModel
import app.directory.DirectoryListScreen
import app.directory.DirectoryListViewModel
import app.directory.DirectoryListModel
import app.directory.DirectoryGridItem
import app.common.DispatchFunction
import app.bot.binding.ComposeCallbackLambda
import app.channel.members.CallbackDispatcher2
import app.channel.actions.ChannelDirectoryViewModel
import app.dao.SwitchLambda
import app.overlay.ui.ActionRunner
import app.media.config.EpisodeItem
import app.preview2.PreviewPlayerViewModel
import app.channel.preview2.DetailChannelBaseModel
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.DebugConfigItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import debugconfig.DebugConfigItemRow
import debugconfig.DebugConfigModel
import debugconfig.DebugConfigViewModel
import debugconfig.DebugConfigCallbacks
import brinevan.BrineVanListChannelModel
import brinevan.directoryGridItem
import app.action.DirectoryCompressListModel
import app.action.DirectoryCompressListViewModel
import app.action.DirectoryCompressGridItem
import app.galtefen.GalteFenListModel
import app.galtefen.GalteFenListViewModel
import app.galtefen.GalteFenGridItem
import app.ixlaria.ReceiveShareViewModel
import app.ixlaria.IxlaRiaListModel
import app.ixlaria.IxlaRiaGridItem
import app.action2.BrineVanListModel
import app.action2.BrineVanListViewModel
import app.action2.gridItem
import app.rentafen.RentaFenListModel
import app.rentafen.RentaFenListViewModel
import app.rentafen.RentaFenListItem
import app.lorbera.LorbeRaRemoteModel
import app.lorbera.LorbeRaRemoteViewModel
import app.lorbera.RemoteDirectoryListItem
import lorbera.LorbeRaLocalModel
import lorbera.LorbeRaLocalViewModel
import lorbera.DirectoryListItem
import kotlinx.coroutines.debug.internal.a_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4

/**
 * Shared item and destination content for several lazy lists and navigation screens;
 * [variant] selects which screen's content is emitted.
 */
public class LazyItemContent(
    @JvmField public val viewModel: BaseViewModel,
    @JvmField public val model: Any,
    @JvmField public val variant: Int,
    ) : Function4<Any?, Any?, Any?, Any?, Any?> {
  /**
   * Every path returns Unit. p1 is the scope: LazyItemScope, LazyGridItemScope or
   * AnimatedContentScope depending on variant. p2 is the item index as a Number, or a
   * NavBackStackEntry for the destination variants. p3 is the Composer and p4 is the change
   * bitmask as a Number. If an argument, viewModel or model does not have the type the chosen
   * branch expects, the cast throws ClassCastException before anything is emitted.
   */
  public override operator fun invoke(
    p1: Any?,
    p2: Any?,
    p3: Any?,
    p4: Any?,
  ): Any? {
    // Variants 0 to 12 each have their own branch. Any other value, negatives included, falls
    // through to the else branch, which renders a channel episode item.
    when {
      // This is an episode list item. model must be a State whose value is a PreviewVideoModel,
      // and viewModel must be a PreviewVideoViewModel.
      variant == 0 -> {
        val scope: LazyItemScope = p1 as LazyItemScope
        val index: Int = (p2 as Number).toInt()
        val composer: Composer = p3 as Composer
        // dirty starts as the caller's bitmask and may gain bit 16 or bit 32 below. The skip test
        // and the callback keys that follow use this updated value, not the raw p4.
        var dirty: Int = (p4 as Number).toInt()
        // When neither bit 16 nor bit 32 is set, the caller has not said whether the index
        // changed. The composer is asked, and the answer is recorded as 32 when the index differs
        // from the value stored last time, or 16 when it matches. For example, p4 = 0 with an
        // unchanged index gives dirty = 16.
        if (dirty and 0x30 == 0) {
          dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // 0x91 is 145, the sum of bits 128, 16 and 1. The body is skipped only when bits 128 and
        // 16 are set, bit 1 is clear, and the composer allows skipping. For example, dirty = 144
        // (128 plus an unchanged index) skips, while dirty = 160 (128 plus a changed index) or
        // dirty = 16 runs the body. When skipped, the previously composed content stays in place.
        if (dirty and 0x91 == 144 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // The trace key and label only name this section in a composition trace and have no
          // effect on what is drawn. Start and end are each guarded by their own isTraceInProgress
          // check.
          if (isTraceInProgress()) {
            traceEventStart(
              -1451960783,
              dirty,
              -1,
              "com.cloud.sophon.android.android.activities.preview.video.exoplayer.CustomVideoPlayerViewLandscapeEpisode.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CustomVideoPlayerViewLandscapeEpisode.kt:143)"
            )
          }
          // Reading state.value during composition subscribes this item to the State, so a new
          // value recomposes it. index must be within episodeList for the current value, or get
          // throws IndexOutOfBoundsException.
          val state: State<*> = model as State<*>
          val it: PreviewListItem = (state.value as PreviewVideoModel).episodeList.get(index) as PreviewListItem
          // The replace group scopes the callback's slot, so the rememberedValue read below finds
          // what this same group stored on the previous composition. Each startReplaceGroup must
          // be matched by the endReplaceGroup that follows it.
          composer.startReplaceGroup(1180813061)
          val viewModel = this.viewModel as PreviewVideoViewModel
          // (dirty and 0x70) == 32 is true only when the index was reported changed, because 16
          // leaves bit 32 clear. So the callback is rebuilt for a new index, a different view
          // model instance, or a different state object. Otherwise the stored one is kept.
          val changed = ((dirty and 0x70) == 32) or (composer.changedInstance(viewModel) or composer.changed(state))
          var rememberedClick = composer.rememberedValue()
          // Composer.Empty means the slot has never been written, as on the first composition of
          // this item. In that case the callback is created even when none of the keys changed.
          if (changed || rememberedClick == Composer.Empty) {
            // The callback captures the view model, the index and the State itself rather than its
            // current value. The last argument is 0 here and 4 in the else branch.
            rememberedClick = EpisodeClickAction(viewModel, index, state, 0)
            composer.updateRememberedValue(rememberedClick)
          }
          // The same callback instance is handed to item on every recomposition where the keys did
          // not change.
          val onClickItem: Function0<Unit> = rememberedClick as Function0<Unit>
          composer.endReplaceGroup()
          // item is called after the group closes, so its own slots sit outside the callback
          // group. It receives the element read above, not the index.
          item(it, onClickItem, composer, 0)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      }
      // Home destination. There is no skip test, so mainHomeScreen runs on every invocation. Here
      // model must be a MainViewModel rather than a State, and viewModel must be a HomeViewModel.
      variant == 1 -> {
        val scope: AnimatedContentScope = p1 as AnimatedContentScope
        val it: NavBackStackEntry = p2 as NavBackStackEntry
        val composer: Composer = p3 as Composer
        // For the destination variants the bitmask reaches only the trace call. The screens
        // themselves are always passed 0.
        val changed: Int = (p4 as Number).toInt()
        if (isTraceInProgress()) {
          traceEventStart(
            -1252647561,
            changed,
            -1,
            "com.cloud.sophon.android.android.activities.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:214)"
          )
        }
        mainHomeScreen(
          viewModel as HomeViewModel,
          model as MainViewModel,
          composer,
          0
        )
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
      // Directory destination, with the same shape as variant 1. It calls DirectoryListScreen with
      // a DirectoryListViewModel and the same MainViewModel model.
      variant == 2 -> {
        val scope: AnimatedContentScope = p1 as AnimatedContentScope
        val it: NavBackStackEntry = p2 as NavBackStackEntry
        val composer: Composer = p3 as Composer
        val changed: Int = (p4 as Number).toInt()
        if (isTraceInProgress()) {
          traceEventStart(
            1912366847,
            changed,
            -1,
            "com.cloud.sophon.android.android.activities.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:233)"
          )
        }
        DirectoryListScreen(
          viewModel as DirectoryListViewModel,
          model as MainViewModel,
          composer,
          0
        )
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
      // Directory grid cell. It reads DirectoryListModel.directoryItems and builds two callbacks,
      // a one-argument onClick and a no-argument onItemDocClick, each remembered in its own
      // replace group.
      variant == 3 -> {
        val scope: LazyGridItemScope = p1 as LazyGridItemScope
        val index: Int = (p2 as Number).toInt()
        val composer: Composer = p3 as Composer
        var dirty: Int = (p4 as Number).toInt()
        if (dirty and 0x30 == 0) {
          dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (dirty and 0x91 == 144 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          if (isTraceInProgress()) {
            traceEventStart(
              84214458,
              dirty,
              -1,
              "com.cloud.sophon.android.android.activities.main.directorylist.DirectoryListScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DirectoryListScreen.kt:207)"
            )
          }
          // The callbacks below are keyed on the item object rather than the index. An index
          // change with the same item instance keeps them, while a new item instance at the same
          // index rebuilds them.
          val directoryItem: DirectoryListViewItem = ((model as State<*>).value as DirectoryListModel).directoryItems.get(index) as DirectoryListViewItem
          composer.startReplaceGroup(-1896385981)
          val viewModel = this.viewModel as DirectoryListViewModel
          // changedInstance compares by reference, so an item that is equal but newly created
          // still counts as changed. The bitwise or evaluates both calls, so both keys are
          // recorded every time.
          val changed = composer.changedInstance(viewModel) or composer.changedInstance(directoryItem)
          var rememberedClick = composer.rememberedValue()
          if (changed || rememberedClick == Composer.Empty) {
            // The callback captures the view model and this item, so a click acts on the element
            // shown here. The number 14 is passed as given.
            rememberedClick = DispatchFunction(14, viewModel, directoryItem)
            composer.updateRememberedValue(rememberedClick)
          }
          val onClick: Function1<Any?, Unit> = rememberedClick as Function1<Any?, Unit>
          composer.endReplaceGroup()
          // The second callback gets its own group and its own keys. The groups must stay in this
          // order and stay paired so that the slots line up between compositions.
          composer.startReplaceGroup(-1896366936)
          val changedDoc = composer.changedInstance(viewModel) or composer.changedInstance(directoryItem)
          var rememberedDocClick = composer.rememberedValue()
          if (changedDoc || rememberedDocClick == Composer.Empty) {
            rememberedDocClick = ComposeCallbackLambda(14, viewModel, directoryItem)
            composer.updateRememberedValue(rememberedDocClick)
          }
          val onItemDocClick: Function0<Unit> = rememberedDocClick as Function0<Unit>
          composer.endReplaceGroup()
          // Both remembered callbacks go to the cell with the element. When the keys are
          // unchanged, the cell receives the same callback instances as last time.
          DirectoryGridItem(directoryItem, onClick, onItemDocClick, composer, 0)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      }
      // Channel directory grid cell. It reads BrineVanListChannelModel.directoryItems and needs a
      // ChannelDirectoryViewModel. Its second callback is a CallbackDispatcher2 built with 15.
      variant == 4 -> {
        val scope: LazyGridItemScope = p1 as LazyGridItemScope
        val index: Int = (p2 as Number).toInt()
        val composer: Composer = p3 as Composer
        var dirty: Int = (p4 as Number).toInt()
        if (dirty and 0x30 == 0) {
          dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (dirty and 0x91 == 144 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          if (isTraceInProgress()) {
            traceEventStart(
              297847884,
              dirty,
              -1,
              "com.cloud.sophon.android.android.activities.channel.detail.brinevan.BrineVanListChannelScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BrineVanListChannelScreen.kt:200)"
            )
          }
          // This branch has the same index precondition as the others: directoryItems must contain
          // index when the State is read, or get throws.
          val directoryItem: DirectoryListViewItem = ((model as State<*>).value as BrineVanListChannelModel).directoryItems.get(index) as DirectoryListViewItem
          composer.startReplaceGroup(-1366699977)
          val viewModel = this.viewModel as ChannelDirectoryViewModel
          val changed = composer.changedInstance(viewModel) or composer.changedInstance(directoryItem)
          var rememberedClick = composer.rememberedValue()
          if (changed || rememberedClick == Composer.Empty) {
            rememberedClick = DispatchFunction(20, viewModel, directoryItem)
            composer.updateRememberedValue(rememberedClick)
          }
          val onClick: Function1<Any?, Unit> = rememberedClick as Function1<Any?, Unit>
          // moves on to the next replace group and reports whether the view model changed
          val changedDoc = ComposeGroups.nextGroupChangedInstance(-1366681889, composer, viewModel) or composer.changedInstance(directoryItem)
          // The slot read here belongs to the second callback. Its keys are the view model check
          // reported by the helper on the line above and the item's reference check.
          var rememberedDocClick = composer.rememberedValue()
          if (changedDoc || rememberedDocClick == Composer.Empty) {
            rememberedDocClick = CallbackDispatcher2(15, viewModel, directoryItem)
            composer.updateRememberedValue(rememberedDocClick)
          }
          val onItemDocClick: Function0<Unit> = rememberedDocClick as Function0<Unit>
          // Only one endReplaceGroup follows two group keys in this branch. The composer's group
          // nesting therefore depends on the helper above having ended the first group before
          // starting the second.
          composer.endReplaceGroup()
          directoryGridItem(directoryItem, onClick, onItemDocClick, composer, 0)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      }
      // Debug config row. It uses LazyItemScope and DebugConfigModel.debugConfigItems, and builds
      // a single one-argument callback that captures the view model and 6 but no item.
      variant == 5 -> {
        val scope: LazyItemScope = p1 as LazyItemScope
        val index: Int = (p2 as Number).toInt()
        val composer: Composer = p3 as Composer
        var dirty: Int = (p4 as Number).toInt()
        if (dirty and 0x30 == 0) {
          dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (dirty and 0x91 == 144 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          if (isTraceInProgress()) {
            traceEventStart(
              -598259087,
              dirty,
              -1,
              "com.cloud.sophon.android.android.activities.debugconfig.DebugConfigScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DebugConfigScreen.kt:220)"
            )
          }
          val it: DebugConfigItem = ((model as State<*>).value as DebugConfigModel).debugConfigItems.get(index) as DebugConfigItem
          composer.startReplaceGroup(347477150)
          val viewModel = this.viewModel as DebugConfigViewModel
          // Only the view model instance is a key. The row's callback is kept across any change of
          // index or item for as long as the same DebugConfigViewModel is supplied.
          val changedInstance = composer.changedInstance(viewModel)
          var rememberedClick = composer.rememberedValue()
          if (changedInstance || rememberedClick == Composer.Empty) {
            rememberedClick = DebugConfigCallbacks(viewModel, 6)
            composer.updateRememberedValue(rememberedClick)
          }
          val onClick: Function1<Any?, Unit> = rememberedClick as Function1<Any?, Unit>
          composer.endReplaceGroup()
          // The row gets the element and the shared callback separately. Any item-specific
          // handling has to come from the argument the row passes to onClick.
          DebugConfigItemRow(it, onClick, composer, 0)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      }
      // Directory compress grid cell. It uses DirectoryCompressListModel and
      // DirectoryCompressListViewModel, and its two callbacks are built with 25 and 19.
      variant == 6 -> {
        val scope: LazyGridItemScope = p1 as LazyGridItemScope
        val index: Int = (p2 as Number).toInt()
        val composer: Composer = p3 as Composer
        var dirty: Int = (p4 as Number).toInt()
        if (dirty and 0x30 == 0) {
          dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (dirty and 0x91 == 144 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          if (isTraceInProgress()) {
            traceEventStart(
              -2060803515,
              dirty,
              -1,
              "com.cloud.sophon.android.android.activities.directorycompress.DirectoryCompressListScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DirectoryCompressListScreen.kt:232)"
            )
          }
          // A cast failure here means model's State holds a value of another screen model type.
          // This happens when a LazyItemContent is built with a variant that does not match its
          // model.
          val directoryItem: DirectoryListViewItem = ((model as State<*>).value as DirectoryCompressListModel).directoryItems.get(index) as DirectoryListViewItem
          composer.startReplaceGroup(-762881140)
          val viewModel = this.viewModel as DirectoryCompressListViewModel
          val changed = composer.changedInstance(viewModel) or composer.changedInstance(directoryItem)
          var rememberedClick = composer.rememberedValue()
          if (changed || rememberedClick == Composer.Empty) {
            rememberedClick = DispatchFunction(25, viewModel, directoryItem)
            composer.updateRememberedValue(rememberedClick)
          }
          val onClick: Function1<Any?, Unit> = rememberedClick as Function1<Any?, Unit>
          composer.endReplaceGroup()
          composer.startReplaceGroup(-762863675)
          val changedDoc = composer.changedInstance(viewModel) or composer.changedInstance(directoryItem)
          var rememberedDocClick = composer.rememberedValue()
          if (changedDoc || rememberedDocClick == Composer.Empty) {
            rememberedDocClick = CallbackDispatcher2(19, viewModel, directoryItem)
            composer.updateRememberedValue(rememberedDocClick)
          }
          val onItemDocClick: Function0<Unit> = rememberedDocClick as Function0<Unit>
          composer.endReplaceGroup()
          DirectoryCompressGridItem(directoryItem, onClick, onItemDocClick, composer, 0)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      }
      // RentaFen list cell rendered in a grid scope. It uses RentaFenListModel and
      // RentaFenListViewModel, with callbacks built with 27 and 23.
      variant == 7 -> {
        val scope: LazyGridItemScope = p1 as LazyGridItemScope
        val index: Int = (p2 as Number).toInt()
        val composer: Composer = p3 as Composer
        var dirty: Int = (p4 as Number).toInt()
        if (dirty and 0x30 == 0) {
          dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (dirty and 0x91 == 144 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          if (isTraceInProgress()) {
            traceEventStart(
              313923054,
              dirty,
              -1,
              "com.cloud.sophon.android.android.activities.rentafen.RentaFenListScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RentaFenListScreen.kt:158)"
            )
          }
          val directoryItem: DirectoryListViewItem = ((model as State<*>).value as RentaFenListModel).directoryItems.get(index) as DirectoryListViewItem
          composer.startReplaceGroup(1980594384)
          val viewModel = this.viewModel as RentaFenListViewModel
          val changed = composer.changedInstance(viewModel) or composer.changedInstance(directoryItem)
          var rememberedClick = composer.rememberedValue()
          if (changed || rememberedClick == Composer.Empty) {
            rememberedClick = DispatchFunction(27, viewModel, directoryItem)
            composer.updateRememberedValue(rememberedClick)
          }
          val onClick: Function1<Any?, Unit> = rememberedClick as Function1<Any?, Unit>
          composer.endReplaceGroup()
          composer.startReplaceGroup(1980609681)
          val changedDoc = composer.changedInstance(viewModel) or composer.changedInstance(directoryItem)
          var rememberedDocClick = composer.rememberedValue()
          if (changedDoc || rememberedDocClick == Composer.Empty) {
            rememberedDocClick = CallbackDispatcher2(23, viewModel, directoryItem)
            composer.updateRememberedValue(rememberedDocClick)
          }
          val onItemDocClick: Function0<Unit> = rememberedDocClick as Function0<Unit>
          composer.endReplaceGroup()
          RentaFenListItem(directoryItem, onClick, onItemDocClick, composer, 0)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      }
      // Lorbera local upload row. It reads LorbeRaLocalModel.showList rather than a directoryItems
      // list.
      variant == 8 -> {
        val scope: LazyItemScope = p1 as LazyItemScope
        val index: Int = (p2 as Number).toInt()
        val composer: Composer = p3 as Composer
        var dirty: Int = (p4 as Number).toInt()
        if (dirty and 0x30 == 0) {
          dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (dirty and 0x91 == 144 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          if (isTraceInProgress()) {
            traceEventStart(
              1515724552,
              dirty,
              -1,
              "com.cloud.sophon.android.android.activities.selects.lorbera.selectlocal.UploadList.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LorbeRaLocalScreen.kt:144)"
            )
          }
          val directoryItem: DirectoryListViewItem = ((model as State<*>).value as LorbeRaLocalModel).showList.get(index) as DirectoryListViewItem
          composer.startReplaceGroup(-1058974232)
          var rememberedClick = composer.rememberedValue()
          // This first callback has no keys. It is created only when the slot is empty and then
          // kept for the life of this item's composition, and it captures neither the view model
          // nor the item.
          if (rememberedClick == Composer.Empty) {
            rememberedClick = a_2(6)
            composer.updateRememberedValue(rememberedClick)
          }
          val onClick: Function1<Any?, Unit> = rememberedClick as Function1<Any?, Unit>
          composer.endReplaceGroup()
          composer.startReplaceGroup(-1058971391)
          // The view model is cast only after the first group. A wrong viewModel type therefore
          // fails here, after the first callback has already been stored.
          val viewModel = this.viewModel as LorbeRaLocalViewModel
          val changed = composer.changedInstance(viewModel) or composer.changedInstance(directoryItem)
          var rememberedDocClick = composer.rememberedValue()
          if (changed || rememberedDocClick == Composer.Empty) {
            rememberedDocClick = CallbackDispatcher2(27, viewModel, directoryItem)
            composer.updateRememberedValue(rememberedDocClick)
          }
          val onItemDocClick: Function0<Unit> = rememberedDocClick as Function0<Unit>
          composer.endReplaceGroup()
          // This call and the remote row in variant 10 pass 48 as the last argument, whereas the
          // other item calls pass 0.
          DirectoryListItem(directoryItem, onClick, onItemDocClick, composer, 48)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      }
      // BrineVan list grid cell. It uses the BrineVanListModel and view model from the action2
      // package, with a SwitchLambda click built with 1 and a CallbackDispatcher2 built with 29.
      variant == 9 -> {
        val scope: LazyGridItemScope = p1 as LazyGridItemScope
        val index: Int = (p2 as Number).toInt()
        val composer: Composer = p3 as Composer
        var dirty: Int = (p4 as Number).toInt()
        if (dirty and 0x30 == 0) {
          dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (dirty and 0x91 == 144 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          if (isTraceInProgress()) {
            traceEventStart(
              36504053,
              dirty,
              -1,
              "com.cloud.sophon.android.android.activities.brinevan.BrineVanListScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (brineVanListChannelScreen.kt:199)"
            )
          }
          val directoryItem: DirectoryListViewItem = ((model as State<*>).value as BrineVanListModel).directoryItems.get(index) as DirectoryListViewItem
          composer.startReplaceGroup(-1469585622)
          val viewModel = this.viewModel as BrineVanListViewModel
          val changed = composer.changedInstance(viewModel) or composer.changedInstance(directoryItem)
          var rememberedClick = composer.rememberedValue()
          if (changed || rememberedClick == Composer.Empty) {
            // Like every keyed callback here, it captures the view model and the exact item
            // instance. A stale item is therefore never reused once either reference changes.
            rememberedClick = SwitchLambda(1, viewModel, directoryItem)
            composer.updateRememberedValue(rememberedClick)
          }
          val onClick: Function1<Any?, Unit> = rememberedClick as Function1<Any?, Unit>
          composer.endReplaceGroup()
          composer.startReplaceGroup(-1469568285)
          val changedDoc = composer.changedInstance(viewModel) or composer.changedInstance(directoryItem)
          var rememberedDocClick = composer.rememberedValue()
          if (changedDoc || rememberedDocClick == Composer.Empty) {
            rememberedDocClick = CallbackDispatcher2(29, viewModel, directoryItem)
            composer.updateRememberedValue(rememberedDocClick)
          }
          val onItemDocClick: Function0<Unit> = rememberedDocClick as Function0<Unit>
          composer.endReplaceGroup()
          gridItem(directoryItem, onClick, onItemDocClick, composer, 0)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      }
      // Lorbera remote upload row. It mirrors variant 8 but reads LorbeRaRemoteModel.showList,
      // uses a LorbeRaRemoteViewModel, and builds its second callback as an ActionRunner with 3.
      variant == 10 -> {
        val scope: LazyItemScope = p1 as LazyItemScope
        val index: Int = (p2 as Number).toInt()
        val composer: Composer = p3 as Composer
        var dirty: Int = (p4 as Number).toInt()
        if (dirty and 0x30 == 0) {
          dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (dirty and 0x91 == 144 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          if (isTraceInProgress()) {
            traceEventStart(
              -386149833,
              dirty,
              -1,
              "com.cloud.sophon.android.android.activities.selects.lorbera.selectremote.UploadList.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LorbeRaRemoteScreen.kt:145)"
            )
          }
          val directoryItem: DirectoryListViewItem = ((model as State<*>).value as LorbeRaRemoteModel).showList.get(index) as DirectoryListViewItem
          composer.startReplaceGroup(-88060341)
          var rememberedClick = composer.rememberedValue()
          if (rememberedClick == Composer.Empty) {
            // As in variant 8, this callback has no keys and is built once per slot, this time
            // from 8.
            rememberedClick = a_2(8)
            composer.updateRememberedValue(rememberedClick)
          }
          val onClick: Function1<Any?, Unit> = rememberedClick as Function1<Any?, Unit>
          composer.endReplaceGroup()
          composer.startReplaceGroup(-88057499)
          val viewModel = this.viewModel as LorbeRaRemoteViewModel
          val changed = composer.changedInstance(viewModel) or composer.changedInstance(directoryItem)
          var rememberedDocClick = composer.rememberedValue()
          if (changed || rememberedDocClick == Composer.Empty) {
            rememberedDocClick = ActionRunner(3, viewModel, directoryItem)
            composer.updateRememberedValue(rememberedDocClick)
          }
          val onItemDocClick: Function0<Unit> = rememberedDocClick as Function0<Unit>
          composer.endReplaceGroup()
          RemoteDirectoryListItem(directoryItem, onClick, onItemDocClick, composer, 48)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      }
      // IxlaRia grid cell. The model is IxlaRiaListModel, but viewModel must be a
      // ReceiveShareViewModel. Callbacks are a SwitchLambda with 3 and an ActionRunner with 7.
      variant == 11 -> {
        val scope: LazyGridItemScope = p1 as LazyGridItemScope
        val index: Int = (p2 as Number).toInt()
        val composer: Composer = p3 as Composer
        var dirty: Int = (p4 as Number).toInt()
        if (dirty and 0x30 == 0) {
          dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (dirty and 0x91 == 144 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          if (isTraceInProgress()) {
            traceEventStart(
              515311650,
              dirty,
              -1,
              "com.cloud.sophon.android.android.activities.ixlaria.IxlaRiaListScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (IxlaRiaListScreen.kt:206)"
            )
          }
          val directoryItem: DirectoryListViewItem = ((model as State<*>).value as IxlaRiaListModel).directoryItems.get(index) as DirectoryListViewItem
          composer.startReplaceGroup(1942965935)
          val viewModel = this.viewModel as ReceiveShareViewModel
          val changed = composer.changedInstance(viewModel) or composer.changedInstance(directoryItem)
          var rememberedClick = composer.rememberedValue()
          if (changed || rememberedClick == Composer.Empty) {
            rememberedClick = SwitchLambda(3, viewModel, directoryItem)
            composer.updateRememberedValue(rememberedClick)
          }
          val onClick: Function1<Any?, Unit> = rememberedClick as Function1<Any?, Unit>
          composer.endReplaceGroup()
          composer.startReplaceGroup(1942981200)
          val changedDoc = composer.changedInstance(viewModel) or composer.changedInstance(directoryItem)
          var rememberedDocClick = composer.rememberedValue()
          if (changedDoc || rememberedDocClick == Composer.Empty) {
            rememberedDocClick = ActionRunner(7, viewModel, directoryItem)
            composer.updateRememberedValue(rememberedDocClick)
          }
          val onItemDocClick: Function0<Unit> = rememberedDocClick as Function0<Unit>
          composer.endReplaceGroup()
          IxlaRiaGridItem(directoryItem, onClick, onItemDocClick, composer, 0)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      }
      // GalteFen grid cell. It uses GalteFenListModel and GalteFenListViewModel, with a
      // SwitchLambda built with 7 and an ActionRunner built with 15.
      variant == 12 -> {
        val scope: LazyGridItemScope = p1 as LazyGridItemScope
        val index: Int = (p2 as Number).toInt()
        val composer: Composer = p3 as Composer
        var dirty: Int = (p4 as Number).toInt()
        if (dirty and 0x30 == 0) {
          dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (dirty and 0x91 == 144 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          if (isTraceInProgress()) {
            traceEventStart(
              1266835718,
              dirty,
              -1,
              "com.cloud.sophon.android.android.activities.galtefen.GalteFenListScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GalteFenListScreen.kt:160)"
            )
          }
          // If the State's list is shorter than the lazy grid's item count for this composition,
          // index falls outside it and get throws.
          val directoryItem: DirectoryListViewItem = ((model as State<*>).value as GalteFenListModel).directoryItems.get(index) as DirectoryListViewItem
          composer.startReplaceGroup(-591846255)
          val viewModel = this.viewModel as GalteFenListViewModel
          val changed = composer.changedInstance(viewModel) or composer.changedInstance(directoryItem)
          var rememberedClick = composer.rememberedValue()
          if (changed || rememberedClick == Composer.Empty) {
            rememberedClick = SwitchLambda(7, viewModel, directoryItem)
            composer.updateRememberedValue(rememberedClick)
          }
          val onClick: Function1<Any?, Unit> = rememberedClick as Function1<Any?, Unit>
          composer.endReplaceGroup()
          composer.startReplaceGroup(-591830926)
          val changedDoc = composer.changedInstance(viewModel) or composer.changedInstance(directoryItem)
          var rememberedDocClick = composer.rememberedValue()
          if (changedDoc || rememberedDocClick == Composer.Empty) {
            rememberedDocClick = ActionRunner(15, viewModel, directoryItem)
            composer.updateRememberedValue(rememberedDocClick)
          }
          val onItemDocClick: Function0<Unit> = rememberedDocClick as Function0<Unit>
          composer.endReplaceGroup()
          GalteFenGridItem(directoryItem, onClick, onItemDocClick, composer, 0)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      }
      else -> {
        // Every variant value other than 0 to 12 lands here: a channel detail episode item. model
        // must be a State whose value is a DetailChannelBaseModel, and viewModel must be a
        // PreviewPlayerViewModel.
        val scope: LazyItemScope = p1 as LazyItemScope
        val index: Int = (p2 as Number).toInt()
        val composer: Composer = p3 as Composer
        var dirty: Int = (p4 as Number).toInt()
        if (dirty and 0x30 == 0) {
          dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (dirty and 0x91 == 144 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          if (isTraceInProgress()) {
            traceEventStart(
              -834972041,
              dirty,
              -1,
              "com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.view.CustomVideoPlayerViewLandscapeEpisode.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CustomVideoPlayerViewLandscapeEpisode.kt:135)"
            )
          }
          // The State object itself is kept so it can be both a key and a capture of the callback.
          // Reading value below subscribes this item to it.
          val state: State<*> = model as State<*>
          val it: PreviewListItem = (state.value as DetailChannelBaseModel).episodeList.get(index) as PreviewListItem
          composer.startReplaceGroup(-1129294423)
          val viewModel = this.viewModel as PreviewPlayerViewModel
          // The keys are the same three as in variant 0: the index reported changed through bit
          // 32, a different view model instance, or a different state object.
          val changed = ((dirty and 0x70) == 32) or (composer.changedInstance(viewModel) or composer.changed(state))
          var rememberedClick = composer.rememberedValue()
          if (changed || rememberedClick == Composer.Empty) {
            rememberedClick = EpisodeClickAction(viewModel, index, state, 4)
            composer.updateRememberedValue(rememberedClick)
          }
          val onClickItem: Function0<Unit> = rememberedClick as Function0<Unit>
          composer.endReplaceGroup()
          // EpisodeItem receives the episode element and a callback that captured the index and
          // the State rather than the element itself.
          EpisodeItem(it, onClickItem, composer, 0)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      }
    }
    // The composable bodies produce no value of their own, so Unit is returned for every variant,
    // whether the body was skipped or run.
    return Unit
  }
}
