/*
 * Adapts the provider's two static set builders to kotlin's Function0 so each can back a Lazy. The
 * byte chosen at construction picks the builder; 0 selects the main activity set and any other
 * value the phone preference activity set.
 */
package com.google.android.wearable.pixel.settings.overlay;

import kotlin.jvm.functions.Function0;

/** Builds one of the provider's fragment sets; classId 0 selects the main activity set. */
public final class PixelWatchFragmentProviderLambda implements Function0 {
   /**
    * Must be assigned before invoke runs, since both builders read sets through this provider.
    */
   public PixelWatchFragmentProvider provider;
   public final byte classId;

   public PixelWatchFragmentProviderLambda(byte classId) {
      this.classId = classId;
   }

   public final Object invoke() {
      switch (this.classId) {
         case 0:
            return PixelWatchFragmentProvider.mainActivityFragments_delegate$lambda$1(this.provider);
         default:
            return PixelWatchFragmentProvider.wearablePhonePreferenceActivityFragments_delegate$lambda$2(this.provider);
      }
   }
}
