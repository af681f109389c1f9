/*
 * Holds the arguments of one FooterLinks call, a modifier, an item list, a tint and a selection
 * callback, so Compose can run that call again with a new composer during recomposition.
 */
package subscription.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemsListComposable implements Function2 {
    public final long tint;
    public final List items;
    public final Modifier modifier;
    public final Function1 onSelect;
    /**
     * First-call change mask; bit 1 is OR-ed in before it is replayed.
     */
    public final int changedFlags;
    /**
     * Default mask from the first call, forwarded to FooterLinks unchanged.
     */
    public final int defaultFlags;

    public ItemsListComposable(Modifier modifier, List items, long tint, Function1 onSelect, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.items = items;
        this.tint = tint;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        // Only the first flag word gets bit 1 set and passes through updateChangedFlags;
        // defaultFlags is forwarded as is, so a stored 0 goes in as 1 while defaults keep their
        // value.
        FooterLinksKt.FooterLinks(this.modifier, this.items, this.tint, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
