/*
 * A row of fixed explanatory text, laid out by its own layout.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.apps.wearable.settings.R;

/** A row of explanatory text that cannot be clicked. */
public class WearTextBoxPreference extends WearPreference {
    public WearTextBoxPreference(Context context) {
        this(context, null);
    }

    public WearTextBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.wear_text_box_preference);
        // Not selectable, so the row does not act on a click.
        setSelectable(false);
    }
}
