/*
 * Builds the dialpad's view layer. The constructor creates a NumPadPresenter, gives it the host,
 * the models and a minimum alpha read from resources, and registers it for scroll-fraction
 * updates. It then attaches click and long-click listeners to the keys under the num_pad view.
 * Each listener reads the presenter only when it fires, so the listeners can be created before
 * mPresenter is assigned. Digit and symbol keys send the first character of their label to the
 * presenter, backspace edits the number model, and a toggle swaps the digit keys for the star and
 * pound keys.
 */
package com.google.android.clockwork.telephony.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.clockwork.telephony.DialpadHost;
import com.google.android.clockwork.telephony.R;
import com.google.android.clockwork.telephony.models.CallStateModel;
import com.google.android.clockwork.telephony.models.NumberModel;
import com.google.android.clockwork.telephony.models.ScrollModel;
import com.google.android.clockwork.telephony.models.TelephonyModel;
import com.google.android.clockwork.telephony.presenters.NumPadPresenter;

public class NumPadUi {
    public final NumPadPresenter mPresenter;
    public final View mRoot;
    /**
     * The ten digit keys and the two symbol keys form the two sets that the symbols toggle
     * switches between, and every key in both arrays shares one click listener.
     */
    public final int[] mNumericButtonIds = {R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4, R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9};
    public final int[] mSymbolButtonIds = {R.id.button_star, R.id.button_pound};
    public final View.OnClickListener mOnDialPadButtonClicked;

