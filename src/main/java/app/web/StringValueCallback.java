/*
 * ValueCallback that casts each received value to String and then discards it; a value that is not
 * a String makes the cast throw.
 */
package app.web;

import android.webkit.ValueCallback;


public final class StringValueCallback implements ValueCallback {
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        String value;
        value = (String) obj;
    }
}
