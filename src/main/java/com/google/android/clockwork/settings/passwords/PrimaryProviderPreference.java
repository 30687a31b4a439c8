package com.google.android.clockwork.settings.passwords;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;

/**
 * Preference which represents and provides a UI for selecting the primary password provider.
 */
public class PrimaryProviderPreference extends WearPreference {
    /**
     * Used when the preference is inflated from XML.
     */
    public PrimaryProviderPreference(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    /**
     * Used when built in code. Passes null attributes.
     */
    public PrimaryProviderPreference(Context context) {
	this(context, null);
    }
}
