/*
 * Holds the typed number in a StringBuilder and notifies listeners when it is cleared or
 * shortened. addString appends without notifying, so callers that add text must notify listeners
 * themselves.
 */
package com.google.android.clockwork.telephony.models;

import android.telecom.TelecomManager;

import java.util.Set;

public class NumberModel {

  public StringBuilder mNumberBuilder;
  public TelecomManager mTelecomManager;
  public Set<NumberModel$OnNumberChangedListener> mListeners;

  public final void clear() {
    mNumberBuilder.delete(0, mNumberBuilder.length());
    for (NumberModel$OnNumberChangedListener listener : mListeners) {
      listener.onNumberCleared();
    }
  }

  public void addString(String string) {
    mNumberBuilder.append(string);
  }

  public final void removeLastCharacter() {
    int length = mNumberBuilder.length();
    // On an empty number nothing is removed and no callbacks fire.
    if (length > 0) {
      mNumberBuilder.deleteCharAt(length - 1);
      for (NumberModel$OnNumberChangedListener listener : mListeners) {
        listener.onLastCharacterRemoved();
      }
    }
  }
}
