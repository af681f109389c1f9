/*
 * Packages every argument of LeftScreenLayout.LeftScreenContent so the call can be replayed later
 * as a function of composer and flags. The constructor only stores its values. invoke() casts the
 * first argument to Composer and makes the call with the stored fields in their declared order.
 * Two flag words are kept because the call takes two: the first gets its lowest bit set before
 * updateChangedFlags, and the second goes through updateChangedFlags as stored.
 */
package channel.detail.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CompositeDialogContent implements Function2 {
    public final String label;
    public final Function0 onDismiss;
    public final long timeoutMillis;
    /**
     * Boxed, so it may be null. The value is passed through without a check, leaving null handling
     * to LeftScreenContent.
     */
    public final Integer iconRes;
    public final Dp elevation;
    public final boolean enabled;
    public final Function0 onConfirm;
    public final Integer textRes;
    public final Function0 onCancel;
    public final Integer secondaryTextRes;
    /**
     * Forwarded as the last value argument before the composer. It is not invoked here.
     */
    public final ComposableLambda content;
    public final int changedFlags;
    /**
     * The second flags word forwarded to LeftScreenContent. Unlike changedFlags, it is never ORed
     * with 1.
     */
    public final int changedFlags2;

    public CompositeDialogContent(String label, Function0 onDismiss, long timeoutMillis, Integer iconRes, Dp elevation, boolean enabled, Function0 onConfirm, Integer textRes, Function0 onCancel, Integer secondaryTextRes, ComposableLambda content, int changedFlags, int changedFlags2) {
        this.label = label;
        this.onDismiss = onDismiss;
        this.timeoutMillis = timeoutMillis;
        this.iconRes = iconRes;
        this.elevation = elevation;
        this.enabled = enabled;
        this.onConfirm = onConfirm;
        this.textRes = textRes;
        this.onCancel = onCancel;
        this.secondaryTextRes = secondaryTextRes;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        ((Number) intObj).intValue();
        // For example, a stored changedFlags of 8 enters updateChangedFlags as 9, while a
        // changedFlags2 of 8 enters as 8.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        Integer secondaryTextRes = this.secondaryTextRes;
        ComposableLambda content = this.content;
        // The call is positional, so any change to LeftScreenContent's parameter order must be
        // mirrored here and in the constructor.
        LeftScreenLayout.LeftScreenContent(label, onDismiss, this.timeoutMillis, iconRes, elevation, enabled, onConfirm, textRes, onCancel, secondaryTextRes, content, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
