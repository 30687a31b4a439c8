/*
 * Refreshes the owning volumizer's slider whenever the observed volume setting changes. Callbacks
 * run on the handler passed in, and start() passes its background handler.
 */
package com.google.android.clockwork.systemui;

import android.database.ContentObserver;
import android.os.Handler;

final class InlineSliderVolumizer$Observer extends ContentObserver {
  public final InlineSliderVolumizer owner;

  InlineSliderVolumizer$Observer(InlineSliderVolumizer owner, Handler handler) {
      super(handler);
      this.owner = owner;
  }

  @Override
  public final void onChange(boolean selfChange) {
      super.onChange(selfChange);
      owner.updateSlider();
  }
}
