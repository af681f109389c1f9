/*
 * Stores a preview item, its dismiss callback and its changed flags. When invoked with a Composer,
 * it reruns one of two preview composables, chosen by classId. The second invoke argument is
 * unused.
 */
package app.ui.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cloud.sophon.android.android.models.intent.PreviewListItem;

import app.ui.preview.ImagePreview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PreviewItemLambda implements Function2 {

    // selects which composable is re-invoked
    public final int classId;
    public final PreviewListItem item;
    public final Function1 onDismiss;
    public final int changed;

    /**
     * classId is the last parameter here. 0 selects showZoomablePreviewItem, and any other value
     * selects ImagePreview.
     */
    public PreviewItemLambda(PreviewListItem item, Function1 onDismiss, int changed, int classId) {
        this.classId = classId;
        this.item = item;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        Composer composer = (Composer) composerArg;
        switch (classId) {
            case 0:
                // Both branches pass changed ORed with 1 through updateChangedFlags. There is no
                // second flags value in this class.
                ImageLoad.showZoomablePreviewItem(this.item, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ImagePreview.ImagePreview(this.item, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
