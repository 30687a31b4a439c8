/*
 * Supplies watch-specific subclasses for the display, bedtime, battery saver and developer options
 * screens, and widens the base lists of allowed fragment class names for the main activity and the
 * phone preference activity. Each list is built only on first request: the constructor wraps each
 * builder in a kotlin Lazy through PixelWatchFragmentProviderLambda, which calls back into a
 * static builder here. Each builder copies the superclass set into a new mutable set and adds this
 * module's names, so base entries are kept and duplicates collapse.
 */
package com.google.android.wearable.pixel.settings.overlay;

import com.google.android.clockwork.settings.developer.DeveloperOptionsFragment;
import com.google.android.clockwork.settings.display.DisplaySettingsFragment;
import com.google.android.clockwork.settings.overlay.ClockworkFragmentProvider;
import com.google.android.clockwork.settings.prioritymodes.BedtimeModeSettingsFragment;
import com.google.android.clockwork.settings.system.BatterySaverFragment;
import com.google.android.wearable.pixel.settings.battery.PixelWatchBatterySaverFragment;
import com.google.android.wearable.pixel.settings.developer.PixelWatchDeveloperOptionsFragment;
import com.google.android.wearable.pixel.settings.display.PixelWatchDisplaySettingsFragment;
import com.google.android.wearable.pixel.settings.gestures.PixelWatchGesturesSettingsFragment;
import com.google.android.wearable.pixel.settings.gestures.PixelWatchRttSettingsFragment;
import com.google.android.wearable.pixel.settings.prioritymodes.PixelWatchBedtimeModeSettingsFragment;

import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/** Provides a set of fragments to show in the settings app. */
public final class PixelWatchFragmentProvider extends ClockworkFragmentProvider {

  @Override
  public DisplaySettingsFragment displaySettingsFragment() {
    return new PixelWatchDisplaySettingsFragment();
  }

  @Override
  public BedtimeModeSettingsFragment bedtimeModeSettingsFragment() {
    return new PixelWatchBedtimeModeSettingsFragment();
  }

  @Override
  public BatterySaverFragment batterySaverFragment() {
    return new PixelWatchBatterySaverFragment();
  }

  @Override
  public DeveloperOptionsFragment developerOptionsFragment() {
    return new PixelWatchDeveloperOptionsFragment();
  }

  @Override
  public String developerOptionsFragmentClassName() {
    // Names the same class that developerOptionsFragment instantiates, so lookups by name and by
    // instance agree.
    return PixelWatchDeveloperOptionsFragment.class.getName();
  }

  /**
   * Lazy holder for the main activity set, assigned in the constructor and read only through
   * getMainActivityFragments.
   */
  public Lazy mainActivityFragments$delegate;

  /** Both fragment sets are built lazily, by the builders below. */
  public PixelWatchFragmentProvider() {
    PixelWatchFragmentProviderLambda mainActivity = new PixelWatchFragmentProviderLambda((byte) 0);
    // The provider must be set before the Lazy is first read, since the builder calls back into
    // it; this holds because values are only computed from the getters.
    mainActivity.provider = this;
    mainActivityFragments$delegate = LazyKt.lazy(mainActivity);
    PixelWatchFragmentProviderLambda phoneActivity = new PixelWatchFragmentProviderLambda((byte) 1);
    phoneActivity.provider = this;
    wearablePhonePreferenceActivityFragments$delegate = LazyKt.lazy(phoneActivity);
  }

  public static final Set mainActivityFragments_delegate$lambda$1(PixelWatchFragmentProvider provider) {
    // Goes through the private bridge rather than getMainActivityFragments, which would re-enter
    // the Lazy still being built here.
    Iterable mainActivityFragments = (Iterable) provider.super$getMainActivityFragments();
    Set supSpecificFragments =
          SetsKt.setOf(
              new String[] {
                PixelWatchDisplaySettingsFragment.class.getName(),
                PixelWatchBedtimeModeSettingsFragment.class.getName(),
                PixelWatchBatterySaverFragment.class.getName(),
                PixelWatchDeveloperOptionsFragment.class.getName(),
                PixelWatchGesturesSettingsFragment.class.getName(),
                PixelWatchRttSettingsFragment.class.getName()
              });
          // Copies into a new set so the superclass set is left unchanged; adding a name already
          // present leaves the size as is.
          Set fragments = CollectionsKt.toMutableSet(mainActivityFragments);
          CollectionsKt.addAll(fragments, supSpecificFragments);
          return fragments;
  }

  @Override
  public Set getMainActivityFragments() {
      // The first call runs the builder; kotlin's default lazy then returns that same set on every
      // later call.
      return (Set) this.mainActivityFragments$delegate.getValue();
}

public Lazy wearablePhonePreferenceActivityFragments$delegate;

  public static final Set wearablePhonePreferenceActivityFragments_delegate$lambda$2(PixelWatchFragmentProvider provider) {
          Iterable wearablePhonePreferenceActivityFragments =
              (Iterable) provider.super$getWearablePhonePreferenceActivityFragments();
          Set supSpecificFragments =
              SetsKt.setOf("com.google.android.wearable.pixel.settings.cellular.PixelWatchSimStatusFragment");
          Set fragments = CollectionsKt.toMutableSet(wearablePhonePreferenceActivityFragments);
          CollectionsKt.addAll(fragments, supSpecificFragments);
          return fragments;
  }

  @Override
  public Set getWearablePhonePreferenceActivityFragments() {
      // Returns the cached phone preference activity set, built on first call from the superclass
      // set plus the SIM status fragment.
      return (Set) this.wearablePhonePreferenceActivityFragments$delegate.getValue();
}

  /**
   * Bridges to the superclass list so the static builders can reach it without dispatching to the
   * overrides in this class.
   */
  private Set super$getMainActivityFragments() {
    return super.getMainActivityFragments();
  }

  private Set super$getWearablePhonePreferenceActivityFragments() {
    return super.getWearablePhonePreferenceActivityFragments();
  }
}
