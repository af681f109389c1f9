/*
 * Runs one EvnoNia composable again with the stored view model and flags. invoke takes the
 * Composer and an Integer and ignores the Integer's value. The selector chosen at construction
 * decides whether EvnoNiaScreen, TopTipsInfoView, PdfExportMethodViewInfo or PdfInfoView is
 * called.
 */
package app.evnonia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenameScreenLambda implements Function2 {

    /**
     * These flags are saved at construction. Each invoke sets bit 0 and passes the result through
     * updateChangedFlags, so a stored 2 is forwarded as updateChangedFlags(3).
     */
    public final int changedFlags;

    public final EvnoNiaViewModel viewModel;

    /**
     * Selects the composable in invoke. Values 0 to 3 have their own cases, and anything else
     * falls to the default branch.
     */
    public final int selector;

    public RenameScreenLambda(final EvnoNiaViewModel viewModel, final int changedFlags, final int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final int selector = this.selector;
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (selector) {
            case 0:
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EvnoNiaScreenKt.EvnoNiaScreen(viewModel, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EvnoNiaScreenKt.TopTipsInfoView(viewModel, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                final int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EvnoNiaScreenKt.PdfExportMethodViewInfo(viewModel, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                final int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EvnoNiaScreenKt.PdfInfoView(viewModel, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            // Selector 3 and every unlisted value both call PdfInfoView, so these selectors act
            // the same.
            default:
                final int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EvnoNiaScreenKt.PdfInfoView(viewModel, composer, updateChangedFlags5);
                return Unit.INSTANCE;
        }
    }
}
