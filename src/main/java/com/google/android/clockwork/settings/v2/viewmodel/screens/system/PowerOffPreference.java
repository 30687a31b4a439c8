/*
 * Defines the power-off settings button. The constructor builds the button's label state and a
 * click behavior that opens a confirmation dialog. Only the dialog's confirm action calls
 * PowerManager.shutdown. The key, state and behavior read through the overridden getters are final
 * fields set at construction, so one instance always reports the same three values.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system;

import android.app.ActivityManager;
import android.os.PowerManager;
import android.util.Log;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

// A button which triggers a confirmation dialog that, if accepted, shuts off the device.
public class PowerOffPreference extends ButtonPreference {

  public static final PowerOffPreference$Companion Companion = new PowerOffPreference$Companion(0);

  public final ButtonItemAdapter.ButtonUiState initialState;
  public final ButtonClickBehavior.ShowConfirmationDialog clickBehavior;

  @Override
  public ButtonItemAdapter.ButtonUiState getInitialState() {
    return initialState;
  }

  @Override
  public final ButtonClickBehavior getClickBehavior() {
    return clickBehavior;
  }

  /**
   * Field initializers run before the constructor body, so the key is already set while
   * initialState and clickBehavior are being built.
   */
  public final String key = PrefKeys.POWER_OFF.key;

  @Override
  public final String getKey() {
    return key;
  }

  public PowerOffPreference(final PowerManager powerManager) {
    // The label comes from pref_powerOff. The empty list from ArraysKt.toList means the string is
    // resolved with no format arguments.
    initialState =
        new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, new StringResourceProvider.FromResource(R.string.pref_powerOff, ArraysKt.toList(new Object[0])), null, null);
    // The dialog reuses the button's label resource and adds are_you_sure as its second text.
    ConfirmationDialogAdapter dialogAdapter =
        new ConfirmationDialogAdapter(
            "POWER_OFF",
            new StringResourceProvider.FromResource(R.string.pref_powerOff, ArraysKt.toList(new Object[0])),
            new StringResourceProvider.FromResource(R.string.are_you_sure, ArraysKt.toList(new Object[0])));
    Function0<Unit> confirmAction =
        () -> {
          // Never shut the device down while a monkey test is driving the UI.
          if (!ActivityManager.isUserAMonkey()) {
            try {
              // confirm is false because the app's own dialog has already asked. wait is false, so
              // the call is not asked to block until shutdown completes.
              powerManager.shutdown(
                  /* confirm= */ false, /* reason= */ "userrequested", /* wait= */ false);
            } catch (Exception e) {
              // Any exception from shutdown is logged under this class name and swallowed, so the
              // action still returns Unit normally.
              Log.e(PowerOffPreference.class.getSimpleName(), "Power down failed.", e);
            }
          }
          return Unit.INSTANCE;
        };
    ButtonClickBehavior.ShowConfirmationDialog dialog = new ButtonClickBehavior.ShowConfirmationDialog();
    dialog.adapter = dialogAdapter;
    dialog.confirmAction = confirmAction;
    clickBehavior = dialog;
  }
}
