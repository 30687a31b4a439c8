/*
 * Computes a horizontal padding once, at construction, from a resource fraction times the screen
 * width, then applies it to the title row on each bind; a category whose title is null or empty
 * has its row collapsed instead.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.preference;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;
import androidx.recyclerview.widget.RecyclerView;

/**
 * PreferenceCategory whose title view gets a horizontal padding proportional to the screen width.
 * A category without a title is hidden.
 */
public class WearPreferenceCategory extends PreferenceCategory
{

    /**
     * Pixels, rounded; for example, a fraction of 0.1 on a 450-pixel-wide screen gives round(45.0)
     * = 45.
     */
    public final int horizontalPadding;

    public WearPreferenceCategory(Context context)
    {
        this(context, null);
    }

    public WearPreferenceCategory(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        Resources resources = context.getResources();
        int screenWidthPixel = resources.getDisplayMetrics().widthPixels;
        this.horizontalPadding =
                Math.round(
                        resources.getFloat(com.google.android.apps.wearable.settings.R.dimen.wear_preference_category_horizontal_padding_percent)
                                * screenWidthPixel);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder)
    {
        super.onBindViewHolder(holder);

        CharSequence title = getTitle();
        // The cast requires the item view itself to be a TextView; any other layout root throws
        // ClassCastException.
        TextView titleView = (TextView) holder.itemView;

        if (TextUtils.isEmpty(title))
        {
            titleView.setVisibility(View.GONE);
            // Besides GONE, zero-size layout params keep the collapsed row from taking space in
            // the list.
            titleView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        } else
        {
            titleView.setText(title);
            titleView.setMaxLines(isSingleLineTitle() ? 1 : Integer.MAX_VALUE);
            // Only left and right padding are replaced; top and bottom keep the layout's values.
            titleView.setPadding(
                    horizontalPadding,
                    titleView.getPaddingTop(),
                    horizontalPadding,
                    titleView.getPaddingBottom());
        }
    }
}
