/*
 * A Compose restart callback that redraws an overlay menu button with the modifier, size, icon
 * resource and click handler captured when it was built. The runtime calls invoke with a Composer
 * and a changed mask. The mask passed in is unboxed and ignored, and the stored mask is used
 * instead.
 */
package app.overlay.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import pdf.overlay.OverlayBitmapContentViewKt;

public final class ModifierComposeWrapper implements Function2 {
    // selects which merged lambda body runs
    public final int classId;
    public final Modifier modifier;
    public final float size;
    public final int iconRes;
    public final Function0 onClick;
    /**
     * The changed-flags mask of the original call, reused so that the restarted call keeps its
     * per-parameter skip information.
     */
    public final int changed;

    public ModifierComposeWrapper(Modifier modifier, float size, int iconRes, Function0 onClick, int changed, int classId) {
        this.classId = classId;
        this.modifier = modifier;
        this.size = size;
        this.iconRes = iconRes;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Case 0 restarted the button of EditPdfScreenKt, a repeat of the one in
        // OverlayBitmapContentViewKt, which every value now restarts.
        switch (classId) {
            case 0:
                // OR-ing in 1 sets the low force bit, so the button recomposes rather than
                // skipping. updateChangedFlags then adapts the stored flags for a restart.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                OverlayBitmapContentViewKt.OverlayMenuBtn(modifier, size, iconRes, onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                OverlayBitmapContentViewKt.OverlayMenuBtn(modifier, size, iconRes, onClick, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
