/*
 * Holds two shared composable lambdas. One runs case 2 of DialogLambdaSwitch under the same key
 * that case traces with; the other wraps ActivityRecordHandler.instance.
 */
package app.sheet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DirectoryCopyLinkDialogLambdas {
    public static final ComposableLambda copyLinkLambda =
            ComposableLambdaKt.composableLambdaInstance(98535161,
                    false, DialogLambdaSwitch.copyLinkLambda);

    public static final ComposableLambda copyLinkSecondLambda =
            ComposableLambdaKt.composableLambdaInstance(2124937436,
                    false, ActivityRecordHandler.instance);
}
