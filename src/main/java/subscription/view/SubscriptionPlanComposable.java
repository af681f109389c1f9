/*
 * Captures the eleven arguments of a SubscriptionRowView call, covering plan type, brushes,
 * colours, texts and selection state, so the row can be recomposed with a new composer. Invoking
 * it replays the call with the stored values and both change-flag words.
 */
package subscription.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;

import com.cloud.sophon.android.android.models.enums.SubscriptionPlanType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubscriptionPlanComposable implements Function2 {
    public final Brush brush;
    /**
     * Packed colour value passed straight through to the row view.
     */
    public final long backgroundColor;
    public final long textColor;
    public final Brush highlightBrush;
    public final String title;
    public final Modifier modifier;
    public final boolean selected;
    public final String price;
    public final String period;
    public final boolean highlighted;
    public final SubscriptionPlanType planType;
    /**
     * First change mask; it gets bit 1 OR-ed in on every replay.
     */
    public final int changedFlags;
    /**
     * A second mask is kept because the call has more parameters than one change word can
     * describe.
     */
    public final int changedFlags1;

    public SubscriptionPlanComposable(Modifier modifier, SubscriptionPlanType planType, Brush brush, Brush highlightBrush, long backgroundColor, long textColor, String title, boolean selected, String price, String period, boolean highlighted, int changedFlags, int changedFlags1) {
        this.modifier = modifier;
        this.planType = planType;
        this.brush = brush;
        this.highlightBrush = highlightBrush;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.title = title;
        this.selected = selected;
        this.price = price;
        this.period = period;
        this.highlighted = highlighted;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        // Only the first word gets bit 1 OR-ed in before updateChangedFlags, while the second
        // passes through updateChangedFlags as stored, so first and second words of 0 go in as 1
        // and 0.
        SubscriptionPlansItemViewKt.SubscriptionRowView(this.modifier, this.planType, this.brush, this.highlightBrush, this.backgroundColor, this.textColor, this.title, this.selected, this.price, this.period, this.highlighted, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1));
        return Unit.INSTANCE;
    }
}
