/*
 * Shows one Fast Pair device as a Wear chip preference and starts pairing when it is tapped.
 * Without a FastPairItem the chip binds as a pulsing placeholder; setFastPairItem later fills in
 * icon, title and key and asks for a rebind, and that rebind starts the reveal animation. onClick
 * sets a connecting summary on the main thread and sends the account key through the
 * FastPairManagerImpl ContentResolver on a single background thread. It posts any failure back
 * through mHandler, where the summary is cleared and a retry/cancel dialog is built and passed to
 * the caller's pairFailedCallback.
 */
package com.google.android.clockwork.settings.connectivity;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceViewHolder;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.common.wearable.wearmaterial.button.WearChipButton;
import com.google.android.clockwork.common.wearable.wearmaterial.button.WearChipButtonPlaceholderDrawable;
import com.google.android.clockwork.common.wearable.wearmaterial.placeholder.WearPlaceholderPulseDrawable;
import com.google.android.clockwork.common.wearable.wearmaterial.placeholder.WearRevealContentDrawable;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;

import java.util.Base64;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


public class FastPairDevicePreference extends WearPreference {
    /**
     * Wraps setSummary so the background flow sets or clears (with null) the summary through one
     * path; it is not final, so it can be swapped after construction.
     */
    Consumer mSetSummaryConsumer;
    public FastPairItem mFastPairItem;
    public final FastPairManagerImpl mFastPairManager;
    public final Consumer mPairFailedCallback;
    /**
     * Bound to the main looper; pairing results are posted here because the executor thread must
     * not touch the preference or build dialogs.
     */
    public final Handler mHandler;
    /**
     * A single thread, so repeated taps queue their provider calls and run them one after another,
     * never in parallel.
     */
    final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public FastPairDevicePreference(Context context, FastPairItem fastPairItem,
            FastPairManagerImpl fastPairManager, Consumer pairFailedCallback) {
        super(context);
        this.mFastPairManager = fastPairManager;
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mPairFailedCallback = pairFailedCallback;
        this.mSetSummaryConsumer = (summary) -> setSummary((CharSequence) summary);
        // A null item leaves the preference as a placeholder until setFastPairItem is called.
        if (fastPairItem != null) {
            setFastPairItem(fastPairItem);
        }
    }

    /**
     * The key depends only on the account key, so items with the same key map to the same
     * preference; for example bytes {1, 2, 3} encode to "AQID", giving "ignore_footprint_AQID".
     */
    public static String itemToPreferenceKey(FastPairItem fastPairItem) {
        return "ignore_footprint_"
                + Base64.getEncoder().encodeToString(fastPairItem.accountKey());
    }

