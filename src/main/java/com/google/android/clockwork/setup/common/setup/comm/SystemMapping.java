/*
 * Converts the platform's system description into the setup SystemInfo proto by passing each field
 * through a fixed two-way integer table and then the proto enum's forNumber lookup. translate
 * reads version, capabilities, setup capabilities, setup-capabilities version, platform and
 * maintenance release versions, and edition, and fills one builder. Unknown values are dropped
 * with a debug log or replaced by a default rather than failing, except null list entries. The
 * tables are built once in the static initializer and are immutable.
 */
package com.google.android.clockwork.setup.common.setup.comm;

import com.google.android.clockwork.api.common.setup.SystemInfo;
import com.google.android.clockwork.api.common.setup.SystemInfo$Builder;
import com.google.android.clockwork.api.common.setup.SystemInfo$Capability;
import com.google.android.clockwork.api.common.setup.SystemInfo$Edition;
import com.google.android.clockwork.api.common.setup.SystemInfo$SetupCapability;
import com.google.android.clockwork.api.common.setup.SystemInfo$SetupCapabilityVersion;
import com.google.android.clockwork.api.common.setup.SystemInfo$Version;
import com.google.android.clockwork.common.logging.LogUtil;
import com.google.common.collect.ImmutableBiMap;

import java.util.List;

/** Maps of equivalent values between the system info and the setup SystemInfo proto. */
public final class SystemMapping {
  public static final ImmutableBiMap capabilityMapping;
  public static final ImmutableBiMap editionMapping;
  public static final ImmutableBiMap setupCapabilityMapping;
  public static final ImmutableBiMap versionMapping;

  static {
    // Version keys are Long, so a lookup only matches with a Long key, since Integer 1 does not
    // equal Long 1; the values 1 to 4 are proto Version numbers.
    ImmutableBiMap.Builder builder = ImmutableBiMap.builderWithExpectedSize(4);
    Integer one = 1;
    builder.put(1L, one);
    Long longTwo = 2L;
    Integer two = 2;
    builder.put(longTwo, two);
    Long longThree = 3L;
    Integer three = 3;
    builder.put(longThree, three);
    Integer four = 4;
    builder.put(4L, four);
    versionMapping = builder.buildOrThrow();
    // Capability codes are remapped, not copied: for example 6 becomes 2 and 7 becomes 6, while 3
    // is no key at all, so a platform capability 3 is logged as unknown and dropped. Each value
    // appears once, which keeps the inverse defined.
    ImmutableBiMap.Builder builder2 = ImmutableBiMap.builderWithExpectedSize(4);
    builder2.put(two, four);
    builder2.put(four, three);
    Integer six = 6;
    builder2.put(six, two);
    builder2.put(one, one);
    Integer five = 5;
    builder2.put(five, five);
    Integer seven = 7;
    builder2.put(seven, six);
    capabilityMapping = builder2.buildOrThrow();
    // Only editions 1 and 2 are mapped; any other edition takes the fallback in translate.
    ImmutableBiMap.Builder builder3 = ImmutableBiMap.builderWithExpectedSize(4);
    builder3.put(one, one);
    builder3.put(two, two);
    editionMapping = builder3.buildOrThrow();
    // Setup capabilities 1 to 19 map to themselves; numbers outside that range are logged and
    // dropped.
    ImmutableBiMap.Builder builder4 = ImmutableBiMap.builderWithExpectedSize(4);
    builder4.put(one, one);
    builder4.put(two, two);
    builder4.put(three, three);
    builder4.put(four, four);
    builder4.put(five, five);
    builder4.put(six, six);
    builder4.put(seven, seven);
    Integer eight = 8;
    builder4.put(eight, eight);
    Integer nine = 9;
    builder4.put(nine, nine);
    Integer ten = 10;
    builder4.put(ten, ten);
    Integer twelve = 12;
    builder4.put(twelve, twelve);
    Integer eleven = 11;
    builder4.put(eleven, eleven);
    Integer thirteen = 13;
    builder4.put(thirteen, thirteen);
    Integer fourteen = 14;
    builder4.put(fourteen, fourteen);
    Integer fifteen = 15;
    builder4.put(fifteen, fifteen);
    Integer sixteen = 16;
    builder4.put(sixteen, sixteen);
    Integer seventeen = 17;
    builder4.put(seventeen, seventeen);
    Integer eighteen = 18;
    builder4.put(eighteen, eighteen);
    Integer nineteen = 19;
    builder4.put(nineteen, nineteen);
    setupCapabilityMapping = builder4.buildOrThrow();
  }

