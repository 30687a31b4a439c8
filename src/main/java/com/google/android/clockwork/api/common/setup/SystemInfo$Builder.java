/*
 * Builds SystemInfo messages by chained setters. Each setter first calls copyOnWrite, which copies
 * the builder's instance if it has already been built, then hands the value to the matching
 * SystemInfo setter and returns this. Enum setters store the constant's wire number and set a
 * has-bit; the two add methods append to a list.
 */
package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.GeneratedMessageLite;

public final class SystemInfo$Builder extends GeneratedMessageLite.Builder<SystemInfo, SystemInfo$Builder>
    implements SystemInfoOrBuilder {
  /**
   * The int argument is ignored. Starting from DEFAULT_INSTANCE means an unset field reads its
   * default, for example version 1 and edition 1.
   */
  public SystemInfo$Builder(int unused) {
    super(SystemInfo.DEFAULT_INSTANCE);
  }

  public final SystemInfo$Builder setVersion(SystemInfo$Version value) {
    copyOnWrite();
    instance.setVersion(value);
    return this;
  }

  /**
   * Appends, so adding the same capability twice stores it twice; SystemInfo makes the list
   * mutable on the first add.
   */
  public final SystemInfo$Builder addCapabilities(SystemInfo$Capability value) {
    copyOnWrite();
    instance.addCapabilities(value);
    return this;
  }

  public final SystemInfo$Builder setSetupCapabilityVersion(SystemInfo$SetupCapabilityVersion value) {
    copyOnWrite();
    instance.setSetupCapabilityVersion(value);
    return this;
  }

  public final SystemInfo$Builder addSetupCapabilities(SystemInfo$SetupCapability value) {
    copyOnWrite();
    instance.addSetupCapabilities(value);
    return this;
  }

  public final SystemInfo$Builder setPlatformVersion(int value) {
    copyOnWrite();
    instance.setPlatformVersion(value);
    return this;
  }

  public final SystemInfo$Builder setMaintenanceReleaseVersion(int value) {
    copyOnWrite();
    instance.setMaintenanceReleaseVersion(value);
    return this;
  }

  public final SystemInfo$Builder setEdition(SystemInfo$Edition value) {
    copyOnWrite();
    instance.setEdition(value);
    return this;
  }

  /**
   * A null value throws a NullPointerException from value.getClass() in SystemInfo.setBuildInfo;
   * otherwise has-bit 64 is set.
   */
  public final SystemInfo$Builder setBuildInfo(String value) {
    copyOnWrite();
    instance.setBuildInfo(value);
    return this;
  }
}
