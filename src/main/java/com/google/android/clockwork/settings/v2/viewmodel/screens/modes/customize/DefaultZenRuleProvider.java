/*
 * Resolves a mode's automatic zen rule in two steps. A lazily bound mode manager service maps
 * modeKey to a rule id, and NotificationManager then turns that id into the current
 * AutomaticZenRule. The id is fetched once and cached by its Lazy, but the rule itself is looked
 * up again on every getZenRule call.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize;

import android.app.Application;
import android.app.AutomaticZenRule;
import android.app.NotificationManager;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.android.clockwork.modes.IModeManager;

import kotlin.Lazy;
import kotlin.LazyKt;


public final class DefaultZenRuleProvider implements ZenRuleProvider {

    /** The key to lookup the zen rule id in {@link IModeManager#getString}. */
    public final String modeKey;
    public final NotificationManager notificationManager;

    public final Lazy modeManagerSupplier$delegate;
    public final Lazy zenRuleId$delegate;

    public DefaultZenRuleProvider(Application application, String modeKey) {
        this.modeKey = modeKey;
        // Binds to the ModeManager service only on first use, through the zenRuleId lookup, not at
        // construction.
        this.modeManagerSupplier$delegate = LazyKt.lazy(() -> {
            Object service = ServiceManager.getService("ModeManager");
            return IModeManager.Stub.asInterface((android.os.IBinder) service);
        });
        Object systemService = application.getSystemService(NotificationManager.class);
        // Null check: getClass throws NullPointerException if NotificationManager is not
        // available.
        systemService.getClass();
        this.notificationManager = (NotificationManager) systemService;

        // A RemoteException from the service is rethrown as IllegalStateException naming the key.
        // Because the initializer throws, Lazy caches no value and retries on the next access.
        this.zenRuleId$delegate = LazyKt.lazy(() -> {
            try {
                IModeManager modeManager = (IModeManager) modeManagerSupplier$delegate.getValue();
                return modeManager.getString(modeKey, false);
            } catch (RemoteException e) {
                throw new IllegalStateException("Failed to get zen rule id for key: " + modeKey, e);
            }
        });
    }

    @Override
    public final String getZenRuleId() {
        Object value = this.zenRuleId$delegate.getValue();
        // A null id from the service fails here with NullPointerException instead of being passed
        // on.
        value.getClass();
        return (String) value;
    }

    @Override
    public final AutomaticZenRule getZenRule() {
        // Queried on every call, so changes made elsewhere to the rule are seen. Throws
        // IllegalStateException when no rule has this id.
        AutomaticZenRule automaticZenRule = this.notificationManager.getAutomaticZenRule(getZenRuleId());
        if (automaticZenRule != null) {
            return automaticZenRule;
        }
        throw new IllegalStateException("AutomaticZenRule not found for key: " + this.modeKey);
    }

}
