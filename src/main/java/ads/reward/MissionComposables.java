/*
 * Holds shared composable lambdas built once when the class loads, each under a fixed integer key.
 */
package ads.reward;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MissionComposables {
    /**
     * The key matches the one MissionCenterContent passes to traceEventStart.
     */
    public static final ComposableLambda missionCenterScreenPreview = ComposableLambdaKt.composableLambdaInstance(-1542292838, false, MissionCenterContent.INSTANCE);
    public static final ComposableLambda placeholderContent = ComposableLambdaKt.composableLambdaInstance(1111544722, false, PlaceholderContent.INSTANCE);
}
