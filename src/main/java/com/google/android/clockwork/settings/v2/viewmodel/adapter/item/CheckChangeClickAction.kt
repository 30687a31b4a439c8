/*
 * Wraps a PerformAction as a Boolean callback that ignores its argument and performs the click.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

public class CheckChangeClickAction(public val action: ButtonClickBehavior.PerformAction) :
  Function1<Boolean, Unit> {
  public override operator fun invoke(p: Boolean) {
    action.performClickAction()
  }
}
