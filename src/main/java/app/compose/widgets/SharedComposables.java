/*
 * Builds one ComposableLambda at class load, with a fixed key and tracking off, around
 * SharedComposableLambda.INSTANCE.
 */
package app.compose.widgets;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SharedComposables {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-102399794, false, SharedComposableLambda.INSTANCE);
}
