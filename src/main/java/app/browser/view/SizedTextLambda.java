/*
 * Replays a progress button with its size, text, text colour, container colour and content colour
 * whenever the Compose runtime invokes it. The stored kind chooses between the cloud-download
 * sheet's version and the single-resource sheet's version.
 */
package app.browser.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizedTextLambda implements Function2 {
    public final long containerColor;
    public final float size;
    public final long textColor;
    public final int kind;
    public final long contentColor;
    public final int changed;
    public final Modifier modifier;
    public final String text;

    /**
     * All arguments are stored unchanged. Kind is kept only to select the target in invoke.
     */
    public SizedTextLambda(float size, Modifier modifier, String text, long textColor, long containerColor, long contentColor, int changed, int kind) {
        this.kind = kind;
        this.size = size;
        this.modifier = modifier;
        this.text = text;
        this.textColor = textColor;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kind 0 selects the cloud-download sheet's ProgressButton. Any other value selects the
        // single-resource sheet's, with identical arguments.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The three colour longs must stay in this order because the compiler cannot tell
                // them apart. Bit 0 is set on the flags before updateChangedFlags.
                CloudDownloadBottomSheet.ProgressButton(this.size, this.modifier, this.text, this.textColor, this.containerColor, this.contentColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                SingleResourceDownloadBottomSheetKt.ProgressButton(this.size, this.modifier, this.text, this.textColor, this.containerColor, this.contentColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
