/*
 * Button preference that opens the date and time page. Its constructor fixes a title from a string
 * resource, an initial UI state and a Navigate behavior that sends the given navigator to
 * DATE_TIME. Key, state and behavior are final and are only read afterwards through the getters.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

import java.util.List;

import kotlin.collections.ArraysKt;

/** Button for navigating to date/time page. */
public class DateTimePreference extends ButtonPreference {
  public static final DateTimePreference$Companion Companion = new DateTimePreference$Companion(0);

  public final String key = PrefKeys.DATE_TIME.key;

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

  public DateTimePreference(Navigator navigator) {
    super();
    ButtonClickBehavior.Navigate navigate;
    ButtonItemAdapter.ButtonUiState buttonUiState;
    // Fails fast with NullPointerException when the navigator is null.
    navigator.getClass();

    StringResourceProvider.Companion companion = StringResourceProvider.Companion;
    Object[] formatArgs = new Object[0];
    companion.getClass();
    // No format arguments are supplied, so the list is empty and the title is the plain resource
    // string.
    List formatArgList = ArraysKt.toList(formatArgs);
    StringResourceProvider.FromResource title = new StringResourceProvider.FromResource(R.string.pref_dateTime, formatArgList);

    buttonUiState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, title, null, null);
    this.initialState = buttonUiState;

    // The route name DATE_TIME and the captured navigator decide where a click goes.
    navigate = new ButtonClickBehavior.Navigate(navigator, "DATE_TIME", null);
    this.clickBehavior = navigate;
  }
}
