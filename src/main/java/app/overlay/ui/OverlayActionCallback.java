/*
 * A zero-argument callback that posts one edit-screen event to an overlay edit view model and
 * returns Unit. The event is chosen by the integer code fixed at construction.
 */
package app.overlay.ui;

import app.editpdf.ActionEvent;
import app.editpdf.ESignAddTypeDialogEvent;
import app.editpdf.ESignHandWrittenEvent;
import app.editpdf.OverlayEditViewModel;
import app.editpdf.OverlayMenuHideEvent;
import app.editpdf.ShowEditOperationEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OverlayActionCallback implements Function0 {
    // selects which merged lambda body runs
    public final int classId;
    public final OverlayEditViewModel owner;

    public OverlayActionCallback(OverlayEditViewModel editPdfViewModel, int classId) {
        this.classId = classId;
        this.owner = editPdfViewModel;
    }

    @Override
    public final Object invoke() {
        // Codes 0 and 1 send the add-type dialog event with false, and 2 and 3 send the menu-hide
        // event with false. Codes 4 and 5 send shared singleton events, and any other value sends
        // a new edit-operation event.
        switch (classId) {
            case 0:
                owner.sendEvent(new ESignAddTypeDialogEvent(false));
                return Unit.INSTANCE;
            case 1:
                owner.sendEvent(new ESignAddTypeDialogEvent(false));
                return Unit.INSTANCE;
            case 2:
                owner.sendEvent(new OverlayMenuHideEvent(false));
                return Unit.INSTANCE;
            case 3:
                owner.sendEvent(new OverlayMenuHideEvent(false));
                return Unit.INSTANCE;
            case 4:
                owner.sendEvent(ESignHandWrittenEvent.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                owner.sendEvent(ActionEvent.INSTANCE);
                return Unit.INSTANCE;
            default:
                // A new event object is created on each call here, so each dispatch carries a
                // distinct instance.
                owner.sendEvent(new ShowEditOperationEvent());
                return Unit.INSTANCE;
        }
    }
}
