/*
 * Compose restart lambda for one of two overlay tab bodies, both fed the same item list, AppColors
 * holder and three callbacks. The mode fixed at construction selects the body: 0 redraws
 * OverlayTabKt.sealTabContent and any other value redraws OverlayTabKt.signTabContent. Each branch
 * casts the first argument to Composer, requires the second to be an Integer and passes the
 * adjusted changed flags.
 */
package pdf.overlay;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;

import app.theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OverlayListContent implements Function2 {
    /**
     * Chooses the tab body in invoke; only 0 selects sealTabContent, so any other value, including
     * negatives, selects signTabContent. It is the constructor's last argument.
     */
    public final int mode;
    public final ArrayList items;
    public final AppColors holder;
    public final Function0 onRetry;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final int changedFlags;

    public OverlayListContent(ArrayList items, AppColors holder, Function0 onRetry,
                              Function1 onSelect, Function1 onDismiss, int changedFlags, int mode) {
        this.mode = mode;
        this.items = items;
        this.holder = holder;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changedObj) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) changedObj).intValue();
                // Bit 0 is ORed in before updateChangedFlags, so stored flags of 2 are passed as
                // 3; the default branch performs the same step.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OverlayTabKt.sealTabContent(
                        this.items,
                        this.holder,
                        this.onRetry,
                        this.onSelect,
                        this.onDismiss,
                        composer,
                        changedFlags
                );
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) changedObj).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OverlayTabKt.signTabContent(
                        this.items,
                        this.holder,
                        this.onRetry,
                        this.onSelect,
                        this.onDismiss,
                        composer2,
                        changedFlags2
                );
                return Unit.INSTANCE;
        }
    }
}
