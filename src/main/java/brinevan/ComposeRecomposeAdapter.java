/*
 * Replays the channel-list top bar with the title, three callbacks and color captured in its first
 * composition, whenever Compose recomposes that scope. The stored values go back to topBar
 * unchanged and in the same order. They are followed by the composer and the adjusted flags.
 */
package brinevan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition callback that re-runs the top bar with its captured arguments.
public final class ComposeRecomposeAdapter implements Function2 {
    public final String title;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    /**
     * Color held as a raw long value.
     */
    public final long color;
    /**
     * Flags from the first composition, reused on every rerun.
     */
    public final int changedFlags;


    public ComposeRecomposeAdapter(String title, Function0 onClick, Function0 onLongClick, Function0 onDismiss, long color, int changedFlags) {
        super();
        this.title = title;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.color = color;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        ((Number) obj).intValue();
        // Bit 0 is set before updateChangedFlags, so stored flags of 0b1000 arrive as 0b1001.
        int bitsChanged = RecomposeScopeImplKt.updateChangedFlags(
            changedFlags | 1
        );
        Function0 onDismiss = this.onDismiss;
        long color = this.color;
        BrineVanListChannelScreenKt.topBar(
            title,
            onClick,
            onLongClick,
            onDismiss,
            color,
            composer2,
            bitsChanged
        );
        return Unit.INSTANCE;
    }
}
