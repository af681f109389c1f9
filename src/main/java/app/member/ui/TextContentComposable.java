/*
 * Stores the arguments of one ProgressContent call and replays it with the given Composer when
 * invoked, setting the lowest changed-flags bit first.
 */
package app.member.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextContentComposable implements Function2 {
    public final boolean enabled;
    public final String text;
    public final String hint;
    public final float fontSize;
    public final int changedFlags;

    public TextContentComposable(boolean enabled, String text, String hint, float fontSize, int changedFlags) {
        this.enabled = enabled;
        this.text = text;
        this.hint = hint;
        this.fontSize = fontSize;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke( Object p0,  Object p1) {
        ((Integer) p1).intValue();

        // p0 must be a Composer and p1 an Integer; a stored changedFlags of 0 reaches
        // ProgressContent as updateChangedFlags(1).
        FeatureItemViewKt.ProgressContent(enabled, text, hint, fontSize, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
