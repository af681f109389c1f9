/*
 * Holds one static Compose lambda, created once at class load with a fixed key, tracked set to
 * false, and the shared list-item body.
 */
package channel.detail.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ListItemLambdaHolder {
  public static final
  ComposableLambda lambda = ComposableLambdaKt.
      composableLambdaInstance((int)522317501, (boolean)false, (Object) ComposableLambdaSource.listItemLambda);
}
