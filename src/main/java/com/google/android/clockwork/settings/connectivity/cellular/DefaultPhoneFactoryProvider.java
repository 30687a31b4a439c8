/*
 * Supplies the framework's default telephony Phone to SettingsPhoneProxyService, which asks for it
 * once when the service is created.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import com.android.internal.telephony.Phone;
import com.android.internal.telephony.PhoneFactory;

public final class DefaultPhoneFactoryProvider implements SettingsPhoneProxyService.PhoneFactoryProvider {
    @Override
    public Phone getDefaultPhones() {
        return PhoneFactory.getDefaultPhone();
    }
}
