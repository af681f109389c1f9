/*
 * Replays either the fixed search view or the ad banner with stored colors, items and callback, as
 * a Function2 driven by a Composer and an Integer.
 */
package app.home2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.theme.AppColors;

public final class ListContentLambda implements Function2 {

    // Selects which composable this lambda recomposes.
    public final int kind;
    public final AppColors colors;
    public final List items;
    public final Function1 callback;
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Kind 0 draws FixedSearchView; any other value draws AdBanner with the same four
        // arguments.
        switch (i) {
            case 0:
                // Bit 0 is set on the stored mask, e.g. changed 6 becomes 7, before
                // updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FixedSearchViewKt.FixedSearchView(this.colors, this.items, this.callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MainHomeAdBannerKt.AdBanner(this.colors, this.items, this.callback, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    public ListContentLambda(AppColors appColors, List list, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.colors = appColors;
        this.items = list;
        this.callback = function1;
        this.changed = i;
    }
}
