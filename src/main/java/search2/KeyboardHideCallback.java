/*
 * Tap callback that hides the software keyboard through the stored controller and returns Unit; a
 * null controller makes it a no-op.
 */
package search2;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class KeyboardHideCallback implements Function1<Offset, Unit> {
    public final int kind;
    public final SoftwareKeyboardController controller;

    public KeyboardHideCallback(SoftwareKeyboardController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    /**
     * The tapped Offset; its value is never used.
     */
    @Override
    public Unit invoke(Offset offset) {
        int kind = this.kind;
        // Kind 0 and every other kind take the same steps, so kind does not change the outcome.
        switch (kind) {
            case 0 -> {
                SoftwareKeyboardController controller = this.controller;
                // The controller may be null; each branch checks before calling hide, so no
                // exception is thrown.
                if (controller != null) {
                    controller.hide();
                }
                return Unit.INSTANCE;
            }
        }

        SoftwareKeyboardController controller = this.controller;
        if (controller != null) {
            controller.hide();
        }
        return Unit.INSTANCE;
    }
}
