/*
 * Captures every argument of one of two network image composables so it can be called again with a
 * new Composer. One constructor stores a Compose ContentScale and sets classId 0. The other stores
 * an ImageView.ScaleType and sets classId 1. invoke uses classId to pick showNetworkImage or
 * showScaledNetworkImage. The second invoke argument is ignored, and the saved changed flags are
 * used instead.
 */
package app.ui.base;

import android.widget.ImageView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageContentLambda implements Function2 {
    // 0: ContentScale variant, 1: ImageView.ScaleType variant
    public final int classId;
    public final int $changed;
    public final int $changed1;
    // holds a ContentScale or an ImageView.ScaleType, depending on classId
    public final Object $contentScale;
    public final String $description;
    public final int $errorImageRes;
    public final int $failImageRes;
    public final int $loadImageRes;
    public final Modifier $modifier;
    public final String $imgUrl;

    /**
     * Sets classId and the ScaleType together, which keeps the cast in invoke's default branch
     * valid. The other constructor pairs classId 0 with a ContentScale in the same way.
     */
    public ImageContentLambda(final String imgUrl, final String description, final Modifier modifier, final int loadImageRes, final int errorImageRes, final int failImageRes, final ImageView.ScaleType scaleType, final int changed, final int changed1) {
        this.classId = 1;
        this.$imgUrl = imgUrl;
        this.$description = description;
        this.$modifier = modifier;
        this.$loadImageRes = loadImageRes;
        this.$errorImageRes = errorImageRes;
        this.$failImageRes = failImageRes;
        this.$contentScale = scaleType;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    public ImageContentLambda(final String imgUrl, final String description, final Modifier modifier, final ContentScale contentScale, final int loadImageRes, final int errorImageRes, final int failImageRes, final int changed, final int changed1) {
        this.classId = 0;
        this.$imgUrl = imgUrl;
        this.$description = description;
        this.$modifier = modifier;
        this.$contentScale = contentScale;
        this.$loadImageRes = loadImageRes;
        this.$errorImageRes = errorImageRes;
        this.$failImageRes = failImageRes;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.classId) {
            case 0:
                // The saved changed value is ORed with 1 and passed through updateChangedFlags,
                // while changed1 is passed unchanged. In this call the ContentScale comes before
                // the three resource ids, but in the scaled call it comes after them.
                ImageLoad.showNetworkImage(this.$imgUrl, this.$description, this.$modifier, (ContentScale) this.$contentScale, this.$loadImageRes, this.$errorImageRes, this.$failImageRes, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$changed1);
                return Unit.INSTANCE;
            default:
                // Reached for classId 1, the only other value a constructor sets.
                ImageLoad.showScaledNetworkImage(this.$imgUrl, this.$description, this.$modifier, this.$loadImageRes, this.$errorImageRes, this.$failImageRes, (ImageView.ScaleType) this.$contentScale, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$changed1);
                return Unit.INSTANCE;
        }
    }
}
