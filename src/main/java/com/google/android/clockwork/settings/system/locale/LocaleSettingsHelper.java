/*
 * Provides the current locale and a collator-based ordering for the locale picker, and holds the
 * supplier through which the picker reaches the system activity manager to apply a chosen locale.
 */
package com.google.android.clockwork.settings.system.locale;

import android.app.ActivityManager;
import android.content.Context;
import android.icu.text.Collator;
import android.util.Log;

import java.util.Comparator;
import java.util.Locale;
import java.util.function.Supplier;

public class LocaleSettingsHelper {
  public final Context mContext;
  /**
   * Yields the object that the fragment casts to IActivityManager; it can be replaced through the
   * two-argument constructor.
   */
  public final Supplier mInternalActivityManagerSupplier;

  public LocaleSettingsHelper(Context context, Supplier supplier) {
    this.mContext = context;
    this.mInternalActivityManagerSupplier = supplier;
  }

  public LocaleSettingsHelper(Context context) {
    this(context, new Supplier() {
          @Override
          public Object get() {
            context.getSystemService(ActivityManager.class);
            // Returns the system-wide service interface, not the ActivityManager looked up on the
            // line above.
            return ActivityManager.getService();
          }
        });
  }

  public final Locale getCurrentLocale() {
    // Uses the first entry of the configuration's locale list; when there is none, it falls back
    // to the JVM default and logs a warning.
    Locale locale = this.mContext.getResources().getConfiguration().getLocales().get(0);
    if (locale == null) {
      locale = Locale.getDefault();
      Log.w("LocaleSettingsHelper", "CurrentLocale not set! Sending DefaultLocale :: " + locale);
    }
    return locale;
  }

  static class CollatedLocaleComparator implements Comparator {
    /**
     * Must be set before sorting, as the fragment does, because compare dereferences it.
     */
    public Collator mCollator;

    public CollatedLocaleComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
      Locale locale = (Locale) first;
      Locale otherLocale = (Locale) second;
      // Compares display names in the default locale; when the languages are equal, as with two
      // English variants, the country names decide the order.
      int compare = this.mCollator.compare(locale.getDisplayLanguage(), otherLocale.getDisplayLanguage());
      return compare == 0 ? this.mCollator.compare(locale.getDisplayCountry(), otherLocale.getDisplayCountry()) : compare;
    }
  }
}
