/*
 * Keeps one ComposableLambda built at class load around ProgressItemComposable.instance under a
 * fixed key, with tracking turned off.
 */
package app.channel.members;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeContent {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-671512233, false, ProgressItemComposable.instance);
}
