/*
 * Stores the arguments of showNetworkMediaWithHeaders, including the extras map and the onAction
 * callback, and calls it again each time it is invoked with a Composer. The second invoke argument
 * is not read. Instead, the saved changed flags are ORed with 1 and passed through
 * updateChangedFlags, and changed1 is passed as saved.
 */
package app.ui.base;

import android.widget.ImageView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImageLoaderLambda implements Function2 {
    public final int $changed;
    public final int $changed1;
    public final int $errorImageRes;
    /**
     * Passed through as the third argument, between subtitle and modifier. Its keys and values are
     * not read here.
     */
    public final Map $extras;
    public final int $failImageRes;
    public final int $loadImageRes;
    public final Modifier $modifier;
    /**
     * Handed on to showNetworkMediaWithHeaders and never called by this class.
     */
    public final Function0 $onAction;
    public final ImageView.ScaleType $scaleType;
    public final String $subtitle;
    public final String $title;

    public ImageLoaderLambda(final String title, final String subtitle, final Map extras, final Modifier modifier, final int loadImageRes, final int errorImageRes, final int failImageRes, final ImageView.ScaleType scaleType, final Function0 onAction, final int changed, final int changed1) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$extras = extras;
        this.$modifier = modifier;
        this.$loadImageRes = loadImageRes;
        this.$errorImageRes = errorImageRes;
        this.$failImageRes = failImageRes;
        this.$scaleType = scaleType;
        this.$onAction = onAction;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ImageLoad.showNetworkMediaWithHeaders(this.$title, this.$subtitle, this.$extras, this.$modifier, this.$loadImageRes, this.$errorImageRes, this.$failImageRes, this.$scaleType, this.$onAction, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$changed1);
        return Unit.INSTANCE;
    }
}
