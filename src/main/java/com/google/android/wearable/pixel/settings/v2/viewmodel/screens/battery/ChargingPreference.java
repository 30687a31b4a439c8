/*
 * Button preference for charging. Its key, initial state and click behavior are plain fields that
 * the companion factory fills, and the three getters return those fields unchanged.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.battery;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

/** Button preference that opens the charging screen. */
public final class ChargingPreference extends ButtonPreference {
  /**
   * Build instances through its create method. The bare constructor leaves every field null.
   */
  public static final ChargingPreference$Companion Companion = new ChargingPreference$Companion();

  public ButtonClickBehavior.Navigate clickBehavior;

  public String key;

  public ButtonItemAdapter.ButtonUiState initialState;

  @Override
  public ButtonClickBehavior getClickBehavior() {
    return clickBehavior;
  }

  @Override
  public String getKey() {
    return key;
  }

  @Override
  public ButtonItemAdapter.ButtonUiState getInitialState() {
    return initialState;
  }
}
