/*
 * Creates one shared, untracked ComposableLambda at class load from PlayerSpeedViewLambda.instance
 * under key -956419000.
 */
package app.player.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PlayerSpeedViewSingletons {
   public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-956419000, false, PlayerSpeedViewLambda.instance);
}
