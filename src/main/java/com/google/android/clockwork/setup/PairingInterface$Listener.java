/*
 * Callbacks that report a regular pairing request, a completed pairing, or a failed one.
 */
package com.google.android.clockwork.setup;

/** Receives the results of the pairing flow. */
public interface PairingInterface$Listener {
  void onRegularPairingRequested();

  void onPairingComplete();

  /** Called when pairing has failed. */
  void onPairingFailure();
}
