/*
 * Restart function for an incomplete file group header. Invoking it calls
 * FileGroupHeaderIncomplete again with the enabled flag, both click callbacks and the contentKey
 * captured at construction. Variant 0 targets the download screen and any other value the upload
 * screen, and both branches pass the arguments in the same order. The Composer is taken from
 * invoke; its boxed change flags are only unboxed, and the stored changedFlags are used instead.
 */
package app.download.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.upload.TransferUploadScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TransferScreenRecompose implements Function2 {
    // 0 recomposes the download header, any other value the upload header
    public final int variant;
    public final long contentKey;
    public final boolean enabled;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final int changedFlags;

    public TransferScreenRecompose(long contentKey, boolean enabled, Function0 onPrimaryClick, Function0 onSecondaryClick, int changedFlags, int variant) {
        this.variant = variant;
        this.contentKey = contentKey;
        this.enabled = enabled;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The lowest bit is ORed into the stored flags before updateChangedFlags. For
                // example, stored flags 4 become 5.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                long key = this.contentKey;
                TransferDownloadScreenKt.FileGroupHeaderIncomplete(this.enabled, this.onPrimaryClick, this.onSecondaryClick, key, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                Composer uploadComposer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Same flag handling as the download branch, so both headers restart identically.
                int uploadFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                long uploadKey = this.contentKey;
                TransferUploadScreenKt.FileGroupHeaderIncomplete(this.enabled, this.onPrimaryClick, this.onSecondaryClick, uploadKey, uploadComposer, uploadFlags);
                return Unit.INSTANCE;
        }
    }
}
