package com.google.android.clockwork.common.wearable.wearmaterial.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

/**
 * A wide rounded button: an optional icon, a primary and a secondary text line, and an optional
 * selection control (check box, radio button or switch) at its end. Its text and icon views carry
 * the platform ids {@code title}, {@code summary} and {@code icon}, so preference rows can use it
 * as their layout.
 */
public class WearChipButton extends LinearLayout {

    /** The kind of selection control shown at the end of the chip. */
    public enum ControlType {
        NONE,
        CHECKBOX,
        RADIO,
        SWITCH,
        ICON
    }

    /** Where the primary text sits across the chip. */
    public enum TextHorizontalPos {
        START,
        CENTER
    }

    public final ImageView icon;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final FrameLayout selectionControlContainer;
    public ColorStateList iconColorStateList;
    public ControlType controlType = ControlType.NONE;
    public CompoundButton selectionControl;

    public WearChipButton(Context context) {
        this(context, null);
    }

    public WearChipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(12 * density);
        setPadding(padding, Math.round(8 * density), padding, Math.round(8 * density));
        setMinimumHeight(Math.round(52 * density));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(26 * density);
        background.setColor(0xFF303030);
        setBackground(background);
        setClickable(true);
        setFocusable(true);

        icon = new ImageView(context);
        icon.setId(android.R.id.icon);
        int iconSize = Math.round(24 * density);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.setMarginEnd(Math.round(6 * density));
        icon.setVisibility(GONE);
        addView(icon, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        primaryText = new TextView(context);
        primaryText.setId(android.R.id.title);
        primaryText.setTextColor(0xFFFFFFFF);
        primaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        secondaryText = new TextView(context);
        secondaryText.setId(android.R.id.summary);
        secondaryText.setTextColor(0xFFBDBDBD);
        secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        secondaryText.setVisibility(GONE);
        texts.addView(primaryText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        texts.addView(secondaryText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        selectionControlContainer = new FrameLayout(context);
        selectionControlContainer.setId(R.id.wear_chip_selection_control_container);
        selectionControlContainer.setVisibility(GONE);
        addView(selectionControlContainer,
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPrimaryText(CharSequence text) {
        primaryText.setText(text);
    }

    public void setSecondaryText(CharSequence text) {
        secondaryText.setText(text);
        secondaryText.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    /** Shows the drawable resource as the chip's icon; 0 hides the icon. */
    public void setIcon(int drawableResId) {
        if (drawableResId == 0) {
            icon.setImageDrawable(null);
            icon.setVisibility(GONE);
        } else {
            icon.setImageResource(drawableResId);
            icon.setImageTintList(iconColorStateList);
            icon.setVisibility(VISIBLE);
        }
    }

    public void setPrimaryTextHorizontalPosition(TextHorizontalPos position) {
        primaryText.setGravity(
                position == TextHorizontalPos.CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.START);
    }

    /** Puts the given kind of selection control at the end of the chip (ICON and NONE show none). */
    public void setControlType(ControlType type) {
        if (type == controlType) {
            return;
        }
        controlType = type;
        selectionControlContainer.removeAllViews();
        switch (type) {
            case CHECKBOX:
                selectionControl = new CheckBox(getContext());
                break;
            case RADIO:
                selectionControl = new RadioButton(getContext());
                break;
            case SWITCH:
                selectionControl = new Switch(getContext());
                break;
            default:
                selectionControl = null;
                break;
        }
        if (selectionControl != null) {
            // The chip takes the clicks; the control only shows the state.
            selectionControl.setClickable(false);
            selectionControl.setFocusable(false);
            selectionControlContainer.addView(selectionControl);
            selectionControlContainer.setVisibility(VISIBLE);
        } else {
            selectionControlContainer.setVisibility(GONE);
        }
    }

    public void setChecked(boolean checked) {
        if (selectionControl != null) {
            selectionControl.setChecked(checked);
        }
    }

    public boolean isChecked() {
        return selectionControl != null && selectionControl.isChecked();
    }

    /** Flips a check box or switch; a radio button only turns on. */
    public void toggle() {
        if (selectionControl instanceof RadioButton) {
            selectionControl.setChecked(true);
        } else if (selectionControl != null) {
            selectionControl.toggle();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.38f);
        for (View child : new View[] {icon, primaryText, secondaryText, selectionControl}) {
            if (child != null) {
                child.setEnabled(enabled);
            }
        }
    }
}
