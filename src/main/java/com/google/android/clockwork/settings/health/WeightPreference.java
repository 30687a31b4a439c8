/*
 * Shows a dialog with two single-column weight pickers, one in pounds and one in kilograms, with
 * only one visible at a time. Tapping the preference builds the dialog and sets up both pickers
 * through setUpPicker. Each picker's unit toggle switches to the other unit through selectWeight,
 * and the stored weight is preselected. Confirming stores the value in mWeight. When a listener is
 * set and the value differs from the view model's, it also reaches the profile model and a
 * background task. Picker item indexes are always the weight minus one.
 */
package com.google.android.clockwork.settings.health;

import android.app.Dialog;
import android.content.Context;
import android.util.ArraySet;
import android.util.AttributeSet;
import android.view.View;

import androidx.wear.widget.SwipeDismissFrameLayout;
import androidx.wear.widget.SwipeDismissFrameLayout;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPicker;
import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPicker;
import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPicker;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;
import com.google.common.collect.ImmutableList;

/** Custom preference widget to display a modal picker for a user to set their weight. */
public class WeightPreference extends WearPreference {

  /**
   * Last weight confirmed in the dialog, and the one preselected when it opens; it starts null and
   * has to be set before onClick, because selectWeight reads its units.
   */
  public Weight mWeight;
  /**
   * When null, confirming a weight only updates mWeight and closes the dialog; otherwise its view
   * model decides whether the profile model is written.
   */
  public ProfileViewModelListener mListener;

  public WeightPreference(Context context) {
    super(context);
    mWeight = null;
  }

