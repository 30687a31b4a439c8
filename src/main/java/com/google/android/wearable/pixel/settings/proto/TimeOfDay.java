package com.google.android.wearable.pixel.settings.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Parser;

/**
 * Proto message for a time of day (hours 0..23, minutes and seconds 0..59), the start and end of
 * the bedtime schedule.
 */
public final class TimeOfDay extends GeneratedMessageLite implements TimeOfDayOrBuilder {
   public static final int HOURS_FIELD_NUMBER = 1;
   public static final int MINUTES_FIELD_NUMBER = 2;
   public static final int SECONDS_FIELD_NUMBER = 3;
   private static volatile Parser PARSER;
   static final TimeOfDay DEFAULT_INSTANCE = new TimeOfDay();
   private int hours_;
   private int minutes_;
   private int seconds_;

   private TimeOfDay() {
   }

   public static TimeOfDay getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final int getHours() {
      return this.hours_;
   }

   public final int getMinutes() {
      return this.minutes_;
   }

   public final int getSeconds() {
      return this.seconds_;
   }

   public static final class Builder extends GeneratedMessageLite.Builder implements TimeOfDayOrBuilder {
      private Builder() {
         super(TimeOfDay.DEFAULT_INSTANCE);
      }
   }

   @Override
   public Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
      case NEW_MUTABLE_INSTANCE:
         return new TimeOfDay();
      case NEW_BUILDER:
         return new Builder();
      case GET_MEMOIZED_IS_INITIALIZED:
         return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      case BUILD_MESSAGE_INFO:
         Object[] objects = new Object[]{"hours_", "minutes_", "seconds_"};
         String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004";
         return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_PARSER:
         Parser parser = PARSER;
         if (parser == null) {
            synchronized (TimeOfDay.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }
         return parser;
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      default:
         throw new UnsupportedOperationException();
      }
   }

   static {
      GeneratedMessageLite.registerDefaultInstance(TimeOfDay.class, DEFAULT_INSTANCE);
   }
}
