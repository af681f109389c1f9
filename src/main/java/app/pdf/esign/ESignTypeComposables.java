/*
 * Wraps the e-sign dialog body singleton in a ComposableLambda, keyed by the same number its trace
 * events use.
 */
package app.pdf.esign;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ESignTypeComposables {
    public static final ComposableLambda ContentLambda = ComposableLambdaKt.composableLambdaInstance(-251305327, false, ESignTypeBottomDialogContentLambda.INSTANCE);
}
