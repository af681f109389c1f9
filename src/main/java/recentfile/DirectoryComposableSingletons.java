/*
 * Builds once, at class load, an untracked composable lambda around LoadingIndicatorItem.INSTANCE
 * under a fixed key.
 */
package recentfile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DirectoryComposableSingletons {

    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(
            88213678,
            false,
            LoadingIndicatorItem.INSTANCE
    );
}