  public WeightPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    mWeight = null;
  }

  /**
   * Builds a new dialog and new picker views on every tap, so listeners are attached to fresh
   * views each time instead of piling up.
   */
  @Override
  public final void onClick() {

    // To set up the modal picker dialog box
    View view = View.inflate(getContext(), R.layout.health_profile_spinner_dialog, null);
    Dialog dialog = new Dialog(getContext(), R.style.Theme_Settings_WearMaterial);
    dialog.setContentView(view);
    SwipeDismissFrameLayout swipeDismissFrameLayout =
        (SwipeDismissFrameLayout) view.findViewById(R.id.swipe_dismiss_layout);
    // Swiping the dialog away hides the layout and dismisses the dialog without saving any value.
    swipeDismissFrameLayout.addCallback(
        new SwipeDismissFrameLayout.Callback() {
          @Override
          public void onDismissed(SwipeDismissFrameLayout swipeDismissFrameLayout) {
            swipeDismissFrameLayout.setVisibility(View.GONE);
            dialog.dismiss();
          }
        });

    WearPicker imperialPicker = view.requireViewById(R.id.imperial_picker);
    WearPicker metricPicker = view.requireViewById(R.id.metric_picker);

    setUpPicker(imperialPicker, dialog, Weight$WeightUnits.POUNDS);
    setUpPicker(metricPicker, dialog, Weight$WeightUnits.KILOGRAMS);

    // Swap between the imperial and metric pickers when tapping the toggle button on the
    // imperial picker.
    ((ArraySet) imperialPicker.onToggleTextChangedListeners)
        .add(
            (WearPicker.OnToggleTextChanged)
                () -> {
                  // Reads the shown pound value (item 149 gives 150 lb), then builds a kilogram
                  // Weight from its mKilograms, so selectWeight shows the metric picker at that
                  // value.
                  Weight weight =
                      Weight.inUnits(
                          Weight$WeightUnits.POUNDS, imperialPicker.getPickerColumnItem(0) + 1);
                  selectWeight(
                      imperialPicker,
                      metricPicker,
                      new Weight(Weight$WeightUnits.KILOGRAMS, weight.mKilograms));
                });
    // Swap between the imperial and metric pickers when tapping the toggle button on the metric
    // picker.
    ((ArraySet) metricPicker.onToggleTextChangedListeners)
        .add(
            (WearPicker.OnToggleTextChanged)
                () -> {
                  // Mirror of the imperial handler: the kilogram value is rebuilt as a pounds
                  // Weight from the same mKilograms, which makes the imperial picker visible.
                  Weight weight =
                      Weight.inUnits(
                          Weight$WeightUnits.KILOGRAMS, metricPicker.getPickerColumnItem(0) + 1);
                  selectWeight(
                      imperialPicker,
                      metricPicker,
                      new Weight(Weight$WeightUnits.POUNDS, weight.mKilograms));
                });

    // Preselects the stored weight, which also decides which picker starts visible.
    selectWeight(imperialPicker, metricPicker, mWeight);

    dialog.show();
  }

  /**
   * Prepares one picker for one unit: toggle labels, value range, confirm action and echoing of
   * column changes; onClick calls it once for each picker.
   */
  public final void setUpPicker(WearPicker picker, Dialog dialog, Weight$WeightUnits units) {
    // Set up toggle button
    String unit = getContext().getString(units.labelStringRes);
    String contentDescription = getContext().getString(units.contentDescriptionStringRes);
    // Both toggle texts are the same unit label; changing units swaps the visible picker instead
    // of relabelling this one.
    picker.setToggleTexts(ImmutableList.of(unit, unit));

    // Set up adapter; the upper bound of the range depends on the unit
    picker.setColumnAdapters(
        ImmutableList.of(
            new IntegerRangeColumnAdapter(
                unit,
                contentDescription,
                1,
                units == Weight$WeightUnits.POUNDS ? 2000 : 907,
                true)));

    // Set up for handling clicks on the confirm button
    picker.onActionButtonClickListener =
        (clickedPicker) -> {
          // Turns the selected index back into a value in this picker's unit, e.g. index 69 on the
          // metric picker gives 70 kg.
          Weight pickedWeight = Weight.inUnits(units, clickedPicker.getPickerColumnItem(0) + 1);
          mWeight = pickedWeight;

          if (mListener != null) {
            ProfileViewModel viewModel = mListener.viewModel;
            // An unchanged weight skips the model write, the preference write and the background
            // task; the dialog still closes below.
            if (!pickedWeight.equals(viewModel.mWeight.getValue())) {
              ProfileModel model = viewModel.mModel;
              model.mWeight.postValue(pickedWeight);
              // Stores true when the confirmed weight is in kilograms and false when it is in
              // pounds.
              model.mSharedPreferences
                  .edit()
                  .putBoolean(
                      "pref_health_profile_weight_should_use_metric",
                      pickedWeight.mUnits == Weight$WeightUnits.KILOGRAMS)
                  .apply();
              // Hand the new weight to the profile model on its background executor
              ProfileUpdateTask task = new ProfileUpdateTask((byte) 2);
              task.model = model;
              task.value = pickedWeight;
              model.mBackgroundExecutor.execute(task);
            }
          }
          dialog.dismiss();
        };
    ((ArraySet) picker.onPickerColumnItemChangedListeners)
        .add(
            (WearPicker.OnPickerColumnItemChanged)
                (pickerColumn, itemIndex) -> {
                  // Writes each reported column change back as the picker's selection, which the
                  // confirm and toggle handlers read through getPickerColumnItem(0).
                  picker.setPickerColumnItem(pickerColumn, itemIndex);
                });
  }

  /**
   * Shows the picker matching the weight's units, hides the other and selects index value minus
   * one, e.g. 150 lb selects item 149; any unit other than POUNDS goes to the metric picker.
   */
  public static void selectWeight(
      WearPicker imperialPicker, WearPicker metricPicker, Weight weight) {

    if (weight.mUnits == Weight$WeightUnits.POUNDS) {
      imperialPicker.setVisibility(View.VISIBLE);
      metricPicker.setVisibility(View.GONE);
      imperialPicker.setPickerColumnItem(0, weight.getValue() - 1);
      imperialPicker.setActivePickerColumnIndex(0);
    } else {
      metricPicker.setVisibility(View.VISIBLE);
      imperialPicker.setVisibility(View.GONE);
      metricPicker.setPickerColumnItem(0, weight.getValue() - 1);
      metricPicker.setActivePickerColumnIndex(0);
    }
  }
}
