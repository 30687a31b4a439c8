/*
 * Shows a height picker dialog when the preference is clicked. The dialog holds an imperial picker
 * with feet and inches columns and a metric picker with one centimeter column, and only one of
 * them is visible at a time. selectHeight picks which one shows and sets its columns from a
 * Height. Toggling a picker's unit converts the current pick and calls selectHeight with the other
 * unit. Pressing a picker's action button builds a Height, passes it to mListener if set, and
 * dismisses the dialog.
 */
package com.google.android.clockwork.settings.health;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.wear.widget.SwipeDismissFrameLayout;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPicker;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;
import com.google.android.clockwork.settings.health.Height.HeightUnits;
import com.google.common.collect.ImmutableList;

import java.util.function.Consumer;

/** {@link WearPreference} implementation for displaying a picked height.  */
public class HeightPreference extends WearPreference {

  /**
   * Optional; when null, a confirmed pick only closes the dialog.
   */
  public OnHeightChangedListener mListener;
  /**
   * Must be non-null by the time onClick runs, because selectHeight reads its units and
   * centimeters.
   */
  public Height mHeight = null;

  @Override
  public final void onClick() {
    LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View layout = li.inflate(R.layout.health_profile_spinner_dialog, null);

    Dialog dialog = new Dialog(getContext(), R.style.Theme_Settings_WearMaterial);
    dialog.setContentView(layout);

    SwipeDismissFrameLayout swipeLayout =
        (SwipeDismissFrameLayout) layout.findViewById(R.id.swipe_dismiss_layout);
    swipeLayout.addCallback(
        new SwipeDismissFrameLayout.Callback() {
          @Override
          public final void onDismissed(SwipeDismissFrameLayout layout) {
            layout.setVisibility(View.GONE);
            dialog.dismiss();
          }
        });

    // Shared by both pickers' action buttons, so every confirmed pick reaches the listener and
    // closes the dialog the same way.
    Consumer<Height> heightListener =
        newHeight -> {
          if (mListener != null) {
            mListener.onHeightChanged(newHeight);
          }
          dialog.dismiss();
        };

    WearPicker imperialPicker = layout.requireViewById(R.id.imperial_picker);
    WearPicker metricPicker = layout.requireViewById(R.id.metric_picker);

    // Set up imperial picker.
    {
      Context context = dialog.getContext();
      String feetUnitAbbreviation =
          context.getString(R.string.height_feet_unit_abbreviation);
      ImmutableList<String> feetToggleText = ImmutableList.of(feetUnitAbbreviation, feetUnitAbbreviation);
      String feetUnitTalkback =
          context.getString(R.string.height_feet_unit_contentDescription);
      String inchesUnitAbbreviation =
          context.getString(R.string.height_inches_unit_abbreviation);
      String inchesUnitTalkback =
          context.getString(R.string.height_inches_unit_contentDescription);

      imperialPicker.setToggleTexts(feetToggleText);

      // Feet column shows 1 to 9 and inches 0 to 11; a position maps to its value by adding the
      // column minimum, so feet position 4 means 5 feet while inches position 6 means 6 inches.
      ImmutableList<IntegerRangeColumnAdapter> imperialAdapters =
          ImmutableList.of(
              new IntegerRangeColumnAdapter(
                  feetUnitAbbreviation, feetUnitTalkback, 1, 9, false),
              new IntegerRangeColumnAdapter(
                  inchesUnitAbbreviation, inchesUnitTalkback, 0, 11, false));
      imperialPicker.setColumnAdapters(imperialAdapters);
      imperialPicker.setOnActionButtonClickListener(
          (picker) -> {
            // Example: positions 4 and 6 give 5 + 6/12 = 5.5 feet, which Height.inUnits stores as
            // 167.64 cm.
            float feet = 1 + imperialPicker.getPickerColumnItem(0);
            float inches = imperialPicker.getPickerColumnItem(1);
            float heightInFeet = feet + inches / 12;
            heightListener.accept(Height.inUnits(HeightUnits.FEET, heightInFeet));
          });
      imperialPicker.addOnPickerColumnItemChangedListener(imperialPicker::setPickerColumnItem);
    }

    // Set up metric picker.
    {
      Context context = dialog.getContext();
      String cmUnitAbbreviation =
          context.getString(R.string.height_centimeters_unit_abbreviation);
      ImmutableList<String> cmToggleText = ImmutableList.of(cmUnitAbbreviation, cmUnitAbbreviation);
      String cmUnitTalkback =
          context.getString(R.string.height_centimeters_unit_contentDescription);

      metricPicker.setToggleTexts(cmToggleText);

      // One column showing 1 to 303 cm, flagged as single-column so its width is estimated from a
      // wider sample value than the imperial columns.
      ImmutableList<IntegerRangeColumnAdapter> metricAdapters =
          ImmutableList.of(
              new IntegerRangeColumnAdapter(
                  cmUnitAbbreviation, cmUnitTalkback, 1, 303, true));
      metricPicker.setColumnAdapters(metricAdapters);
      metricPicker.setOnActionButtonClickListener(
          (picker) -> {
            // Position p means p + 1 cm, so position 167 confirms 168 cm.
            float cm = 1 + metricPicker.getPickerColumnItem(0);
            heightListener.accept(Height.inUnits(HeightUnits.CENTIMETERS, cm));
          });
      metricPicker.addOnPickerColumnItemChangedListener(metricPicker::setPickerColumnItem);
    }

    // Convert between the two units when toggled.
    imperialPicker.addOnToggleTextChangedListener(
        () -> {
          // Switching away from imperial recomputes the current feet-and-inches pick as
          // centimeters and shows the metric picker at that length; 5 ft 6 in becomes 167.64 cm
          // and lands on 168.
          float feet = 1 + imperialPicker.getPickerColumnItem(0);
          float inches = imperialPicker.getPickerColumnItem(1);
          float heightInFeet = feet + inches / 12;
          HeightUnits fromUnits = HeightUnits.FEET;
          Height originalHeight = Height.inUnits(fromUnits, heightInFeet);
          HeightUnits toUnits = HeightUnits.CENTIMETERS;
          Height height = new Height(toUnits, originalHeight.mCentimeters);
          selectHeight(imperialPicker, metricPicker, height);
        });
    metricPicker.addOnToggleTextChangedListener(
        () -> {
          // Switching away from metric keeps the centimeter value and marks it FEET, so
          // selectHeight rounds it to whole inches; 168 cm is 66.14 inches, rounded to 66, shown
          // as 5 ft 6 in.
          float cm = 1 + metricPicker.getPickerColumnItem(0);
          Height originalHeight = Height.inUnits(HeightUnits.CENTIMETERS, cm);
          HeightUnits toUnits = HeightUnits.FEET;
          Height height = new Height(toUnits, originalHeight.mCentimeters);
          selectHeight(imperialPicker, metricPicker, height);
        });

    // The dialog opens on the picker matching mHeight's units, with its columns set from mHeight's
    // length.
    selectHeight(imperialPicker, metricPicker, mHeight);
    dialog.show();
  }

