/*
 * Holds one composable lambda, keyed 246218327 and not tracked, built once around
 * AudioPlayerSpeedViewLambda1's shared instance.
 */
package app.audio;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AudioPlayerSpeedViewComposables {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(246218327, false, AudioPlayerSpeedViewLambda1.instance);
}
