/*
 * Composable restart lambda that calls one of two content functions with the same view model and
 * recomputed changed flags.
 */
package app.preview.pic;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import emoji.EmojiLoadCallback;
import app.preview.pic2.ImagePreviewScreenKt;

/** Renders the emoji content (variant 0) or the image preview screen. */
public final class ScreenRenderer implements Function2 {
    public final int variant;
    public final PreviewPicViewModel data;
    public final int changed;

    /**
     * The arguments come in the order view model, changed, variant, which differs from the field
     * order.
     */
    public ScreenRenderer(PreviewPicViewModel previewPicViewModel, int changed, int variant) {
        this.variant = variant;
        this.data = previewPicViewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit;
        int i = this.variant;
        Composer composer = (Composer) p1;
        // The second argument is unboxed but not used; a non-Integer value still makes the cast
        // fail.
        int intValue = ((Integer) p2).intValue();
        switch (i) {
            case 0:
                // Each branch sets bit 0 of the stored changed flags before updateChangedFlags,
                // just as it would be done before calling the content function again.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EmojiLoadCallback.emojiContent(this.data, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            // Any variant other than 0 shows the image preview content.
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ImagePreviewScreenKt.PreviewPicViewContent(this.data, composer, updateChangedFlags2);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
