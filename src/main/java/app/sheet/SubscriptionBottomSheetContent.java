/*
 * Composable body that shows LimitedTimeMembershipKt.RetainDialog for the dialog type of the
 * captured SubscriptionDialogItem. It builds two click handlers and keeps them in the composition
 * so they survive recomposition: a SheetClickHandler over the coroutine scope, visible state,
 * sheet state and dismiss callback, and a ClickCallback around the subscribe callback. Each
 * handler is rebuilt only when one of its keys changes.
 */
package app.sheet;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.composables.SheetClickHandler;
import app.directory3.DirectoryViewModel;
import app.membership.dialog.LimitedTimeMembershipKt;

import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType;
import com.cloud.sophon.android.android.models.views.SubscriptionDialogItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SubscriptionBottomSheetContent implements Function2 {
    public final SubscriptionDialogItem item;
    public final DirectoryViewModel actions;
    public final CoroutineScope scope;
    public final SheetState sheetState;
    public final Function0 onDismiss;
    public final Function0 onSubscribe;
    public final MutableState visibleState;

    public SubscriptionBottomSheetContent(SubscriptionDialogItem item, DirectoryViewModel actions, CoroutineScope scope, SheetState sheetState, Function0 onDismiss, Function0 onSubscribe, MutableState visibleState) {
        this.item = item;
        this.actions = actions;
        this.scope = scope;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
        this.onSubscribe = onSubscribe;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skips the whole body when the low two bits of the flags equal 2 and the composer allows
        // skipping, e.g. flags 2 give 2 & 3 == 2 and may skip, while flags 3 give 3 and always
        // run.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and trace end are gated on the same check, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-216620425, intValue, -1, "com.cloud.sophon.android.android.activities.directoryoperation.base.SubscriptionBottomDialog2.<anonymous>.<anonymous> (SubscriptionBottomDialog.kt:253)");
            }
            SubscriptionDialogType dialogType = this.item.getDialogType();
            // Each startReplaceGroup must be closed by endReplaceGroup before the next group
            // opens, or the slot table goes out of step.
            composer.startReplaceGroup(-641418327);
            CoroutineScope coroutineScope = this.scope;
            // Uses non-short-circuit | so every changed call runs; each one reads and records its
            // own slot, and skipping one with || would shift later comparisons.
            boolean changedInstance = composer.changedInstance(coroutineScope) | composer.changed(this.sheetState);
            Function0 dismiss = this.onDismiss;
            boolean changed = changedInstance | composer.changed(dismiss);
            Object rememberedValue = composer.rememberedValue();
            // Builds the handler on first composition, when the slot is empty, or when the scope
            // instance, sheet state or dismiss callback changed; otherwise the stored one is
            // reused.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new SheetClickHandler(coroutineScope, this.visibleState, this.sheetState, dismiss);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 dismissHandler = (Function0) rememberedValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-641409127);
            Function0 subscribe = this.onSubscribe;
            boolean subscribeChanged = composer.changed(subscribe);
            Object rememberedSubscribe = composer.rememberedValue();
            // Rebuilt only on first composition or when onSubscribe changed.
            if (subscribeChanged || rememberedSubscribe == Composer.Companion.getEmpty()) {
                rememberedSubscribe = new ClickCallback(4, subscribe);
                composer.updateRememberedValue(rememberedSubscribe);
            }
            Function0 subscribeHandler = (Function0) rememberedSubscribe;
            composer.endReplaceGroup();
            // Passes 0 as change flags, so RetainDialog compares its arguments itself rather than
            // relying on flags from here.
            LimitedTimeMembershipKt.RetainDialog(dialogType, this.actions, dismissHandler, subscribeHandler, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
