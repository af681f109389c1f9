/*
 * Holds the arguments of one right-hand item button so the Compose runtime can redraw it when it
 * calls invoke with its composer. The kind chosen at construction decides which bottom sheet's
 * ItemRightButton receives the stored values.
 */
package app.browser.view;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    public final long color;
    public final int kind;
    public final RoundedCornerShape shape;
    public final ButtonColors colors;
    /**
     * Change flags from the first call. Each replay sets bit 0 and passes the result through
     * updateChangedFlags, so the target never sees the raw value.
     */
    public final int changed;
    public final Modifier modifier;
    public final String text;
    public final Function0 onClick;

    public ButtonLambda(Modifier modifier, String text, long color, RoundedCornerShape shape, ButtonColors colors, Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.text = text;
        this.color = color;
        this.shape = shape;
        this.colors = colors;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kind 0 draws the cloud-download sheet's button. Any other value, not only 1, draws the
        // single-resource sheet's button with the same arguments.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                CloudDownloadBottomSheet.ItemRightButton(this.modifier, this.text, this.color, this.shape, this.colors, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                SingleResourceDownloadBottomSheetKt.ItemRightButton(this.modifier, this.text, this.color, this.shape, this.colors, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
