/*
 * Holds one composable lambda around BottomReportSubmitUpdate.content, made once with a fixed key
 * and with tracking turned off.
 */
package app.player;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsA {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(127448943, false, BottomReportSubmitUpdate.content);
}
