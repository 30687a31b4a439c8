package com.google.android.clockwork.common.wearable.wearmaterial.preference;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spaces wear preference rows: a gap between rows, and room above the first and below the last. */
public class WearPreferenceItemDecoration extends RecyclerView.ItemDecoration {
    public final int mGap;
    public final int mEdge;

    public WearPreferenceItemDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mGap = Math.round(4 * density);
        // On a round screen the first and last rows sit clear of the curved edge.
        mEdge = context.getResources().getConfiguration().isScreenRound()
                ? Math.round(context.getResources().getDisplayMetrics().heightPixels * 0.1f)
                : mGap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.top = position == 0 ? mEdge : mGap / 2;
        outRect.bottom = position == count - 1 ? mEdge : mGap / 2;
    }
}
