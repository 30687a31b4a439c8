/*
 * Builds the app-info row that opens an app's permissions screen. create reads the navigator and
 * the required package name from the PreferenceContext. It then fills a new PermissionsPreference
 * with its key, initial button state and click behavior, and returns it. Clicking navigates to the
 * "APP_PERMISSIONS" route and passes the package name as the only argument.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app;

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
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

public final class PermissionsPreference$Companion implements PreferenceFactory {
    private PermissionsPreference$Companion() {}

    /**
     * The int argument is ignored; this constructor only exposes the private one so the static
     * Companion field in PermissionsPreference can be created.
     */
    public PermissionsPreference$Companion(int i) { this(); }

    @Override
    public final ItemPreference create(PreferenceContext preferenceContext) {
        // Calling getClass here fails fast with NullPointerException on a null context, before any
        // field is read.
        preferenceContext.getClass();
        Navigator navigator = preferenceContext.navigator;
        // packageNameOrThrow fails when the screen arguments carry no package name, so this row
        // can only be built on a screen opened for one specific app.
        String packageName = ClockworkNavArgsKt.packageNameOrThrow(preferenceContext.screenArguments);
        navigator.getClass();
        PermissionsPreference permissionsPreference = new PermissionsPreference();
        permissionsPreference.key = PrefKeys.APP_INFO_DETAILS_PERMISSIONS.key;
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        Object[] formatArgs = new Object[0];
        companion.getClass();
        // The format argument list is empty, so the title is the plain permissions_setting string
        // with nothing substituted.
        List titleArgs = ArraysKt.toList(formatArgs);
        StringResourceProvider.FromResource title = new StringResourceProvider.FromResource(R.string.permissions_setting, titleArgs);
        permissionsPreference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, title, null, null);
        // Single-entry navigation argument map; for a package com.example.app it holds
        // {packageName=com.example.app}.
        Map map = MapsKt.mapOf(new Pair("packageName", packageName));
        permissionsPreference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "APP_PERMISSIONS", map);
        // Keeps the field stores above from being reordered after later stores, such as the one
        // that publishes the returned reference to another thread.
        VarHandle.storeStoreFence();
        return permissionsPreference;
    }
}
