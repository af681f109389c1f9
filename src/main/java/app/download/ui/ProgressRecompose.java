/*
 * Restart function for a completed file group header. Invoking it calls FileGroupHeaderComplete
 * again with the onClick and contentKey captured at construction: the download-screen version for
 * variant 0, the upload-screen version for any other value. The Composer comes from the invoke
 * arguments. The incoming change flags are unboxed but not used; the stored changedFlags are
 * passed instead.
 */
package app.download.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.upload.TransferUploadScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProgressRecompose implements Function2 {
    // 0 recomposes the download header, any other value the upload header
    public final int variant;
    public final long contentKey;
    public final Function0 onClick;
    public final int changedFlags;

    public ProgressRecompose(long contentKey, Function0 onClick, int changedFlags, int variant) {
        this.variant = variant;
        this.contentKey = contentKey;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int selected = this.variant;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        switch (selected) {
            case 0:
                // ORing in 1 sets the lowest flag bit before updateChangedFlags adjusts the flags.
                // For example, stored flags 6 become 7 here.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                long key = this.contentKey;
                TransferDownloadScreenKt.FileGroupHeaderComplete(this.onClick, key, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                // Same flag handling as the download branch, so both headers restart the same way.
                int uploadFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                long uploadKey = this.contentKey;
                TransferUploadScreenKt.FileGroupHeaderComplete(this.onClick, uploadKey, composer, uploadFlags);
                return Unit.INSTANCE;
        }
    }
}
