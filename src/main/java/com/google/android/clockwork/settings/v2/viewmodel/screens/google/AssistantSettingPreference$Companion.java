/*
 * Builds the assistant setting button by resolving an intent, whose action and package come from
 * string resources, to a title and icon taken from its metadata. When resolution yields both, they
 * are wrapped with the intent in an AssistantConfig, and the button shows that label and icon.
 * Otherwise the button gets an empty label, no icon and a false second state flag. The click
 * behavior is an action object that holds a back reference to the new preference, so launching
 * reads the config stored on it at click time.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.google;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.MetaDataResolver;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;
import com.google.android.clockwork.settings.v2.viewmodel.config.AssistantConfig;
import com.google.android.clockwork.settings.v2.viewmodel.config.AssistantConfig$Companion;

import java.lang.invoke.VarHandle;

public final class AssistantSettingPreference$Companion implements PreferenceFactory {
  private AssistantSettingPreference$Companion() {}

  public AssistantSettingPreference$Companion(int defaultMarker) {
    this();
  }

  @Override
  public final ItemPreference create(PreferenceContext context) {
    // Null checks on the context and application; either being null throws before any resource
    // lookup.
    context.getClass();
    Navigator navigator = context.navigator;
    AssistantConfig assistantConfig;
    Application application = context.application;
    AssistantConfig$Companion companion = AssistantConfig.Companion;
    companion.getClass();
    application.getClass();
    // Action and package both come from string resources. An instance already on top is reused.
    Intent intent = new Intent().setAction(application.getString(R.string.assistant_settings_action))
        .setPackage(application.getString(R.string.assistant_package)).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.getClass();
    // create may return null, and the null check below sends that case to the empty-label state.
    MetaDataResolver resolver = MetaDataResolver.create(application, intent);
    AssistantConfig resolvedConfig = null;
    if (resolver != null) {
      String resourceString = resolver.getResourceString();
      if (resourceString != null) {
        // The icon is looked up in the resolved package's own resources, using the integer stored
        // under the metadata key com.android.settings.icon.
        Drawable drawable = resolver.mApplicationResource.getDrawable(
            resolver.mMetaData.getInt("com.android.settings.icon"), null);
        if (drawable != null) {
          StringResourceProvider.FromString title =
              new StringResourceProvider.FromString(resourceString);
          IconProvider.FromDrawable icon = new IconProvider.FromDrawable(drawable, IconProvider.Size.STANDARD, null, true);
          // A config exists only when both the resource string and the drawable are non-null; any
          // missing piece leaves resolvedConfig null.
          resolvedConfig = new AssistantConfig(intent, title, icon);
        }
      }
    }
    assistantConfig = resolvedConfig;
    navigator.getClass();
    final AssistantSettingPreference preference = new AssistantSettingPreference();
    preference.navigator = navigator;
    preference.assistantConfig = assistantConfig;
    preference.key = PrefKeys.GOOGLE_ASSISTANT_SETTING.key;
    ButtonItemAdapter.ButtonUiState state;
    if (assistantConfig != null) {
      StringResourceProvider label = assistantConfig.label;
      IconProvider icon = assistantConfig.icon;
      state = new ButtonItemAdapter.ButtonUiState(true, true, null, true, icon, label, null, null);
    } else {
      // Fallback when no config was resolved: the second flag is false, there is no icon and the
      // title is an empty string.
      state = new ButtonItemAdapter.ButtonUiState(true, false, null, true, null, new StringResourceProvider.FromString(""), null, null);
    }
    preference.initialState = state;
    // The action keeps a reference to the preference rather than to the config, and the fence
    // below orders its field write before the behavior that wraps it is stored.
    AssistantSettingPreference$LaunchAssistantSettings action =
        new AssistantSettingPreference$LaunchAssistantSettings();
    action.preference = preference;
    VarHandle.storeStoreFence();
    preference.clickBehavior = new ButtonClickBehavior.PerformAction(action);
    // Second fence, so every field write on the preference is ordered before the preference is
    // returned.
    VarHandle.storeStoreFence();
    return preference;
  }
}
