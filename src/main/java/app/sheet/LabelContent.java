/*
 * Captures every argument of a PromoteTips.showPromoteTips call so Compose can run that call again
 * later through invoke(composer, changed). Each field is set once in the constructor and handed
 * back unchanged, and only the change flags are rebuilt on each call.
 */
package app.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {
    public final Modifier.Companion modifier;
    public final String label;
    public final boolean enabled;
    public final int iconResId;
    public final int textResId;
    public final float elevation;
    public final Function0 onClick;
    /**
     * Change flags of the original call; invoke builds its flags from this value and ignores the
     * one it is given.
     */
    public final int changedBits;

    public LabelContent(Modifier.Companion modifier, String label, boolean enabled, int iconResId, int textResId, float elevation, Function0 onClick, int changedBits) {
        this.modifier = modifier;
        this.label = label;
        this.enabled = enabled;
        this.iconResId = iconResId;
        this.textResId = textResId;
        this.elevation = elevation;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting the lowest bit marks the repeated call as forced before updateChangedFlags
        // adjusts the flags, e.g. stored 0b0110 goes in as 0b0111. The unboxed changed argument
        // above is read but not used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        float elevation = this.elevation;
        Function0 onClick = this.onClick;
        PromoteTips.showPromoteTips(this.modifier, this.label, this.enabled, this.iconResId, this.textResId, elevation, onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
