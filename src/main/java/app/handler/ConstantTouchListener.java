/*
 * Touch listener with a fixed answer: variant 0 returns true, marking every touch as consumed,
 * while any other variant returns false so the event passes on.
 */
package app.handler;

import android.view.MotionEvent;
import android.view.View;

public final class ConstantTouchListener implements View.OnTouchListener {
    public final int variant;

    public ConstantTouchListener(int variant) {
        this.variant = variant;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.variant) {
            case 0:
                return true;
            default:
                return false;
        }
    }
}
