/*
 * Builds a radio list of the system's supported locales and switches the system locale when one is
 * picked. onCreatePreferences sorts the supported locales by collated display name, moves the
 * current locale and a resource list of preferred locales to the top, and adds one radio button
 * per locale, whose entry value is its index in mLocales. The selection listener maps that index
 * back into mLocales and applies a new configuration through the activity-manager supplier held by
 * LocaleSettingsHelper, so mLocales must keep the order in which the buttons were built.
 */
package com.google.android.clockwork.settings.system.locale;

import android.app.ActivityManager;
import android.app.IActivityManager;
import android.content.res.Configuration;
import android.icu.text.Collator;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceGroup;

import com.android.clockwork.common.LogUtil;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.RadioButtonPreferenceCompat;
import com.google.android.clockwork.settings.common.RadioGroupPreferenceScreenHelperCompat;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;


public class LocaleSettingsFragment extends SettingsPreferenceFragmentCompat {
  public FragmentActivity mContext;
  public LocaleSettingsHelper mLocaleHelper;
  public ArrayList mPreferredLocales;
  RadioGroupPreferenceScreenHelperCompat mRadioGroupHelper;

  public List mLocales = new ArrayList();

  /**
   * Lets a caller supply the helper, for instance one with its own activity-manager supplier;
   * without one, onCreatePreferences builds a default helper.
   */
  public static LocaleSettingsFragment newInstance(LocaleSettingsHelper localeSettingsHelper) {
    LocaleSettingsFragment localeSettingsFragment = new LocaleSettingsFragment();
    localeSettingsFragment.mLocaleHelper = localeSettingsHelper;
    return localeSettingsFragment;
  }

