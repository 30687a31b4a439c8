package com.google.android.clockwork.common.wearable.wearmaterial.alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.clockwork.common.wearable.wearmaterial.button.WearChipButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen wear alert dialog: an icon, a title and a message, then a list of selection chips
 * (radio, check box or icon) or action chips, then a confirm and a dismiss button.
 *
 * <p>Clicks are reported to {@link OnAlertActionClickListener#onActionClicked} with the dialog as
 * the second argument: {@link #ACTION_POSITIVE} for the confirm button, {@link #ACTION_NEGATIVE}
 * for the dismiss button, and the chip's id for radio and action chips. Check box chips report
 * their new state to the {@link OnAlertSelectionChangeListener}.
 */
public class WearAlertDialog extends DialogFragment {
    /** Action id of the confirm (check) button and of the first action chip. */
    public static final int ACTION_POSITIVE = -2;
    /** Action id of the dismiss (clear) button and of the second action chip. */
    public static final int ACTION_NEGATIVE = -1;

    /** Receives clicks on the dialog's buttons and chips. */
    public interface OnAlertActionClickListener {
        void onActionClicked(int actionId, Object dialog);
    }

    public interface OnActionClickListener extends OnAlertActionClickListener {}

    /** Receives the new state of a check box chip. */
    public interface OnAlertSelectionChangeListener {
        void onSelectionChanged(Object dialog, int controlId, boolean isSelected);
    }

    public interface OnSelectionChangeListener extends OnAlertSelectionChangeListener {}

    /** Told when the dialog has gone, however it was closed. */
    public interface OnDismissListener {
        void onDismissed();
    }

    /** Told when the user backs out of the dialog. */
    public interface OnCancelListener {
        default void onCancel() {}
    }

    /** One chip of the dialog's list. */
    static final class Chip {
        int id;
        int iconResId;
        CharSequence text;
        WearChipButton.ControlType type;
        boolean checked;
    }

    /** Collects the dialog's content and listeners; {@link #create} makes the dialog. */
    public static class Builder {
        public final Context context;
        public CharSequence alertDialogTitle;
        public CharSequence alertDialogMessage;
        public int iconResId;
        public int positiveButtonIconId;
        public int negativeButtonIconId;
        public int dialogThemeOverlay;
        public OnAlertActionClickListener onActionClickListener;
        public OnAlertSelectionChangeListener onSelectionChangeListener;
        public OnDismissListener onDismissListener;
        public OnCancelListener onCancelListener;
        final List<Chip> chips = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleResId) {
            alertDialogTitle = context.getString(titleResId);
            return this;
        }

        public Builder setMessage(int messageResId) {
            alertDialogMessage = context.getString(messageResId);
            return this;
        }

        public Builder setAlertDialogMessage(CharSequence message) {
            alertDialogMessage = message;
            return this;
        }

        public Builder setPositiveButtonIcon(int iconDrawableResId) {
            positiveButtonIconId = iconDrawableResId;
            return this;
        }

        public Builder setNegativeButtonIcon(int iconDrawableResId) {
            negativeButtonIconId = iconDrawableResId;
            return this;
        }

        public Builder setOnActionClickListener(OnAlertActionClickListener listener) {
            onActionClickListener = listener;
            return this;
        }

        /** Adds a selection chip; {@code selected} is its starting state. */
        public Builder addSelectionControl(int id, int drawableResId, CharSequence text,
                WearChipButton.ControlType type, boolean selected) {
            Chip chip = new Chip();
            chip.id = id;
            chip.iconResId = drawableResId;
            chip.text = text;
            chip.type = type;
            chip.checked = selected;
            chips.add(chip);
            return this;
        }

        /** Adds a plain chip that reports {@code id} when clicked. */
        public Builder addActionChip(int id, int iconResId, int textResId) {
            return addSelectionControl(id, iconResId, context.getString(textResId),
                    WearChipButton.ControlType.NONE, false);
        }

        /** Replaces the buttons by two text chips: confirm and dismiss. */
        public Builder setActionChips(int positiveTextResId, int negativeTextResId) {
            positiveButtonIconId = 0;
            negativeButtonIconId = 0;
            addActionChip(ACTION_POSITIVE, 0, positiveTextResId);
            return addActionChip(ACTION_NEGATIVE, 0, negativeTextResId);
        }

        public WearAlertDialog create() {
            WearAlertDialog dialog = new WearAlertDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    public Builder builder;
    /** Current state of each check box and radio chip, by chip id. */
    public final SparseBooleanArray selections = new SparseBooleanArray();
    /** Radio chip views, by chip id. */
    private final SparseArray<WearChipButton> radioButtons = new SparseArray<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A dialog that the system recreates has no builder (its listeners aren't saved), so it
        // closes.
        if (builder == null) {
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        Context context = requireContext();
        Dialog dialog = builder.dialogThemeOverlay != 0
                ? new Dialog(context, builder.dialogThemeOverlay)
                : new Dialog(context, android.R.style.Theme_DeviceDefault_NoActionBar);
        List<View> rows = new ArrayList<>();
        rows.add(titleElement(context));
        for (Chip chip : builder.chips) {
            rows.add(chipView(context, chip));
        }
        if (builder.positiveButtonIconId != 0 || builder.negativeButtonIconId != 0) {
            rows.add(buttons(context));
        }
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RowsAdapter(rows));
        AlertDialogListAccessibilityDelegate delegate = new AlertDialogListAccessibilityDelegate(list);
        delegate.recyclerView = list;
        list.setAccessibilityDelegateCompat(delegate);
        dialog.setContentView(list);
        return dialog;
    }

    private View titleElement(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        if (builder.iconResId != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(builder.iconResId);
            layout.addView(icon);
        }
        if (!TextUtils.isEmpty(builder.alertDialogTitle)) {
            TextView title = new TextView(context);
            title.setId(android.R.id.title);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(0xFFFFFFFF);
            title.setText(builder.alertDialogTitle);
            layout.addView(title);
        }
        if (!TextUtils.isEmpty(builder.alertDialogMessage)) {
            TextView message = new TextView(context);
            message.setId(android.R.id.message);
            message.setGravity(Gravity.CENTER);
            message.setTextColor(0xFFBDBDBD);
            message.setText(builder.alertDialogMessage);
            layout.addView(message);
        }
        return layout;
    }

    private View chipView(Context context, Chip chip) {
        WearChipButton button = new WearChipButton(context);
        button.setPrimaryText(chip.text);
        button.setIcon(chip.iconResId);
        button.setControlType(chip.type);
        boolean selectable = chip.type == WearChipButton.ControlType.CHECKBOX
                || chip.type == WearChipButton.ControlType.RADIO;
        if (selectable) {
            selections.put(chip.id, chip.checked);
            button.setChecked(chip.checked);
        }
        if (chip.type == WearChipButton.ControlType.RADIO) {
            radioButtons.put(chip.id, button);
        }
        button.setOnClickListener(v -> {
            if (chip.type == WearChipButton.ControlType.CHECKBOX) {
                button.toggle();
                selections.put(chip.id, button.isChecked());
                if (builder.onSelectionChangeListener != null) {
                    builder.onSelectionChangeListener.onSelectionChanged(this, chip.id, button.isChecked());
                }
                return;
            }
            if (chip.type == WearChipButton.ControlType.RADIO) {
                for (int i = 0; i < radioButtons.size(); i++) {
                    boolean chosen = radioButtons.keyAt(i) == chip.id;
                    selections.put(radioButtons.keyAt(i), chosen);
                    radioButtons.valueAt(i).setChecked(chosen);
                }
            }
            onAction(chip.id);
        });
        return button;
    }

    private View buttons(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        if (builder.negativeButtonIconId != 0) {
            row.addView(button(context, builder.negativeButtonIconId, ACTION_NEGATIVE,
                    android.R.string.cancel));
        }
        if (builder.positiveButtonIconId != 0) {
            row.addView(button(context, builder.positiveButtonIconId, ACTION_POSITIVE,
                    android.R.string.ok));
        }
        return row;
    }

    private View button(Context context, int iconResId, int actionId, int descriptionResId) {
        ImageButton button = new ImageButton(context);
        button.setImageResource(iconResId);
        button.setContentDescription(context.getString(descriptionResId));
        button.setOnClickListener(v -> onAction(actionId));
        return button;
    }

    private void onAction(int actionId) {
        if (builder.onActionClickListener != null) {
            builder.onActionClickListener.onActionClicked(actionId, this);
        }
    }

    /** Closes the dialog; with {@code allowStateLoss} also after the host saved its state. */
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (builder != null && builder.onCancelListener != null) {
            builder.onCancelListener.onCancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (builder != null && builder.onDismissListener != null) {
            builder.onDismissListener.onDismissed();
        }
    }

    /** Shows a list of pre-built rows; the first is the title element. */
    static final class RowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<View> rows;

        RowsAdapter(List<View> rows) {
            this.rows = rows;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = rows.get(viewType);
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return viewType == 0
                    ? new WearAlertDialogTitleElementViewHolder(row)
                    : new RecyclerView.ViewHolder(row) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
