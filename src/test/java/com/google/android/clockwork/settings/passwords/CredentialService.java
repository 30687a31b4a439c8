/*
 * Fakes the credential manager binder with a java.lang.reflect.Proxy over ICredentialManager,
 * which tests register under "credential". Provider lists are rebuilt from the package manager on
 * every query, with their enabled and primary flags taken from the two public lists. A
 * setEnabledProviders call therefore shows in the next query, and tests can read what the app
 * chose.
 */
package com.google.android.clockwork.settings.passwords;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.credentials.CredentialProviderInfo;
import android.credentials.ICredentialManager;
import android.credentials.ISetEnabledProvidersCallback;
import android.service.credentials.CredentialProviderService;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The credential service ("credential"): answers the installed services that declare a credential provider, and keeps
 * the primary and enabled ones the app sets.
 */
public final class CredentialService {
    public final List<String> primary = new ArrayList<>();
    public final List<String> enabled = new ArrayList<>();
    public final ICredentialManager binder;

    @SuppressWarnings("unchecked")
    public CredentialService(Context context) {
        binder = (ICredentialManager) Proxy.newProxyInstance(ICredentialManager.class.getClassLoader(),
                new Class<?>[] {ICredentialManager.class}, (p, m, args) -> {
                    switch (m.getName()) {
                        case "getCredentialProviderServices":
                            List<CredentialProviderInfo> providers = new ArrayList<>();
                            for (ResolveInfo r : context.getPackageManager().queryIntentServices(
                                    new Intent(CredentialProviderService.SERVICE_INTERFACE), PackageManager.GET_META_DATA)) {
                                // Only services that require BIND_CREDENTIAL_PROVIDER_SERVICE
                                // count; others answering the intent are skipped.
                                if (!Manifest.permission.BIND_CREDENTIAL_PROVIDER_SERVICE.equals(r.serviceInfo.permission)) {
                                    continue;
                                }
                                // Ids are full flattened component names, such as
                                // com.example.passwords/com.example.passwords.Provider for the
                                // provider PrimaryProviderSelectTest installs. They must match the
                                // strings the app passes to setEnabledProviders.
                                String id = r.serviceInfo.getComponentName().flattenToString();
                                providers.add(new CredentialProviderInfo.Builder(r.serviceInfo)
                                        .setEnabled(enabled.contains(id)).setPrimary(primary.contains(id)).build());
                            }
                            return providers;
                        case "setEnabledProviders":
                            primary.clear();
                            primary.addAll((List<String>) args[0]);
                            enabled.clear();
                            enabled.addAll((List<String>) args[1]);
                            ((ISetEnabledProvidersCallback) args[3]).onResponse();
                            return null;
                    }
                    // boolean methods answer false and all others null.
                    return m.getReturnType() == boolean.class ? (Object) false : null;
                });
    }
}
