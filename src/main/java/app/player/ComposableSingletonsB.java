/*
 * Holds one composable lambda around ActivityRecordHandler.content, made once with a fixed key and
 * with tracking turned off.
 */
package app.player;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsB {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-1092249270, false, ActivityRecordHandler.content);
}
