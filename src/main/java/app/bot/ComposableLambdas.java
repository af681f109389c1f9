/*
 * Creates three composable lambdas at class load, each wrapping a singleton instance under its own
 * fixed key; only emptyLambda has a getter, while the other two are read as public fields.
 */
package app.bot;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(
            -1300450875, false, ChannelActionLambda.instance
    );

    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(
            2135323419, false, ChannelValueLambda.instance
    );

    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(
            716326505, false, SearchViewModel.instance
    );

    public static ComposableLambda getEmptyLambda() {
        return emptyLambda;
    }
}
