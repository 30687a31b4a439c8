/*
 * Builder for DataApi messages, seeded from DataApi.DEFAULT_INSTANCE; the int constructor ignores
 * its argument.
 */
package com.google.android.clockwork.api;

import com.google.protobuf.GeneratedMessageLite;

public final class DataApi$Builder extends GeneratedMessageLite.Builder implements DataApiOrBuilder {
   public DataApi$Builder(int unused) {
      this();
   }

   private DataApi$Builder() {
      super(DataApi.DEFAULT_INSTANCE);
   }
}
