/*
 * A ContentObserver built with a null Handler, so onChange is delivered without posting to a
 * looper.
 */
package com.google.android.clockwork.settings;

import android.database.ContentObserver;

class DefaultSettingsContentResolverObserver extends ContentObserver {
  protected DefaultSettingsContentResolverObserver() {
    super(null);
  }

  @Override
  public void onChange(boolean selfChange) {
    throw null;
  }
}
