/*
 * Builds two ComposableLambda wrappers once, when the class loads, around the search and transfer
 * icon content objects. Each has its own fixed key and tracking turned off, so callers reuse the
 * same instances.
 */
package app.directory;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1915598074, false, SearchIconContent.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1695640150, false, TransferIconContent.INSTANCE);
}
