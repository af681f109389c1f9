/*
 * Holds one static Compose lambda, built at class load from the shared sheet body with a fixed key
 * and tracked set to false.
 */
package channel.detail.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class OperationLambdaHolder {
  public static final
  ComposableLambda lambda = ComposableLambdaKt.
      composableLambdaInstance((int)-1719317498, (boolean)false, (Object) ComposableLambdaSource.sheetLambda);
}
