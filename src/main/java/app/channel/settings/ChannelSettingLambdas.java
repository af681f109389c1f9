/*
 * Holds four shared Compose lambda instances, each built from a fixed key, an untracked flag and
 * one of the singleton content blocks; the key given for lambdaDot is the same number
 * CircleIndicatorLambda uses when it starts its trace.
 */
package app.channel.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChannelSettingLambdas {
    public static final ComposableLambda lambdaFirst = ComposableLambdaKt.composableLambdaInstance(-243338370, false, WhiteCircleLambdaOne.INSTANCE);
    public static final ComposableLambda lambdaSecond = ComposableLambdaKt.composableLambdaInstance(-342455371, false, WhiteCircleLambdaTwo.INSTANCE);
    public static final ComposableLambda lambdaThird = ComposableLambdaKt.composableLambdaInstance(1947021046, false, WhiteCircleLambdaThree.INSTANCE);
    public static final ComposableLambda lambdaDot = ComposableLambdaKt.composableLambdaInstance(-58469833, false, CircleIndicatorLambda.INSTANCE);
}
