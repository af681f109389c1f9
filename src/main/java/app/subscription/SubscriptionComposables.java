/*
 * Holds two composable lambdas built once at class load. lambda1 wraps SubscriptionScreenLambda
 * under the key its trace also uses. lambda2 draws SubscriptionSpacerItem inside a lazy list item,
 * passing scope, composer and flags straight through.
 */
package app.subscription;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SubscriptionComposables {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1656108869, false, SubscriptionScreenLambda.INSTANCE);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-320793744, false, (kotlin.jvm.functions.Function3<androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (scope, composer, changed) -> { SubscriptionSpacerItemKt.SubscriptionSpacerItem(scope, composer, changed); return kotlin.Unit.INSTANCE; });
}
