/*
 * Builds an InputMethodPreference from a PreferenceContext. create null-checks the context and its
 * navigator, then writes into the preference's public mutable fields its key, an initial button
 * state titled from a string resource, and a Navigate behavior toward INPUT_METHOD. It issues a
 * store fence before returning the preference.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import java.lang.invoke.VarHandle;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class InputMethodPreference$Companion implements PreferenceFactory {
  private InputMethodPreference$Companion() {
  }

  public InputMethodPreference$Companion(int unused) {
    this();
  }

  @Override
  public final ItemPreference create(PreferenceContext ctx) {
    // A null context or navigator throws NullPointerException here, before the preference is
    // allocated.
    ctx.getClass();
    Navigator navigator = ctx.navigator;
    navigator.getClass();

    InputMethodPreference preference = new InputMethodPreference();

    preference.key = PrefKeys.INPUT_METHOD_PREFERENCE.key;

    StringResourceProvider.Companion companion = StringResourceProvider.Companion;
    Object[] formatArgs = new Object[0];
    companion.getClass();
    // The empty format array becomes an empty list, so the title takes no arguments.
    List formatArgList = ArraysKt.toList(formatArgs);
    preference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, new StringResourceProvider.FromResource(R.string.pref_inputMethods, formatArgList), null, null);

    ButtonClickBehavior.Navigate navigate = new ButtonClickBehavior.Navigate(navigator, "INPUT_METHOD", null);

    preference.clickBehavior = navigate;

    // Keeps the three field writes ordered ahead of any store made after the preference is
    // returned.
    VarHandle.storeStoreFence();
    return preference;
  }
}
