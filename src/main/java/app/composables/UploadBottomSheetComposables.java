/*
 * Exposes the upload bottom-sheet body as one shared composable lambda.
 */
package app.composables;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class UploadBottomSheetComposables {

    /**
     * The key matches the upload trace key in BottomSheetLambda, and false marks the lambda
     * untracked.
     */
    public
    static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(500639430, false, BottomSheetLambda.UPLOAD);
}
