/*
 * Restart callback for an up/down list row. It saves the row's UpDownItem, its AppColors value and
 * the change flags, then redraws FileListItem when switchIndex is 0 and CurrencyItemView
 * otherwise.
 */
package app.media.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import transfer.UpDownItem;
import app.theme.AppColors;

public final class ContentScopeLambda  implements Function2 {
    public final UpDownItem state;
    public final AppColors listener;
    public final int changed;

    public final int switchIndex;



    public ContentScopeLambda (UpDownItem state, AppColors listener, int changed, int switchIndex) {
        this.switchIndex=switchIndex;
        this.state = state;
        this.listener = listener;
        this.changed = changed;
    }

    /**
     * The Integer cast runs once before the switch, so both branches fail the same way when the
     * argument is not an Integer.
     */
    @Override
    public final Object invoke(Object composer, Object integer) {

        ((Integer) integer).intValue();
        switch (this.switchIndex) {
            default: {

                // Both branches set bit 0 of the same saved changed value before
                // updateChangedFlags; for example, 8 becomes 9.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                UpDownListScreenKt.CurrencyItemView(state, listener, (Composer)composer, updateChangedFlags2);
                return Unit.INSTANCE;
            }
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                UpDownListScreenKt.FileListItem(state, listener, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }

    }
}
