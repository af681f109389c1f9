/*
 * Holds one shared, untracked ComposableLambda that wraps OldUserLambda.INSTANCE under a fixed key
 * and is created once at class load.
 */
package app.splash.olduser;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

    public static final ComposableLambda composableLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -35666546,
                    false,
                    OldUserLambda.INSTANCE
            );
}
