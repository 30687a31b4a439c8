/*
 * Turns each raw int in CapabilityApi's advertiser list into an App constant, using APP_UNKNOWN
 * for unrecognised numbers such as 9.
 */
package com.google.android.clockwork.api;

import com.google.protobuf.Internal;

class CapabilityApiAdvertiserConverter implements Internal.IntListAdapter.IntConverter {
   public CapabilityApiAdvertiserConverter() {}

   @Override
   public final Object convert(int number) {
      App app = App.forNumber(number);
      if(app == null) {
         app = App.APP_UNKNOWN;
      }

      return app;
   }
}
