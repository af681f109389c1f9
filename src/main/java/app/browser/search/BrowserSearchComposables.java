/*
 * Holds one shared composable lambda for BrowserSearchContent.INSTANCE, created once with a fixed
 * key and tracking turned off.
 */
package app.browser.search;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BrowserSearchComposables {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-1650946975, false, BrowserSearchContent.INSTANCE);
}
