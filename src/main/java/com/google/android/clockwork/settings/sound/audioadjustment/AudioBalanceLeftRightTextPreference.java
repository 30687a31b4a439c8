/*
 * A non-selectable preference row that shows the left and right labels for the balance slider. The
 * constructor computes one horizontal padding from the screen width and a fractional float
 * resource. Each bind applies that padding to both sides of both labels and keeps their existing
 * top and bottom padding.
 */
package com.google.android.clockwork.settings.sound.audioadjustment;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.google.android.apps.wearable.settings.R;

/**
 * A preference that contains a row with two sets of text, to depict 'Left' and 'Right' for audio
 * balance.
 */
public class AudioBalanceLeftRightTextPreference extends Preference {

  /** Horizontal padding for the TextView. */
  public final int mHorizontalPadding;

  public AudioBalanceLeftRightTextPreference(Context context) {
    this(context, /* attrs= */ null);
  }

  public AudioBalanceLeftRightTextPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    setLayoutResource(R.layout.audio_balance_left_right_text_pref_layout);
    setSelectable(false);

    Resources resources = context.getResources();
    int screenWidth = resources.getDisplayMetrics().widthPixels;

    // Rounded up, so a 454-pixel-wide screen and a fraction of 0.05 give 22.7 and then 23 pixels.
    mHorizontalPadding =
        (int)
            Math.ceil(
                screenWidth
                    * ResourcesCompat.getFloat(
                        resources, R.dimen.wear_preference_text_box_horizontal_padding_percent));
  }

  @Override
  public void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);

    // The layout set in the constructor must hold left_right_layout with both text views inside
    // it, or these lookups fail.
    ConstraintLayout leftRightLayout =
        (ConstraintLayout) holder.itemView.findViewById(R.id.left_right_layout);
    TextView textViewLeft = leftRightLayout.findViewById(R.id.text_view_left);
    TextView textViewRight = leftRightLayout.findViewById(R.id.text_view_right);

    textViewLeft.setPadding(
        mHorizontalPadding,
        textViewLeft.getPaddingTop(),
        mHorizontalPadding,
        textViewLeft.getPaddingBottom());
    textViewRight.setPadding(
        mHorizontalPadding,
        textViewRight.getPaddingTop(),
        mHorizontalPadding,
        textViewRight.getPaddingBottom());
  }
}
