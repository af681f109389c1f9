/*
 * Holds one Compose lambda singleton, created at class load around the loading-item content object
 * under a fixed key.
 */
package recyclebin;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewLambdas {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-1626080231, false, LoadingItemContent.instance);
}
