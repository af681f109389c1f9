/*
 * Holds every argument of one FeatureItem call and replays that call when invoked with a Composer
 * and an Integer. This lets the item be drawn again from its saved values.
 */
package app.member.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentComposable implements Function2 {
    public final int changedFlags;
    public final int changedFlags2;
    public final String label;
    public final boolean enabled;
    public final String title;
    public final String subtitle;
    public final float weight;
    public final boolean selected;
    public final boolean checked;
    public final boolean visible;
    public final int variant;
    public final int iconRes;
    public final Function0 onClick;
    public final int style;

    /**
     * Arguments map by position: i to style, i2 to variant, str to label, z to enabled, f2 to
     * weight, z2 to selected, z3 to checked, z4 to visible, i3 to iconRes; keep this order aligned
     * with the FeatureItem call in invoke.
     */
    public ContentComposable(int i, int i2, String str, boolean z, String title, String subtitle, float f2, boolean z2, boolean z3, boolean z4, int i3, Function0 onClick, int changedFlags, int changedFlags2) {
        this.style = i;
        this.variant = i2;
        this.label = str;
        this.enabled = z;
        this.title = title;
        this.subtitle = subtitle;
        this.weight = f2;
        this.selected = z2;
        this.checked = z3;
        this.visible = z4;
        this.iconRes = i3;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // Only the first flags word gets bit 0 set before updateChangedFlags, so a changedFlags of
        // 2 becomes updateChangedFlags(3); changedFlags2 is normalised as it stands. The composer
        // comes after onClick and before the two flag words.
        FeatureItemViewKt.FeatureItem(this.style, this.variant, this.label, this.enabled, this.title, this.subtitle, this.weight, this.selected, this.checked, this.visible, this.iconRes, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return Unit.INSTANCE;
    }
}
