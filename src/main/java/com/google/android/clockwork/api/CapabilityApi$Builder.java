/*
 * Builder for CapabilityApi messages, seeded from CapabilityApi.DEFAULT_INSTANCE; the int
 * constructor ignores its argument and delegates.
 */
package com.google.android.clockwork.api;

import com.google.protobuf.GeneratedMessageLite;

public final class CapabilityApi$Builder extends GeneratedMessageLite.Builder implements CapabilityApiOrBuilder {
   public CapabilityApi$Builder(int unused) {
      this();
   }

   private CapabilityApi$Builder() {
      super(CapabilityApi.DEFAULT_INSTANCE);
   }
}
