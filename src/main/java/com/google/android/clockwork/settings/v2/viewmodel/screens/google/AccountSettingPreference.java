/*
 * Holds the state of the account setting button in public fields that its companion factory fills,
 * and returns them from the ButtonPreference getters. The restriction config ties the button to
 * the no-modify-accounts restriction for the stored application.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.google;

import android.app.Application;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RestrictionConfig;
import com.google.android.clockwork.settings.v2.viewmodel.restriction.Restriction;

import kotlin.collections.CollectionsKt;

public final class AccountSettingPreference extends ButtonPreference {
  /**
   * Shared factory instance used to build this preference from a context.
   */
  public static final AccountSettingPreference$Companion Companion =
      new AccountSettingPreference$Companion(0);
  public Application application;
  public ButtonClickBehavior.Navigate clickBehavior;
  public ButtonItemAdapter.ButtonUiState initialState;
  public String key;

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

  @Override
  public final RestrictionConfig getRestrictionConfig() {
    // A new config is built on every call, pairing the application with a one-entry list holding
    // NO_MODIFY_ACCOUNTS.
    return new RestrictionConfig(
        application, CollectionsKt.listOf(Restriction.NO_MODIFY_ACCOUNTS));
  }
}
