/*
 * Holds the key, initial state and click action of the assistant setting button in public fields
 * that the companion factory fills and the ButtonPreference getters return unchanged.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.google;

import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;
import com.google.android.clockwork.settings.v2.viewmodel.config.AssistantConfig;

public final class AssistantSettingPreference extends ButtonPreference {
  /**
   * Shared factory instance used to build this preference from a context.
   */
  public static final AssistantSettingPreference$Companion Companion =
      new AssistantSettingPreference$Companion(0);
  /**
   * Null when the assistant intent could not be resolved to a label and icon; the click action
   * reads this field and the navigator at click time.
   */
  public AssistantConfig assistantConfig;
  public ButtonClickBehavior.PerformAction clickBehavior;
  public ButtonItemAdapter.ButtonUiState initialState;
  public String key;
  public Navigator navigator;

  @Override
  public final ButtonClickBehavior getClickBehavior() {
    return clickBehavior;
  }

  @Override
  public final ButtonItemAdapter.ButtonUiState getInitialState() {
    return initialState;
  }

  @Override
  public final String getKey() {
    return key;
  }
}
