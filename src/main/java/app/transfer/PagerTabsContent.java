/*
 * Emits one Material Tab per page in a pager's tab row and marks as selected the tab whose index
 * equals the pager's current page. Each tab gets a click handler cached in the composition and a
 * title composable built from the page value, the pager state, its index and the AppColors object.
 * Both branches run the same loop, and the list order decides both the tab order and the index
 * each handler receives.
 */
package app.transfer;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.TabKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.player.ActionDispatchLambda;
import app.lorbera.coroutines.PdfTabTitleContent;
import app.theme.AppColors;

import com.cloud.sophon.android.android.models.enums.LorbeRaPageType;
import com.cloud.sophon.android.android.models.intent.TransferPageType;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Tab row content for a pager. Variant 0 builds transfer tabs from TransferPageType items, and any
 * other variant builds PDF tabs from LorbeRaPageType items.
 */
public final class PagerTabsContent implements Function2 {
  public final int variant;
  public final List pages;
  public final PagerState pagerState;
  public final CoroutineScope scope;
  public final AppColors navigator;
  public PagerTabsContent(List pages, PagerState pagerState, CoroutineScope scope, AppColors navigator, int variant) {
    this.variant = variant;
    this.pages = pages;
    this.pagerState = pagerState;
    this.scope = scope;
    this.navigator = navigator;
  }
  @Override
  public final Object invoke(Object composerObject, Object changed) {
    switch (variant) {
      case 0:
        {
          Composer composer = (Composer) composerObject;
          int intValue = ((Number) changed).intValue();
          // When the low two bits of the changed mask equal 2 and the composer is skipping, the
          // previous tabs stay as they are and nothing is emitted.
          if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
          } else {
            // The trace start and end are each guarded by isTraceInProgress, so they stay paired
            // whenever tracing is active.
            if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventStart(1584814501, intValue, -1, "com.cloud.sophon.android.android.activities.transfermanager.TransferManagerScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TransferManagerScreen.kt:107)");
            }
            // The index is counted by hand. If it wraps past Integer.MAX_VALUE to a negative
            // value, throwIndexOverflow aborts rather than passing a negative tab index.
            int index = 0;
            for (Object page : pages) {
              int nextIndex = index + 1;
              if (index < 0) {
                CollectionsKt.throwIndexOverflow();
              }
              // A page that is not a TransferPageType fails this cast with ClassCastException.
              TransferPageType option = (TransferPageType) page;
              // For example, with pages DOWNLOAD, UPLOAD, UN_ZIP and current page 1, only the
              // UPLOAD tab is selected.
              boolean selected = pagerState.getCurrentPage() == index;
              composer.startReplaceGroup(1196224596);
              // The cached handler is rebuilt if the scope, pager state, index or page value
              // changed, or if nothing is stored yet. The non-short-circuit | makes every changed
              // call run, so each key is recorded on every pass.
              final boolean invalid = composer.changedInstance(scope) | composer.changed(pagerState) | composer.changed(index) | composer.changed(option);
              Object value = composer.rememberedValue();
              if (invalid || value == Composer.Companion.getEmpty()) {
                value = new PageClickTracker(scope, option, pagerState, index);
                composer.updateRememberedValue(value);
              }
              Function0 onClick = (Function0) value;
              composer.endReplaceGroup();
              // Each tab gets its selection, its cached handler and a remembered title lambda that
              // holds TransferTabTitleContent for this page.
              TabKt.Tab_wqdebIU(selected, onClick, null, false,
                  (Function2) ComposableLambdaKt.rememberComposableLambda(54714492, true,
                  new TransferTabTitleContent(option, pagerState, index, navigator), composer, 54), null, 0L, 0L, null, composer, 24576, 492);
              index = nextIndex;
            }
            if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventEnd();
            }
          }
          return Unit.INSTANCE;
        }
      default:
        {
          Composer composer = (Composer) composerObject;
          int intValue = ((Number) changed).intValue();
          if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
          } else {
            if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventStart(1326008796, intValue, -1, "com.cloud.sophon.android.android.activities.selects.lorbera.LorbeRaScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LorbeRaScreen.kt:101)");
            }
            int index = 0;
            for (Object page : pages) {
              int nextIndex = index + 1;
              if (index < 0) {
                CollectionsKt.throwIndexOverflow();
              }
              // PDF pages must be LorbeRaPageType, and any other element fails this cast.
              LorbeRaPageType option = (LorbeRaPageType) page;
              boolean selected = pagerState.getCurrentPage() == index;
              composer.startReplaceGroup(1922294275);
              // Unlike the transfer branch, the page value is not a cache key here, because the
              // handler is built only from the scope, pager state and index.
              final boolean invalid = composer.changedInstance(scope) | composer.changed(pagerState) | composer.changed(index);
              Object value = composer.rememberedValue();
              if (invalid || value == Composer.Companion.getEmpty()) {
                value = new ActionDispatchLambda(scope, pagerState, index, 2);
                composer.updateRememberedValue(value);
              }
              Function0 onClick = (Function0) value;
              composer.endReplaceGroup();
              TabKt.Tab_wqdebIU(selected, onClick, null, false,
                  (Function2) ComposableLambdaKt.rememberComposableLambda(-783758030, true,
                  new PdfTabTitleContent(option, pagerState, index, navigator), composer, 54), null, 0L, 0L, null, composer, 24576, 492);
              index = nextIndex;
            }
            if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventEnd();
            }
          }
          return Unit.INSTANCE;
        }
    }
  }
  }
