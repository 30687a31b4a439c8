/*
 * Builds the app notifications button for the apps settings list. The companion factory creates an
 * instance and fills its key, initial UI state and click behavior, and the getters return those
 * fields to the preference framework. A click navigates to the "APP_NOTIFICATIONS" destination.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import kotlin.collections.ArraysKt;

public final class AppNotificationsPreference extends ButtonPreference {
  public ButtonClickBehavior.Navigate clickBehavior;
  public ButtonItemAdapter.ButtonUiState initialState;
  public String key;
  public static final Companion Companion;

  static {
    // The companion is created in a static initializer, which runs once when the class is first
    // loaded, like a field initializer would.
    Companion = new Companion();
  }

  @Override
  public ButtonClickBehavior getClickBehavior() {
    // Null unless the instance came from Companion.create, which is the only code that sets these
    // fields.
    return clickBehavior;
  }

  @Override
  public ButtonItemAdapter.ButtonUiState getInitialState() {
    return initialState;
  }

  @Override
  public String getKey() {
    return key;
  }

  public static final class Companion implements PreferenceFactory {
    private Companion() {}

    @Override
    public ItemPreference create(final PreferenceContext context) {
      // The navigator is read from the context once, and the click behavior keeps that same
      // navigator.
      final Navigator navigator = context.navigator;
      final AppNotificationsPreference preference = new AppNotificationsPreference();
      preference.key = PrefKeys.APP_NOTIFICATIONS.key;
      // The title uses R.string.apps_notifications_setting with an empty argument list, and the
      // remaining arguments are fixed literals, so each instance starts in an identical state.
      preference.initialState =
          new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, new StringResourceProvider.FromResource(
                  R.string.apps_notifications_setting,
                  ArraysKt.toList(new Object[0])), null, null);
      // The destination is the literal "APP_NOTIFICATIONS", separate from the PrefKeys key set
      // above, so renaming one does not change the other.
      preference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "APP_NOTIFICATIONS", null);
      return preference;
    }
  }
}
