/*
 * Builds the account setting button from a preference context. It reads the application and
 * navigator and fills the public fields of a new AccountSettingPreference with the account key, a
 * title and icon from resources, and a click behavior that navigates to the account settings
 * route. It then publishes the object behind a fence.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.google;

import android.app.Application;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import java.lang.invoke.VarHandle;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class AccountSettingPreference$Companion implements PreferenceFactory {
  private AccountSettingPreference$Companion() {}

  /**
   * The int argument is ignored; it lets the outer class's static field call a public constructor
   * that delegates to the private one.
   */
  public AccountSettingPreference$Companion(int defaultMarker) {
    this();
  }

  @Override
  public final ItemPreference create(PreferenceContext context) {
    // The getClass calls act as null checks: a null context, application or navigator throws
    // NullPointerException before any preference is built.
    context.getClass();
    Application application = context.application;
    Navigator navigator = context.navigator;
    application.getClass();
    navigator.getClass();
    AccountSettingPreference preference = new AccountSettingPreference();
    preference.application = application;
    preference.key = PrefKeys.GOOGLE_ACCOUNT_SETTING.key;
    StringResourceProvider.Companion companion = StringResourceProvider.Companion;
    // An empty argument array becomes an empty list, so the title string resource is used with no
    // format arguments.
    Object[] formatArgs = new Object[0];
    companion.getClass();
    List titleArgs = ArraysKt.toList(formatArgs);
    StringResourceProvider.FromResource title =
        new StringResourceProvider.FromResource(R.string.pref_accounts, titleArgs);
    IconProvider.FromResource icon =
        new IconProvider.FromResource(R.drawable.ic_cc_settings_account);
    preference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, icon, title, null, null);
    // A click navigates to the route named ACCOUNT_SETTINGS through the navigator taken from the
    // context.
    preference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "ACCOUNT_SETTINGS", null);
    // The store-store fence keeps the field writes above from being reordered past later stores,
    // so a thread that receives the returned reference sees assigned fields rather than nulls.
    VarHandle.storeStoreFence();
    return preference;
  }
}
