/*
 * Captures the arguments of one ActionButton call so that Compose can draw the same button again
 * by invoking this Function2 with a Composer and an Integer. Each variant value takes the same
 * path. It sets bit 0 of the stored change flags, passes them through updateChangedFlags, and
 * calls BrowserActionViewsKt.ActionButton with the stored modifier, flags, count, index and click
 * handler.
 */
package app.browser.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionWrapper implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean selected;
    public final int count;
    public final int index;
    public final Function0 onClick;
    public final int changedBits;

    /**
     * The last argument fills variant and the one before it fills changedBits, so the argument
     * order differs from the field order.
     */
    public ActionWrapper(Modifier modifier, boolean z, boolean z2, int i, int i2, Function0 function0, int i3, int i4) {
        this.variant = i4;
        this.modifier = modifier;
        this.enabled = z;
        this.selected = z2;
        this.count = i;
        this.index = i2;
        this.onClick = function0;
        this.changedBits = i3;
    }

    @Override
    // from class: kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Composer comp = (Composer) p1;
                ((Integer) p2).intValue();
                // The second argument must be an Integer for the cast to succeed, but the flags
                // come only from changedBits with bit 0 set: for example, 4 becomes 5.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                BrowserActionViewsKt.ActionButton(this.modifier, this.enabled, this.selected, this.count, this.index,
                        this.onClick, comp, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer comp2 = (Composer) p1;
                ((Integer) p2).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                BrowserActionViewsKt.ActionButton(this.modifier, this.enabled, this.selected, this.count, this.index,
                        this.onClick, comp2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
