/*
 * Holds nano-protobuf message classes that carry configuration values and convert between their
 * Java fields and the protobuf wire format. Each nested message keeps one private int of presence
 * bits, and its clear, writeTo, computeSerializedSize and mergeFrom all read or set the same bits.
 * clear runs from the constructor and restores the defaults. mergeFrom reads tags until the input
 * ends and sets a field's bit only when it stores that field. writeTo and computeSerializedSize
 * emit or count only the fields whose bit is set, plus a non-null notificationPolicy, so a default
 * value never reaches the wire unless it was parsed.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

public interface SidekickConfigurationProto {

  /**
   * Encloses the Places, TransitStations and Flights messages, which all follow the same
   * presence-bit and wire-format scheme.
   */
  public static final class SidekickConfiguration extends ExtendableMessageNano<SidekickConfiguration> {
  

    /**
     * Message with an optional NotificationPolicy, one enum-like int limited to 0..2 on parse, and
     * seven boolean flags that default to true.
     */
    public static final class Places extends ExtendableMessageNano<Places> {

      /**
       * Presence bits for Places: 0x01 notificationSetting_, 0x02 showAll_, 0x04 showRestaurants_,
       * 0x08 showAttractions_, 0x10 showRecommendedPlaces_, 0x20 showInterestingWhenTraveling_,
       * 0x40 showMuseumsAndArt_, 0x80 showShopping_; bit order does not follow field numbers.
       */
      private int bitField0_;

      /**
       * Tracked by null rather than by a bit, so a non-null value is always serialized as field 1.
       */
      public NotificationPolicy notificationPolicy;

      /**
       * Only 0, 1 or 2 are ever stored by mergeFrom; the default 0 is not written unless bit 0x01
       * is set.
       */
      private int notificationSetting_;

      private boolean showAll_;

      private boolean showRestaurants_;

      private boolean showAttractions_;

      private boolean showRecommendedPlaces_;

      private boolean showInterestingWhenTraveling_;

      private boolean showShopping_;

      private boolean showMuseumsAndArt_;

      public Places() {
        clear();
      }
      /**
       * Resets every value and clears all presence bits, so fields that were parsed before are no
       * longer written; cachedSize of -1 marks the serialized size as not yet computed.
       */
      public Places clear() {
        bitField0_ = 0;
        notificationPolicy = null;
        notificationSetting_ = 0;
        showAll_ = true;
        showRestaurants_ = true;
        showAttractions_ = true;
        showRecommendedPlaces_ = true;
        showInterestingWhenTraveling_ = true;
        showMuseumsAndArt_ = true;
        showShopping_ = true;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }
      /**
       * Writes fields in ascending field number (1 to 9), testing each field's presence bit;
       * because the bits are in a different order, each check uses its own mask rather than a
       * running shift.
       */
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if (notificationPolicy != null) {
          output.writeMessage(1, notificationPolicy);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          output.writeBool(2, showRestaurants_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
          output.writeBool(3, showAttractions_);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
          output.writeBool(4, showRecommendedPlaces_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
          output.writeBool(5, showInterestingWhenTraveling_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          output.writeBool(6, showAll_);
        }
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          output.writeInt32(7, notificationSetting_);
        }
        if ((bitField0_ & 0x00000040) == 0x00000040) {
          output.writeBool(8, showMuseumsAndArt_);
        }
        if ((bitField0_ & 0x00000080) == 0x00000080) {
          output.writeBool(9, showShopping_);
        }
        // Unknown fields kept by mergeFrom are written after all known fields.
        super.writeTo(output);
      }
      /**
       * Must test exactly the same conditions as writeTo; if the two disagree, the size the
       * library caches will not match the bytes actually written.
       */
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (notificationPolicy != null) {
          size += CodedOutputByteBufferNano
            .computeMessageSize(1, notificationPolicy);
        }
        // Example: showRestaurants_ present as true costs computeBoolSize(2, true) = 1 tag byte
        // (tag 16) + 1 value byte = 2 bytes.
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(2, showRestaurants_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(3, showAttractions_);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(4, showRecommendedPlaces_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(5, showInterestingWhenTraveling_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(6, showAll_);
        }
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          size += CodedOutputByteBufferNano
            .computeInt32Size(7, notificationSetting_);
        }
        if ((bitField0_ & 0x00000040) == 0x00000040) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(8, showMuseumsAndArt_);
        }
        if ((bitField0_ & 0x00000080) == 0x00000080) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(9, showShopping_);
        }
        return size;
      }
      /**
       * Reads tags in a loop and dispatches on each one; repeated fields overwrite earlier values,
       * and the method returns only at end of input or when storeUnknownField returns false.
       */
      public Places mergeFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // A tag of 0 means the input is exhausted.
            case 0:
              return this;
            // Any unrecognized tag is stored as unknown data so writeTo can write it back; a false
            // result stops parsing and returns the message as read so far.
            default: {
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2 (length-delimited, 1 << 3 | 2); an existing
            // instance is reused, so a repeated field 1 is merged into it rather than replacing
            // it.
            case 10: {
              if (notificationPolicy == null) {
                notificationPolicy = new NotificationPolicy();
              }
              input.readMessage(notificationPolicy);
              break;
            }
            // Tag 16 is field 2 with varint wire type 0 (2 << 3); the other boolean tags follow
            // the same pattern, for example 48 is field 6.
            case 16: {
              showRestaurants_ = input.readBool();
              bitField0_ |= 0x00000004;
              break;
            }
            case 24: {
              showAttractions_ = input.readBool();
              bitField0_ |= 0x00000008;
              break;
            }
            case 32: {
              showRecommendedPlaces_ = input.readBool();
              bitField0_ |= 0x00000010;
              break;
            }
            case 40: {
              showInterestingWhenTraveling_ = input.readBool();
              bitField0_ |= 0x00000020;
              break;
            }
            case 48: {
              showAll_ = input.readBool();
              bitField0_ |= 0x00000002;
              break;
            }
            // The varint is always consumed, but a value outside 0..2 is dropped:
            // notificationSetting_ and bit 0x01 stay unchanged and the value is not kept as
            // unknown data.
            case 56: {
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 1:
                case 2:
                  notificationSetting_ = value;
                  bitField0_ |= 0x00000001;
                  break;
              }
              break;
            }
            case 64: {
              showMuseumsAndArt_ = input.readBool();
              bitField0_ |= 0x00000040;
              break;
            }
            case 72: {
              showShopping_ = input.readBool();
              bitField0_ |= 0x00000080;
              break;
            }
          }
        }
      }
    }

    /**
     * Message with an optional NotificationPolicy, an int limited to 0..2 on parse, and three
     * boolean flags that default to true.
     */
    public static final class TransitStations extends ExtendableMessageNano<TransitStations> {

      /**
       * Presence bits: 0x01 notificationSetting_ (field 5), 0x02 showTrainStations_ (field 2),
       * 0x04 showBusStops_ (field 3), 0x08 showWhenTraveling_ (field 4).
       */
      private int bitField0_;

      public NotificationPolicy notificationPolicy;

      private int notificationSetting_;

      private boolean showTrainStations_;

      private boolean showBusStops_;

      private boolean showWhenTraveling_;

      public TransitStations() {
        clear();
      }
      /**
       * Clears all presence bits, so a fresh or cleared instance serializes only
       * notificationPolicy, if set, plus any unknown fields.
       */
      public TransitStations clear() {
        bitField0_ = 0;
        notificationPolicy = null;
        notificationSetting_ = 0;
        showTrainStations_ = true;
        showBusStops_ = true;
        showWhenTraveling_ = true;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }
      /**
       * Field order is 1 through 5; notificationSetting_ is written last even though its presence
       * bit is the lowest.
       */
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if (notificationPolicy != null) {
          output.writeMessage(1, notificationPolicy);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          output.writeBool(2, showTrainStations_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          output.writeBool(3, showBusStops_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
          output.writeBool(4, showWhenTraveling_);
        }
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          output.writeInt32(5, notificationSetting_);
        }
        super.writeTo(output);
      }
      /**
       * Mirrors writeTo condition by condition, so the size matches the bytes written.
       */
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (notificationPolicy != null) {
          size += CodedOutputByteBufferNano
            .computeMessageSize(1, notificationPolicy);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(2, showTrainStations_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(3, showBusStops_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(4, showWhenTraveling_);
        }
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          size += CodedOutputByteBufferNano
            .computeInt32Size(5, notificationSetting_);
        }
        return size;
      }
      /**
       * Same parsing scheme as Places.mergeFrom, with tags 16, 24 and 32 for the booleans and tag
       * 40 for field 5.
       */
      public TransitStations mergeFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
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
              if (notificationPolicy == null) {
                notificationPolicy = new NotificationPolicy();
              }
              input.readMessage(notificationPolicy);
              break;
            }
            case 16: {
              showTrainStations_ = input.readBool();
              bitField0_ |= 0x00000002;
              break;
            }
            case 24: {
              showBusStops_ = input.readBool();
              bitField0_ |= 0x00000004;
              break;
            }
            case 32: {
              showWhenTraveling_ = input.readBool();
              bitField0_ |= 0x00000008;
              break;
            }
            // Tag 40 is field 5 as a varint; values other than 0, 1 or 2 are read and ignored
            // without setting bit 0x01.
            case 40: {
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 1:
                case 2:
                  notificationSetting_ = value;
                  bitField0_ |= 0x00000001;
                  break;
              }
              break;
            }
          }
        }
      }
    }

    /**
     * Message with an optional NotificationPolicy, two enum-like ints limited to 0..2 on parse,
     * two boolean flags and two minute counts with non-zero defaults.
     */
    public static final class Flights extends ExtendableMessageNano<Flights> {

      /**
       * Presence bits: 0x01 notificationSetting_ (field 4), 0x02
       * notificationSettingForTimeToLeave_ (field 7), 0x04 showFromRecentSearch_ (field 2), 0x08
       * showFromEmail_ (field 3), 0x10 domesticArriveMinutesBefore_ (field 5), 0x20
       * internationalArriveMinutesBefore_ (field 6).
       */
      private int bitField0_;

      public NotificationPolicy notificationPolicy;

      private int notificationSetting_;

      private int notificationSettingForTimeToLeave_;

      private boolean showFromRecentSearch_;

      private boolean showFromEmail_;

      /**
       * Accepted from input without range checks; a negative value is stored as read and, as an
       * int32 varint, takes 10 bytes when written.
       */
      private int domesticArriveMinutesBefore_;

      private int internationalArriveMinutesBefore_;

      public Flights() {
        clear();
      }
      /**
       * Defaults differ between fields (1 and 2 for the two settings, 90 and 120 for the minute
       * counts), but with bitField0_ at 0 none of them is written.
       */
      public Flights clear() {
        bitField0_ = 0;
        notificationPolicy = null;
        notificationSetting_ = 1;
        notificationSettingForTimeToLeave_ = 2;
        showFromRecentSearch_ = true;
        showFromEmail_ = true;
        domesticArriveMinutesBefore_ = 90;
        internationalArriveMinutesBefore_ = 120;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }
      /**
       * Writes fields 1 through 7 in order; notificationSettingForTimeToLeave_ (field 7, bit 0x02)
       * comes last.
       */
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if (notificationPolicy != null) {
          output.writeMessage(1, notificationPolicy);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          output.writeBool(2, showFromRecentSearch_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
          output.writeBool(3, showFromEmail_);
        }
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          output.writeInt32(4, notificationSetting_);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
          output.writeInt32(5, domesticArriveMinutesBefore_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
          output.writeInt32(6, internationalArriveMinutesBefore_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          output.writeInt32(7, notificationSettingForTimeToLeave_);
        }
        super.writeTo(output);
      }
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (notificationPolicy != null) {
          size += CodedOutputByteBufferNano
            .computeMessageSize(1, notificationPolicy);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(2, showFromRecentSearch_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(3, showFromEmail_);
        }
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          size += CodedOutputByteBufferNano
            .computeInt32Size(4, notificationSetting_);
        }
        // Example: 90 fits in one varint byte, so computeInt32Size(5, 90) is 1 tag byte + 1 = 2
        // bytes; 120 is also 2, while 130 would need 3.
        if ((bitField0_ & 0x00000010) == 0x00000010) {
          size += CodedOutputByteBufferNano
            .computeInt32Size(5, domesticArriveMinutesBefore_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
          size += CodedOutputByteBufferNano
            .computeInt32Size(6, internationalArriveMinutesBefore_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          size += CodedOutputByteBufferNano
            .computeInt32Size(7, notificationSettingForTimeToLeave_);
        }
        return size;
      }
      /**
       * Same loop as the other messages; tags 32 and 56 carry the two enum-like ints, and tags 40
       * and 48 carry the minute counts.
       */
      public Flights mergeFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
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
              if (notificationPolicy == null) {
                notificationPolicy = new NotificationPolicy();
              }
              input.readMessage(notificationPolicy);
              break;
            }
            case 16: {
              showFromRecentSearch_ = input.readBool();
              bitField0_ |= 0x00000004;
              break;
            }
            case 24: {
              showFromEmail_ = input.readBool();
              bitField0_ |= 0x00000008;
              break;
            }
            // Tag 32 is field 4; only 0..2 are stored, other values are read and discarded,
            // leaving the previous setting and its bit as they were.
            case 32: {
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 1:
                case 2:
                  notificationSetting_ = value;
                  bitField0_ |= 0x00000001;
                  break;
              }
              break;
            }
            case 40: {
              domesticArriveMinutesBefore_ = input.readInt32();
              bitField0_ |= 0x00000010;
              break;
            }
            case 48: {
              internationalArriveMinutesBefore_ = input.readInt32();
              bitField0_ |= 0x00000020;
              break;
            }
            // Tag 56 is field 7 and gets the same 0..2 filter, setting bit 0x02 only when the
            // value is stored.
            case 56: {
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 1:
                case 2:
                  notificationSettingForTimeToLeave_ = value;
                  bitField0_ |= 0x00000002;
                  break;
              }
              break;
            }
          }
        }
      }
    }

  }
}
