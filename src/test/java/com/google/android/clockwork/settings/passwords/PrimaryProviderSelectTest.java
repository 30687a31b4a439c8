package com.google.android.clockwork.settings.passwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.ServiceInfo;
import android.credentials.CredentialProviderInfo;
import android.credentials.ICredentialManager;
import android.os.Looper;
import androidx.preference.PreferenceCategory;
import com.google.android.clockwork.settings.SettingsScreens;
import com.google.android.clockwork.settings.common.RadioButtonPreferenceCompat;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.google.android.clockwork.settings.SystemServiceCalls;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrimaryProviderSelectTest {
    @Rule public final SystemServiceCalls services = new SystemServiceCalls();
    @Test
    public void choosingAServiceMakesItThePrimaryProvider() {
        ServiceInfo service = new ServiceInfo();
        service.packageName = "com.example.passwords";
        service.name = "com.example.passwords.Provider";
        service.nonLocalizedLabel = "Example Passwords";
        service.applicationInfo = new ApplicationInfo();
        service.applicationInfo.packageName = service.packageName;
        CredentialProviderInfo provider = new CredentialProviderInfo.Builder(service).build();
        List<List<String>> primaryCalls = new ArrayList<>();
        Object proxy = Proxy.newProxyInstance(ICredentialManager.class.getClassLoader(),
                new Class<?>[] {ICredentialManager.class}, (p, m, args) -> {
                    switch (m.getName()) {
                        case "getCredentialProviderServices":
                            return Collections.singletonList(provider);
                        case "setEnabledProviders":
                            primaryCalls.add((List<String>) args[0]);
                            return null;
                    }
                    return m.getReturnType() == boolean.class ? (Object) false : null;
                });
        services.put("credential", ICredentialManager.class, proxy);

        PrimaryProviderSelectActivity activity =
                Robolectric.buildActivity(PrimaryProviderSelectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceCategory choices = SettingsScreens.shown(activity, PrimaryProviderSelectFragment.class)
                .findPreference("preferred_service_category");
        assertEquals("None", choices.getPreference(0).getTitle().toString());
        RadioButtonPreferenceCompat example = (RadioButtonPreferenceCompat) choices.getPreference(1);
        assertEquals("Example Passwords", example.getTitle().toString());

        example.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(example.isChecked());
        assertEquals(Collections.singletonList(service.getComponentName().flattenToString()),
                primaryCalls.get(primaryCalls.size() - 1));
    }
}
