package com.google.android.clockwork.settings.prioritymodes;

import com.google.wear.modes.TheaterMode;

import java.util.function.Consumer;

/**
 * Callbacks of {@link TheaterModeSettingsFragment}: 0 updates the switch on a state change, 1
 * registers the state listener and any other id unregisters it.
 */
final class TheaterModeSettingsFragmentConsumer implements Consumer {
  /**
   * Picks the behaviour in accept. The raw Consumer means the argument is cast per id: Boolean for
   * 0, TheaterMode otherwise.
   */
  public final byte classId;
  final TheaterModeSettingsFragment fragment;

  TheaterModeSettingsFragmentConsumer(final TheaterModeSettingsFragment fragment, final byte i) {
    this.fragment = fragment;
    this.classId = i;
  }

  @Override
  public final void accept(final Object obj) {
    switch (classId) {
      case 0:
        fragment.updateTheaterModeSwitch((boolean) obj);
        return;
      case 1:
        // Listen for state change to get notified.
        ((TheaterMode) obj).addIsActiveListener(
            fragment.getContext().getMainExecutor(), fragment.mTheaterModeStateListener);
        return;
      default:
        // Stop listening for state changes to get notified.
        ((TheaterMode) obj).removeIsActiveListener(fragment.mTheaterModeStateListener);
        return;
    }
  }
}
