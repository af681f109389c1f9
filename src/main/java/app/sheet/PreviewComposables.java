/*
 * Holds a single composable lambda, built once from AdConfig2.previewContent under a fixed key,
 * with tracking off.
 */
package app.sheet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewComposables {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(970416157, false, AdConfig2.previewContent);
}
