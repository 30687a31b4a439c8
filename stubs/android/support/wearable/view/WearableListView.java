/*
 * Stand-in for android.support.wearable.view.WearableListView (the old Wear support library, not
 * served): a vertical list whose items report clicks and which tells listeners the adapter position
 * of the item nearest its centre.
 */
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WearableListView extends RecyclerView {
    private ClickListener mClickListener;
    private final List<OnCentralPositionChangedListener> mCentralListeners = new ArrayList<>();
    private int mCentralPosition = NO_POSITION;

    public WearableListView(Context context) {
        this(context, null);
    }

    public WearableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(v -> {
                    if (isEnabled() && mClickListener != null) {
                        mClickListener.onClick((ViewHolder) getChildViewHolder(v));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                view.setOnClickListener(null);
            }
        });
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    public void addOnCentralPositionChangedListener(OnCentralPositionChangedListener listener) {
        mCentralListeners.add(listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateCentralPosition();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Unlike the support library's list, this stub does not snap the nearest item to the
        // centre when scrolling stops. It only rechecks which item is central, here and after
        // layout.
        if (state == SCROLL_STATE_IDLE) {
            updateCentralPosition();
        }
    }

    private void updateCentralPosition() {
        View central = findChildViewUnder(getWidth() / 2f, getHeight() / 2f);
        int position = central == null ? NO_POSITION : getChildAdapterPosition(central);
        if (position != NO_POSITION && position != mCentralPosition) {
            mCentralPosition = position;
            for (OnCentralPositionChangedListener listener : new ArrayList<>(mCentralListeners)) {
                listener.onCentralPositionChanged(position);
            }
        }
    }

    /** Receives taps on list items, and taps above the first item. */
    public interface ClickListener {
        void onClick(ViewHolder viewHolder);

        /**
         * Nothing in this stub ever calls this, because it does not watch taps above the first
         * item. The support library's list does report such taps.
         */
        void onTopEmptyRegionClick();
    }

    public interface OnCentralPositionChangedListener {
        void onCentralPositionChanged(int centralPosition);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract static class Adapter extends RecyclerView.Adapter<ViewHolder> {}
}
