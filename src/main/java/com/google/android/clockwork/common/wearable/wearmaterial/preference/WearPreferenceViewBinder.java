package com.google.android.clockwork.common.wearable.wearmaterial.preference;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

/**
 * Binds a preference row the wear material way: titles wrap instead of being cut, an empty summary
 * takes no room, and a disabled row is dimmed.
 */
public class WearPreferenceViewBinder {
    public final Preference preference;

    public WearPreferenceViewBinder(Preference preference) {
        this.preference = preference;
    }

    /** Called after the preference's own binding. */
    public void onBindViewHolder(PreferenceViewHolder holder) {
        View title = holder.findViewById(android.R.id.title);
        if (title instanceof TextView) {
            ((TextView) title).setMaxLines(preference.isSingleLineTitle() ? 1 : 3);
            ((TextView) title).setEllipsize(TextUtils.TruncateAt.END);
        }
        View summary = holder.findViewById(android.R.id.summary);
        if (summary instanceof TextView) {
            summary.setVisibility(
                    TextUtils.isEmpty(((TextView) summary).getText()) ? View.GONE : View.VISIBLE);
        }
        holder.itemView.setAlpha(preference.isEnabled() ? 1f : 0.38f);
    }
}
