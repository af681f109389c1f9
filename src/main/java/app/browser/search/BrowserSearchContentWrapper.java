/*
 * Restarts BrowserSearchRow for one search item when Compose recomposes that row. It passes back
 * the captured item, colours, three callbacks and change mask. Both classId branches make
 * identical calls, so every id gives the same row.
 */
package app.browser.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.baseview.RecommendChannelComposables;
import app.theme.AppColors;

import com.cloud.sophon.android.android.models.views.BrowserSearchItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BrowserSearchContentWrapper implements Function2 {
    // selects which of the merged composable lambdas runs
    public final int classId;
    public final BrowserSearchItem $item;
    public final AppColors $state;
    /**
     * The three callbacks are handed to BrowserSearchRow as given, in the order onClick, onDelete,
     * onShare, which must match that method's parameter order.
     */
    public final Function1 $onClick;
    public final Function1 $onDelete;
    public final Function1 $onShare;
    public final int changed;

    public BrowserSearchContentWrapper(BrowserSearchItem browserSearchItem, AppColors appColors, Function1 onClick, Function1 onDelete, Function1 onShare, int changed, int classId) {
        this.classId = classId;
        this.$item = browserSearchItem;
        this.$state = appColors;
        this.$onClick = onClick;
        this.$onDelete = onDelete;
        this.$onShare = onShare;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing 1 into the captured mask sets the force bit, so the restarted row runs
                // even when its inputs seem unchanged. updateChangedFlags then adjusts the mask
                // for the new call.
                RecommendChannelComposables.BrowserSearchRow(this.$item, this.$state, this.$onClick, this.$onDelete, this.$onShare, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                RecommendChannelComposables.BrowserSearchRow(this.$item, this.$state, this.$onClick, this.$onDelete, this.$onShare, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
