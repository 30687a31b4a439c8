/*
 * Factory that builds a FactoryResetPreference from a PreferenceContext's navigator and
 * application.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

/** Factory that creates {@link FactoryResetPreference}. */
public final class FactoryResetPreference$Companion implements PreferenceFactory {
  private FactoryResetPreference$Companion() {
  }

  public FactoryResetPreference$Companion(int unused) {
    this();
  }

  @Override
  public final ItemPreference create(PreferenceContext ctx) {
    // Throws NullPointerException for a null context; the preference constructor null-checks both
    // navigator and application before building anything.
    ctx.getClass();
    // Each call returns a fresh preference instance.
    return new FactoryResetPreference(ctx.navigator, ctx.application);
  }
}
