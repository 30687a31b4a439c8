/*
 * Callbacks fired after the typed number gains a character, loses its last one, or is emptied.
 */
package com.google.android.clockwork.telephony.models;

public interface NumberModel$OnNumberChangedListener {

  void onCharacterAdded(char number);

  void onLastCharacterRemoved();

  void onNumberCleared();
}
