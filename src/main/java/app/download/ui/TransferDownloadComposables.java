/*
 * Holds three composable lambdas, each built once in the static initializer. Each wraps the
 * singleton of one icon class under the key that class also passes to traceEventStart.
 */
package app.download.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TransferDownloadComposables {
    public static final ComposableLambda pauseIconLambda;
    public static final ComposableLambda pauseRetryIconLambda;
    public static final ComposableLambda retryIconLambda;

    static {
        PauseIconLambda pauseIcon = PauseIconLambda.instance;
        // The false argument registers each lambda as untracked.
        pauseIconLambda = ComposableLambdaKt.composableLambdaInstance(-1605657806, false, pauseIcon);
        PauseIconAltLambda pauseIconAltLambda = PauseIconAltLambda.instance;
        pauseRetryIconLambda = ComposableLambdaKt.composableLambdaInstance(-165441701, false, pauseIconAltLambda);
        RetryIconLambda retryIcon = RetryIconLambda.instance;
        retryIconLambda = ComposableLambdaKt.composableLambdaInstance(-115267333, false, retryIcon);
    }
}
