/*
 * Read-only preference row that shows data without acting on taps. Every constructor ends in init,
 * which disables the preference while keeping its view undimmed, picks its layout, and works out
 * the horizontal padding and the summary line limit. onBindViewHolder then applies those values,
 * and an accessibility delegate, to each bound row.
 */
package com.google.android.clockwork.settings.common;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.google.android.apps.wearable.settings.R;

public class SettingsDataPreference extends Preference {
    public int mHorizontalPadding;
    public int mSummaryMaxLines;

    public SettingsDataPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet, 0, 0);
    }

    public SettingsDataPreference(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr, 0);
        init(context, attributeSet, defStyleAttr, 0);
    }

    public SettingsDataPreference(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        init(context, attributeSet, defStyleAttr, defStyleRes);
    }

    public SettingsDataPreference(Context context) {
        super(context, null);
        init(context, null, 0, 0);
    }

    public final void init(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // init runs after the superclass constructor, so this overrides any enabled state taken
        // from attributes.
        setEnabled(false);
        setLayoutResource(R.layout.settings_data_preference);
        // With shouldDisableView false, the disabled preference keeps its normal look;
        // notifyChanged rebinds the row so the change shows.
        if (getShouldDisableView()) {
            setShouldDisableView(false);
            notifyChanged();
        }
        Resources resources = context.getResources();
        // Padding is a fraction of the screen width, rounded up. For example, a fraction of 5%
        // with a width of 450 px gives 22.5, which becomes 23.
        this.mHorizontalPadding = (int) Math.ceil(resources.getFraction(R.fraction.setting_data_preference_horizontal_padding_percent, resources.getDisplayMetrics().widthPixels, 1));
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.SettingsDataPreference, defStyleAttr, defStyleRes);
        // Index 0 of the SettingsDataPreference styleable gives the summary line limit, which
        // defaults to 4 when unset.
        this.mSummaryMaxLines = attributes.getInt(0, 4);
        // recycle returns the TypedArray to its pool, so it must not be read after this call.
        attributes.recycle();
    }

    @Override // androidx.preference.Preference
    public final void onBindViewHolder(PreferenceViewHolder preferenceViewHolder) {
        super.onBindViewHolder(preferenceViewHolder);
        View view = preferenceViewHolder.itemView;
        // Only the left and right padding change; the top and bottom keep the layout's values.
        view.setPadding(this.mHorizontalPadding, view.getPaddingTop(), this.mHorizontalPadding, view.getPaddingBottom());
        view.setAccessibilityDelegate(new SettingsDataPreference$1());
        TextView textView = (TextView) view.findViewById(android.R.id.summary);
        // A layout with no summary view skips the line limit instead of failing.
        if (textView != null) {
            textView.setMaxLines(this.mSummaryMaxLines);
        }
    }
}
