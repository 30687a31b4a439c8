package com.google.android.clockwork.setup.common.setup.wearable;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import com.google.android.clockwork.setup.common.setup.comm.SetupMapping;
import com.google.android.clockwork.setup.common.setup.comm.SetupProvider;
import com.google.android.clockwork.setup.common.setup.comm.SetupProvider$Listener;

import java.util.ArrayList;

/**
 * Implementation of {@link SetupProvider} that reads the setup status from the setup content
 * provider.
 */
public class DefaultSetupProvider implements SetupProvider {
  public ArrayList<SetupProvider$Listener> listeners = new ArrayList<>();
  public ContentResolver contentResolver;
  public ContentObserver contentObserver;

  public DefaultSetupProvider(ContentResolver contentResolver) {
    this.contentResolver = contentResolver;
    this.contentObserver = new SetupStatusObserver(this, new Handler());
  }

  /**
   * Unregisters each listener; the content observer is unregistered once the last one is removed.
   */
  @Override
  public void close() {
    // Iterate over a copy, since unregisterListener removes from the live list.
    ArrayList<SetupProvider$Listener> snapshot = new ArrayList<>(listeners);
    int size = snapshot.size();
    for (int i = 0; i < size; i++) {
      unregisterListener(snapshot.get(i));
    }
  }

  /** @return the current status, mapped through {@link SetupMapping#statusMapping} */
  public int getCurrentStatus() {
    // Rows are key/value pairs, with the key in column 0 and the value in column 1. The last
    // current_status row wins; 0 is used when none is found or the query returns null.
    Cursor cursor = contentResolver.query(SetupContractConstants.STATUS_URI, null, null, null, null);
    int status = 0;
    if (cursor != null) {
      try {
        while (cursor.moveToNext()) {
          String key = cursor.getString(0);
          if ("current_status".equals(key)) {
            status = cursor.getInt(1);
          }
        }
      } finally {
        cursor.close();
      }
    }
    // statusMapping must hold an entry for the raw status, including 0, or unboxing the result
    // throws.
    return ((Integer) SetupMapping.statusMapping.get(status)).intValue();
  }

  /** Removes the listener and stops observing once no listeners remain. */
  public void unregisterListener(SetupProvider$Listener listener) {
    // The observer is unregistered whenever the list ends up empty, even if this listener was not
    // in it.
    listeners.remove(listener);
    if (listeners.isEmpty()) {
      contentResolver.unregisterContentObserver(contentObserver);
    }
  }
}
