/*
 * Exposes the device's default telephony Phone to settings screens through a bound binder, so
 * clients can read SIM and radio details and change network selection. onCreate fetches the phone
 * once through a swappable provider and records whether it exists, and every binder call checks
 * that flag first. Asynchronous network-selection requests put the caller's callback in one of
 * three callback lists and then hand the phone a message from the service's handler. When the
 * handler gets the result, it broadcasts to that list and empties it. A test provider must be set
 * before onCreate runs to take effect.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteCallbackList;
import android.util.Log;

import com.android.internal.telephony.CommandException;
import com.android.internal.telephony.Phone;

import java.util.function.Consumer;

public class SettingsPhoneProxyService extends Service {
    public Phone mPhone;
    public boolean mPhoneValid = false;

    public final RemoteCallbackList mGetNetworkSelectionModeCallbacks = new RemoteCallbackList<>();
    public final RemoteCallbackList mSetNetworkSelectionModeAutomaticCallbacks = new RemoteCallbackList<>();
    public final RemoteCallbackList mSelectNetworkManuallyCallbacks = new RemoteCallbackList<>();

    public PhoneFactoryProvider mPhoneFactoryProvider = new DefaultPhoneFactoryProvider();

    public final Handler mHandler = new SettingsPhoneProxyServiceHandler(this);
    public final ISettingsPhoneProxyService$Stub mBinder = new SettingsPhoneProxyServiceBinder(this);

    /** Supplies the default phone; replaceable in tests. */
    public interface PhoneFactoryProvider {
        Phone getDefaultPhones();
    }

    /**
     * A null error fails the instanceof test and gets the generic message like any other error;
     * only the ILLEGAL_SIM_OR_ME command error gets the SIM-specific text.
     */
    public static String getNetworkSelectionFailedStatus(Throwable err) {
        if (err != null
                && err instanceof CommandException
                && ((CommandException) err).getCommandError() == CommandException.Error.ILLEGAL_SIM_OR_ME) {
            return "Your SIM card does not allow a connection to this network.";
        }
        return "Cannot connect to this network right now. Try again later.";
    }

    /** Delivers a result to every registered callback and unregisters each one afterwards. */
    public static void triggerCallback(RemoteCallbackList broadcastList, Consumer consumer) {
        int length = broadcastList.beginBroadcast();
        // Walks the broadcast snapshot from the last index down, so a length of 3 visits items 2,
        // 1 and 0; a length of 0 skips the loop and just finishes the broadcast.
        for (int i = length; i > 0; i--) {
            IInterface next = broadcastList.getBroadcastItem(i - 1);
            consumer.accept(next);
            broadcastList.unregister(next);
        }
        broadcastList.finishBroadcast();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        mPhone = mPhoneFactoryProvider.getDefaultPhones();

        // Computed only here, so if the factory returned null, every later binder call answers
        // with its fallback value.
        mPhoneValid = mPhone != null;
    }

    public final boolean checkPhoneExists() {
        if (mPhoneValid) return true;

        // The new Exception is passed only so the log carries the caller's stack trace.
        Log.e("PhoneProxyService", "Phone is null, default phone has not been created", new Exception());
        return false;
    }

    public void setPhoneFactoryProviderForTesting(PhoneFactoryProvider phoneFactoryProviderForTesting) {
        mPhoneFactoryProvider = phoneFactoryProviderForTesting;
    }
}
