/*
 * Holds two composable lambdas built once at class load, wrapping the content and icon variants of
 * CheckLinkDialogLambda under the same keys each variant uses for tracing.
 */
package app.bot;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CheckLinkDialogComposables {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(
            1019500687, false, CheckLinkDialogLambda.contentInstance
    );

    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(
            1817333278, false, CheckLinkDialogLambda.iconInstance
    );
}
