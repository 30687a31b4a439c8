/*
 * Input method button preference whose key, initial UI state and Navigate click behavior are
 * public mutable fields; the getters return them unchanged, so each is null until the companion's
 * create assigns it.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

/** Button for navigating to alternative input method. */
public final class InputMethodPreference extends ButtonPreference {
  public ButtonClickBehavior.Navigate clickBehavior;
  public ButtonItemAdapter.ButtonUiState initialState;
  public String key;

  @Override
  public final ButtonItemAdapter.ButtonUiState getInitialState() {
    return initialState;
  }

  @Override
  public final ButtonClickBehavior getClickBehavior() {
    return clickBehavior;
  }

  @Override
  public final String getKey() {
    return key;
  }

  /**
   * The factory used to build instances; create is where all three fields get set.
   */
  public static final InputMethodPreference$Companion Companion = new InputMethodPreference$Companion(0);

}
