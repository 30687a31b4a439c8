package com.google.android.clockwork.settings.v2.viewmodel.config;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;

import kotlin.collections.builders.ListBuilder;

public final class ScreenTimeoutConfig {
  public static final ScreenTimeoutConfig INSTANCE = new ScreenTimeoutConfig();

  private ScreenTimeoutConfig() {
  }

  /**
   * Appends each integer from the array resource to listBuilder in array order; an empty array
   * adds nothing.
   */
  public static final void getTimeoutValues$lambda$0$addFromResource(Application application, ListBuilder<Integer> listBuilder, int arrayResId) {
    Resources resources = application.getResources();
    TypedArray resolvedValues = resources.obtainTypedArray(arrayResId);
    try {
      int length = resolvedValues.length();
      for (int index = 0; index < length; index++) {
        // A missing or non-integer slot falls back to 0 instead of failing.
        listBuilder.add(Integer.valueOf(resolvedValues.getInt(index, 0)));
      }
      // The TypedArray is recycled on both the normal and failing paths, and any failure is
      // rethrown unchanged.
      resolvedValues.recycle();
    } catch (Throwable throwable) {
      resolvedValues.recycle();
      throw throwable;
    }
  }
}
