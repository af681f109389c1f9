/*
 * Exposes one shared, untracked composable lambda whose body is the create-channel instance of
 * DialogLambdaContent.
 */
package activities.channel.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CreateChannelLambdas {
    public static final ComposableLambda createLambda = ComposableLambdaKt.composableLambdaInstance(1473814062, false, DialogLambdaContent.createInstance);
}
