/*
 * Holds two shared ComposableLambda instances wrapping InnerPageHost and LoadingIndicator, each
 * created once at class load with a fixed key and tracking off.
 */
package app.ui.pager;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PagerLambdas {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-2010203931, false, InnerPageHost.INSTANCE);
    public static final ComposableLambda overlayLambda = ComposableLambdaKt.composableLambdaInstance(-459137600, false, LoadingIndicator.INSTANCE);
}
