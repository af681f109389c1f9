/*
 * Packages every argument of LeftScreenLayout.LeftTitleBar so the call can be replayed later as a
 * function of composer and flags. The constructor only stores values, and invoke() casts the first
 * argument to Composer and makes the call with the fields in their declared order. As in the call
 * it wraps, the first flags word gets its lowest bit set before updateChangedFlags, while the
 * second passes through updateChangedFlags as stored.
 */
package channel.detail.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CompositeDialogContentAlt implements Function2 {
    public final String label;
    public final Function0 onDismiss;
    /**
     * Forwarded third, between onDismiss and timeoutMillis, so the field order has to match
     * LeftTitleBar's parameter order.
     */
    public final boolean dismissable;
    public final long timeoutMillis;
    public final Integer iconRes;
    public final Dp elevation;
    public final Function0 onConfirm;
    public final Integer textRes;
    public final Function0 onCancel;
    /**
     * Boxed, so it may be null. Like iconRes and textRes, it is forwarded without a check.
     */
    public final Integer secondaryTextRes;
    /**
     * Forwarded last before the composer, in the slot where the other content class passes a
     * composable lambda.
     */
    public final long animationMillis;
    public final int changedFlags;
    public final int changedFlags2;

    public CompositeDialogContentAlt(String label, Function0 onDismiss, boolean dismissable, long timeoutMillis, Integer iconRes, Dp elevation, Function0 onConfirm, Integer textRes, Function0 onCancel, Integer secondaryTextRes, long animationMillis, int changedFlags, int changedFlags2) {
        this.label = label;
        this.onDismiss = onDismiss;
        this.dismissable = dismissable;
        this.timeoutMillis = timeoutMillis;
        this.iconRes = iconRes;
        this.elevation = elevation;
        this.onConfirm = onConfirm;
        this.textRes = textRes;
        this.onCancel = onCancel;
        this.secondaryTextRes = secondaryTextRes;
        this.animationMillis = animationMillis;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        ((Number) intObj).intValue();
        // A stored changedFlags of 2 enters updateChangedFlags as 3, while changedFlags2 keeps its
        // stored bits because it is not ORed.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        Integer secondaryTextRes = this.secondaryTextRes;
        long animationMillis = this.animationMillis;
        LeftScreenLayout.LeftTitleBar(label, onDismiss, this.dismissable, this.timeoutMillis, iconRes, elevation, onConfirm, textRes, onCancel, secondaryTextRes, animationMillis, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
