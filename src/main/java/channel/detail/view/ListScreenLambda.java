/*
 * Restart function for the list screen composable. It stores every argument of one ListScreen call
 * plus two changed masks. On each invoke it reruns ListScreen with the given composer, so the
 * screen can be recomposed without the original caller.
 */
package channel.detail.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListScreenLambda implements Function2 {
  public final boolean expanded;

  public final Modifier modifier;

  public final Function0<Unit> onDismiss;

  public final List firstList;

  public final List secondList;

  public final List thirdList;

  public final Function1 firstCallback;

  public final Function2 contentSlot;

  public final Function1 selectCallback;

  public final Function0<Unit> firstAction;

  public final Function0<Unit> secondAction;

  public final int changedFirst;

  public final int changedSecond;

  public ListScreenLambda(boolean expanded, Modifier modifier, Function0<Unit> onDismiss, List firstList, List secondList, List thirdList, Function1 firstCallback, Function2 contentSlot, Function1 selectCallback, Function0<Unit> firstAction, Function0<Unit> secondAction, int changedFirst, int changedSecond) {
    super();
    this.expanded = expanded;
    this.modifier = modifier;
    this.onDismiss = onDismiss;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.firstCallback = firstCallback;
    this.contentSlot = contentSlot;
    this.selectCallback = selectCallback;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.changedFirst = changedFirst;
    this.changedSecond = changedSecond;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
      final Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      // Only the first mask gets bit 0 set before updateChangedFlags; the second is adjusted as it
      // is. For example, changedFirst 8 goes in as 9, while changedSecond 8 goes in as 8.
      int flags = RecomposeScopeImplKt.updateChangedFlags(changedFirst | 1);
      int flagsSecond = RecomposeScopeImplKt.updateChangedFlags(changedSecond);
      // Arguments go back in their stored order, followed by the composer and both masks. Swapping
      // any two same-typed fields here, such as the three lists, would hand ListScreen the wrong
      // values without any error.
      app.listscreen.ListScreenKt.ListScreen(expanded, modifier, onDismiss, firstList, secondList, thirdList, firstCallback, contentSlot, selectCallback, firstAction, secondAction, composer, flags, flagsSecond);
      return Unit.INSTANCE;
  }
}
