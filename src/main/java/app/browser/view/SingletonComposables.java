/*
 * Creates two untracked ComposableLambda objects at class load, one around
 * CloseIconContent.instance and one around LinkIconContent.instance. Each is keyed with the number
 * its content uses for tracing.
 */
package app.browser.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SingletonComposables {
    public static final ComposableLambda closeIconLambda;
    public static final ComposableLambda linkIconLambda;
    static {
        closeIconLambda = ComposableLambdaKt.composableLambdaInstance(1794480586, false, CloseIconContent.instance);
        linkIconLambda = ComposableLambdaKt.composableLambdaInstance(-2045906505, false, LinkIconContent.instance);
    }
}
