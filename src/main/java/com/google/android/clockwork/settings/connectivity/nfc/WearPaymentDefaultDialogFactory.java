/*
 * Checks a requested payment component against the backend and, when it is a known service that is
 * not already the default, builds a confirm/cancel alert. The title names the requested service
 * and, when the current default still resolves to a payment service, that one too. Confirming
 * writes the default and sets the activity result. Every action dismisses the dialog, and the
 * caller's dismiss listener is passed through to the builder.
 */
package com.google.android.clockwork.settings.connectivity.nfc;

import android.app.Activity;
import android.content.ComponentName;
import android.util.Log;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;

/**
 * Builds the dialog that asks whether a payment service becomes the default one (the request of
 * CardEmulation's ACTION_CHANGE_DEFAULT). Confirming stores it as default and sets RESULT_OK.
 */
public final class WearPaymentDefaultDialogFactory {
    private static final String TAG = "WearPaymentDefaultDialog";

    private WearPaymentDefaultDialogFactory() {}

    /** Null when the component is no payment service, or already the default. */
    public static WearAlertDialog create(Activity activity, PaymentBackend paymentBackend,
            ComponentName componentName, WearAlertDialog.OnDismissListener onDismissListener) {
        // A null component skips the lookup and is reported as not registered.
        IApduServiceInfo requested = componentName == null ? null : paymentBackend.findService(componentName);
        if (requested == null) {
            Log.e(TAG, "Component " + componentName + " is not a registered payment service.");
            return null;
        }
        ComponentName currentDefault = paymentBackend.getDefaultPaymentComponent();
        if (componentName.equals(currentDefault)) {
            Log.e(TAG, "Component " + componentName + " is already the default payment service.");
            return null;
        }
        // A stored default that is no longer a payment service leaves current null, which selects
        // the shorter title.
        IApduServiceInfo current = currentDefault == null ? null : paymentBackend.findService(currentDefault);
        CharSequence requestedLabel = requested.loadLabel(activity.getPackageManager());
        WearAlertDialog.Builder builder = new WearAlertDialog.Builder(activity);
        builder.alertDialogTitle = current == null
                ? activity.getString(R.string.nfc_payment_set_default, requestedLabel)
                : activity.getString(R.string.nfc_payment_set_default_instead_of, requestedLabel,
                        current.loadLabel(activity.getPackageManager()));
        builder.positiveButtonIconId = R.drawable.ic_wear_material_check;
        builder.negativeButtonIconId = R.drawable.ic_wear_material_clear;
        builder.onDismissListener = onDismissListener;
        builder.onActionClickListener = (actionId, dialog) -> {
            if (actionId == WearAlertDialog.ACTION_POSITIVE) {
                paymentBackend.setDefaultPaymentComponent(componentName);
                // Only the positive action sets a result; cancelling leaves the activity's result
                // as it was.
                activity.setResult(Activity.RESULT_OK);
            }
            ((WearAlertDialog) dialog).dismiss();
        };
        return builder.create();
    }
}
