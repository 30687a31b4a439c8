/*
 * Factory that builds a DateTimePreference wired to the navigator from a PreferenceContext.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

/** Factory that creates {@link DateTimePreference}. */
public final class DateTimePreference$Companion implements PreferenceFactory {
  private DateTimePreference$Companion() {
  }

  public DateTimePreference$Companion(int unused) {
    this();
  }

  @Override
  public final ItemPreference create(PreferenceContext ctx) {
    // Throws NullPointerException for a null context; the DateTimePreference constructor
    // separately rejects a null navigator.
    ctx.getClass();
    return new DateTimePreference(ctx.navigator);
  }
}
