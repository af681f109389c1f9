/*
 * Holds two shared composable lambdas, one for the header and one for the body, each built once at
 * class load by wrapping a singleton lambda object with a fixed key and tracked set to false.
 */
package app.channel.create;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChannelComposables {

    public static final ComposableLambda headerContent =
            ComposableLambdaKt.composableLambdaInstance(-292815691, false, ChannelHeaderLambda.INSTANCE);

    public static final ComposableLambda bodyContent =
            ComposableLambdaKt.composableLambdaInstance(-1116248626, false, ChannelBodyLambda.INSTANCE);
}
