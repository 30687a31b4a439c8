/*
 * Builds the touch lock screen: a switch mirrored to the global setting "wet_mode_on", plus an
 * optional water ejection action. Turning the switch on writes 1, closes every activity in the
 * settings task and opens the home screen. Turning it off only writes 0. The water ejection entry
 * stays only when a wearable resource flag is set; a tap then broadcasts a manual ejection request
 * to the current user. Otherwise the entry and its description are both removed.
 */
package com.google.android.wearable.pixel.settings.display;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.UserHandle;
import android.provider.Settings;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.android.clockwork.common.WearResourceUtil;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.LogUtils;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.android.wearable.pixel.settings.common.GlobalBooleanSetting;

import java.util.Objects;

/**
 * Preference fragment to control the touch lock setting.
 */
public final class PixelWatchTouchLockSettingsFragment extends SettingsPreferenceFragmentCompat {
  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    useWearMaterialPreferences = true;
    addPreferencesFromResource(R.xml.prefs_pixel_watch_touch_lock);

        SwitchPreference touchLockSwitch =
            (SwitchPreference) requirePreference("pref_pixelwatch_touchLockSwitch");
        GlobalBooleanSetting touchLockSetting =
            new GlobalBooleanSetting(
                Objects.requireNonNull(requireContext().getContentResolver()),
                "wet_mode_on");
        // Seeds the switch from the stored global value, so the screen shows the setting as it
        // stands when opened.
        touchLockSwitch.setChecked(touchLockSetting.getValue());
        touchLockSwitch.setOnPreferenceChangeListener(
            (preference, newValue) -> {
              boolean value = (boolean) newValue;
              // Writes straight to the global table through the helper's resolver and name,
              // storing 1 for on and 0 for off.
              Settings.Global.putInt(
                  touchLockSetting.contentResolver, touchLockSetting.name, value ? 1 : 0);
              // Only enabling leaves the app; turning touch lock off keeps the user on this
              // screen.
              if (value) {
                // Exit out of the Settings app.
                requireActivity().finishAffinity();
                // Transition to the home screen.
                requireContext()
                    .startActivity(
                        new Intent(Intent.ACTION_MAIN)
                            .addCategory(Intent.CATEGORY_HOME)
                            .putExtra("android.intent.extra.FROM_HOME_KEY", true)
                            .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
              }
              // Returning false tells the preference framework not to apply or persist the new
              // value itself, so the switch is checked by hand to match the value just written to
              // the global setting.
              touchLockSwitch.setChecked(value);
              return false;
            });

        Resources wearableResources = WearResourceUtil.getWearableResources(requireContext());
        boolean supportsWaterEjection;
        // Unreadable wearable resources are treated as no water ejection support, which removes
        // both related entries below.
        if (wearableResources == null) {
          supportsWaterEjection = false;
          LogUtils.logDebug("PixelWatchTouchLockSettingsFragment", "Unable to fetch wear resources...");
        } else {
          // Wearable resource flag deciding whether water ejection is offered.
          supportsWaterEjection = wearableResources.getBoolean(2130837627);
        }
        if (supportsWaterEjection) {
          Preference startWaterEjectionPref = requirePreference("pref_startWaterEjection");
          startWaterEjectionPref.setOnPreferenceClickListener(
              (preference) -> {
                requireContext()
                    .sendBroadcastAsUser(
                        new Intent("com.google.android.clockwork.systemui.waterejection.ACTION_MANUAL_WATER_EJECTION"), UserHandle.CURRENT);
                // Returning false reports the click as unhandled, leaving any default handling of
                // the preference in place after the broadcast.
                return false;
              });
        } else {
          // The action and its description are removed together so no description is left without
          // its action.
          getPreferenceScreen().removePreference(requirePreference("pref_startWaterEjection"));
          getPreferenceScreen().removePreference(requirePreference("pref_waterEjectionDescription"));
        }
  }
}
