/*
 * Holds two static Compose lambdas, each built once at class load by composableLambdaInstance with
 * a fixed key, tracked set to false, and a body taken from elsewhere in the package.
 */
package channel.detail.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
  public static final
  ComposableLambda firstLambda = ComposableLambdaKt.
      composableLambdaInstance((int)1451943321, (boolean)false, (Object) ShareDialogPreviewLambda.INSTANCE);

  public static final
  ComposableLambda secondLambda = ComposableLambdaKt.
      composableLambdaInstance((int)175597969, (boolean)false, (Object) ComposableLambdaSource.contentLambda);
}
