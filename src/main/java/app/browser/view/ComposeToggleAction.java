/*
 * Replays a CloudDownloadBottomSheet call with the eight values captured at construction. Both
 * switch branches make the identical call, so the selector does not change behaviour. The stored
 * flags get bit 0 set and go through updateChangedFlags before reaching the sheet.
 */
package app.browser.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeToggleAction implements Function2 {
    public final int selector;

    /**
     * Holds the constructor's showDialog argument and is passed first to the sheet.
     */
    public final boolean enabled;
    public final List items;
    public final Function0 onFirst;
	public final Function1 onSecond;
	public final Function0 onThird;
	public final Function0 onFourth;
    public final Function1 onFifth;
    /**
     * Holds the constructor's uploadGallery argument, not a dialog flag. It is passed last before
     * the Composer.
     */
    public final boolean showDialog;
    public final int flags;

    /**
     * Each parameter lands in the field at the same position, and invoke passes the fields in that
     * order, so the sheet receives the arguments exactly as given here. The updatedFlags parameter
     * is stored as flags.
     */
    public ComposeToggleAction(boolean showDialog, List fileItems, Function0 onDismissRequest, Function1 folderUrl, Function0 folderName, Function0 onResetError, Function1 actualFileModel, boolean uploadGallery, int updatedFlags, int state) {
        this.selector = state;
        this.enabled = showDialog;
        this.items = fileItems;
        this.onFirst = onDismissRequest;
        this.onSecond = folderUrl;
        this.onThird = folderName;
        this.onFourth = onResetError;
        this.onFifth = actualFileModel;
        this.showDialog = uploadGallery;
        this.flags = updatedFlags;
    }

	@Override
	public final Object invoke(Object first, Object second) {
		// Selector 0 and every other value run the same code, so any state yields the same sheet
		// call.
		switch (this.selector) {

			case 0: {
                Composer composer1 = (Composer) first;
                ((Integer) second).getClass();
                // Bit 0 is set before updateChangedFlags. By this point a null or non-Integer
                // second argument has already thrown in the cast above.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function1 onFifth = this.onFifth;
                boolean showDialog = this.showDialog;

                CloudDownloadBottomSheet.CloudDownloadBottomSheet(
                    this.enabled,
                    this.items,
                    this.onFirst,
                    this.onSecond,
                    this.onThird,
                    this.onFourth,
                    onFifth,
                    showDialog,
                    composer1,
                    updatedFlags
                );

                return Unit.INSTANCE;
            }
			
			default: {
                Composer composer1 = (Composer) first;
                ((Integer) second).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function1 onFifth = this.onFifth;
                boolean showDialog = this.showDialog;

                CloudDownloadBottomSheet.CloudDownloadBottomSheet(
                    this.enabled,
                    this.items,
                    this.onFirst,
                    this.onSecond,
                    this.onThird,
                    this.onFourth,
                    onFifth,
                    showDialog,
                    composer1,
                    updatedFlags
                );

                return Unit.INSTANCE;
            }
		}
		
	}
}
