/*
 * Maps each App constant to its protobuf wire number and back. getNumber returns the number stored
 * by the constructor, and forNumber turns a number into its constant.
 */
package com.google.android.clockwork.api;

import com.google.protobuf.Internal;

public enum App implements Internal.EnumLite {
   APP_UNKNOWN(0),
   APP_HOME(1),
   APP_ANDROID_COMPANION(2),
   APP_IOS_COMPANION(3),
   APP_SAFETY(4),
   APP_ANDROID_SETUP_WIZARD(5),
   APP_PDMS(6);

   public final int value;

   @Override
   public final int getNumber() {
      return value;
   }

   static {
      new AppConstructorAccess();
   }

   private App(int number) {
      this.value = number;
   }

   public static App forNumber(int number) {
      switch(number) {
      case 1:
         return APP_HOME;
      case 2:
         return APP_ANDROID_COMPANION;
      case 3:
         return APP_IOS_COMPANION;
      case 4:
         return APP_SAFETY;
      case 5:
         return APP_ANDROID_SETUP_WIZARD;
      case 6:
         return APP_PDMS;
      case 0:
         return APP_UNKNOWN;
      // Numbers outside 0 to 6, such as 7 or -1, yield null. App$AppVerifier then reports false,
      // and the list converters substitute APP_UNKNOWN.
      default:
         return null;
      }
   }
}
