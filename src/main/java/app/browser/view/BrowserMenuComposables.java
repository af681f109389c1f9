/*
 * Creates one untracked ComposableLambda at class load, wrapping CloudDownloadButtonLabel.instance
 * under a fixed key.
 */
package app.browser.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BrowserMenuComposables {
    public static final ComposableLambda menuItemLambda;
    static {
        menuItemLambda = ComposableLambdaKt.composableLambdaInstance(-512838710, false, CloudDownloadButtonLabel.instance);
    }
}
