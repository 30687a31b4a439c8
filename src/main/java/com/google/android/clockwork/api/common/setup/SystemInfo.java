package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import java.util.List;

/**
 * The watch's system info sent to the companion. The tree holds no schema for it: fields are
 * numbered 1 to 9 in the order the setup code fills them (SystemMapping.translate, then the build
 * info and the session id).
 */
public final class SystemInfo extends GeneratedMessageLite<SystemInfo, SystemInfo$Builder>
    implements SystemInfoOrBuilder {
  private int bitField0_;
  private int version_ = 1;
  private Internal.IntList capabilities_ = emptyIntList();
  private int setupCapabilityVersion_;
  private Internal.IntList setupCapabilities_ = emptyIntList();
  private int platformVersion_;
  private int maintenanceReleaseVersion_;
  private int edition_ = 1;
  private String setupSessionUuid_ = "";
  private String buildInfo_ = "";

  private SystemInfo() {
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    // Cases are the ordinals of MethodToInvoke.
    switch (method.ordinal()) {
      case 3: return new SystemInfo();
      case 0:
        return (byte) 1;
      case 4:
        return new SystemInfo$Builder(0);
      case 2:
        Object[] objects = new Object[] {
          "bitField0_", "version_", SystemInfo$Version.Verifier.INSTANCE,
          "capabilities_", SystemInfo$Capability.Verifier.INSTANCE,
          "setupCapabilityVersion_", SystemInfo$SetupCapabilityVersion.Verifier.INSTANCE,
          "setupCapabilities_", SystemInfo$SetupCapability.Verifier.INSTANCE,
          "platformVersion_", "maintenanceReleaseVersion_",
          "edition_", SystemInfo$Edition.Verifier.INSTANCE,
          "setupSessionUuid_", "buildInfo_"
        };
        // 9 fields (1 to 9), one has-bit word, 2 repeated; closed enums, enum lists unpacked.
        String info = "\u0001\t\0\u0001\u0001\t\t\0\u0002\0"
            + "\u0001\u180c\0\u0002\u081e\u0003\u180c\u0001\u0004\u081e\u0005\u1004\u0002"
            + "\u0006\u1004\u0003\u0007\u180c\u0004\b\u1008\u0005\t\u1008\u0006";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (SystemInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    throw null;
  }

  private static volatile Parser PARSER;

  static final SystemInfo DEFAULT_INSTANCE = new SystemInfo();

  public static SystemInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static SystemInfo$Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static SystemInfo$Builder newBuilder(SystemInfo prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public final List<SystemInfo$SetupCapability> getSetupCapabilitiesList() {
    return new Internal.IntListAdapter<>(setupCapabilities_, SystemInfo$SetupCapability::forNumber);
  }

  public final String getSetupSessionUuid() {
    return setupSessionUuid_;
  }

  final void setVersion(SystemInfo$Version value) {
    version_ = value.value;
    bitField0_ |= 1;
  }

  final void addCapabilities(SystemInfo$Capability value) {
    if (!capabilities_.isModifiable()) {
      capabilities_ = mutableCopy(capabilities_);
    }
    capabilities_.addInt(value.value);
  }

  final void setSetupCapabilityVersion(SystemInfo$SetupCapabilityVersion value) {
    setupCapabilityVersion_ = value.value;
    bitField0_ |= 2;
  }

  final void addSetupCapabilities(SystemInfo$SetupCapability value) {
    if (!setupCapabilities_.isModifiable()) {
      setupCapabilities_ = mutableCopy(setupCapabilities_);
    }
    setupCapabilities_.addInt(value.value);
  }

  final void setPlatformVersion(int value) {
    platformVersion_ = value;
    bitField0_ |= 4;
  }

  final void setMaintenanceReleaseVersion(int value) {
    maintenanceReleaseVersion_ = value;
    bitField0_ |= 8;
  }

  final void setEdition(SystemInfo$Edition value) {
    edition_ = value.value;
    bitField0_ |= 16;
  }

  final void setBuildInfo(String value) {
    value.getClass();
    buildInfo_ = value;
    bitField0_ |= 64;
  }

  static {
    GeneratedMessageLite.registerDefaultInstance(SystemInfo.class, DEFAULT_INSTANCE);
  }
}
