/*
 * Builds two composable lambdas once, when the class loads, wrapping the content of the two
 * limited-time continue buttons, and returns the same instance from each getter on every call.
 */
package app.membership.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(526992839, false, LimitedTimeContinueButtonOneKt.getLimitedTimeContinueButtonOne());


    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(1407041270, false, LimitedTimeContinueButtonTwoKt.getLimitedTimeContinueButtonTwo());


    public static ComposableLambda getFirstLambda() {
        return firstLambda;
    }

    public static ComposableLambda getSecondLambda() {
        return secondLambda;
    }
}
