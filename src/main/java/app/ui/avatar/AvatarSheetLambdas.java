/*
 * Holds the AvatarSheetContentLambda singleton, wrapped once as a ComposableLambda under the same
 * key its trace calls use.
 */
package app.ui.avatar;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AvatarSheetLambdas {
    public static final ComposableLambda avatarSheetLambda = ComposableLambdaKt.composableLambdaInstance(2002351188, false, AvatarSheetContentLambda.instance);
}
