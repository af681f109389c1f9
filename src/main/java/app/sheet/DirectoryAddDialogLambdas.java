/*
 * Holds one shared composable lambda whose body is case 1 of DialogLambdaSwitch. Its key equals
 * that case's trace key.
 */
package app.sheet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DirectoryAddDialogLambdas {
    public static final ComposableLambda directoryAddLambda =
            ComposableLambdaKt.composableLambdaInstance(953267906,
                    false, DialogLambdaSwitch.directoryAddLambda);
}
