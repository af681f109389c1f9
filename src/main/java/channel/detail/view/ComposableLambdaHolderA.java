/*
 * Holds one shared ComposableLambda built once when the class loads, from
 * ComposableLambdaSource.holderABlock, so every use reuses that same instance.
 */
package channel.detail.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolderA {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-158177371, false, ComposableLambdaSource.holderABlock);
}
