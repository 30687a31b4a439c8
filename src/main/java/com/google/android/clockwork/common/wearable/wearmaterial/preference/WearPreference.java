package com.google.android.clockwork.common.wearable.wearmaterial.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

/**
 * Preference that delegates binding of its view to a {@link WearPreferenceViewBinder}. The default
 * binder can be replaced with {@link #setViewBinder}.
 */
public class WearPreference extends Preference
{

    public WearPreferenceViewBinder viewBinder;

    public WearPreference(Context context)
    {
        this(context, null);
    }

    public WearPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Every instance starts with a default binder, so onBindViewHolder can call it without a
        // null check.
        this.viewBinder = new WearPreferenceViewBinder(this);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder)
    {
        super.onBindViewHolder(holder);
        // This runs after the base binding, so the binder sees views that Preference has already
        // filled in.
        this.viewBinder.onBindViewHolder(holder);
    }

    public void setViewBinder(WearPreferenceViewBinder viewBinder)
    {
        this.viewBinder = viewBinder;
    }
}
