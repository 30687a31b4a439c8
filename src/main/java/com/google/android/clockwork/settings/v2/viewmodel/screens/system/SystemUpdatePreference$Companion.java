/*
 * Builds a SystemUpdatePreference whose button first sends a checkin broadcast and then opens the
 * system update settings screen. The factory checks once, at build time, whether any activity
 * resolves the update intent. That result sets a flag in the button state and decides whether an
 * updates_system_unavailable string is attached. The same intent object is stored on the
 * preference and later launched by the click action through the context's navigator.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;
import com.google.android.clockwork.settings.v2.viewmodel.common.DefaultProtectedBroadcastSender;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

public final class SystemUpdatePreference$Companion implements PreferenceFactory {
   private SystemUpdatePreference$Companion() {
   }

   @Override
   public final ItemPreference create(PreferenceContext context) {
      Application application = context.application;
      DefaultProtectedBroadcastSender protectedBroadcastSender = new DefaultProtectedBroadcastSender(application);
      Navigator navigator = context.navigator;
      final SystemUpdatePreference preference = new SystemUpdatePreference();
      preference.broadcastSender = protectedBroadcastSender;
      preference.navigator = navigator;
      preference.key = PrefKeys.SYSTEM_UPDATE_PREFERENCE.key;
      // FLAG_ACTIVITY_NEW_TASK is what Android requires to start an activity from a non-Activity
      // context.
      Intent intent = (new Intent("android.settings.SYSTEM_UPDATE_SETTINGS")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      preference.navigateIntent = intent;
      // MATCH_DEFAULT_ONLY limits the lookup to activities that accept the default category, the
      // ones a plain start call can reach; null means no activity matches.
      boolean isSystemUpdateAppAvailable = application.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
      // The check runs once per create call, so this state reflects availability at the moment the
      // preference is built.
      preference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, isSystemUpdateAppAvailable, null, new StringResourceProvider.FromResource(R.string.info_label_system_update, ArraysKt.toList(new Object[0])), isSystemUpdateAppAvailable ? null : new StringResourceProvider.FromResource(R.string.updates_system_unavailable, ArraysKt.toList(new Object[0])), null);
      Function0 clickAction = new Function0() {
         @Override
         public final Object invoke() {
            // Force a GMS checkin, then open the system update settings.
            Intent checkinIntent = new Intent().setAction("android.server.checkin.CHECKIN").setPackage("com.google.android.gms")
                  .putExtra("checkin_source_force", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The null permission argument means receivers need no permission to get the
            // broadcast. It is sent before navigation, so the checkin is requested first.
            preference.broadcastSender.context.sendBroadcast(checkinIntent, null);
            // Launches the intent stored on the preference, which is the one built above unless
            // navigateIntent is reassigned.
            navigator.launchIntent(preference.navigateIntent);
            return Unit.INSTANCE;
         }
      };
      preference.clickBehavior = new ButtonClickBehavior.PerformAction(clickAction);
      return preference;
   }

   public SystemUpdatePreference$Companion(int $constructor_marker) {
      this();
   }
}