  @Override
  public final void onCreatePreferences(Bundle bundle, String rootKey) {
    this.useWearMaterialPreferences = true;
    this.mContext = getActivity();
    addPreferencesFromResource(R.xml.prefs_locale_select);
    if (this.mLocaleHelper == null) {
      this.mLocaleHelper = new LocaleSettingsHelper(this.mContext);
    }
    LocaleSettingsHelper localeSettingsHelper = this.mLocaleHelper;
    Collection supportedLocales =
        ((ActivityManager) localeSettingsHelper.mContext.getSystemService(ActivityManager.class))
            .getSupportedLocales();
    // Copied into a mutable list because it is sorted and reordered in place below.
    this.mLocales = new ArrayList(new ArrayList(supportedLocales));
    Locale currentLocale = this.mLocaleHelper.getCurrentLocale();
    List sortedLocales = this.mLocales;
    LocaleSettingsHelper.CollatedLocaleComparator collatedLocaleComparator =
        new LocaleSettingsHelper.CollatedLocaleComparator();
    // Collation follows the rules of the current locale.
    collatedLocaleComparator.mCollator = Collator.getInstance(currentLocale);
    Collections.sort(sortedLocales, collatedLocaleComparator);
    // Parsed only once per fragment instance; later calls reuse the list and only move the current
    // locale to the front again.
    if (this.mPreferredLocales == null) {
      this.mPreferredLocales = new ArrayList();
      String[] stringArray = getResources().getStringArray(R.array.preferred_locales);
      int length = stringArray.length;
      for (int i = 0; i < length; i++) {
        String localeString = stringArray[i];
        try {
          ArrayList preferredLocales = this.mPreferredLocales;
          Locale locale = null;
          // Accepts language_COUNTRY with an optional third two-letter part, but only the first
          // two parts are used. Any other string throws, and the entry is logged and skipped.
          if (localeString != null && !localeString.isEmpty() && localeString.matches("[a-z]{2}_[A-Z]{2}(_[A-Z]{2}){0,1}")) {
            String[] split = localeString.split("_");
            String language = split[0];
            String country = split[1];
            locale = new Locale(language, country);
          } else {
            throw new IllegalArgumentException("Could not create Locale from String<" + localeString + ">");
          }
          preferredLocales.add(locale);
        } catch (IllegalArgumentException e) {
          Log.e("LocaleSettingsFragment", e.getMessage());
        }
      }
    }
    // Removing it first keeps the current locale from appearing twice once it is inserted at index
    // 0.
    if (this.mPreferredLocales.contains(currentLocale)) {
      this.mPreferredLocales.remove(currentLocale);
    }
    this.mPreferredLocales.add(0, currentLocale);
    List allLocales = this.mLocales;
    ArrayList preferredLocales = this.mPreferredLocales;
    // Moves the preferred locales to the front in their own order while the rest stay collated.
    // For example, supported [de_DE, en_US, fr_FR] with preferred [en_US] and current fr_FR gives
    // [fr_FR, en_US, de_DE]. A preferred locale that is not supported is still added.
    allLocales.removeAll(preferredLocales);
    allLocales.addAll(0, preferredLocales);
    int size = this.mLocales.size();
    for (int index = 0; index < size; index++) {
      PreferenceGroup preferenceScreen = getPreferenceScreen();
      Locale locale = (Locale) this.mLocales.get(index);
      FragmentActivity fragmentActivity = this.mContext;
      RadioButtonPreferenceCompat radioButtonPreferenceCompat =
          new RadioButtonPreferenceCompat(fragmentActivity);
      // Names each locale in its own language, for example Français with the summary France.
      radioButtonPreferenceCompat.setTitle(locale.getDisplayLanguage(locale));
      radioButtonPreferenceCompat.setSummary(locale.getDisplayCountry(locale));
      // The index string is the only link from a button back to its locale.
      radioButtonPreferenceCompat.mEntryValue = Integer.toString(index);
      preferenceScreen.addPreference(radioButtonPreferenceCompat);
    }
    this.mRadioGroupHelper = new RadioGroupPreferenceScreenHelperCompat(getPreferenceScreen());
    // The current locale is always first in the list.
    this.mRadioGroupHelper.checkByEntryValue(0);
    this.mRadioGroupHelper.mListener =
        new RadioGroupPreferenceScreenHelperCompat.OnCheckedChangeListener() {
          @Override
          public final void onCheckedChanged(RadioButtonPreferenceCompat selectedPreference) {
            LocaleSettingsFragment localeSettingsFragment = LocaleSettingsFragment.this;
            LogUtil.logDOrNotUser(
                "LocaleSettingsFragment",
                "Selected preference<"
                    + selectedPreference.toString()
                    + "> with id<"
                    + selectedPreference.mEntryValue
                    + ">");
            LogUtil.logDOrNotUser(
                "LocaleSettingsFragment",
                "Corresponding locale is - "
                    + localeSettingsFragment.mLocales.get(
                        Integer.parseInt(selectedPreference.mEntryValue)));
            LocaleSettingsHelper localeHelper = localeSettingsFragment.mLocaleHelper;
            List locales = localeSettingsFragment.mLocales;
            // Looks up the locale by the index of the selected button.
            int parseInt = Integer.parseInt(selectedPreference.mEntryValue);
            Locale selectedLocale = (Locale) locales.get(parseInt);
            try {
              IActivityManager iActivityManager =
                  (IActivityManager) localeHelper.mInternalActivityManagerSupplier.get();
              Configuration configuration = iActivityManager.getConfiguration();
              configuration.setLocale(selectedLocale);
              // Marks the locale as chosen by the user before applying the configuration
              // system-wide; a RemoteException is only logged.
              configuration.userSetLocale = true;
              iActivityManager.updateConfiguration(configuration);
              Log.i("LocaleSettingsHelper", "changed system locale to " + selectedLocale);
            } catch (RemoteException e) {
              Log.e("LocaleSettingsHelper", "could not change system locale to " + selectedLocale, e);
            }
          }
        };
  }

  static class Builder {
    public Builder() {
    }
  }
}
