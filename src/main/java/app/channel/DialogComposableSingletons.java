/*
 * Creates, once at class load, a shared untracked composable lambda that wraps the loading-item
 * composable under a fixed group key.
 */
package app.channel;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * 用于缓存一个@Composable lambda实例。
 */
public abstract class DialogComposableSingletons {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(
            -403128158,
            false,
            app.channel.ui2.LoadingItemComposableKt.getLoadingItemComposable()
    );
}
