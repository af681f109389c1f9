/*
 * Holds two shared composable lambdas, primary and secondary, each built once at class load from
 * an AdConfig2 field under its own fixed key, with tracking off.
 */
package app.sheet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TooltipComposables {
    public static final ComposableLambda primaryContent = ComposableLambdaKt.composableLambdaInstance(-424652071, false, AdConfig2.primaryContent);
    public static final ComposableLambda secondaryContent = ComposableLambdaKt.composableLambdaInstance(1177350851, false, AdConfig2.secondaryContent);
}
