/*
 * Builds the preference item that sends the user to the watch face picker. create copies three
 * things from the context into a new ChangeWatchfacePreference: the navigator, a
 * DefaultProtectedBroadcastSender for the application, and the System UI package name. It then
 * sets the key, a button titled by R.string.pref_watchface, and a PerformAction click. On click,
 * showWatchFacePicker launches the home intent through the navigator and then sends a CHOOSE_FACE
 * broadcast aimed at that package, so those three fields must be set before any click.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display;

import android.app.Application;
import android.content.Intent;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.pm.Packages;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;
import com.google.android.clockwork.settings.v2.viewmodel.common.DefaultProtectedBroadcastSender;

import java.lang.invoke.VarHandle;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

public final class ChangeWatchfacePreference$Companion implements PreferenceFactory {
    private ChangeWatchfacePreference$Companion() {
    }

    /**
     * Delegates to the private no-argument constructor; ChangeWatchfacePreference builds its
     * single static Companion through this.
     */
    public ChangeWatchfacePreference$Companion(int i) {
        this();
    }

    @Override
    public final ItemPreference create(PreferenceContext preferenceContext) {
        // Throws NullPointerException when preferenceContext is null, before any field is read or
        // any object is built.
        preferenceContext.getClass();
        Navigator navigator = preferenceContext.navigator;
        Application application = preferenceContext.application;
        DefaultProtectedBroadcastSender defaultProtectedBroadcastSender = new DefaultProtectedBroadcastSender(application);
        // Resolved once at creation, so every later click targets the same package.
        String sysUiPackageName = Packages.getSysUiPackageName(preferenceContext.application);
        navigator.getClass();
        ChangeWatchfacePreference changeWatchfacePreference = new ChangeWatchfacePreference();
        changeWatchfacePreference.navigator = navigator;
        changeWatchfacePreference.broadcastSender = defaultProtectedBroadcastSender;
        changeWatchfacePreference.sysUiPackageName = sysUiPackageName;
        changeWatchfacePreference.key = PrefKeys.CHANGE_WATCH_FACE.key;
        // Unlike ColorThemePreference, whose second flag is computed, every flag here is a fixed
        // true, and the title resource gets an empty argument list.
        changeWatchfacePreference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, new StringResourceProvider.FromResource(R.string.pref_watchface, ArraysKt.toList(new Object[0])), null, null);
        // The action captures the preference itself, so a click reads navigator, broadcastSender
        // and sysUiPackageName as they are at click time.
        changeWatchfacePreference.clickBehavior = new ButtonClickBehavior.PerformAction(new Function0() {
            @Override
            public final Object invoke() {
                ChangeWatchfacePreference$Companion.showWatchFacePicker(changeWatchfacePreference);
                return Unit.INSTANCE;
            }
        });
        // Orders the field stores above before any later store that publishes the returned object,
        // so a thread that sees the reference also sees the fields filled.
        VarHandle.storeStoreFence();
        return changeWatchfacePreference;
    }

    // Returns to the home screen and asks System UI to open the watch face picker.
    private static void showWatchFacePicker(ChangeWatchfacePreference changeWatchfacePreference) {
        Navigator navigator = changeWatchfacePreference.navigator;
        Intent homeIntent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // These checks throw NullPointerException if the intent or the navigator field is null,
        // before anything is launched.
        homeIntent.getClass();
        navigator.getClass();
        // Home is launched before the broadcast is sent; the flags start it in its own task and
        // clear whatever is stacked above an existing home instance.
        navigator.launchIntent(homeIntent);
        DefaultProtectedBroadcastSender sender = changeWatchfacePreference.broadcastSender;
        // setPackage limits delivery to receivers in the System UI package resolved at creation.
        Intent broadcast = new Intent("com.google.android.wearable.watchface.category.CHOOSE_FACE").setPackage(changeWatchfacePreference.sysUiPackageName);
        broadcast.getClass();
        sender.sendBroadcast(broadcast);
    }
}
