/*
 * A one-argument function that discards its input and returns Unit, shared through one static
 * instance.
 */
package channel.detail.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanIgnoreAction implements Function1 {
  public static final BooleanIgnoreAction instance = new BooleanIgnoreAction();

  @Override
  public final Object invoke(Object value) {
    return Unit.INSTANCE;
  }
}
