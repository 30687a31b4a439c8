package com.google.android.clockwork.api;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

public final class CapabilityApi extends GeneratedMessageLite implements CapabilityApiOrBuilder {
   public static final int ADVERTISER_FIELD_NUMBER = 2;
   private static final Internal.IntListAdapter.IntConverter advertiser_converter_ = new CapabilityApiAdvertiserConverter();
   private Internal.IntList advertiser_;
   private int bitField0_;
   static final CapabilityApi DEFAULT_INSTANCE = new CapabilityApi();
   public static final int NAME_FIELD_NUMBER = 1;
   private static volatile Parser PARSER;
   private String name_ = "";

   static {
      GeneratedMessageLite.registerDefaultInstance(CapabilityApi.class, DEFAULT_INSTANCE);
   }

   private CapabilityApi() {
      this.advertiser_ = emptyIntList();
   }

   // Dispatches on the ordinal of the requested method; unknown ordinals throw.
   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke invoke, Object arg0, Object arg1) {
      switch(invoke.ordinal()) {
      default:
         throw null;
      case 2: {
         // Makes sure the App enum is initialized before the message info is built.
         App app = App.APP_UNKNOWN;
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u1008\u0000\u0002\u081e", new Object[]{"bitField0_", "name_", "advertiser_", App$AppVerifier.INSTANCE});
      }
      case 3:
         return new CapabilityApi();
      case 4:
         return new CapabilityApi$Builder(0);
      case 5:
         return DEFAULT_INSTANCE;
      case 6: {
         Parser parser = PARSER;
         if(parser == null) {
            synchronized(CapabilityApi.class) {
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
