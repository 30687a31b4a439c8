/*
 * Converts each raw int in DataApi's writer list to its App constant, falling back to APP_UNKNOWN
 * when forNumber returns null.
 */
package com.google.android.clockwork.api;

import com.google.protobuf.Internal;

class DataApiWriterConverter implements Internal.IntListAdapter.IntConverter {
   public DataApiWriterConverter() {}

   @Override
   public final Object convert(int number) {
      App app = App.forNumber(number);
      if(app == null) {
         app = App.APP_UNKNOWN;
      }

      return app;
   }
}
