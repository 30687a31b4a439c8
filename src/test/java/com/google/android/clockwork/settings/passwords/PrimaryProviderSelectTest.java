/*
 * Checks the preferred-provider picker with one fake provider app installed and CredentialService
 * answering the credential manager calls. The picker is expected to list None and then the app's
 * label. A click on the app's radio row should check it and make its flattened component name the
 * only primary provider. installProvider is shared with PasswordsTest.
 */
package com.google.android.clockwork.settings.passwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.ServiceInfo;
import android.credentials.ICredentialManager;
import android.os.Looper;
import android.service.credentials.CredentialProviderService;
import androidx.preference.PreferenceCategory;
import com.google.android.clockwork.settings.SettingsScreens;
import com.google.android.clockwork.settings.common.RadioButtonPreferenceCompat;
import androidx.test.core.app.ApplicationProvider;
import java.util.Collections;
import com.google.android.clockwork.settings.SystemServiceCalls;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrimaryProviderSelectTest {
    @Rule public final SystemServiceCalls services = new SystemServiceCalls();

    /** Installs an app whose service declares a credential provider, as the credential service finds them. */
    static ServiceInfo installProvider(Context context) {
        // The service gets the BIND_CREDENTIAL_PROVIDER_SERVICE permission, which
        // CredentialService requires, and an intent filter for
        // CredentialProviderService.SERVICE_INTERFACE, which its queryIntentServices call matches;
        // without either one the provider isn't listed.
        ServiceInfo service = new ServiceInfo();
        service.packageName = "com.example.passwords";
        service.name = "com.example.passwords.Provider";
        service.nonLocalizedLabel = "Example Passwords";
        service.applicationInfo = new ApplicationInfo();
        service.applicationInfo.packageName = service.packageName;
        service.permission = Manifest.permission.BIND_CREDENTIAL_PROVIDER_SERVICE;
        shadowOf(context.getPackageManager()).addOrUpdateService(service);
        shadowOf(context.getPackageManager()).addIntentFilterForService(service.getComponentName(),
                new IntentFilter(CredentialProviderService.SERVICE_INTERFACE));
        // Returned so callers can derive the component id the app will pass as primary.
        return service;
    }

    @Test
    public void choosingAServiceMakesItThePrimaryProvider() {
        Context context = ApplicationProvider.getApplicationContext();
        ServiceInfo service = installProvider(context);
        CredentialService credentials = new CredentialService(context);
        services.put("credential", ICredentialManager.class, credentials.binder);

        PrimaryProviderSelectActivity activity =
                Robolectric.buildActivity(PrimaryProviderSelectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceCategory choices = SettingsScreens.shown(activity, PrimaryProviderSelectFragment.class)
                .findPreference("preferred_service_category");
        assertEquals("None", choices.getPreference(0).getTitle().toString());
        RadioButtonPreferenceCompat example = (RadioButtonPreferenceCompat) choices.getPreference(1);
        assertEquals("Example Passwords", example.getTitle().toString());

        // The click is expected to reach setEnabledProviders, whose first list the fake stores as
        // primary.
        example.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(example.isChecked());
        // singletonList equals any List holding the same single element, so it compares equal to
        // the fake's ArrayList.
        assertEquals(Collections.singletonList(service.getComponentName().flattenToString()),
                credentials.primary);
    }
}
