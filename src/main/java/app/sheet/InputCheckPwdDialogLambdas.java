/*
 * Holds two shared composable lambdas over DialogLambdaSwitch. Case 4 shows the password check
 * dialog with remembered callbacks, and case 5 draws the close icon.
 */
package app.sheet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class InputCheckPwdDialogLambdas {
    public static final ComposableLambda inputPwdLambda =
            ComposableLambdaKt.composableLambdaInstance(730386227,
                    false, DialogLambdaSwitch.inputPwdLambda);

    public static final ComposableLambda inputPwdCloseLambda =
            ComposableLambdaKt.composableLambdaInstance(-294295196,
                    false, DialogLambdaSwitch.inputPwdCloseLambda);

}
