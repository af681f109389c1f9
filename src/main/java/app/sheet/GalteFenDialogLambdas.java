/*
 * Holds two shared composable lambdas. One wraps ShareDialogPreview.instance; the other runs case
 * 3 of DialogLambdaSwitch, which only emits trace events when not skipped.
 */
package app.sheet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class GalteFenDialogLambdas {
    public static final ComposableLambda shareDialogFirstLambda =
            ComposableLambdaKt.composableLambdaInstance(-1010507179,
                    false, ShareDialogPreview.instance);

    public static final ComposableLambda shareDialogLambda =
            ComposableLambdaKt.composableLambdaInstance(-1167111369,
                    false, DialogLambdaSwitch.shareDialogLambda);
}
