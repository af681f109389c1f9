package app.ixlaria;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Deferred composable call that redraws one of two screens for the captured view model when
 * Compose invokes it. Variant 0 draws IxlaRiaListScreen, and every other variant draws
 * ShareUserInfo. The captured flags, with bit 1 set, pass through updateChangedFlags, while the
 * changed argument given to invoke is ignored.
 */
public final class ShareReportScreenLambda implements Function2 {
    public final int variant;
    public final ReceiveShareViewModel viewModel;
    public final int changedFlags;

    /**
     * The variant is the last argument here but is declared as the first field.
     */
    public ShareReportScreenLambda(ReceiveShareViewModel viewModel, int changedFlags, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Only 0 is tested, so any non-zero variant, negative ones included, shows ShareUserInfo.
        switch (variant) {
            case 0:
                IxlaRiaListScreenKtKt.IxlaRiaListScreen(viewModel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                IxlaRiaListScreenKtKt.ShareUserInfo(viewModel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