    public NumPadUi(View root, DialpadHost host, NumberModel numberModel, CallStateModel callStateModel, ScrollModel scrollModel, TelephonyModel telephonyModel, Resources resources) {
        View.OnLongClickListener numericLongClickListener = new View.OnLongClickListener() {
            public final boolean onLongClick(View view) {
                View textView;
                // Button 0 is a container with separate labels for a tap and a long press, so its
                // long press reads the long-click label; button 1 is itself the TextView.
                if (view.getId() == R.id.button_0) {
                    textView = view.findViewById(R.id.button_0_long_click_text);
                } else {
                    textView = view;
                }
                char character = ((TextView) textView).getText().charAt(0);
                NumPadPresenter numPadPresenter = NumPadUi.this.mPresenter;
                CallStateModel callStateModel = numPadPresenter.mCallStateModel;
                // Long-pressing 1 on an empty, idle dialer calls voicemail.
                if (character == '1' && callStateModel.mCallMode == 0 && !callStateModel.mEmergencyCall && numPadPresenter.mNumberModel.mNumberBuilder.toString().isEmpty()) {
                    String voiceMailNumber = numPadPresenter.mTelephonyModel.mTelephonyManager.getVoiceMailNumber();
                    // If no voicemail number is set, the press is still consumed and nothing is
                    // dialled, so the 1 is not typed either.
                    if (!TextUtils.isEmpty(voiceMailNumber)) {
                        Context context = numPadPresenter.mUi.mRoot.getContext();
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.CALL");
                        // The voicemail URI scheme carries the number, and ACTION_CALL places the
                        // call directly instead of opening a dialer.
                        intent.setData(Uri.fromParts("voicemail", voiceMailNumber, null));
                        context.startActivity(intent);
                    }
                    return true;
                }
                // Any other long press types the label's first character, so holding 0 enters
                // whatever its long-click label starts with.
                numPadPresenter.onDialPadButtonClicked(character);
                return true;
            }
        };
        View.OnLongClickListener backspaceLongClickListener = new View.OnLongClickListener() {
            public final boolean onLongClick(View view) {
                NumPadPresenter numPadPresenter = NumPadUi.this.mPresenter;
                // Backspace touches the number only in call mode 0; in any other mode the long
                // press is still consumed but changes nothing.
                if (numPadPresenter.mCallStateModel.mCallMode == 0) {
                    numPadPresenter.mNumberModel.clear();
                }
                return true;
            }
        };
        View.OnClickListener backspaceClickListener = new View.OnClickListener() {
            public final void onClick(View view) {
                NumPadPresenter numPadPresenter = NumPadUi.this.mPresenter;
                if (numPadPresenter.mCallStateModel.mCallMode == 0) {
                    // A tap removes one character, while the long press above clears the whole
                    // number.
                    numPadPresenter.mNumberModel.removeLastCharacter();
                }
            }
        };
        View.OnClickListener dialPadClickListener = new View.OnClickListener() {
            public final void onClick(View view) {
                View textView;
                if (view.getId() == R.id.button_0) {
                    // For a tap, button 0 reads its click label instead; the symbol keys and
                    // digits 1 to 9 are their own TextViews.
                    textView = view.findViewById(R.id.button_0_click_text);
                } else {
                    textView = view;
                }
                char character = ((TextView) textView).getText().charAt(0);
                NumPadUi.this.mPresenter.onDialPadButtonClicked(character);
            }
        };
        this.mOnDialPadButtonClicked = dialPadClickListener;
        View.OnClickListener symbolsToggleListener = new View.OnClickListener() {
            public final void onClick(View view) {
                NumPadUi ui = NumPadUi.this.mPresenter.mUi;
                int[] symbolButtonIds = ui.mSymbolButtonIds;
                // Button 0 decides which set is showing, so only one set of keys shows at a time.
                boolean visible = ui.mRoot.findViewById(R.id.button_0).getVisibility() == View.VISIBLE;
                if (visible) {
                    for (int buttonId : ui.mNumericButtonIds) {
                        ui.mRoot.findViewById(buttonId).setVisibility(View.GONE);
                    }
                    for (int buttonId : symbolButtonIds) {
                        ui.mRoot.findViewById(buttonId).setVisibility(View.VISIBLE);
                    }
                } else {
                    for (int buttonId : ui.mNumericButtonIds) {
                        ui.mRoot.findViewById(buttonId).setVisibility(View.VISIBLE);
                    }
                    for (int buttonId : symbolButtonIds) {
                        ui.mRoot.findViewById(buttonId).setVisibility(View.GONE);
                    }
                }
            }
        };
        TypedValue typedValue = new TypedValue();
        // The minimum alpha is stored as a float dimension resource, so it is read through
        // TypedValue with references resolved, not as a pixel size.
        resources.getValue(com.google.android.apps.wearable.settings.R.dimen.numpad_min_alpha, typedValue, true);
        float minimumAlpha = typedValue.getFloat();
        NumPadPresenter numPadPresenter = new NumPadPresenter();
        numPadPresenter.mHost = host;
        numPadPresenter.mUi = this;
        numPadPresenter.mNumberModel = numberModel;
        numPadPresenter.mCallStateModel = callStateModel;
        numPadPresenter.mScrollModel = scrollModel;
        numPadPresenter.mTelephonyModel = telephonyModel;
        numPadPresenter.mMinimumAlpha = minimumAlpha;
        // Registering here makes the presenter receive each fraction that ScrollUi computes in
        // onScrollChange.
        scrollModel.mScrollFractionListeners.add(numPadPresenter);
        this.mPresenter = numPadPresenter;
        // All later key lookups search under num_pad, not under the whole root passed in.
        this.mRoot = root.findViewById(R.id.num_pad);
        this.mRoot.findViewById(R.id.button_0).setOnLongClickListener(numericLongClickListener);
        this.mRoot.findViewById(R.id.button_1).setOnLongClickListener(numericLongClickListener);
        this.mRoot.findViewById(R.id.button_symbols).setOnClickListener(symbolsToggleListener);
        this.mRoot.findViewById(R.id.button_backspace).setOnClickListener(backspaceClickListener);
        this.mRoot.findViewById(R.id.button_backspace).setOnLongClickListener(backspaceLongClickListener);
        for (int buttonId : this.mSymbolButtonIds) {
            this.mRoot.findViewById(buttonId).setOnClickListener(this.mOnDialPadButtonClicked);
        }
        for (int buttonId : this.mNumericButtonIds) {
            this.mRoot.findViewById(buttonId).setOnClickListener(this.mOnDialPadButtonClicked);
        }
    }
}
