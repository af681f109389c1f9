/*
 * Wraps the delete-history dialog body singleton in a ComposableLambda, keyed by the same number
 * its trace events use.
 */
package app.search;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SearchComposables {
    public static final ComposableLambda ContentLambda = ComposableLambdaKt.composableLambdaInstance(-1040369725, false, SearchDeleteHistoryDialogContentLambda.INSTANCE);
}
