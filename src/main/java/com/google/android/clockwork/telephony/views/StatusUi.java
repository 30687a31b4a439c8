/*
 * Builds the dialpad status area: it finds the number fields, action buttons, backspace and
 * emergency text under a root view, creates a StatusPresenter linked to this UI, the host and the
 * number, call-state and scroll models, and fills both number fields from the number model. Every
 * click handler reaches the models through mPresenter when it is clicked, so it acts on the
 * current number and call mode rather than values captured at construction. The presenter and text
 * setup are completed before any click listener is attached. Call mode 0 lets clicks edit and dial
 * the number, while any other mode makes the action button end the dialpad.
 */
package com.google.android.clockwork.telephony.views;

import android.animation.Animator;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.SimpleAnimatorListener;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.telephony.DialpadHost;
import com.google.android.clockwork.telephony.formatters.LastCharacterHighlightingTextWatcher;
import com.google.android.clockwork.telephony.fragments.DialpadFragment;
import com.google.android.clockwork.telephony.fragments.EmergencyCallErrorDialogFragment;
import com.google.android.clockwork.telephony.models.CallStateModel;
import com.google.android.clockwork.telephony.models.NumberModel;
import com.google.android.clockwork.telephony.models.ScrollModel;
import com.google.android.clockwork.telephony.models.ScrollModel$OnScrollRequestListener;
import com.google.android.clockwork.telephony.models.TelephonyModel;
import com.google.android.clockwork.telephony.presenters.StatusPresenter;
import com.google.android.wearable.libraries.steampack.acceptdenydialog.AcceptDenyDialogFragment;

import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Each field is final and set only in the constructor, so the same views and presenter are used
 * for the whole lifetime of this object.
 */
public class StatusUi {
    public final DialpadFragment mDismissibleUi;
    public final DynamicEditTextView mNumber;
    public final DynamicEditTextView mNumberPreview;
    public final View mRoot;
    public final View mBackspace;
    public final CircledImageView mAction;
    public final CircledImageView mActionPreview;
    public final FragmentManager mFragmentManager;
    public final View mEmergencyText;
    public final StatusPresenter mPresenter;

