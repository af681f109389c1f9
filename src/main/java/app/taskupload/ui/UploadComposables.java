/*
 * Creates three shared composable lambdas once, at class load. Each has its own fixed integer key
 * and wraps one UploadContent constant for the section, empty and item content.
 */
package app.taskupload.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class UploadComposables {
    public static final ComposableLambda sectionContent = ComposableLambdaKt.composableLambdaInstance(171142545, false, UploadContent.SECTION);
    public static final ComposableLambda emptyContent = ComposableLambdaKt.composableLambdaInstance(-153468806, false, UploadContent.EMPTY);
    public static final ComposableLambda itemContent = ComposableLambdaKt.composableLambdaInstance(747599129, false, UploadContent.ITEM);
}
