/*
 * Converts each raw int in DataApi's reader list to its App constant, falling back to APP_UNKNOWN
 * when forNumber returns null.
 */
package com.google.android.clockwork.api;

import com.google.protobuf.Internal;

class DataApiReaderConverter implements Internal.IntListAdapter.IntConverter {
   public DataApiReaderConverter() {}

   @Override
   public final Object convert(int number) {
      App app = App.forNumber(number);
      if(app == null) {
         app = App.APP_UNKNOWN;
      }

      return app;
   }
}
