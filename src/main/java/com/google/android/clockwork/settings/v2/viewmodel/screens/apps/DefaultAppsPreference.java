/*
 * Builds the default apps button for the apps settings list. Instead of navigating inside the
 * screen, its click hands a system settings intent to the navigator. The companion factory fills
 * the key, initial UI state, navigator and click action, and the getters return those fields.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps;

import android.content.Intent;
import android.provider.Settings;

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

import kotlin.Unit;
import kotlin.collections.ArraysKt;

/** Opens the system default apps settings when clicked. */
public final class DefaultAppsPreference extends ButtonPreference {
  public static final Companion Companion = new Companion();
  /**
   * One intent shared by every instance. FLAG_ACTIVITY_NEW_TASK opens the system screen in a new
   * task, which Android requires when an activity is started from a non-Activity context. Changing
   * this object changes it for all instances.
   */
  public static final Intent MANAGE_DEFAULT_APPS_INTENT =
          new Intent().setAction(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  public ButtonClickBehavior.PerformAction clickBehavior;
  public ButtonItemAdapter.ButtonUiState initialState;
  public String key;
  public Navigator navigator;

  @Override
  public ButtonClickBehavior getClickBehavior() {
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
      DefaultAppsPreference preference = new DefaultAppsPreference();
      // The click lambda reads this field when it runs, not when it is built, so replacing
      // navigator later redirects clicks.
      preference.navigator = context.navigator;
      preference.key = PrefKeys.DEFAULT_APPS.key;
      // The title comes from R.string.app_default_dashboard_title with an empty argument list; the
      // other arguments are literals.
      preference.initialState =
          new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, new StringResourceProvider.FromResource(
                  R.string.app_default_dashboard_title, ArraysKt.toList(new Object[0])), null, null);
      preference.clickBehavior = new ButtonClickBehavior.PerformAction(() -> {
        preference.navigator.launchIntent(MANAGE_DEFAULT_APPS_INTENT);
        // Unit.INSTANCE is returned because the Kotlin function type expects a value even though
        // the action has no result.
        return Unit.INSTANCE;
      });
      return preference;

    }

  }
}
