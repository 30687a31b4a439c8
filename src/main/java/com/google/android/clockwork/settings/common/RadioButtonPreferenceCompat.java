/*
 * Provides a checkbox-based preference drawn with a radio-button layout. It carries an entry value
 * read from XML. On click it logs a selection and hands itself to a group helper instead of
 * toggling its own checked state, so selection is left to that helper. A click with no helper
 * attached does nothing. View binding is delegated to a Wear view binder after the superclass has
 * bound the holder.
 */
package com.google.android.clockwork.settings.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceViewHolder;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreferenceViewBinder;
import com.google.android.clockwork.settings.overlay.SettingsLegacyFactory;

/** Wear specific Material enabled "radio button" implementation. */
public class RadioButtonPreferenceCompat extends CheckBoxPreference {
  public final WearPreferenceViewBinder mViewBinder = new WearPreferenceViewBinder(this);

  public String mEntryValue;
  public RadioGroupPreferenceScreenHelperCompat mListener;

  public RadioButtonPreferenceCompat(Context context) {
    this(context, null);
  }

  public RadioButtonPreferenceCompat(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.checkBoxPreferenceStyle);
  }

  public RadioButtonPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public RadioButtonPreferenceCompat(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setLayoutResource(R.layout.wear_radio_button_preference);
    // It is not persisted, so its checked state is never read from or written to
    // SharedPreferences.
    setPersistent(false);
    final TypedArray array =
        context.obtainStyledAttributes(
            attrs, R.styleable.RadioButtonPreference, defStyleAttr, defStyleRes);
    // Index 0 is the first attribute of the RadioButtonPreference styleable; the value is null
    // when that attribute is unset.
    mEntryValue = array.getString(0);
    array.recycle();
  }

  @Override
  public final void onBindViewHolder(final PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);

    mViewBinder.onBindViewHolder(holder);
  }

  /**
   * Logs the selection and notifies the registered listener; the checked state is not toggled
   * here.
   */
  @Override
  public final void onClick() {
    if (mListener == null) {
      return;
    }

    // A "logging_key" extra, when present, takes precedence over the preference key.
    String extra = getExtras().getString("logging_key", getKey());
    SettingsLegacyFactory.Companion.getFactory().getStatsLogger().logPreferenceSelection(extra);
    mListener.onRadioButtonClicked(this);
  }
}
