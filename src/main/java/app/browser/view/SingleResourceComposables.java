/*
 * Creates, once at class load, an untracked ComposableLambda around
 * EmptyComposableContent.instance, keyed with the same number that content uses for its trace
 * event.
 */
package app.browser.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SingleResourceComposables {
    public static final ComposableLambda singleResourceLambda;
    static {
        singleResourceLambda = ComposableLambdaKt.composableLambdaInstance(1472800181, false, EmptyComposableContent.instance);
    }
}
