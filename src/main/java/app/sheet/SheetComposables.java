/*
 * Holds two shared composable lambdas, each created once at class load under its own fixed key,
 * with tracking off.
 */
package app.sheet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SheetComposables {
    /**
     * Wraps the SetCompressPasswordDialogLambda singleton instead of an AdConfig2 field.
     */
    public static final ComposableLambda leadingContent = ComposableLambdaKt.composableLambdaInstance(37375667, false, SetCompressPasswordDialogLambda.INSTANCE);
    public static final ComposableLambda trailingContent = ComposableLambdaKt.composableLambdaInstance(2025995334, false, AdConfig2.trailingContent);
}
