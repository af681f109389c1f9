/*
 * At class load, creates a LinearInterpolator and a main-looper Handler with
 * MessageCallbackHandler, and keeps neither.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

public abstract class MainHandlerHolder {
    public static final int STATE;

    static {
        STATE = 0;
        LinearInterpolator interpolator = new LinearInterpolator();
        new Handler(Looper.getMainLooper(), new MessageCallbackHandler());
    }
}
