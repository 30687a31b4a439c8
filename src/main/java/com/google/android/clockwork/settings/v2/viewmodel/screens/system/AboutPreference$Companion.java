/*
 * Factory that builds an AboutPreference from the navigator carried by a PreferenceContext.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

/** Factory that creates {@link AboutPreference}. */
public final class AboutPreference$Companion implements PreferenceFactory {
  private AboutPreference$Companion() {
  }

  public AboutPreference$Companion(int unused) {
    this();
  }

  @Override
  public final ItemPreference create(PreferenceContext ctx) {
    // Throws NullPointerException on a null context before the preference is constructed; the
    // AboutPreference constructor checks the navigator itself.
    ctx.getClass();
    return new AboutPreference(ctx.navigator);
  }
}
