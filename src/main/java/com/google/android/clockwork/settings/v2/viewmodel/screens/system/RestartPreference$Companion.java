/*
 * Builds a RestartPreference by creating the object and then filling its public fields one by one:
 * the power adapter, the SYSTEM_RESTART_PREFERENCE key, a label state, and a click behavior that
 * opens a confirmation dialog. Only the dialog's confirm action calls PowerManagerAdapter.reboot.
 * Callers need create rather than the preference's own constructor, since every field of the
 * preference stays null until this method assigns it.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system;

import android.app.ActivityManager;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.power.PowerManagerAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

public final class RestartPreference$Companion implements PreferenceFactory {
   @Override
   public final ItemPreference create(PreferenceContext context) {
      // Each created preference gets a fresh adapter; adapters are not shared between preferences.
      PowerManagerAdapter powerManagerAdapter = new PowerManagerAdapter();
      final RestartPreference preference = new RestartPreference();
      preference.powerManagerAdapter = powerManagerAdapter;
      preference.key = PrefKeys.SYSTEM_RESTART_PREFERENCE.key;
      preference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, new StringResourceProvider.FromResource(R.string.pref_restart, ArraysKt.toList(new Object[0])), null, null);
      ConfirmationDialogAdapter dialogAdapter = new ConfirmationDialogAdapter("SYSTEM_RESTART_PREFERENCE", new StringResourceProvider.FromResource(R.string.pref_restart, ArraysKt.toList(new Object[0])), new StringResourceProvider.FromResource(R.string.are_you_sure, ArraysKt.toList(new Object[0])));
      // The reboot is wrapped in a Function0 so it runs only when the dialog's confirm action is
      // invoked, not when the preference is built.
      Function0 confirmAction = new Function0() {
         @Override
         public final Object invoke() {
            // The adapter is read from the preference each time the action runs, so a later change
            // to powerManagerAdapter changes which adapter reboots.
            PowerManagerAdapter adapter = preference.powerManagerAdapter;
            // Never reboot the device while a monkey test is driving the UI.
            if (!ActivityManager.isUserAMonkey()) {
               try {
                  adapter.reboot();
               } catch (RemoteException e) {
                  Log.e("RestartPreference", "Reboot failed.", e);
               }
            }
            return Unit.INSTANCE;
         }
      };
      ButtonClickBehavior.ShowConfirmationDialog dialog = new ButtonClickBehavior.ShowConfirmationDialog();
      dialog.adapter = dialogAdapter;
      dialog.confirmAction = confirmAction;
      preference.clickBehavior = dialog;
      return preference;
   }

   private RestartPreference$Companion() {
   }

   public RestartPreference$Companion(int $constructor_marker) {
      this();
   }
}
