/*
 * Replays the bottom section of the main "me" screen with the arguments captured in its first
 * composition, whenever the Compose runtime recomposes that scope. Seven values are stored as
 * given and handed back in the same order. They are followed by the composer and two flag words.
 */
package app.mainme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition callback that re-runs the bottom section with its captured arguments.
public final class ComposeRecomposeAdapter3 implements Function2 {
    public final boolean enabled;
    public final String title;
    public final String subtitle;
    public final int iconRes;
    public final float elevation;
    public final List items;
    public final Function1 onSelect;
    /**
     * First changed-bits word for the captured parameters.
     */
    public final int changedFlags;
    /**
     * Second flag word, passed to BottomSection unchanged.
     */
    public final int changedFlags2;


    public ComposeRecomposeAdapter3(boolean enabled, String title, String subtitle, int iconRes, float elevation, List items, Function1 onSelect, int changedFlags, int changedFlags2) {
        super();
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.elevation = elevation;
        this.items = items;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        ((Number) obj).intValue();
        // Only the first flag word gets bit 0 set before updateChangedFlags, so for example 4
        // becomes 5. changedFlags2 goes through untouched.
        int bitsChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function1 onSelect = this.onSelect;
        MainMeScreenKt.BottomSection(this.enabled, this.title, this.subtitle, this.iconRes, this.elevation, this.items, onSelect, composer2, bitsChanged, this.changedFlags2);
        return Unit.INSTANCE;
    }
}
