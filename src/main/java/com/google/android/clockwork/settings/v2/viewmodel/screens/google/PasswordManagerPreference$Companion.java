/*
 * Builds the password-manager button preference. It targets a fixed action in a fixed package and
 * stores that intent on the preference. The button is enabled from a boolean resource and from
 * whether an exported activity resolves for the intent. The click action is always installed and
 * reads the stored intent when tapped. Fences keep the field writes ahead of the returned
 * reference.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.google;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import java.lang.invoke.VarHandle;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

public final class PasswordManagerPreference$Companion implements PreferenceFactory {
    private PasswordManagerPreference$Companion() {
    }

    public PasswordManagerPreference$Companion(int marker) {
        this();
    }

    @Override // com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
    public final ItemPreference create(PreferenceContext preferenceContext) {
        Application application = preferenceContext.application;
        Navigator navigator = preferenceContext.navigator;
        // Both calls throw NullPointerException early if the context lacks an application or a
        // navigator.
        application.getClass();
        navigator.getClass();
        PasswordManagerPreference newPreference = new PasswordManagerPreference();
        newPreference.navigator = navigator;

        // The package is set explicitly, so only that package can handle the intent.
        // FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at the top of the task instead of
        // stacking a new one.
        Intent intent = new Intent().setPackage("com.google.android.gms").setAction("com.google.android.gms.credential_manager.PASSWORD_MANAGER").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.getClass();
        newPreference.intent = intent;
        boolean showPasswordManager = application.getResources().getBoolean(R.bool.config_showPasswordManagerSettings);
        // Returns null when no activity matches, which leaves the button disabled.
        ActivityInfo activityInfo = intent.resolveActivityInfo(application.getPackageManager(), 0);
        newPreference.key = PrefKeys.GOOGLE_PASSWORD_MANAGER.key;
        List formatArgs = ArraysKt.toList(new Object[0]);
        StringResourceProvider.FromResource title = new StringResourceProvider.FromResource(R.string.pref_password_manager, formatArgs);
        IconProvider.FromResource icon = new IconProvider.FromResource(R.drawable.ic_cc_settings_passwordmanager);
        // Enabled only when configured and an exported password manager activity resolves.
        boolean isEnabled = showPasswordManager && activityInfo != null && activityInfo.exported;
        newPreference.initialState = new ButtonItemAdapter.ButtonUiState(true, isEnabled, null, true, icon, title, null, null);
        // Installed even when the button is disabled. It reads newPreference.intent at click time,
        // so reassigning that field changes what a tap opens.
        final Function0<Unit> passwordManagerClickAction = new Function0<Unit>() {
            @Override // kotlin.jvm.functions.Function0
            public Unit invoke() {
                PasswordManagerPreference passwordManagerPreference = newPreference;
                passwordManagerPreference.navigator.getClass();
                navigator.launchIntent(passwordManagerPreference.intent);
                return Unit.INSTANCE;
            }
        };
        // Keeps the earlier field writes ahead of storing the action into clickBehavior.
        VarHandle.storeStoreFence();
        newPreference.clickBehavior = new ButtonClickBehavior.PerformAction(passwordManagerClickAction);
        VarHandle.storeStoreFence();
        return newPreference;
    }
}
