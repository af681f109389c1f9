/*
 * Holds one composable lambda, created once when the class loads, with a fixed key, untracked,
 * wrapping the sticky header content.
 */
package app.channel.detail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(255382775, false, StickyHeaderContent.INSTANCE.getInstance());
}
