/*
 * Exposes the download bottom-sheet body as one shared composable lambda.
 */
package app.composables;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DownloadBottomSheetComposables {

    /**
     * The key matches the kind-0 trace key in BottomSheetLambda, and false marks the lambda
     * untracked.
     */
    public
    static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-133328352, false, BottomSheetLambda.DOWNLOAD);
}
