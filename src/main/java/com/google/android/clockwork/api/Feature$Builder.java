/*
 * Builder for Feature messages, seeded from Feature.DEFAULT_INSTANCE; the int constructor ignores
 * its argument.
 */
package com.google.android.clockwork.api;

import com.google.protobuf.GeneratedMessageLite;

public final class Feature$Builder extends GeneratedMessageLite.Builder implements FeatureOrBuilder {
   public Feature$Builder(int unused) {
      this();
   }

   private Feature$Builder() {
      super(Feature.DEFAULT_INSTANCE);
   }
}
