/*
 * Holds one shared composable lambda, registered under a fixed key, whose body is case 0 of
 * DialogLambdaSwitch.
 */
package app.sheet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CreateFolderDialogLambdas {
    public static final ComposableLambda createFolderLambda =
            ComposableLambdaKt.composableLambdaInstance(1591220797,
                    false, DialogLambdaSwitch.createFolderLambda);

}
