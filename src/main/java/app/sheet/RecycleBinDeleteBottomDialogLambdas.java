/*
 * Holds two shared composable lambdas over DialogLambdaSwitch. Case 6 shows the delete sheet, and
 * case 7 renders nothing beyond trace events; each key matches its case's trace key.
 */
package app.sheet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RecycleBinDeleteBottomDialogLambdas {
    public static final ComposableLambda recycleBinDeleteLambda =
            ComposableLambdaKt.composableLambdaInstance(1615939925,
                    false, DialogLambdaSwitch.recycleBinDeleteLambda);

    public static final ComposableLambda recycleBinDeleteSecondLambda =
            ComposableLambdaKt.composableLambdaInstance(422357756,
                    false, DialogLambdaSwitch.recycleBinDeleteSecondLambda);
}
