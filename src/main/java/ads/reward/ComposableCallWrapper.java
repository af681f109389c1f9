/*
 * Re-runs missionCenterCountItem with the group flags and the expanded and selected states
 * captured at construction, passing the Composer it is invoked with; it matches the Function2
 * shape Compose uses to restart a composable group.
 */
package ads.reward;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableCallWrapper implements Function2 {
    public final int changed;
    public final int groupFlags;
    public final boolean isExpanded;
    public final boolean isSelected;

    public ComposableCallWrapper(int groupFlags, int changed, boolean isExpanded, boolean isSelected) {
        this.groupFlags = groupFlags;
        this.isExpanded = isExpanded;
        this.isSelected = isSelected;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int unused = ((Integer) p2).intValue();
        // Bit 0 is set on the stored changed flags before Compose's updateChangedFlags adjusts
        // them, so the restarted call gets recomputed flags rather than the raw stored value.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i = this.groupFlags;
        MissionCenterComposables.missionCenterCountItem(i, this.isExpanded, this.isSelected, (Composer) p1, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