    public FastPairItem getFastPairItem() {
        return this.mFastPairItem;
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The layout must inflate a WearChipButton as the item view; any other view type fails
        // this cast.
        WearChipButton view = (WearChipButton) holder.itemView;
        if (this.mFastPairItem == null) {
            // No item yet: show a pulsing chip placeholder.
            WearChipButtonPlaceholderDrawable placeholder = new WearChipButtonPlaceholderDrawable();
            // The placeholder's fields are filled straight from chip resources; there is no
            // secondary text line, so that placeholder stays null.
            placeholder.tmpRect = new Rect();
            Paint paint = new Paint();
            placeholder.paint = paint;
            Context context = view.getContext();
            Drawable iconPlaceholder =
                    context.getDrawable(R.drawable.wear_chip_button_icon_placeholder);
            // mutate() gives the placeholder its own drawable state, so changes to it do not leak
            // into other users of the same resource.
            placeholder.iconPlaceholder = iconPlaceholder == null ? null : iconPlaceholder.mutate();
            Drawable textPlaceholder =
                    context.getDrawable(R.drawable.wear_chip_button_text_placeholder);
            placeholder.primaryTextPlaceholder =
                    textPlaceholder == null ? null : textPlaceholder.mutate();
            placeholder.secondaryTextPlaceholder = null;
            placeholder.buttonDefaultHeight = context.getResources()
                    .getDimensionPixelSize(R.dimen.wear_chip_button_default_min_height);
            placeholder.defaultTextHeight = context.getResources()
                    .getDimensionPixelSize(R.dimen.wear_placeholder_chip_button_text_height);
            placeholder.horizontalPadding = context.getResources()
                    .getDimensionPixelSize(R.dimen.wear_button_start_padding);
            placeholder.verticalPadding = context.getResources()
                    .getDimensionPixelSize(R.dimen.wear_placeholder_chip_button_vertical_padding);
            placeholder.iconTextPadding = context.getResources()
                    .getDimensionPixelSize(R.dimen.wear_button_padding_between_icon_and_text);
            paint.setColor(context.getColor(R.color.wear_chip_button_placeholder_skeleton));
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            Drawable background = view.getBackground();
            if (background == null) {
                // Fall back to the theme's surface color, which must resolve to a color value.
                TypedValue value = new TypedValue();
                if (!context.getTheme().resolveAttribute(R.attr.colorSurface, value, true)) {
                    throw new IllegalStateException(
                            "Chip button placeholder cannot be created without valid theme.");
                }
                // Only color types are accepted, because value.data is used as a color below; a
                // non-color attribute throws instead.
                if (value.type < TypedValue.TYPE_FIRST_COLOR_INT
                        || value.type > TypedValue.TYPE_LAST_COLOR_INT) {
                    throw new IllegalStateException(
                            "Chip button placeholder cannot be created without valid theme.");
                }
                background = new ColorDrawable(value.data);
            } else {
                // A fresh copy from the constant state keeps the placeholder from sharing state
                // with the view's live background; without a constant state the original drawable
                // is used as is.
                Drawable.ConstantState constantState = background.getConstantState();
                if (constantState != null) {
                    background = constantState.newDrawable(
                            context.getResources(), context.getTheme());
                }
            }
            placeholder.background = background;
            // The three view tags read next decide whether the pulse starts; if any of them is
            // missing, nothing is animated.
            WearRevealContentDrawable.attachPlaceholder(view, placeholder);
            WearRevealContentDrawable revealContent =
                    (WearRevealContentDrawable) view.getTag(com.google.android.clockwork.common.wearable.wearmaterial.placeholder.R.id.reveal_content);
            Animator pulseAnimator = (Animator) view.getTag(com.google.android.clockwork.common.wearable.wearmaterial.placeholder.R.id.pulse_animator);
            Animator revealAnimator = (Animator) view.getTag(com.google.android.clockwork.common.wearable.wearmaterial.placeholder.R.id.reveal_animator);
            if (revealContent != null && pulseAnimator != null && revealAnimator != null) {
                // Cancelling both animators and zeroing reveal progress restarts from fully hidden
                // content, even when a rebind lands mid-animation.
                pulseAnimator.cancel();
                revealAnimator.cancel();
                revealContent.wearRevealDrawable.setProgress(0.0f);
                view.setForeground(revealContent);
                ((WearPlaceholderPulseDrawable) revealContent.getDrawable(3)).setStaggerOffset(0);
                pulseAnimator.start();
            }
            holder.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public final void onViewAttachedToWindow(View attachedView) {
                }

                @Override
                public final void onViewDetachedFromWindow(View detachedView) {
                    // The listener removes itself on the first detach, so each placeholder bind
                    // cleans up at most once.
                    holder.itemView.removeOnAttachStateChangeListener(this);
                    WearRevealContentDrawable revealContent =
                            (WearRevealContentDrawable) view.getTag(com.google.android.clockwork.common.wearable.wearmaterial.placeholder.R.id.reveal_content);
                    Animator pulseAnimator = (Animator) view.getTag(com.google.android.clockwork.common.wearable.wearmaterial.placeholder.R.id.pulse_animator);
                    Animator revealAnimator = (Animator) view.getTag(com.google.android.clockwork.common.wearable.wearmaterial.placeholder.R.id.reveal_animator);
                    if (revealContent != null && pulseAnimator != null && revealAnimator != null) {
                        // Restores layer 2 as the foreground, stops both animators and clears the
                        // tags, so a later bind with a real item finds no stale animators.
                        view.setForeground(revealContent.getDrawable(2));
                        pulseAnimator.cancel();
                        revealAnimator.cancel();
                        view.setTag(com.google.android.clockwork.common.wearable.wearmaterial.placeholder.R.id.reveal_content, null);
                        view.setTag(com.google.android.clockwork.common.wearable.wearmaterial.placeholder.R.id.pulse_animator, null);
                        view.setTag(com.google.android.clockwork.common.wearable.wearmaterial.placeholder.R.id.reveal_animator, null);
                    }
                }
            });
            // Returning here skips the reveal branch below, which applies only once an item
            // exists.
            return;
        }
        Drawable drawable = WearRevealContentDrawable.EMPTY_DRAWABLE;
        WearRevealContentDrawable wearRevealContentDrawable =
                (WearRevealContentDrawable) view.getTag(com.google.android.clockwork.common.wearable.wearmaterial.placeholder.R.id.reveal_content);
        Animator animator = (Animator) view.getTag(com.google.android.clockwork.common.wearable.wearmaterial.placeholder.R.id.reveal_animator);
        // The reveal runs only if the placeholder's tags are still on the view; after a detach has
        // cleared them, nothing is animated.
        if (wearRevealContentDrawable != null && animator != null) {
            wearRevealContentDrawable.wearRevealDrawable.setStaggerOffset(0);
            animator.start();
        }
    }

    @Override
    public final void onClick() {
        // Taps on a placeholder do nothing.
        if (this.mFastPairItem != null) {
            // Set on the calling thread before the background work, so feedback appears at once.
            this.mSetSummaryConsumer.accept(
                    getContext().getResources().getString(R.string.bluetooth_connecting));
            this.mExecutor.execute(
                    () -> {
                        Bundle extras = new Bundle();
                        extras.putByteArray("extraAccountKey", this.mFastPairItem.accountKey());
                        Bundle result;
                        try {
                            // Blocking provider call, kept off the main thread; any
                            // RuntimeException from it is treated like a missing result.
                            result = this.mFastPairManager.mContentResolver.call(
                                    FastPairContract.getContentResolverUri(null),
                                    "fastPair", null, extras);
                        } catch (RuntimeException e) {
                            result = null;
                        }
                        // The result is -1 when the call threw, returned null or lacks
                        // extraFastPairResult.
                        final int fastPair;
                        if (result != null && result.containsKey("extraFastPairResult")) {
                            fastPair = result.getInt("extraFastPairResult");
                        } else {
                            fastPair = -1;
                        }
                        // 0, -1 and -2 all show the failure dialog; any other value leaves the
                        // connecting summary in place.
                        if (fastPair == 0 || fastPair == -1 || fastPair == -2) {
                            this.mHandler.post(
                                    () -> {
                                        this.mSetSummaryConsumer.accept(null);
                                        Resources resources = getContext().getResources();
                                        // -2 picks the not-found message, while 0 and -1 share the
                                        // generic text; for example a call that throws gives -1
                                        // and so the generic message.
                                        int messageId = fastPair == -2
                                                ? R.string.dialog_fast_pair_error_subtitle_not_found_untethered
                                                : R.string.dialog_pairing_failed_message;
                                        WearAlertDialog.Builder builder =
                                                new WearAlertDialog.Builder(getContext());
                                        builder.alertDialogTitle = resources.getString(
                                                R.string.dialog_pairing_error_title, getTitle());
                                        builder.alertDialogMessage = resources.getString(messageId);
                                        builder.addActionChip(1, R.drawable.gm_restart_alt,
                                                R.string.dialog_pairing_error_retry);
                                        builder.addActionChip(2, R.drawable.ic_settings_dialog_clear,
                                                R.string.dialog_pairing_error_cancel);
                                        // Action 1 (retry) calls onClick again, repeating the
                                        // whole flow with the same item; either action then
                                        // dismisses the dialog.
                                        builder.onActionClickListener =
                                                (i, dialog) -> {
                                                    DialogFragment fragment = (WearAlertDialog) dialog;
                                                    if (i == 1) {
                                                        onClick();
                                                    }
                                                    fragment.dismiss();
                                                };
                                        // The dialog is not shown here; the caller's callback
                                        // decides how to display it.
                                        this.mPairFailedCallback.accept(builder.create());
                                    });
                        }
                    });
        }
    }

    public final void setFastPairItem(FastPairItem fastPairItem) {
        // An equal item skips the update and its rebind; a new item replaces icon, layout, title
        // and key, and notifyChanged then rebinds into the reveal branch.
        if (!Objects.equals(this.mFastPairItem, fastPairItem)) {
            this.mFastPairItem = fastPairItem;
            setIcon(new BitmapDrawable(getContext().getResources(), fastPairItem.icon()));
            setLayoutResource(com.google.android.apps.wearable.settings.R.layout
                    .wear_settings_preference_no_tint);
            setTitle(this.mFastPairItem.name());
            // The key follows the account key, so switching to another item also changes this
            // entry's preference key.
            setKey(itemToPreferenceKey(fastPairItem));
            notifyChanged();
        }
    }
}