    public StatusUi(final TelephonyManager telephonyManager, final View root,
            final DialpadHost host, final DialpadFragment dismissibleUi,
            final NumberModel numberModel, final CallStateModel callStateModel,
            final ScrollModel scrollModel, final TelephonyModel telephonyModel,
            final FragmentManager fragmentManager) {
        // Acts only when the scroll model reports more than 0.95 of the way down: at 0.96 every
        // registered scroll-request listener gets onScrollToStatusRequest, and at 0.95 or 0.5 the
        // click does nothing.
        final View.OnClickListener scrollToStatusClickListener = new View.OnClickListener() {
            public final void onClick(View view) {
                final ScrollModel scrollModel = StatusUi.this.mPresenter.mScrollModel;
                if (scrollModel.getFractionScrolledDown() > 0.95f) {
                    Iterator<ScrollModel$OnScrollRequestListener> it =
                            scrollModel.mScrollRequestListeners.iterator();
                    while (it.hasNext()) {
                        it.next().onScrollToStatusRequest();
                    }
                }
            }
        };
        // Shared by the main and preview action buttons, so both behave the same in every call
        // mode.
        View.OnClickListener actionClickListener = new View.OnClickListener() {
            public final void onClick(View unused) {
                final StatusPresenter statusPresenter = StatusUi.this.mPresenter;
                final DialpadHost dialpadHost = statusPresenter.mHost;
                final StatusUi statusUi = statusPresenter.mUi;
                final CallStateModel callStateModel = statusPresenter.mCallStateModel;
                if (callStateModel.mCallMode == 0) {
                    final NumberModel numberModel = statusPresenter.mNumberModel;
                    final StringBuilder sb = numberModel.mNumberBuilder;
                    final String number = sb.toString();
                    // When the call state allows only emergency calls and the typed number is not
                    // an emergency number, the click shows an error dialog, clears the number and
                    // returns without dialing. An empty number picks the no-number message, and
                    // any other number is inserted into the non-emergency message.
                    if (callStateModel.mEmergencyCall
                            && !PhoneNumberUtils.isEmergencyNumber(sb.toString())) {
                        final Context context = statusUi.mRoot.getContext();
                        final AcceptDenyDialogFragment.Builder builder =
                                new AcceptDenyDialogFragment.Builder();
                        builder.mTitle = context.getString(
                                R.string.dialog_error_title_non_emergency_number);
                        builder.mMessage = context.getString(
                                !TextUtils.isEmpty(number)
                                        ? R.string.dialog_error_message_non_emergency_number
                                        : R.string.dialog_error_message_no_emergency_number,
                                number);
                        builder.mShowPositiveButton = true;
                        final DialogFragment dialogFragment = new EmergencyCallErrorDialogFragment();
                        // Reuses an existing arguments bundle or creates and attaches a new one,
                        // so putParcelable always has a bundle to write the dialog builder into.
                        final Bundle arguments = dialogFragment.getArguments();
                        Bundle bundle;
                        if (arguments == null) {
                            bundle = new Bundle();
                            dialogFragment.setArguments(bundle);
                        } else bundle = arguments;
                        bundle.putParcelable("extra_dialog_builder", builder);
                        dialogFragment.show(statusUi.mFragmentManager, "errorDialog");
                        // Clearing happens right after show is requested, so the rejected number
                        // is gone whether or not the user confirms the dialog.
                        numberModel.clear();
                        return;
                    }
                    // An empty number goes further only when mAllowEmpty is set; otherwise a click
                    // with no digits does nothing.
                    if (callStateModel.mAllowEmpty || !number.isEmpty()) {
                        final String dialString = sb.toString();
                        // A number that starts with "**05" and ends with "#", for example
                        // "**051#", is passed to the telecom manager's handleMmi and not to the
                        // host; any other number, including an empty one, goes to the host.
                        if (!dialString.isEmpty()
                                && dialString.startsWith("**05") && dialString.endsWith("#")) {
                            numberModel.mTelecomManager.handleMmi(sb.toString());
                        } else {
                            // With no host the number is neither dialed nor reported, and the
                            // click has no effect.
                            if (dialpadHost != null) {
                                dialpadHost.onDialPadEnd(number);
                            }
                        }
                    }
                } else {
                    // In any non-zero call mode the host is told with a null number, then the root
                    // slides right by its own width over the configured duration. The fragment is
                    // dismissed only in onAnimationEnd, so it stays on screen until the slide
                    // finishes.
                    if (dialpadHost != null) {
                        dialpadHost.onDialPadEnd(null);
                    }
                    statusUi.mRoot.animate().translationX(statusUi.mRoot.getWidth())
                            .setDuration(statusUi.mRoot.getResources().getInteger(
                                    R.integer.incall_dialpad_exit_animation_ms))
                            .setListener(new SimpleAnimatorListener() {
                                public final void onAnimationEnd(Animator animator) {
                                    statusUi.mDismissibleUi.dismiss();
                                }
                            });
                }
            }
        };
        VarHandle.storeStoreFence();
        View.OnClickListener backspaceClickListener = new View.OnClickListener() {
            public final void onClick(View unused) {
                final StatusPresenter statusPresenter = StatusUi.this.mPresenter;
                // Backspace removes one character only in call mode 0 and is ignored in every
                // other mode.
                if (statusPresenter.mCallStateModel.mCallMode == 0) {
                    statusPresenter.mNumberModel.removeLastCharacter();
                }
            }
        };
        VarHandle.storeStoreFence();
        View.OnLongClickListener backspaceLongClickListener = new View.OnLongClickListener() {
            public final boolean onLongClick(View unused) {
                final StatusPresenter statusPresenter = StatusUi.this.mPresenter;
                // The long press clears the whole number in mode 0. It returns true in every mode,
                // so the long press counts as handled even when nothing is cleared.
                if (statusPresenter.mCallStateModel.mCallMode == 0) {
                    statusPresenter.mNumberModel.clear();
                }
                return true;
            }
        };
        VarHandle.storeStoreFence();
        // The presenter is filled in field by field and added as a listener to both the number
        // model and the scroll model, so it is notified of their changes from here on.
        final StatusPresenter statusPresenter = new StatusPresenter();
        // The matcher starts with empty input; the pattern accepts strings such as "*#*#1234#*#*",
        // with one or more digits between the fixed prefix and suffix.
        statusPresenter.mSecretCodePatternMatcher =
                Pattern.compile("^(\\*#\\*#)([0-9]+)(#\\*#\\*)$").matcher("");
        statusPresenter.mUi = this;
        statusPresenter.mHost = host;
        statusPresenter.mNumberModel = numberModel;
        statusPresenter.mCallStateModel = callStateModel;
        numberModel.mListeners.add(statusPresenter);
        statusPresenter.mScrollModel = scrollModel;
        scrollModel.mScrollFractionListeners.add(statusPresenter);
        statusPresenter.mTelephonyManager = telephonyManager;
        VarHandle.storeStoreFence();
        // Assigned before any click listener is attached below, so no handler can run while
        // mPresenter is still unset.
        this.mPresenter = statusPresenter;
        this.mRoot = root;
        this.mDismissibleUi = dismissibleUi;
        this.mFragmentManager = fragmentManager;
        // One highlighting watcher, holding a single color span, is shared by both number fields.
        final int color = root.getContext().getColor(R.color.last_number_highlight);
        final LastCharacterHighlightingTextWatcher lastCharacterHighlightingTextWatcher =
                new LastCharacterHighlightingTextWatcher();
        lastCharacterHighlightingTextWatcher.mColorSpan = new ForegroundColorSpan(color);
        VarHandle.storeStoreFence();
        // The formatter uses the upper-cased network country ISO code. Like the highlighter, one
        // instance is added to both fields.
        final PhoneNumberFormattingTextWatcher phoneNumberFormattingTextWatcher =
                new PhoneNumberFormattingTextWatcher(
                        telephonyModel.mTelephonyManager.getNetworkCountryIso().toUpperCase());
        final View statusBackground =
                root.findViewById(com.google.android.clockwork.telephony.R.id.status_background);
        this.mBackspace =
                root.findViewById(com.google.android.clockwork.telephony.R.id.status_backspace_button);
        this.mEmergencyText =
                root.findViewById(com.google.android.clockwork.telephony.R.id.emergency_text);
        final CircledImageView actionButton = (CircledImageView) root.findViewById(
                com.google.android.clockwork.telephony.R.id.action_button);
        this.mAction = actionButton;
        final CircledImageView previewActionButton = (CircledImageView) root.findViewById(
                com.google.android.clockwork.telephony.R.id.preview_action_button);
        this.mActionPreview = previewActionButton;
        this.mNumber =
                (DynamicEditTextView) root.findViewById(
                        com.google.android.clockwork.telephony.R.id.number_view);
        this.mNumberPreview =
                (DynamicEditTextView) root.findViewById(
                        com.google.android.clockwork.telephony.R.id.preview_number_view);
        // Watchers run in the order they were added, so the formatter changes the text before the
        // highlighter marks the last character of the formatted result.
        mNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        mNumber.addTextChangedListener(phoneNumberFormattingTextWatcher);
        mNumber.addTextChangedListener(lastCharacterHighlightingTextWatcher);
        mNumberPreview.setInputType(InputType.TYPE_CLASS_PHONE);
        mNumberPreview.addTextChangedListener(phoneNumberFormattingTextWatcher);
        mNumberPreview.addTextChangedListener(lastCharacterHighlightingTextWatcher);
        final DynamicEditTextView dynamicEditTextView =
                mNumberPreview;
        // The preview keeps a fixed size: dynamic resizing is turned off and the text is reset to
        // its default size in pixels.
        if (dynamicEditTextView.mDynamicResizingEnabled) {
            dynamicEditTextView.mDynamicResizingEnabled = false;
            final float defaultTextSize = dynamicEditTextView.mDefaultTextSize;
            dynamicEditTextView.mDefaultTextSize = defaultTextSize;
            dynamicEditTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            dynamicEditTextView.requestLayout();
        }
        // A non-zero custom icon takes precedence: it is set on both buttons and the mode 1 branch
        // is skipped, so their circle colors stay as they were.
        final int customActionIconResId = callStateModel.mCustomActionIconResId;
        if (customActionIconResId != 0) {
            actionButton.setImageResource(customActionIconResId);
            previewActionButton.setImageResource(customActionIconResId);
        } else if (callStateModel.mCallMode == 1) {
            actionButton.setImageResource(R.drawable.ic_end_call_telephony);
            previewActionButton.setImageResource(R.drawable.ic_end_call_telephony);
            final int incallActionColor =
                    root.getContext().getColor(R.color.dialer_dialpad_incall_action_background);
            final CircledImageView actionView = mAction;
            actionView.getClass();
            final ColorStateList circleColor = ColorStateList.valueOf(incallActionColor);
            // The circle color is replaced and redrawn only when it differs from the current one,
            // which avoids needless redraws.
            if (!Objects.equals(circleColor, actionView.mCircleColor)) {
                actionView.mCircleColor = circleColor;
                actionView.setColorForCurrentState();
                actionView.invalidate();
            }
            final CircledImageView actionPreviewView = mActionPreview;
            actionPreviewView.getClass();
            final ColorStateList previewCircleColor = ColorStateList.valueOf(incallActionColor);
            if (!Objects.equals(previewCircleColor, actionPreviewView.mCircleColor)) {
                actionPreviewView.mCircleColor = previewCircleColor;
                actionPreviewView.setColorForCurrentState();
                actionPreviewView.invalidate();
            }
        }
        // The text is cleared and then appended rather than replaced, so the model's current
        // number passes through both watchers and appears formatted and highlighted in both
        // fields.
        final String initialNumber = numberModel.mNumberBuilder.toString();
        final Editable numberText = this.mNumber.getEditableText();
        numberText.clear();
        numberText.append(initialNumber);
        final Editable previewText =
                mNumberPreview.getEditableText();
        previewText.clear();
        previewText.append(initialNumber);
        // Runs after both fields hold the initial number, so the emergency text reflects the
        // starting state.
        this.mPresenter.updateEmergencyTextVisibility();
        // Listeners are attached last, once the presenter, watchers and initial text are all in
        // place.
        this.mBackspace.setOnClickListener(backspaceClickListener);
        this.mBackspace.setOnLongClickListener(backspaceLongClickListener);
        this.mAction.setOnClickListener(actionClickListener);
        this.mActionPreview.setOnClickListener(actionClickListener);
        // Tapping the status background or the preview number triggers the same scroll request,
        // subject to the 0.95 threshold.
        statusBackground.setOnClickListener(scrollToStatusClickListener);
        mNumberPreview.setOnClickListener(scrollToStatusClickListener);
    }
}
