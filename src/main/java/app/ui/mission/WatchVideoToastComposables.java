/*
 * Holds two composable lambdas created at class load: toastLambda wraps WatchVideoToastLambda and
 * subscriptionLambda wraps AudioSessionTask, each under its own fixed key.
 */
package app.ui.mission;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WatchVideoToastComposables {
    public static final ComposableLambda toastLambda = ComposableLambdaKt.composableLambdaInstance(
            1476589099, false, WatchVideoToastLambda.instance
    );
    public static final ComposableLambda subscriptionLambda = ComposableLambdaKt.composableLambdaInstance(
            938272288, false, AudioSessionTask.instance
    );
}
