/*
 * Provides an in-memory cursor with exactly two columns, key then value. Its addRow overload takes
 * the value first and stores it after the key.
 */
package com.google.android.clockwork.settings.utils;

import android.database.MatrixCursor;

// Common Class extending MatrixCursor with generic columns
public class SettingsCursor extends MatrixCursor {
  public static final String[] COLUMN_NAMES = {"key", "value"};

  public SettingsCursor() {
    super(COLUMN_NAMES);
  }

  public final void addRow(Object value, String key) {
    super.addRow(new Object[] {key, value});
  }
}
