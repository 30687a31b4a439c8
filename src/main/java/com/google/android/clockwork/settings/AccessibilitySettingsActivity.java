/*
 * Builds a list of up to three accessibility entries, each added only when its Gservices flag is
 * true. Tapping the color inversion entry flips the secure setting in place and relabels the
 * entry. The other entries launch dialog activities, with mWheel disabled until the activity
 * resumes. getDisplayedSettingsCount reads the same three flags, so its count matches the list.
 */
package com.google.android.clockwork.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.wearable.view.WearableListView;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.host.GKeys;
import com.google.android.gsf.GservicesValue;

/** List of accessibility settings to configure the watch. */
public class AccessibilitySettingsActivity extends TitledSettingsActivity {

  private SettingsAdapter<Intent> mAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The GKeys flags below are read right after, so GservicesValue is initialized first.
    GservicesValue.init(this);
    mAdapter = new SettingsAdapter<>(this, R.layout.settings_item);
    // Entries are added in this order. The positions used in onClick follow it.
    if (GKeys.SHOW_ACCESSIBILITY_SETTING_COLOR_INVERSION.get()) {
      // This intent is never started. Its action only marks the toggle entry for onClick.
      mAdapter.addSetting(getColorInversionModeString(),
                          R.drawable.ic_cc_settings_accessibility_color_inversion,
                          new Intent("com.google.android.clockwork.settings.TOGGLE_COLOR_INVERSION"));
    }

    if (GKeys.SHOW_ACCESSIBILITY_SETTING_LARGE_TEXT.get()) {
      mAdapter.addSetting(getString(R.string.action_accessibility_large_text),
                          R.drawable.ic_cc_settings_accessibility_large_text,
                          new Intent(this, LargeTextDialog.class));
    }
    if (GKeys.SHOW_ACCESSIBILITY_SETTING_MAGNIFICATION.get()) {
      mAdapter.addSetting(getString(R.string.action_accessibility_magnification),
                          R.drawable.ic_cc_settings_accessibility_magnification,
                          new Intent(this, MagnificationDialog.class));
    }
    initializeLayout(R.layout.accessibility_settings, mAdapter);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Re-enables the list after returning from a dialog that onClick launched.
    mWheel.setEnabled(true);
  }

  @Override
  public void onClick(WearableListView.ViewHolder view) {
    SettingsAdapter.Setting<Intent> setting = mAdapter.get(view.getPosition());
    // The dialog intents name a class and have no action. equals returns false for them, and they
    // take the else branch.
    if ("com.google.android.clockwork.settings.TOGGLE_COLOR_INVERSION".equals(setting.data.getAction())) {
      // If inversion is currently 1 the new value is 0. Any other value becomes 1.
      int newInversion = isColorInversionOn() ? 0 : 1;
      Settings.Secure.putInt(getContentResolver(),
                             Settings.Secure.ACCESSIBILITY_DISPLAY_INVERSION_ENABLED,
                             newInversion);
      // The label is reread from the new setting value, not flipped locally.
      setting.name = getColorInversionModeString();
      mAdapter.notifyDataSetChanged();
    } else {
      // Disabled to ignore further taps until onResume runs again.
      mWheel.setEnabled(false);
      startActivity(setting.data);
    }
  }

  /**
   * Returns the count of displayed settings in this activity with respect to the given context.
   */
  static int getDisplayedSettingsCount(Context context) {
    int displayedCount = 0;
    GservicesValue.init(context);
    // Each true flag adds one. For example, color inversion and magnification shown with large
    // text hidden gives 2.
    displayedCount += GKeys.SHOW_ACCESSIBILITY_SETTING_COLOR_INVERSION.get() ? 1 : 0;
    displayedCount += GKeys.SHOW_ACCESSIBILITY_SETTING_LARGE_TEXT.get() ? 1 : 0;
    displayedCount += GKeys.SHOW_ACCESSIBILITY_SETTING_MAGNIFICATION.get() ? 1 : 0;
    return displayedCount;
  }

  private CharSequence getColorInversionModeString() {
    return getString(isColorInversionOn()
                     ? R.string.action_accessibility_color_inversion_on
                     : R.string.action_accessibility_color_inversion_off);
  }

  private boolean isColorInversionOn() {
    // Only the value 1 counts as on. A missing setting reads as 0.
    return Settings.Secure.getInt(getContentResolver(),
                                  Settings.Secure.ACCESSIBILITY_DISPLAY_INVERSION_ENABLED,
                                  0) == 1;
  }

}