  public static SystemInfo translate(com.google.android.clockwork.common.system.SystemInfo systemInfo) {
    SystemInfo$SetupCapabilityVersion setupCapabilityVersion;
    SystemInfo$Builder newBuilder = SystemInfo.newBuilder();
    // An unmapped version, or one with no matching proto enum constant, becomes EMERALD_AND_BELOW,
    // so the version field is always set.
    Integer versionValue = (Integer) versionMapping.get(systemInfo.mVersion);
    SystemInfo$Version version = versionValue == null ? null : SystemInfo$Version.forNumber(versionValue);
    if (version == null) {
      version = SystemInfo$Version.EMERALD_AND_BELOW;
    }
    newBuilder.setVersion(version);
    List capabilities = systemInfo.mCapabilities;
    List setupCapabilities = systemInfo.mSetupCapabilities;
    int size = capabilities.size();
    for (int i = 0; i < size; i++) {
      Integer capabilityValue = (Integer) capabilities.get(i);
      // getClass() throws NullPointerException on a null list entry, so a null stops translation
      // instead of being skipped.
      capabilityValue.getClass();
      Integer mappedCapability = (Integer) capabilityMapping.get(capabilityValue);
      SystemInfo$Capability capability = mappedCapability == null ? null : SystemInfo$Capability.forNumber(mappedCapability);
      // Unknown capabilities are skipped, so the proto list can be shorter than the input while
      // keeping input order.
      if (capability == null) {
        LogUtil.logDOrNotUser("SystemMapping", "Unknown capability: %d", capabilities.get(i));
      } else {
        newBuilder.addCapabilities(capability);
      }
    }
    int setupCapabilitiesVersion = systemInfo.mSetupCapabilitiesVersion;
    // Setup-capabilities version 0 becomes UNKNOWN and 1 becomes V1; any other value leaves the
    // field unset in the proto.
    if (setupCapabilitiesVersion != 0) {
      if (setupCapabilitiesVersion != 1) {
        setupCapabilityVersion = null;
      } else {
        setupCapabilityVersion = SystemInfo$SetupCapabilityVersion.V1;
      }
    } else {
      setupCapabilityVersion = SystemInfo$SetupCapabilityVersion.UNKNOWN;
    }
    if (setupCapabilityVersion != null) {
      newBuilder.setSetupCapabilityVersion(setupCapabilityVersion);
    }
    int setupSize = setupCapabilities.size();
    for (int i = 0; i < setupSize; i++) {
      Integer setupCapabilityValue = (Integer) setupCapabilities.get(i);
      setupCapabilityValue.getClass();
      Integer mappedSetupCapability = (Integer) setupCapabilityMapping.get(setupCapabilityValue);
      SystemInfo$SetupCapability setupCapability = mappedSetupCapability == null ? null : SystemInfo$SetupCapability.forNumber(mappedSetupCapability);
      if (setupCapability == null) {
        LogUtil.logDOrNotUser("SystemMapping", "Unknown setup capability: %d", setupCapabilities.get(i));
      } else {
        newBuilder.addSetupCapabilities(setupCapability);
      }
    }
    // Platform and maintenance release versions are copied without mapping.
    int platformVersion = systemInfo.mPlatformVersion;
    newBuilder.setPlatformVersion(platformVersion);
    int platformMrVersion = systemInfo.mPlatformMrVersion;
    newBuilder.setMaintenanceReleaseVersion(platformMrVersion);
    Integer editionValue = (Integer) editionMapping.get(systemInfo.mEdition);
    // Unmapped editions fall back to edition 1.
    SystemInfo$Edition edition = SystemInfo$Edition.forNumber(editionValue == null ? 1 : editionValue);
    newBuilder.setEdition(edition);
    return (SystemInfo) newBuilder.build();
  }
}
