/*
 * Re-invokes the browser search icon composable for one BrowserItemType as a Compose (Composer,
 * Int) function. This lets the runtime restart that call on recomposition with the same item type
 * and change mask.
 */
package app.browser.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.baseview.RecommendChannelComposables;

import com.cloud.sophon.android.android.models.enums.BrowserItemType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BrowserItemTypeLambda implements Function2 {
    // selects which of the merged composable lambdas runs
    public final int classId;
    public final BrowserItemType $type;
    public final int changed;

    public BrowserItemTypeLambda(BrowserItemType browserItemType, int changed, int classId) {
        this.classId = classId;
        this.$type = browserItemType;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Id 0 and every other id make the same call. ORing 1 into the captured mask sets
        // Compose's force bit before updateChangedFlags adjusts the mask for the restart.
        switch (this.classId) {
            case 0:
                RecommendChannelComposables.BrowserSearchIcon(this.$type, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                RecommendChannelComposables.BrowserSearchIcon(this.$type, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
