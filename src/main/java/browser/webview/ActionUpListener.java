/*
 * Touch listener that runs the given action each time a touch is released. The kind field does not
 * change the behavior, because every branch makes the same check.
 */
package browser.webview;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function0;

/* Runs the action when the touch is released; never consumes the event. */
public final class ActionUpListener implements View.OnTouchListener {
    public final int kind;
    public final Function0 action;

    public ActionUpListener(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                // Action code 1 is MotionEvent.ACTION_UP, so presses and moves never run the
                // action.
                if (event.getAction() == 1) action.invoke();
                break;
            case 1:
                if (event.getAction() == 1) action.invoke();
                break;
            default:
                if (event.getAction() == 1) action.invoke();
                break;
        }
        // Returning false leaves the event unconsumed, so the view still gets its normal touch
        // handling.
        return false;
    }
}
