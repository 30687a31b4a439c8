/*
 * Observer for screen-off timeout changes. It re-reads the selected index from the system setting,
 * then applies that index as the preference value and refreshes the summary. This order matters,
 * because both later calls read mClickedDialogEntryIndex.
 */
package com.google.android.clockwork.settings.display;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

class ScreenTimeoutPreference$1 extends ContentObserver {
  public final ScreenTimeoutPreference this$0;

  public ScreenTimeoutPreference$1(ScreenTimeoutPreference preference, Handler handler) {
    super(handler);
    this.this$0 = preference;
  }

  @Override
  public final void onChange(boolean selfChange, Uri uri) {
    super.onChange(selfChange);
    this.this$0.updateSelectedIndex();
    this.this$0.setValueIndex(this.this$0.mClickedDialogEntryIndex);
    this.this$0.updateSummary();
  }
}
