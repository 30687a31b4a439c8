/*
 * Button preference for the factory reset page. The constructor fixes a resource title, an initial
 * UI state and a Navigate behavior toward FACTORY_RESET. It also attaches a restriction config
 * built from the application and the single restriction NO_FACTORY_RESET. All four values are
 * final fields read through the getters, with getInitialState left overridable.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system;

import android.app.Application;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RestrictionConfig;
import com.google.android.clockwork.settings.v2.viewmodel.restriction.Restriction;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/** Button for factory reset. */
public class FactoryResetPreference extends ButtonPreference {
  public static final FactoryResetPreference$Companion Companion = new FactoryResetPreference$Companion(0);

  public final String key = PrefKeys.FACTORY_RESET.key;

  @Override
  public final String getKey() {
    return key;
  }

  public final ButtonItemAdapter.ButtonUiState initialState;

  @Override
  public ButtonItemAdapter.ButtonUiState getInitialState() {
    return initialState;
  }

  public final ButtonClickBehavior.Navigate clickBehavior;

  @Override
  public final ButtonClickBehavior getClickBehavior() {
    return clickBehavior;
  }

  /**
   * Pairs the application with the restrictions that apply to this button; here the list holds one
   * entry.
   */
  public final RestrictionConfig restrictionConfig;

  @Override
  public final RestrictionConfig getRestrictionConfig() {
    return restrictionConfig;
  }

  public FactoryResetPreference(Navigator navigator, Application application) {
    super();
    ButtonClickBehavior.Navigate navigate;
    ButtonItemAdapter.ButtonUiState buttonUiState;
    // Both arguments are null-checked up front, so a null one throws NullPointerException before
    // any field is set.
    navigator.getClass();
    application.getClass();

    StringResourceProvider.Companion companion = StringResourceProvider.Companion;
    Object[] formatArgs = new Object[0];
    companion.getClass();
    // An empty format argument list means the title is the unformatted resource string.
    List formatArgList = ArraysKt.toList(formatArgs);
    StringResourceProvider.FromResource title = new StringResourceProvider.FromResource(R.string.pref_factoryReset, formatArgList);

    buttonUiState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, title, null, null);
    this.initialState = buttonUiState;

    // Navigation goes through the supplied navigator to the FACTORY_RESET route.
    navigate = new ButtonClickBehavior.Navigate(navigator, "FACTORY_RESET", null);
    this.clickBehavior = navigate;

    // listOf with one argument yields a one-element list; adding restrictions means extending this
    // list.
    RestrictionConfig restrictionConfig = new RestrictionConfig(application, CollectionsKt.listOf(Restriction.NO_FACTORY_RESET));
    this.restrictionConfig = restrictionConfig;
  }
}
