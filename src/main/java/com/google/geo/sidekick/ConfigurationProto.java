/*
 * Serializes and parses a protocol buffer message that bundles several nested configuration
 * messages, three optional booleans and a repeated int32 field, using the nano protobuf runtime.
 * The constructor runs clear(), which resets every field to its default. writeTo and
 * computeSerializedSize walk the same fields in the same order under the same presence tests, so
 * the computed byte count matches what gets written. mergeFrom reads tags until the input ends and
 * merges into the current object rather than replacing it: nested messages already held are reused
 * and repeated values are appended. The bitField0_ mask records which booleans were present, since
 * a false value alone cannot tell an absent flag from one set to false.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ConfigurationProto {
  public static final class Configuration extends
      ExtendableMessageNano<Configuration> {

    /**
     * Presence bits for the booleans: 0x1 is optInToSidekick_, 0x2 is completelyOptOutOfSidekick_
     * and 0x4 is showCardsOnBrowserEndpoints_. A flag is written only when its bit is set, and
     * mergeFrom sets the bit whenever it reads the field, even when the value read is false.
     */
    private int bitField0_;
    private boolean optInToSidekick_;
    private boolean completelyOptOutOfSidekick_;
    private boolean showCardsOnBrowserEndpoints_;
    public SidekickConfigurationProto.SidekickConfiguration sidekickConfiguration;
    public PlacevaultConfigurationProto.PlacevaultConfiguration placevaultConfiguration;
    public WebsearchConfigurationProto.WebsearchConfiguration websearchConfiguration;
    public DasherConfigurationProto.DasherConfiguration dasherConfiguration;
    public LocaleConfigurationProto.LocaleConfiguration localeConfiguration;
    public DisplayConfigurationProto.DisplayConfiguration displayConfiguration;
    public LocationReportingConfigurationProto.LocationReportingConfiguration locationReportingConfiguration;
    public EligibilityConfigurationProto.EligibilityConfiguration eligibilityConfiguration;
    /**
     * Holds the values of field 11; clear() sets it to the shared empty array rather than null,
     * though writeTo and computeSerializedSize still tolerate null.
     */
    public int[] apiClientAcceptingPayload;

    public Configuration() {
      clear();
    }

    public Configuration clear() {
      bitField0_ = 0;
      optInToSidekick_ = false;
      completelyOptOutOfSidekick_ = false;
      showCardsOnBrowserEndpoints_ = false;
      sidekickConfiguration = null;
      placevaultConfiguration = null;
      websearchConfiguration = null;
      dasherConfiguration = null;
      localeConfiguration = null;
      displayConfiguration = null;
      locationReportingConfiguration = null;
      eligibilityConfiguration = null;
      apiClientAcceptingPayload = WireFormatNano.EMPTY_INT_ARRAY;
      unknownFieldData = null;
      // -1 marks the cached size as unknown, so the next size query calls computeSerializedSize
      // again instead of reusing a value computed before the reset.
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields in ascending field-number order, each only when present (a non-null message, a
     * set presence bit, or a non-empty array); a reader decodes absent fields as their defaults.
     * Unknown fields kept by mergeFrom are written last by super.writeTo.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (sidekickConfiguration != null) {
        output.writeMessage(1, sidekickConfiguration);
      }
      if (placevaultConfiguration != null) {
        output.writeMessage(2, placevaultConfiguration);
      }
      if (websearchConfiguration != null) {
        output.writeMessage(3, websearchConfiguration);
      }
      if (dasherConfiguration != null) {
        output.writeMessage(4, dasherConfiguration);
      }
      if (localeConfiguration != null) {
        output.writeMessage(5, localeConfiguration);
      }
      if ((bitField0_ & 0x2) != 0) {
        output.writeBool(6, completelyOptOutOfSidekick_);
      }
      if ((bitField0_ & 0x1) != 0) {
        output.writeBool(7, optInToSidekick_);
      }
      if ((bitField0_ & 0x4) != 0) {
        output.writeBool(8, showCardsOnBrowserEndpoints_);
      }
      if (displayConfiguration != null) {
        output.writeMessage(9, displayConfiguration);
      }
      if (locationReportingConfiguration != null) {
        output.writeMessage(10, locationReportingConfiguration);
      }
      // Values are written unpacked, one tag per element, which is why computeSerializedSize
      // charges a tag byte for each element.
      if (apiClientAcceptingPayload != null && apiClientAcceptingPayload.length > 0) {
        for (int i = 0; i < apiClientAcceptingPayload.length; i++) {
          output.writeInt32(11, apiClientAcceptingPayload[i]);
        }
      }
      if (eligibilityConfiguration != null) {
        output.writeMessage(12, eligibilityConfiguration);
      }
      super.writeTo(output);
    }

    /**
     * Must test exactly the same conditions as writeTo; if the two disagree, the size reported no
     * longer matches the bytes written.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (sidekickConfiguration != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, sidekickConfiguration);
      }
      if (placevaultConfiguration != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, placevaultConfiguration);
      }
      if (websearchConfiguration != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, websearchConfiguration);
      }
      if (dasherConfiguration != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, dasherConfiguration);
      }
      if (localeConfiguration != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, localeConfiguration);
      }
      if ((bitField0_ & 0x2) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(6, completelyOptOutOfSidekick_);
      }
      if ((bitField0_ & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(7, optInToSidekick_);
      }
      if ((bitField0_ & 0x4) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(8, showCardsOnBrowserEndpoints_);
      }
      if (displayConfiguration != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(9, displayConfiguration);
      }
      if (locationReportingConfiguration != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, locationReportingConfiguration);
      }
      if (apiClientAcceptingPayload != null && apiClientAcceptingPayload.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < apiClientAcceptingPayload.length; i++) {
          int element = apiClientAcceptingPayload[i];
          dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
        }
        size += dataSize;
        // Tag 88 (field 11, varint type) fits in one byte, so each element adds one tag byte to
        // its varint length. For values 5 and -1 that is (1+1) + (10+1) = 13, since a negative
        // int32 always takes ten bytes.
        size += 1 * apiClientAcceptingPayload.length;
      }
      if (eligibilityConfiguration != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(12, eligibilityConfiguration);
      }
      return size;
    }

    /**
     * Each tag packs field number and wire type as (field << 3) | type, so 10 is field 1 as a
     * length-delimited message and 56 is field 7 as a varint. Tag 0 means the input is exhausted.
     * Unrecognized tags are kept through storeUnknownField, and parsing stops if it returns false.
     */
    @Override
    public Configuration mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // Reading into an existing nested message instead of replacing it makes a repeated
            // occurrence of field 1 combine with the earlier one.
            if (sidekickConfiguration == null) {
              sidekickConfiguration =
                new SidekickConfigurationProto.SidekickConfiguration();
            }
            input.readMessage(sidekickConfiguration);
            break;
          }
          case 18: {
            if (placevaultConfiguration == null) {
              placevaultConfiguration =
                new PlacevaultConfigurationProto.PlacevaultConfiguration();
            }
            input.readMessage(placevaultConfiguration);
            break;
          }
          case 26: {
            if (websearchConfiguration == null) {
              websearchConfiguration =
                new WebsearchConfigurationProto.WebsearchConfiguration();
            }
            input.readMessage(websearchConfiguration);
            break;
          }
          case 34: {
            if (dasherConfiguration == null) {
              dasherConfiguration =
                new DasherConfigurationProto.DasherConfiguration();
            }
            input.readMessage(dasherConfiguration);
            break;
          }
          case 42: {
            if (localeConfiguration == null) {
              localeConfiguration =
                new LocaleConfigurationProto.LocaleConfiguration();
            }
            input.readMessage(localeConfiguration);
            break;
          }
          // Field 6 uses bit 0x2 and field 7 uses bit 0x1, so the bits follow neither field order
          // nor declaration order; writeTo and computeSerializedSize test the same pairing.
          case 48: {
            completelyOptOutOfSidekick_ = input.readBool();
            bitField0_ |= 0x2;
            break;
          }
          case 56: {
            optInToSidekick_ = input.readBool();
            bitField0_ |= 0x1;
            break;
          }
          case 64: {
            showCardsOnBrowserEndpoints_ = input.readBool();
            bitField0_ |= 0x4;
            break;
          }
          case 74: {
            if (displayConfiguration == null) {
              displayConfiguration =
                new DisplayConfigurationProto.DisplayConfiguration();
            }
            input.readMessage(displayConfiguration);
            break;
          }
          case 82: {
            if (locationReportingConfiguration == null) {
              locationReportingConfiguration =
                new LocationReportingConfigurationProto.LocationReportingConfiguration();
            }
            input.readMessage(locationReportingConfiguration);
            break;
          }
          case 88: {
            // getRepeatedFieldArrayLength counts how many tag-88 entries follow one another from
            // here, including the current one, and leaves the input position where it was.
            // Example: 2 values already stored and 3 consecutive entries give a 5-slot array;
            // slots 2 and 3 each read a value and then consume the next tag 88, and slot 4 is read
            // after the loop without consuming a tag, so the outer readTag sees the following
            // field.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 88);
            int i = apiClientAcceptingPayload == null ? 0 : apiClientAcceptingPayload.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(apiClientAcceptingPayload, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readInt32();
              input.readTag();
            }
            newArray[i] = input.readInt32();
            apiClientAcceptingPayload = newArray;
            break;
          }
          case 90: {
            // Packed encoding: count the values first, then read them.
            int length = input.readRawVarint32();
            // The limit confines reads to this field's bytes, so getBytesUntilLimit reaches 0 at
            // its end; popLimit restores the outer limit afterwards. Example: 3 bytes holding 1
            // and 300 (a two-byte varint) count as 2 elements, and the array grows by 2.
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            // Rewinding to startPos lets the same bytes be read a second time once the array has
            // been sized exactly for them.
            input.rewindToPosition(startPos);
            int i = apiClientAcceptingPayload == null ? 0 : apiClientAcceptingPayload.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(apiClientAcceptingPayload, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readInt32();
            }
            apiClientAcceptingPayload = newArray;
            input.popLimit(limit);
            break;
          }
          case 98: {
            // Field 12 comes last in writeTo because it has the highest number, but mergeFrom
            // accepts it at any position in the input.
            if (eligibilityConfiguration == null) {
              eligibilityConfiguration =
                new EligibilityConfigurationProto.EligibilityConfiguration();
            }
            input.readMessage(eligibilityConfiguration);
            break;
          }
        }
      }
    }

  }
}
