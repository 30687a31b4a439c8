/*
 * Holds the restart button's state as plain public fields that RestartPreference$Companion.create
 * fills in, and returns them through the overridden getters.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system;

import com.google.android.clockwork.power.PowerManagerAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

// A button which triggers a confirmation dialog that, if accepted, restarts the device.
public final class RestartPreference extends ButtonPreference {

  /**
   * This field is null until the factory assigns it. The getters return these fields as they
   * stand, with no checks or defaults.
   */
  public ButtonItemAdapter.ButtonUiState initialState;
  public ButtonClickBehavior.ShowConfirmationDialog clickBehavior;
  /**
   * The confirm action reads this field each time it runs; it is not captured when the action is
   * built.
   */
  public PowerManagerAdapter powerManagerAdapter;

  public static final RestartPreference$Companion Companion = new RestartPreference$Companion(0);

  @Override
  public final ButtonItemAdapter.ButtonUiState getInitialState() {
    return initialState;
  }

  @Override
  public final ButtonClickBehavior getClickBehavior() {
    return clickBehavior;
  }

  public String key;

  @Override
  public final String getKey() {
    return key;
  }
}
