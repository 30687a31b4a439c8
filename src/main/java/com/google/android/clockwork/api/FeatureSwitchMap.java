/*
 * Holds a table sized to the MethodToInvoke enum, with seven ordinal slots set to case numbers 1
 * to 7 in its static block; the rest stay 0.
 */
package com.google.android.clockwork.api;

import com.google.protobuf.GeneratedMessageLite;

class FeatureSwitchMap {
   public static final int[] METHOD_TO_INVOKE = new int[GeneratedMessageLite.MethodToInvoke.values().length];

   static {
      // A separate try around each store lets a NoSuchFieldError skip only that slot. For example,
      // ordinal 6 gets 5, and ordinal 1 gets 7.
      try {
         METHOD_TO_INVOKE[3] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         METHOD_TO_INVOKE[4] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         METHOD_TO_INVOKE[2] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         METHOD_TO_INVOKE[5] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         METHOD_TO_INVOKE[6] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         METHOD_TO_INVOKE[0] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         METHOD_TO_INVOKE[1] = 7;
      } catch (NoSuchFieldError e) {}
   }
}
