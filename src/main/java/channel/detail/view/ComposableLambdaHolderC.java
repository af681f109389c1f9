/*
 * Holds one shared ComposableLambda built once when the class loads, from
 * ComposableLambdaSource.holderCBlock, so every reader gets the same instance.
 */
package channel.detail.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolderC {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-1472953742, false, ComposableLambdaSource.holderCBlock);
}
