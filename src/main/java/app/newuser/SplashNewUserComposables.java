/*
 * Holds one composable lambda, keyed -660958248 and not tracked, wrapping SplashNewUserLambda1's
 * shared instance.
 */
package app.newuser;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SplashNewUserComposables {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-660958248, false, SplashNewUserLambda1.instance);
}
