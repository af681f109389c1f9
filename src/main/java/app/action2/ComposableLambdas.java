/*
 * Holds two Compose lambda singletons. Each is created once when the class loads and wraps a
 * singleton lambda object under its own fixed integer key.
 */
package app.action2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-1023720821, false, SearchIconLambda.INSTANCE);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-574901964, false, TransferIconLambda.INSTANCE);
}
