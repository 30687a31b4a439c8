package com.google.android.clockwork.api;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

public final class Feature extends GeneratedMessageLite implements FeatureOrBuilder {
   public static final int CAPABILITY_API_FIELD_NUMBER = 3;
   private Internal.ProtobufList capabilityApi_;
   private int bitField0_;
   static final Feature DEFAULT_INSTANCE = new Feature();
   public static final int DATA_API_FIELD_NUMBER = 2;
   private Internal.ProtobufList dataApi_;
   public static final int IS_LE_SUPPORTED_FIELD_NUMBER = 4;
   private boolean isLeSupported_;
   public static final int MESSAGE_API_FIELD_NUMBER = 1;
   private Internal.ProtobufList messageApi_;
   private static volatile Parser PARSER;
   public static final int SETTING_API_FIELD_NUMBER = 5;
   private Internal.ProtobufList settingApi_;

   static {
      GeneratedMessageLite.registerDefaultInstance(Feature.class, DEFAULT_INSTANCE);
   }

   private Feature() {
      Internal.ProtobufList list = emptyProtobufList();
      this.messageApi_ = list;
      this.dataApi_ = list;
      this.capabilityApi_ = list;
      this.settingApi_ = list;
   }

   // Dispatches on the ordinal of the requested method; unknown ordinals throw.
   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke invoke, Object arg0, Object arg1) {
      switch(invoke.ordinal()) {
      default:
         throw null;
      case 2:
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0004\u0000\u0001\u001b\u0002\u001b\u0003\u001b\u0004\u1007\u0000\u0005\u001b", new Object[]{"bitField0_", "messageApi_", MessageApi.class, "dataApi_", DataApi.class, "capabilityApi_", CapabilityApi.class, "isLeSupported_", "settingApi_", SettingApi.class});
      case 3:
         return new Feature();
      case 4:
         return new Feature$Builder(0);
      case 5:
         return DEFAULT_INSTANCE;
      case 6: {
         Parser parser = PARSER;
         if(parser == null) {
            synchronized(Feature.class) {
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
