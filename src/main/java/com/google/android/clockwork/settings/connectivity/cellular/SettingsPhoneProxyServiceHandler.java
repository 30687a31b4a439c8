/*
 * Turns telephony completion messages into callback deliveries for the proxy service. Each
 * message's what code names the request kind, and its obj carries an AsyncResult whose non-null
 * exception means failure. Every branch broadcasts to all callbacks registered for that kind and
 * unregisters them. So one completion answers every caller waiting on that kind, not only the
 * caller whose request produced it. On failure the handler logs the error with a user-facing
 * status appended and delivers null or false. On success it delivers the operator, true, or the
 * mode array.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.os.AsyncResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.android.internal.telephony.OperatorInfo;

class SettingsPhoneProxyServiceHandler extends Handler {
    private final SettingsPhoneProxyService owner;

    SettingsPhoneProxyServiceHandler(SettingsPhoneProxyService owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        // A what value other than 0, 1 or 2 matches no case and the message is ignored.
        switch (message.what) {
            // Manual network selection finished.
            case 0:
                // The phone fills message.obj with an AsyncResult, and a failure sets its
                // exception field.
                AsyncResult manualResult = (AsyncResult) message.obj;
                if (manualResult.exception != null) {
                    // The appended text comes from getNetworkSelectionFailedStatus; for example,
                    // an ILLEGAL_SIM_OR_ME error adds the SIM-specific sentence to the log line.
                    Log.e(
                            "PhoneProxyService",
                            "EVENT_NETWORK_MANUAL_SELECT_DONE manual network selection complete: failed!"
                                    .concat(
                                            SettingsPhoneProxyService.getNetworkSelectionFailedStatus(
                                                    manualResult.exception)),
                            manualResult.exception);
                    // Failure is reported as a null operator, and the return skips the success
                    // delivery so each callback gets exactly one answer.
                    SettingsPhoneProxyService.triggerCallback(
                            owner.mSelectNetworkManuallyCallbacks,
                            iInterface -> {
                                // A RemoteException here means that one caller has gone away; it
                                // is logged, and the loop in triggerCallback still reaches and
                                // unregisters the remaining callbacks.
                                try {
                                    ((ISelectNetworkManuallyCallback) iInterface).onResult(null);
                                } catch (
                                        @SuppressWarnings("unused")
                                        RemoteException exception) {
                                    Log.e(
                                            "PhoneProxyService",
                                            "EVENT_NETWORK_MANUAL_SELECT_DONE Remote exception while delivering Network Selection failed result.");
                                }
                            });
                    return;
                }
                Bundle data = message.getData();
                // Reads back the operator the binder stored under the same key, so the success
                // result echoes the caller's own choice rather than a value from the phone.
                OperatorInfo selectedOperator =
                        data != null ? (OperatorInfo) data.getParcelable("SELECTED_OPERATOR_INFO") : null;
                // Example: two clients request manual selection before the first result arrives.
                // The first success message reaches both and unregisters both. The second message
                // then finds an empty list, so beginBroadcast returns 0 and nothing is sent.
                SettingsPhoneProxyService.triggerCallback(
                        owner.mSelectNetworkManuallyCallbacks,
                        iInterface -> {
                            try {
                                ((ISelectNetworkManuallyCallback) iInterface).onResult(selectedOperator);
                            } catch (
                                    @SuppressWarnings("unused")
                                    RemoteException exception) {
                                Log.e(
                                        "PhoneProxyService",
                                        "EVENT_NETWORK_MANUAL_SELECT_DONE Remote exception while delivering Manual Network Selection result.");
                            }
                        });
                break;
            // Automatic network selection finished.
            case 1:
                // Same AsyncResult shape as case 0, but here only the exception is checked and the
                // result object is never read.
                AsyncResult automaticResult = (AsyncResult) message.obj;
                if (automaticResult.exception != null) {
                    Log.e(
                            "PhoneProxyService",
                            "EVENT_NETWORK_AUTO_SELECT_DONE automatic network selection complete: failed!"
                                    .concat(
                                            SettingsPhoneProxyService.getNetworkSelectionFailedStatus(
                                                    automaticResult.exception)),
                            automaticResult.exception);
                    // Failure is reported as false and success as true, matching the boolean the
                    // binder sends early when no phone exists.
                    SettingsPhoneProxyService.triggerCallback(
                            owner.mSetNetworkSelectionModeAutomaticCallbacks,
                            iInterface -> {
                                try {
                                    ((ISetNetworkSelectionModeAutomaticCallback) iInterface).onResult(false);
                                } catch (
                                        @SuppressWarnings("unused")
                                        RemoteException exception) {
                                    Log.e(
                                            "PhoneProxyService",
                                            "EVENT_NETWORK_AUTO_SELECT_DONE Remote exception while delivering Network Selection failed result.");
                                }
                            });
                    return;
                }
                SettingsPhoneProxyService.triggerCallback(
                        owner.mSetNetworkSelectionModeAutomaticCallbacks,
                        iInterface -> {
                            try {
                                ((ISetNetworkSelectionModeAutomaticCallback) iInterface).onResult(true);
                            } catch (
                                    @SuppressWarnings("unused")
                                    RemoteException exception) {
                                Log.e(
                                        "PhoneProxyService",
                                        "EVENT_NETWORK_AUTO_SELECT_DONE Remote exception while delivering Automatic Network Selection result.");
                            }
                        });
                break;
            // Network selection mode query finished.
            case 2:
                AsyncResult modeResult = (AsyncResult) message.obj;
                // A failed mode query delivers null, the same value the binder sends early when no
                // phone exists.
                if (modeResult.exception != null) {
                    Log.e(
                            "PhoneProxyService",
                            "EVENT_CHECK_FOR_NETWORK_AUTOMATIC query automatic network selection complete: failed! "
                                    .concat(
                                            SettingsPhoneProxyService.getNetworkSelectionFailedStatus(
                                                    modeResult.exception)),
                            modeResult.exception);
                    SettingsPhoneProxyService.triggerCallback(
                            owner.mGetNetworkSelectionModeCallbacks,
                            iInterface -> {
                                try {
                                    ((IGetNetworkSelectionModeCallback) iInterface).onResult(null);
                                } catch (
                                        @SuppressWarnings("unused")
                                        RemoteException exception) {
                                    Log.e(
                                            "PhoneProxyService",
                                            "EVENT_CHECK_FOR_NETWORK_AUTOMATIC Remote exception while delivering Network Selection failed result.");
                                }
                            });
                    return;
                }
                // Success delivers the phone's int array as it is. When the result is null, no
                // callback runs and the registered callbacks stay in the list until a later mode
                // result is handled.
                if (modeResult.result != null) {
                    SettingsPhoneProxyService.triggerCallback(
                            owner.mGetNetworkSelectionModeCallbacks,
                            iInterface -> {
                                try {
                                    ((IGetNetworkSelectionModeCallback) iInterface)
                                            .onResult((int[]) modeResult.result);
                                } catch (
                                        @SuppressWarnings("unused")
                                        RemoteException exception) {
                                    Log.e(
                                            "PhoneProxyService",
                                            "EVENT_CHECK_FOR_NETWORK_AUTOMATIC Remote exception while delivering Network Selection result.");
                                }
                            });
                    break;
                }
                break;
        }
    }
}
