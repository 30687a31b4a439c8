/*
 * Tells protobuf whether a wire number is a known App value by checking that App.forNumber returns
 * a non-null constant.
 */
package com.google.android.clockwork.api;

import com.google.protobuf.Internal;

final class App$AppVerifier implements Internal.EnumVerifier {
   public static final Internal.EnumVerifier INSTANCE = new App$AppVerifier();

   private App$AppVerifier() {}

   @Override
   public final boolean isInRange(int number) {
      return App.forNumber(number) != null;
   }
}
