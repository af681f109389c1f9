/*
 * Replays either an intro tooltip or a dark button from the same four captured values. The
 * constructor used fixes which composable runs: the one starting with a boolean sets variant 0 for
 * IntroTooltip.ShowIntroTooltip, and the one starting with a String sets variant 1 for
 * MissionCenterComposables.darkButton. Both targets take the adjusted flags and the composer
 * first, then the modifier, text, click handler and enabled flag.
 */
package app.channel.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ads.reward.MissionCenterComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int $$changed;
    public final boolean $enabled;
    public final Modifier.Companion $modifier;
    public final Function0<Unit> $onClick;
    public final String $text;
    public final int variant;

    /**
     * Sets variant 1, so invoke calls darkButton. The other constructor takes the same values in a
     * different order and sets variant 0.
     */
    public ContentLambda(String $text, Function0<Unit> $onClick, Modifier.Companion $modifier, boolean $enabled, int $changed) {
        this.variant = 1;
        this.$text = $text;
        this.$onClick = $onClick;
        this.$modifier = $modifier;
        this.$enabled = $enabled;
        this.$$changed = $changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        final int $dirty;
        switch (this.variant) {
            case 0:
                ContentLambda contentLambda = this;
                Composer $composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Adding bit 1 marks the lowest flag bit before updateChangedFlags, and the result
                // is passed as the first argument, not the last.
                $dirty = RecomposeScopeImplKt.updateChangedFlags(contentLambda.$$changed | 1);
                IntroTooltip.ShowIntroTooltip($dirty, $composer, contentLambda.$modifier, contentLambda.$text, contentLambda.$onClick, contentLambda.$enabled);
                return Unit.INSTANCE;
            default:
                ContentLambda contentLambda2 = this;
                Composer $composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                $dirty = RecomposeScopeImplKt.updateChangedFlags(contentLambda2.$$changed | 1);
                MissionCenterComposables.darkButton($dirty, $composer2, contentLambda2.$modifier, contentLambda2.$text, contentLambda2.$onClick, contentLambda2.$enabled);
                return Unit.INSTANCE;
        }
    }

    public ContentLambda(boolean $enabled, String $text, Modifier.Companion $modifier, Function0<Unit> $onClick, int $changed) {
        this.variant = 0;
        this.$enabled = $enabled;
        this.$text = $text;
        this.$modifier = $modifier;
        this.$onClick = $onClick;
        this.$$changed = $changed;
    }
}
