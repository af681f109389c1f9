/*
 * Holds four Compose lambdas built once at class load, each wrapping a singleton body object with
 * a fixed key and the tracked flag off; ComposableTypeMap pairs them with Painter, ImageBitmap,
 * ImageVector and MelmeLorAction content.
 */
package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambdaOne = ComposableLambdaKt.composableLambdaInstance(-1952827995, false, BottomReportSubmitUpdate.INSTANCE);
    public static final ComposableLambda lambdaTwo = ComposableLambdaKt.composableLambdaInstance(-1771094746, false, AudioSessionTask.INSTANCE);
    public static final ComposableLambda lambdaThree = ComposableLambdaKt.composableLambdaInstance(-1589361497, false, ActivityRecordHandler.INSTANCE);
    public static final ComposableLambda lambdaFour = ComposableLambdaKt.composableLambdaInstance(-1407628248, false, ButtonLabelLambdas.INSTANCE);
}
