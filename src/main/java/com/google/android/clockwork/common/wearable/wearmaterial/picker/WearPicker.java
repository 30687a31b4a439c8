/*
 * Builds a vertical picker from a row of scrolling columns, a toggle button and a confirm button,
 * and passes their events on to listeners. setColumnAdapters creates one WearPickerColumn per
 * adapter and forwards each column's selection changes along with that column's index.
 * setToggleTexts shows the toggle and sets the texts it cycles through on each tap, and the
 * confirm button reports to a single action listener. Columns are looked up by their position in
 * the row, so column indices run from zero to the adapter count minus one.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.picker;

import android.content.Context;
import android.util.ArraySet;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.List;
import java.util.Set;

/**
 * A picker of one or more columns, with an optional toggle button (for example to switch units)
 * and a confirm button. Item changes, toggles and the confirm click go to the listeners.
 */
public class WearPicker extends LinearLayout {

    /** Told that column {@code column} now selects item {@code itemIndex}. */
    public interface OnPickerColumnItemChanged {
        void onPickerColumnItemChanged(int column, int itemIndex);
    }

    /** Told that the toggle button was tapped. */
    public interface OnToggleTextChanged {
        void onToggleTextChanged();
    }

    /** Told that the confirm button was tapped. */
    public interface OnActionButtonClickListener {
        void onActionButtonClick(WearPicker picker);
    }

    /**
     * Sets, so adding the same listener twice registers it once.
     */
    public final Set<OnPickerColumnItemChanged> onPickerColumnItemChangedListeners = new ArraySet<>();
    public final Set<OnToggleTextChanged> onToggleTextChangedListeners = new ArraySet<>();
    /**
     * Only one action listener is held; setting another replaces it, and with null, confirm clicks
     * do nothing.
     */
    public OnActionButtonClickListener onActionButtonClickListener;
    public final LinearLayout columns;
    public final Button toggle;
    public final ImageButton actionButton;
    public List<? extends CharSequence> toggleTexts;
    /**
     * Position in toggleTexts of the text shown on the toggle; setToggleTexts resets it to 0.
     */
    public int toggleIndex;
    public int activeColumn;

    public WearPicker(Context context) {
        this(context, null);
    }

    public WearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children stack top to bottom in the order they are added: the column row, the toggle,
        // then the confirm button.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(columns, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggle = new Button(context);
        toggle.setId(R.id.wear_picker_toggle);
        // Stays hidden until setToggleTexts supplies at least one text.
        toggle.setVisibility(GONE);
        toggle.setOnClickListener(v -> {
            // Steps to the next text and wraps; with three texts, index 2 becomes (2 + 1) % 3 = 0,
            // the first text again.
            toggleIndex = (toggleIndex + 1) % toggleTexts.size();
            toggle.setText(toggleTexts.get(toggleIndex));
            // Dispatches over a copy, so a listener may add or remove listeners during the call
            // without disturbing the loop.
            for (OnToggleTextChanged listener : new ArraySet<>(onToggleTextChangedListeners)) {
                listener.onToggleTextChanged();
            }
        });
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        actionButton = new ImageButton(context);
        actionButton.setId(R.id.wear_picker_action_button);
        actionButton.setImageResource(com.google.android.apps.wearable.settings.R.drawable.ic_wear_material_check);
        actionButton.setContentDescription(context.getString(android.R.string.ok));
        actionButton.setOnClickListener(v -> {
            if (onActionButtonClickListener != null) {
                onActionButtonClickListener.onActionButtonClick(this);
            }
        });
        addView(actionButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** One column per adapter, in order; selections start at the first item. */
    public void setColumnAdapters(List<? extends WearPickerColumnAdapter> adapters) {
        // Drops the old columns, so repeated calls replace the columns rather than append to them.
        columns.removeAllViews();
        for (int i = 0; i < adapters.size(); i++) {
            // A per-iteration copy for the lambda, which needs an effectively final value; it
            // tells listeners which column changed.
            int index = i;
            WearPickerColumn column = new WearPickerColumn(getContext());
            column.setAdapter(adapters.get(i));
            column.onSelectionChanged = item -> {
                for (OnPickerColumnItemChanged listener : new ArraySet<>(onPickerColumnItemChangedListeners)) {
                    listener.onPickerColumnItemChanged(index, item);
                }
            };
            columns.addView(column);
        }
    }

    /** The texts the toggle button steps through; none hides the toggle. */
    public void setToggleTexts(List<? extends CharSequence> texts) {
        toggleTexts = texts;
        toggleIndex = 0;
        // A null or empty list hides the toggle and leaves its old text in place.
        toggle.setVisibility(texts == null || texts.isEmpty() ? GONE : VISIBLE);
        if (texts != null && !texts.isEmpty()) {
            toggle.setText(texts.get(0));
        }
    }

    public void setOnActionButtonClickListener(OnActionButtonClickListener listener) {
        onActionButtonClickListener = listener;
    }

    public void addOnPickerColumnItemChangedListener(OnPickerColumnItemChanged listener) {
        onPickerColumnItemChangedListeners.add(listener);
    }

    public void addOnToggleTextChangedListener(OnToggleTextChanged listener) {
        onToggleTextChangedListeners.add(listener);
    }

    public WearPickerColumn getColumn(int column) {
        // The row only ever holds WearPickerColumns, so the cast holds; an index outside the row
        // gives null, and the callers below then throw a NullPointerException.
        return (WearPickerColumn) columns.getChildAt(column);
    }

    public int getPickerColumnItem(int column) {
        return getColumn(column).selectedItem;
    }

    public void setPickerColumnItem(int column, int itemIndex) {
        getColumn(column).setSelectedItem(itemIndex);
    }

    /** Gives column {@code column} the focus, so rotary input scrolls it. */
    public void setActivePickerColumnIndex(int column) {
        activeColumn = column;
        for (int i = 0; i < columns.getChildCount(); i++) {
            // Only the named column ends up activated; every other column is deactivated.
            getColumn(i).setActivated(i == column);
        }
        // Focus goes to the column's list rather than to the column itself.
        getColumn(column).list.requestFocus();
    }
}
