/*
 * Exposes one shared, untracked composable lambda whose body is the talk-dialog instance of
 * DialogLambdaContent.
 */
package activities.channel.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChannelTalkLambdas {
    public static final ComposableLambda talkLambda = ComposableLambdaKt.composableLambdaInstance(1263562322, false, DialogLambdaContent.talkInstance);
}
