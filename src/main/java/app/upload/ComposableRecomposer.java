/*
 * Function2 for the upload screen that takes a composer; invoke uses index to choose between
 * re-running TransferUploadScreen and UploadList, passing the saved view model and flags.
 */
package app.upload;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableRecomposer implements Function2 {

    public final UploadListViewModel dispatcher;
    /**
     * Change flags from the first call, replayed on each invoke.
     */
    public final int changed;

    /**
     * index 0 targets TransferUploadScreen; any other value targets UploadList.
     */
    public ComposableRecomposer(UploadListViewModel dispatcher, int changed, int index) {
        this.index = index;
        this.dispatcher = dispatcher;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flags) {
        Composer composer = (Composer) composerObject;
        ((Number) flags).intValue();
        switch (index) {
            case 0:
                invoke(composer);
                break;
            default:
                recompose(composer);
        }
        return Unit.INSTANCE;
    }


    private void invoke(Composer composer) {
        // ORing in bit 0 before updateChangedFlags forces the re-run to execute instead of
        // skipping; recompose does the same for UploadList.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TransferUploadScreenKt.TransferUploadScreen(this.dispatcher, composer, updatedFlags);
    }

    private void recompose(Composer composer) {
        int lastIndex = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TransferUploadScreenKt.UploadList(this.dispatcher, composer, lastIndex);
    }

    public final int index;
}
