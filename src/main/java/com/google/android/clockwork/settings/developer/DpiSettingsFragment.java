/*
 * Preference screen for choosing display density from a list of fixed dpi values, the default, or
 * a custom value typed into a hidden EditText. onCreatePreferences compares the current density
 * with the window manager's initial density, picks the list entry to show, and wires up the
 * listeners. The choice is held as a string in mCurrentValue: "defaultDpi", "customDpi" or a
 * number. The change, click and editor listeners share that string and mCurrentCustomDpi with this
 * fragment. updateDeviceDpi turns the string into a forced density or clears it.
 */
package com.google.android.clockwork.settings.developer;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.InputType;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.android.settingslib.display.DisplayDensityConfiguration;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.time.Duration;

/** Developer options for dpi settings fragment */
public class DpiSettingsFragment extends SettingsPreferenceFragmentCompat {

  @Override
  public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    useWearMaterialPreferences = true;
    // Later cast back to the concrete adapter to reach its mWindowManager.
    mAdapter = new DeveloperOptionsFragmentAdapter();
    mContext = getContext();
    addPreferencesFromResource(R.xml.prefs_dpi_settings);

    mPrefDpiSettingsPreference = (ListPreference) findPreference(KEY_PREF_DPI_SETTINGS);

    int wmDefaultDensity = 0;
    try {
      // Failure to reach the window manager aborts creation with IllegalStateException.
      wmDefaultDensity =
          ((DeveloperOptionsFragmentAdapter) mAdapter)
              .mWindowManager.getInitialDisplayDensity(Display.DEFAULT_DISPLAY);
    } catch (RemoteException exc) {
      throw new IllegalStateException("Cannot communicate with WindowManager?!", exc);
    }

    if (Log.isLoggable(TAG, Log.DEBUG)) {
      Log.d(TAG, "Default Density: " + wmDefaultDensity);
    }

    final int currentDensity = getResources().getDisplayMetrics().densityDpi;
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      Log.d(TAG, "Current Density: " + currentDensity);
    }

    // If the current density doesn't match the default value, find the
    // closest initial state to record.
    CharSequence[] densityChoices = mPrefDpiSettingsPreference.getEntryValues();

    // The first entry value is kept when the current density equals the initial one.
    CharSequence update = densityChoices[0];
    // Picks the numeric entry nearest the current density. Example: current 280 with entries 240,
    // 320 gives errors 40 and -40; 240 wins because the strict < keeps the earlier entry on a tie.
    if (currentDensity != wmDefaultDensity) {
      int closestError = Integer.MAX_VALUE;
      for (CharSequence density : densityChoices) {
        // Entries that are not all digits are skipped.
        if (density.toString().matches("\\d+")) {
          try {
            // Parsing can still fail for digit strings too long for an int.
            int error = currentDensity - Integer.parseInt(density.toString());
            if (Math.abs(error) < closestError) {
              closestError = Math.abs(error);
              update = density;
            }
          } catch (NumberFormatException e) {
            Log.w(TAG, "Failed to parse DPI", e);
          }
        }
      }
    }
    // mCurrentCustomDpi is assigned only further down, so this compares with the value from an
    // earlier call on this instance, or 0 before any call.
    if (currentDensity == mCurrentCustomDpi) {
      update = "customDpi";
    }
    // Read by onResume and updateDeviceDpi.
    mCurrentValue = update.toString();

    mPrefDpiSettingsPreference.setValue(mCurrentValue);

    DpiSettingsFragmentPreferenceListener changeListener =
        new DpiSettingsFragmentPreferenceListener();
    changeListener.fragment = this;
    mPrefDpiSettingsPreference.setOnPreferenceChangeListener(changeListener);

    Preference prefCustomDpiSetting = findPreference(KEY_PREF_CUSTOM_DPI_SETTING);

    mInputMethodManager = mContext.getSystemService(InputMethodManager.class);

    // The custom density starts as the initial display density, so choosing "customDpi" before
    // typing a value applies that density.
    int customDensity = 0;
    try {
      customDensity =
          ((DeveloperOptionsFragmentAdapter) mAdapter)
              .mWindowManager.getInitialDisplayDensity(Display.DEFAULT_DISPLAY);
    } catch (RemoteException exc) {
      throw new IllegalStateException("Cannot communicate with WindowManager?!", exc);
    }

    mCurrentCustomDpi = customDensity;

    // Hidden until the custom-dpi preference is clicked.
    mCustomDpInput = new EditText(mContext);
    mCustomDpInput.setVisibility(View.GONE);
    mCustomDpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    mCustomDpInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
    mCustomDpInput.setOnEditorActionListener(mCustomDpiInputListener);

    // Attached to the activity's content at 1x1 so it can take focus and keyboard input while
    // barely visible.
    requireActivity().addContentView(mCustomDpInput, new LinearLayout.LayoutParams(1, 1));

    DpiSettingsFragmentPreferenceListener clickListener =
        new DpiSettingsFragmentPreferenceListener();
    clickListener.fragment = this;
    prefCustomDpiSetting.setOnPreferenceClickListener(clickListener);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Reapplies the stored choice so the list shows it after returning to the screen.
    mPrefDpiSettingsPreference.setValue(mCurrentValue);
  }

  /**
   * mCurrentValue must be one of the two keywords or a decimal string; any other text makes
   * parseInt throw. Example: "320" forces 320 dpi.
   */
  public final void updateDeviceDpi() {
    if (mCurrentValue.equals("defaultDpi")) {
      DisplayDensityConfiguration.clearForcedDisplayDensity();
    } else if (mCurrentValue.equals("customDpi")) {
      DisplayDensityConfiguration.setForcedDisplayDensity(mCurrentCustomDpi);
    } else {
      int dpiVal = Integer.parseInt(mCurrentValue);
      DisplayDensityConfiguration.setForcedDisplayDensity(dpiVal);
    }
  }

  /**
   * The editor listener is built here because its field is final and the listener needs this
   * fragment.
   */
  public DpiSettingsFragment() {
    DpiSettingsFragmentEditorActionListener inputListener =
        new DpiSettingsFragmentEditorActionListener();
    inputListener.fragment = this;
    mCustomDpiInputListener = inputListener;
  }

  public final DpiSettingsFragmentEditorActionListener mCustomDpiInputListener;

  static final String TAG = "DpiSettingsFragment";
  static final String KEY_PREF_DPI_SETTINGS = "pref_dpiSettings";
  static final String KEY_PREF_CUSTOM_DPI_SETTING = "pref_customDpiSetting";

  static {
    // The result is unused.
    Duration.ofMillis(500L);
  }

  public IDeveloperOptionsFragmentAdapter mAdapter;
  public Context mContext;
  public ListPreference mPrefDpiSettingsPreference;
  public String mCurrentValue;
  public EditText mCustomDpInput;
  public InputMethodManager mInputMethodManager;
  /**
   * Density applied for "customDpi"; set during creation and by the editor listener.
   */
  public int mCurrentCustomDpi;
}
