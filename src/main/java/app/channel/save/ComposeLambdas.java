/*
 * Holds one shared, untracked ComposableLambda that wraps SaveScreenLambda.INSTANCE under a fixed
 * key and is created once at class load.
 */
package app.channel.save;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {

    public static final ComposableLambda composableLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    2112260699,
                    false,
                    SaveScreenLambda.INSTANCE
            );
}
