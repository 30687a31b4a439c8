/*
 * RecyclerView adapter that always presents exactly one row: a TextView inflated from mLayoutResId
 * that shows mHeader. The caller sets both fields before the list binds. onCreateViewHolder pads
 * the view with margins scaled to the screen size, and onBindViewHolder writes the text.
 */
package com.google.android.clockwork.settings.system;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.apps.wearable.settings.R;

/** A simple adapter to display a text header on the PreferenceFragment */
class SimpleTextHeaderAdapter extends RecyclerView.Adapter {
    /**
     * The header text, read each time the row is bound.
     */
    public CharSequence mHeader;
    /**
     * Must name a layout whose root is a TextView, because onCreateViewHolder casts the inflated
     * view.
     */
    public int mLayoutResId;

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitleView;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public SimpleTextHeaderAdapter() {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // There is always one row, even when mHeader is null.
        return 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CharSequence charSequence = this.mHeader;
        ((ViewHolder) viewHolder).mTitleView.setText(charSequence);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Resources resources = viewGroup.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // getFraction scales the fraction by the screen width, and ceil rounds it up. For example,
        // a value of 5% on a 450-pixel-wide screen gives 22.5, which becomes 23.
        int ceil =
                (int)
                        Math.ceil(
                                resources.getFraction(
                                        R.fraction.watch_license_title_margin_horizontal,
                                        displayMetrics.widthPixels,
                                        1));
        // The same calculation against the screen height gives the top padding.
        int ceil2 =
                (int)
                        Math.ceil(
                                resources.getFraction(
                                        R.fraction.watch_license_title_margin_vertical,
                                        displayMetrics.heightPixels,
                                        1));
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        int layoutResId = this.mLayoutResId;
        // The view is inflated with its parent for layout params but not attached, because
        // RecyclerView attaches it itself.
        TextView textView = (TextView)
                from.inflate(
                        layoutResId, viewGroup, false);
        // Left and right get the horizontal margin, the top gets the vertical one, and the bottom
        // gets none.
        textView.setPadding(ceil, ceil2, ceil, 0);
        ViewHolder viewHolder = new ViewHolder(textView);
        viewHolder.mTitleView = textView;

        return viewHolder;
    }
}
