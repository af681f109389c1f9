/*
 * Replays one of two subscription plan composables with the same captured arguments: mode 0 calls
 * SubscriptionBottomDialogKt.SubscriptionBottomView, and any other mode calls
 * SubscriptionScreenKt.subscriptionPlanView. Both receive items, options, index, the three
 * callbacks and the composer, with the stored change flags forced on the low bit.
 */
package app.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.subscription.SubscriptionScreenKt;

public final class ListContentLambda implements Function2 {
    public final List items;
    public final List options;
    public final int index;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final int changedBits;
    public final int mode;

    /**
     * The constructor takes onChange before onSelect, and invoke passes them in that same order
     * after onDismiss.
     */
    public ListContentLambda(List items, List options, int index, Function0 onDismiss, Function1 onChange, Function1 onSelect, int changedBits, int mode) {
        this.mode = mode;
        this.items = items;
        this.options = options;
        this.index = index;
        this.onDismiss = onDismiss;
        this.onChange = onChange;
        this.onSelect = onSelect;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Mode is final and set only by the constructor, so one instance always targets the same
        // composable.
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is set on the stored flags so the repeated call is treated as forced; the
                // unboxed changed argument above is read but not used.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                SubscriptionBottomDialogKt.SubscriptionBottomView(this.items, this.options, this.index, this.onDismiss, this.onChange, this.onSelect, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                SubscriptionScreenKt.subscriptionPlanView(this.items, this.options, this.index, this.onDismiss, this.onChange, this.onSelect, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
