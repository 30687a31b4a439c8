package com.google.android.clockwork.api;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

public final class DataApi extends GeneratedMessageLite implements DataApiOrBuilder {
   public static final int AUTO_SYNC_SCHEDULE_FIELD_NUMBER = 9;
   private int autoSyncSchedule_;
   public static final int IS_ON_DEMAND_REFRESH_SUPPORTED_FIELD_NUMBER = 10;
   private int bitField0_;
   private boolean isOnDemandRefreshSupported_;
   public static final int IS_PATH_PREFIX_FIELD_NUMBER = 11;
   private boolean isPathPrefix_;
   public static final int LEGACY_CREATOR_FIELD_NUMBER = 4;
   private int legacyCreator_;
   public static final int LEGACY_PATH_FIELD_NUMBER = 5;
   private String legacyPath_ = "";
   static final DataApi DEFAULT_INSTANCE = new DataApi();
   public static final int NAME_FIELD_NUMBER = 1;
   private static volatile Parser PARSER;
   public static final int PAYLOAD_JAVA_CLASS_FIELD_NUMBER = 7;
   public static final int PAYLOAD_OBJC_CLASS_FIELD_NUMBER = 8;
   public static final int PAYLOAD_TYPE_FIELD_NUMBER = 6;
   private int payloadType_;
   public static final int READER_FIELD_NUMBER = 2;
   private static final Internal.IntListAdapter.IntConverter reader_converter_ = new DataApiReaderConverter();
   public static final int WRITER_FIELD_NUMBER = 3;
   private static final Internal.IntListAdapter.IntConverter writer_converter_ = new DataApiWriterConverter();
   private String name_ = "";
   private String payloadJavaClass_ = "";
   private String payloadObjcClass_ = "";
   private Internal.IntList reader_;
   private Internal.IntList writer_;

   static {
      GeneratedMessageLite.registerDefaultInstance(DataApi.class, DEFAULT_INSTANCE);
   }

   private DataApi() {
      Internal.IntList list = emptyIntList();
      this.writer_ = list;
      this.reader_ = list;
   }

   // Dispatches on the ordinal of the requested method; unknown ordinals throw.
   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke invoke, Object arg0, Object arg1) {
      switch(invoke.ordinal()) {
      default:
         throw null;
      case 2: {
         // The enum locals make sure those enums are initialized before the message info is built.
         App app = App.APP_UNKNOWN;
         Object[] objects = new Object[17];
         objects[0] = "bitField0_";
         objects[1] = "name_";
         objects[2] = "reader_";
         Internal.EnumVerifier appVerifier = App$AppVerifier.INSTANCE;
         Payload payload = Payload.PAYLOAD_UNKNOWN;
         Internal.EnumVerifier payloadVerifier = Payload$PayloadVerifier.INSTANCE;
         DataApi$AutoSyncSchedule schedule = DataApi$AutoSyncSchedule.SCHEDULE_UNKNOWN;
         Internal.EnumVerifier scheduleVerifier = DataApi$AutoSyncSchedule$AutoSyncScheduleVerifier.INSTANCE;
         objects[3] = appVerifier;
         objects[4] = "writer_";
         objects[5] = appVerifier;
         objects[6] = "legacyCreator_";
         objects[7] = appVerifier;
         objects[8] = "legacyPath_";
         objects[9] = "payloadType_";
         objects[10] = payloadVerifier;
         objects[11] = "payloadJavaClass_";
         objects[12] = "payloadObjcClass_";
         objects[13] = "autoSyncSchedule_";
         objects[14] = scheduleVerifier;
         objects[15] = "isOnDemandRefreshSupported_";
         objects[16] = "isPathPrefix_";
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u000b\u0000\u0001\u0001\u000b\u000b\u0000\u0002\u0000\u0001\u1008\u0000\u0002\u081e\u0003\u081e\u0004\u180c\u0001\u0005\u1008\u0002\u0006\u180c\u0003\u0007\u1008\u0004\b\u1008\u0005\t\u180c\u0006\n\u1007\u0007\u000b\u1007\b", objects);
      }
      case 3:
         return new DataApi();
      case 4:
         return new DataApi$Builder(0);
      case 5:
         return DEFAULT_INSTANCE;
      case 6: {
         Parser parser = PARSER;
         if(parser == null) {
            synchronized(DataApi.class) {
               parser = PARSER;
               if(parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      }
      case 0:
         return (byte)1;
      }
   }
}
