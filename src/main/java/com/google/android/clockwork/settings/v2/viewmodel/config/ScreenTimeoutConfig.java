/*
 * Builds a list of integers from two array resources, default array first and extra array second,
 * by appending each array's entries to one shared list builder and then freezing it.
 */
package com.google.android.clockwork.settings.v2.viewmodel.config;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.google.android.apps.wearable.settings.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;

public final class ScreenTimeoutConfig {
  public static final ScreenTimeoutConfig INSTANCE = new ScreenTimeoutConfig();

  private ScreenTimeoutConfig() {
  }

  /** The default timeout entries followed by the extra ones, in milliseconds. */
  public static final List<Integer> getTimeoutValues(Application application) {
    ListBuilder<Integer> builder = (ListBuilder<Integer>) CollectionsKt.<Integer>createListBuilder();
    getTimeoutValues$lambda$0$addFromResource(application, builder, R.array.default_screen_timeout_entries_v2);
    getTimeoutValues$lambda$0$addFromResource(application, builder, R.array.extra_screen_timeout_entries_v2);
    return CollectionsKt.build(builder);
  }

  /**
   * Appends every entry of the given array resource in index order; an empty array adds nothing.
   */
  public static final void getTimeoutValues$lambda$0$addFromResource(Application application, ListBuilder<Integer> listBuilder, int arrayResId) {
    Resources resources = application.getResources();
    TypedArray resolvedValues = resources.obtainTypedArray(arrayResId);
    try {
      int length = resolvedValues.length();
      for (int index = 0; index < length; index++) {
        // An entry with no value is read as 0.
        listBuilder.add(Integer.valueOf(resolvedValues.getInt(index, 0)));
      }
      resolvedValues.recycle();
    } catch (Throwable throwable) {
      // The array is recycled on both the normal and the failing path, and the failure is rethrown
      // unchanged to the caller.
      resolvedValues.recycle();
      throw throwable;
    }
  }
}
