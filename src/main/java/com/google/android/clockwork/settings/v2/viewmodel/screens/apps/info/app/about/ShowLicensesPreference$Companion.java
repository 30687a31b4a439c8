/*
 * Builds the app-info row that shows an app's open-source licenses. create asks PackageManager
 * which activity in the target package handles the show-license action. It stores an explicit
 * intent for the first match on the preference and sets the row's initial state from whether a
 * match was found. Clicking runs a lambda that launches the stored intent through the navigator
 * and does nothing when there was no match.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.about;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.ClockworkNavArgsKt;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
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
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ShowLicensesPreference$Companion implements PreferenceFactory {
    private ShowLicensesPreference$Companion() {}

    /**
     * The int argument is ignored; this constructor only exposes the private one for the static
     * Companion field in ShowLicensesPreference.
     */
    public ShowLicensesPreference$Companion(int i) { this(); }

    public static void getACTION_SHOW_LICENSE$annotations() {}

    @Override
    public final ItemPreference create(PreferenceContext preferenceContext) {
        preferenceContext.getClass();
        Navigator navigator = preferenceContext.navigator;
        PackageManager packageManager = preferenceContext.application.getPackageManager();
        packageManager.getClass();
        String packageName = ClockworkNavArgsKt.packageNameOrThrow(preferenceContext.screenArguments);
        navigator.getClass();
        ShowLicensesPreference showLicensesPreference = new ShowLicensesPreference();
        // setPackage limits the query to activities inside the app being shown, so a license
        // screen from another app is never matched.
        Intent licenseQuery = new Intent("com.google.wear.ACTION_SHOW_LICENSE").setPackage(packageName);
        licenseQuery.getClass();
        // A flags value of 0 requests no extra match filtering. An empty result list makes
        // firstOrNull return null, which leaves the intent null below.
        List matches = packageManager.queryIntentActivities(licenseQuery, 0);
        matches.getClass();
        ResolveInfo resolveInfo = (ResolveInfo) CollectionsKt.firstOrNull(matches);
        // Copies the query intent and pins it to the first match's component, so launching it
        // targets exactly that activity. When there are several matches, the rest are ignored.
        Intent intent = resolveInfo != null ? new Intent(licenseQuery) : null;
        if (resolveInfo != null && intent != null) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            intent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));
        }
        showLicensesPreference.licenseIntent = intent;
        showLicensesPreference.key = PrefKeys.APP_INFO_DETAILS_ABOUT_LICENSES.key;
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        Object[] formatArgs = new Object[0];
        companion.getClass();
        List titleArgs = ArraysKt.toList(formatArgs);
        StringResourceProvider.FromResource title = new StringResourceProvider.FromResource(R.string.app_show_licenses, titleArgs);
        // The second flag is intent != null, so the row's initial state differs between apps that
        // have a license activity and apps that do not.
        showLicensesPreference.initialState = new ButtonItemAdapter.ButtonUiState(true, intent != null, null, true, null, title, null, null);
        // Reads licenseIntent from the preference when clicked, rather than capturing the local,
        // so whatever the field holds at that moment is launched. A null field makes the click a
        // no-op.
        Function0<Unit> launchLicenses = () -> {
            Intent licenseIntent = showLicensesPreference.licenseIntent;
            if (licenseIntent != null) {
                navigator.getClass();
                navigator.launchIntent(licenseIntent);
            }
            return Unit.INSTANCE;
        };
        // Orders the stores made so far before the clickBehavior store, and the second fence
        // orders everything before the reference is returned.
        VarHandle.storeStoreFence();
        showLicensesPreference.clickBehavior = new ButtonClickBehavior.PerformAction(launchLicenses);
        VarHandle.storeStoreFence();
        return showLicensesPreference;
    }
}
