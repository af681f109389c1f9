/*
 * Creates once, at class load, the shared untracked ComposableLambda around
 * LanguageSelectLambda.instance, keyed by the number that lambda uses for tracing.
 */
package app.compose.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda languageSelectLambda = ComposableLambdaKt.composableLambdaInstance(-1377642942, false, LanguageSelectLambda.instance);
}
