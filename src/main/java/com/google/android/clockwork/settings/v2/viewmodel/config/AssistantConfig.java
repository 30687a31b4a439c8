/*
 * Immutable value pairing an Intent with a label provider and an icon provider; equality, hashing
 * and text form all derive from those three fields, compared in that order.
 */
package com.google.android.clockwork.settings.v2.viewmodel.config;

import android.content.Intent;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;

public final class AssistantConfig {
  public static final AssistantConfig$Companion Companion = new AssistantConfig$Companion(0);
  public final IconProvider icon;
  public final Intent intent;
  public final StringResourceProvider label;

  public AssistantConfig(
      Intent intent, StringResourceProvider stringResourceProvider, IconProvider iconProvider) {
    this.intent = intent;
    this.label = stringResourceProvider;
    this.icon = iconProvider;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof AssistantConfig)) {
      return false;
    }
    AssistantConfig that = (AssistantConfig) other;
    // All three fields must be non-null, because each is dereferenced here and in hashCode; a null
    // field throws NullPointerException.
    return this.intent.equals(that.intent) && this.label.equals(that.label) && this.icon.equals(that.icon);
  }

  @Override
  public final int hashCode() {
    // Combines the three hashes with multiplier 31, so field hashes 1, 2 and 3 give (1*31+2)*31+3
    // = 1026.
    return (((this.intent.hashCode() * 31) + this.label.hashCode()) * 31) + this.icon.hashCode();
  }

  @Override
  public final String toString() {
    return "AssistantConfig(intent=" + this.intent + ", label=" + this.label + ", icon=" + this.icon + ')';
  }
}
