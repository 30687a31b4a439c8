/*
 * Lays out a row of four PinPadDot views for PIN entry and exposes the dots, their per-dot error
 * delays and a count of entered characters to PinPadController. The constructor inflates a
 * Material 3 or classic layout, looks up the dots, fills the delays and, under Material 3,
 * computes a top margin and gives the dots shuffled shapes; onAttachedToWindow later applies that
 * margin. For accessibility the view describes itself by the number of characters entered and
 * sends text-changed events marked as password.
 */
package com.google.android.clockwork.keyguard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.icu.text.MessageFormat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PinPadEditView extends LinearLayout {
    public final PinPadDot[] mPinEntries;
    public final int[] mPinDelay;
    /**
     * Number of characters entered, 0 to 4; changed by PinPadController and read when building the
     * accessibility description.
     */
    public int mCurrPinLength;
    public final AccessibilityManager mAccessibilityManager;
    /**
     * Computed in the constructor but only applied in onAttachedToWindow.
     */
    public int mTopMarginMaterial3;

    public PinPadEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0, new PinPadDotProvider());
    }

    public PinPadEditView(Context context) {
        this(context, null);
    }

    public PinPadEditView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes,
            PinPadDotProvider dotProvider) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mPinEntries = new PinPadDot[4];
        mPinDelay = new int[4];
        mCurrPinLength = 0;
        // Forced left-to-right so pin_1 stays leftmost and index 0, the first character, matches
        // the first dot in right-to-left locales too.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        if (KeyguardUtils.useMaterial3()) {
            inflate(context, com.google.android.apps.wearable.settings.R.layout.pin_edit_m3, this);
        } else {
            inflate(context, com.google.android.apps.wearable.settings.R.layout.pin_edit, this);
        }
        setFocusable(true);
        int[] dotIds = {R.id.pin_1, R.id.pin_2, R.id.pin_3, R.id.pin_4};
        if (KeyguardUtils.useMaterial3()) {
            for (int i = 3; i >= 0; i--) {
                int dotId = dotIds[i];
                mPinEntries[i] = findViewById(dotId);
                // Error delays fall toward the right: 200, 150, 100 and 50 ms for dots 0 to 3, so
                // the last dot starts first.
                mPinDelay[i] = 50 * (4 - i);
            }

            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            Resources resources = context.getResources();

            int screenHeightPx = displayMetrics.heightPixels;
            // getFraction with the screen height as both bases turns the resource fraction into
            // pixels, e.g. 10% of a 450 px screen gives 45.
            mTopMarginMaterial3 =
                    Math.round(
                            resources.getFraction(
                                    com.google.android.apps.wearable.settings.R.fraction
                                            .pin_pad_m3_pip_margin_top_percent,
                                    screenHeightPx,
                                    screenHeightPx));

            // Load bouncer PIN pips and randomize their order.
            try (TypedArray pipResources =
                    context.getResources()
                            .obtainTypedArray(
                                    com.google.android.apps.wearable.settings.R.array
                                            .bouncer_pin_pad_dot_shapes)) {
                ArrayList<Integer> pipResIds = new ArrayList<>(pipResources.length());
                // Load all PIP icons
                for (int i = 0; i < pipResources.length(); i++) {
                    pipResIds.add(pipResources.getResourceId(i, /* defValue= */ 0));
                }
                // Shuffled on each construction, so the dot shapes come in a new order each time a
                // view is built.
                Collections.shuffle(pipResIds);

                // Assign a shuffled shape to each dot
                for (int i = 0; i < this.mPinEntries.length; i++) {
                    // Skip missing dots and unresolved shape resources.
                    if (this.mPinEntries[i] != null
                            && (pipResIds.get(i).intValue() != 0)) {
                        this.mPinEntries[i].setImageResource(pipResIds.get(i));
                    }
                }
            }
        } else {
            for (int i = 0; i < 4; i++) {
                int dotId = dotIds[i];
                mPinEntries[i] = findViewById(dotId);
                // Classic delays rise toward the right: 30, 60, 90 and 120 ms, so the first dot
                // starts first.
                mPinDelay[i] = 30 * (i + 1);
            }
        }
        mAccessibilityManager = context.getSystemService(AccessibilityManager.class);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!KeyguardUtils.useMaterial3()) {
            return;
        }

        // Layout params exist only once the view has a parent, which is why the margin is set
        // here; only the top margin changes.
        MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        layoutParams.setMargins(
                layoutParams.leftMargin,
                mTopMarginMaterial3,
                layoutParams.rightMargin,
                layoutParams.bottomMargin);
        setLayoutParams(layoutParams);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        StringBuilder contentDescription = new StringBuilder();
        contentDescription.append(
                getResources()
                        .getString(
                                com.google.android.apps.wearable.settings.R.string
                                        .keyguard_accessibility_pin_area));
        // With nothing entered only the area label is read; otherwise the count goes in through
        // the message's count argument, e.g. count 3, and the characters themselves are never
        // included.
        if (mCurrPinLength > 0) {
            MessageFormat pLengthMessage =
                    new MessageFormat(
                            getResources()
                                    .getString(
                                            com.google.android.apps.wearable.settings.R.string
                                                    .keyguard_accessibility_pin_dots_count),
                            Locale.getDefault());
            Map pLengthMap = new HashMap();
            pLengthMap.put("count", Integer.valueOf(mCurrPinLength));
            contentDescription.append(pLengthMessage.format(pLengthMap));
        }
        accessibilityNodeInfo.setContentDescription(contentDescription);
    }

    public final void sendAccessibilityEventTypeViewTextChanged(
            String currTextStr,
            CharSequence prevText,
            int startIndx,
            int removedCount,
            int addedCount) {
        // Nothing is built or sent while accessibility is off.
        if (this.mAccessibilityManager.isEnabled()) {
            AccessibilityEvent obtain =
                    AccessibilityEvent.obtain(16); // TYPE_VIEW_TEXT_CHANGED
            obtain.setFromIndex(startIndx);
            obtain.setRemovedCount(removedCount);
            obtain.setAddedCount(addedCount);
            obtain.setBeforeText(prevText);
            // An empty new text, as after deleting the last character, adds nothing to the event's
            // text list.
            if (!TextUtils.isEmpty(currTextStr)) {
                obtain.getText().add(currTextStr);
            }
            // Marked as password so accessibility services treat the text as hidden.
            obtain.setPassword(true);
            sendAccessibilityEventUnchecked(obtain);
        }
    }
}
