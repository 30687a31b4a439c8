package com.google.android.wearable.pixel.settings.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/**
 * Proto message storing the start and end times of the bedtime schedule.
 */
public final class BedtimeSchedule extends GeneratedMessageLite implements BedtimeScheduleOrBuilder {
   public static final int START_TIME_FIELD_NUMBER = 1;
   public static final int END_TIME_FIELD_NUMBER = 2;
   private static volatile Parser PARSER;
   static final BedtimeSchedule DEFAULT_INSTANCE = new BedtimeSchedule();
   private int bitField0_;
   private TimeOfDay startTime_;
   private TimeOfDay endTime_;

   private BedtimeSchedule() {
   }

   public static BedtimeSchedule getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static BedtimeSchedule parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (BedtimeSchedule) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public final boolean hasStartTime() {
      return (this.bitField0_ & 1) != 0;
   }

   public final TimeOfDay getStartTime() {
      TimeOfDay startTime = this.startTime_;
      return startTime == null ? TimeOfDay.getDefaultInstance() : startTime;
   }

   public final boolean hasEndTime() {
      return (this.bitField0_ & 2) != 0;
   }

   public final TimeOfDay getEndTime() {
      TimeOfDay endTime = this.endTime_;
      return endTime == null ? TimeOfDay.getDefaultInstance() : endTime;
   }

   public static final class Builder extends GeneratedMessageLite.Builder implements BedtimeScheduleOrBuilder {
      private Builder() {
         super(BedtimeSchedule.DEFAULT_INSTANCE);
      }

      public Builder(int unused) {
         this();
      }
   }

   @Override
   public Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new BedtimeSchedule();
      case NEW_BUILDER:
         return new Builder(0);
      case GET_MEMOIZED_IS_INITIALIZED:
         return (byte) 1;
      case BUILD_MESSAGE_INFO:
         Object[] objects = new Object[]{"bitField0_", "startTime_", "endTime_"};
         String info = "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001";
         return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_PARSER:
         Parser parser = PARSER;
         if (parser == null) {
            synchronized (BedtimeSchedule.class) {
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
         throw null;
      }
   }

   static {
      GeneratedMessageLite.registerDefaultInstance(BedtimeSchedule.class, DEFAULT_INSTANCE);
   }
}