  /**
   * Select the picker that matches the specified height.
   *
   * @param height A non-null height.
   */
  public static void selectHeight(WearPicker imperialPicker, WearPicker metricPicker, Height height) {
    HeightUnits units = height.mUnits;
    float centimeters = height.mCentimeters;
    if (units == HeightUnits.FEET) {
      imperialPicker.setVisibility(View.VISIBLE);
      metricPicker.setVisibility(View.GONE);
      float centimetersPerFoot = 30.48f;
      // The total inch count is rounded, then split into feet (at least 1, the column minimum) and
      // inches modulo 12. The -1 below maps feet to a column position.
      int totalInches = Math.round(centimeters / 2.54f);
      // Below 12 inches the feet clamp to 1 while inches keep totalInches % 12, so 20 cm (8 in)
      // shows as 1 ft 8 in.
      int feetWholePart = Math.max(1, totalInches / 12);
      int inchWholePart = totalInches % 12;
      // Example: 167.64 cm is 66 inches, so feet 5 goes to position 4 and inches 6 to position 6.
      imperialPicker.setPickerColumnItem(0, feetWholePart - 1);
      imperialPicker.setPickerColumnItem(1, inchWholePart);
      // The inches column is made active first and the feet column last, leaving feet as the
      // active column.
      imperialPicker.setActivePickerColumnIndex(1);
      imperialPicker.setActivePickerColumnIndex(0);
    } else { // CENTIMETERS
      metricPicker.setVisibility(View.VISIBLE);
      imperialPicker.setVisibility(View.GONE);
      // The ceiling comes before the -1: 167.64 cm becomes 168 and position 167, which displays
      // 168.
      metricPicker.setPickerColumnItem(0, (int) Math.ceil(centimeters) - 1);
      metricPicker.setActivePickerColumnIndex(0);
    }
  }

  public HeightPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HeightPreference(Context context) {
    super(context);
  }

  /**
   * Interface implemented by those who care about changes to the height preference.
   */
  interface OnHeightChangedListener {
    void onHeightChanged(Height height);
  }
}
