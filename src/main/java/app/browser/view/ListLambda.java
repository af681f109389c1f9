/*
 * Replays the guide overlay with its enabled flag, dismiss callback and item list each time the
 * Compose runtime invokes this lambda.
 */
package app.browser.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListLambda implements Function2 {
    public final boolean enabled;
    public final int kind;
    public final int changed;
    public final Function0 onDismiss;
    public final List items;

    /**
     * The list is stored as given and handed unchanged to every replay.
     */
    public ListLambda(boolean enabled, Function0 onDismiss, List items, int changed, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.items = items;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Every kind value reaches the same guideOverlay call with identical arguments.
        switch (kind) {
            case 0:
                // Bit 0 is set on the saved flags before updateChangedFlags, and the caller's
                // incoming flag value is ignored.
                GuideOverlayKt.guideOverlay(this.enabled, this.onDismiss, this.items, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                GuideOverlayKt.guideOverlay(this.enabled, this.onDismiss, this.items, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
