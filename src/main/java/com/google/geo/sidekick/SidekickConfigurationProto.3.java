/*
 * Defines protocol buffer nano message classes for a configuration record: traffic card sharing
 * with a repeated contact list, website update interests, per-client on/off settings and a TV
 * lineup. Each message follows the same cycle. clear() resets fields and presence bits.
 * mergeFrom() reads tagged fields from a CodedInputByteBufferNano and sets a bit in bitField0_ for
 * each scalar it sees. computeSerializedSize() and writeTo() then emit only fields whose bit is
 * set, or whose sub-message or array element is non-null. Unrecognized tags go to
 * storeUnknownField and are written back by the superclass.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Serves only as a namespace for the message classes and declares no methods of its own.
 */
public interface SidekickConfigurationProto {

  /**
   * Outer configuration message whose body holds the four nested message types below and its own
   * presence bit field.
   */
  public static final class SidekickConfiguration
      extends ExtendableMessageNano<SidekickConfiguration> {

    /**
     * Sharing settings: a repeated contact list in field 1 plus three optional booleans in fields
     * 3, 4 and 5, whose presence is tracked in bits 0x1, 0x2 and 0x4 of bitField0_.
     */
    public static final class TrafficCardSharing
        extends ExtendableMessageNano<TrafficCardSharing> {

      /**
       * One contact entry. Scalar fields 1, 2, 3, 6 and 7 record presence in bitField0_ bits 0x01,
       * 0x02, 0x04, 0x08 and 0x10 respectively. The two sub-messages in fields 4 and 5 count as
       * present exactly when their public references are non-null.
       */
      public static final class LocationSharingContact
          extends ExtendableMessageNano<LocationSharingContact> {

        /**
         * Shared zero-length array used as the default for repeated fields of this type; it has no
         * slots, so every instance can hold it without altering it. It is created lazily with
         * double-checked locking, and volatile makes a thread that skips the lock see the fully
         * built array.
         */
        private static volatile LocationSharingContact[] _emptyArray;
        public static LocationSharingContact[] emptyArray() {
          if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new LocationSharingContact[0];
              }
            }
          }
          return _emptyArray;
        }

        /**
         * Presence bits for the scalar fields: a value equal to its default is still written if
         * its bit is set, and a non-default value is skipped if its bit is clear.
         */
        private int bitField0_;
        // optional int64 obfuscated_gaia_id = 1;
        private long obfuscatedGaiaId_;
        // optional bool hide = 2;
        private boolean hide_;
        // optional string name = 3;
        private String name_;
        // optional Photo profile_photo = 4;
        public PhotoProto.Photo profilePhoto;
        // optional Location location = 5;
        public LocationProto.Location location;
        // optional int64 location_last_update_timestamp_seconds = 6;
        private long locationLastUpdateTimestampSeconds_;
        // optional enum gender = 7;
        private int gender_;

        /**
         * Delegates to clear() so a fresh instance and a reused one start from the same state.
         */
        public LocationSharingContact() {
          clear();
        }

        /**
         * Resets every field to its default and clears all presence bits, so writeTo emits nothing
         * for scalars until mergeFrom sets them again; returns this so calls can be chained.
         */
        public LocationSharingContact clear() {
          bitField0_ = 0;
          obfuscatedGaiaId_ = 0L;
          hide_ = false;
          name_ = "";
          profilePhoto = null;
          location = null;
          locationLastUpdateTimestampSeconds_ = 0L;
          gender_ = 0;
          // Drops unknown fields kept from earlier parsing; -1 in cachedSize marks the size as not
          // yet computed, so it is recalculated after the reset.
          unknownFieldData = null;
          cachedSize = -1;
          return this;
        }

        /**
         * Writes fields in ascending field-number order, each guarded by the same test used in
         * computeSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
          if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeInt64(1, obfuscatedGaiaId_);
          }
          if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeBool(2, hide_);
          }
          if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeString(3, name_);
          }
          // Sub-messages have no presence bit, so a non-null reference alone causes the field to
          // be written, even if the nested message is itself empty.
          if (profilePhoto != null) {
            output.writeMessage(4, profilePhoto);
          }
          if (location != null) {
            output.writeMessage(5, location);
          }
          if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeInt64(6, locationLastUpdateTimestampSeconds_);
          }
          if ((bitField0_ & 0x00000010) == 0x00000010) {
            output.writeInt32(7, gender_);
          }
          // Appends the unknown fields retained by storeUnknownField after the known ones.
          super.writeTo(output);
        }

        /**
         * Sums the encoded size of each present field on top of the unknown-field size from the
         * superclass. The conditions mirror writeTo one for one. If they drifted, the length
         * prefix the library writes when this message is nested would disagree with the bytes
         * actually emitted.
         */
        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputByteBufferNano
              .computeInt64Size(1, obfuscatedGaiaId_);
          }
          if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputByteBufferNano
              .computeBoolSize(2, hide_);
          }
          if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputByteBufferNano
              .computeStringSize(3, name_);
          }
          if (profilePhoto != null) {
            size += CodedOutputByteBufferNano
              .computeMessageSize(4, profilePhoto);
          }
          if (location != null) {
            size += CodedOutputByteBufferNano
              .computeMessageSize(5, location);
          }
          if ((bitField0_ & 0x00000008) == 0x00000008) {
            size += CodedOutputByteBufferNano
              .computeInt64Size(6, locationLastUpdateTimestampSeconds_);
          }
          if ((bitField0_ & 0x00000010) == 0x00000010) {
            size += CodedOutputByteBufferNano
              .computeInt32Size(7, gender_);
          }
          return size;
        }

        /**
         * Reads tags until the input ends or an end-group tag appears, and dispatches on each one.
         * A tag is the field number shifted left three bits, ORed with the wire type. For example,
         * 26 = (3 << 3) | 2 is the length-delimited string in field 3, and 56 = (7 << 3) | 0 is
         * the varint in field 7. A later occurrence of a scalar overwrites an earlier one.
         */
        @Override
        public LocationSharingContact mergeFrom(
                CodedInputByteBufferNano input)
            throws java.io.IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              // Tag 0 means the input is exhausted, which ends the merge normally.
              case 0:
                return this;
              default: {
                // Unknown tags are kept for re-serialization; a false return, as for an end-group
                // tag, stops parsing at this level.
                if (!storeUnknownField(input, tag)) {
                  return this;
                }
                break;
              }
              case 8: {
                obfuscatedGaiaId_ = input.readInt64();
                // The bit is set only after the read returns, so it marks only values actually
                // taken from the input.
                bitField0_ |= 0x00000001;
                break;
              }
              case 16: {
                hide_ = input.readBool();
                bitField0_ |= 0x00000002;
                break;
              }
              case 26: {
                name_ = input.readString();
                bitField0_ |= 0x00000004;
                break;
              }
              case 34: {
                // An existing sub-message is reused, so a second occurrence of field 4 merges into
                // the first rather than replacing it.
                if (profilePhoto == null) {
                  profilePhoto = new PhotoProto.Photo();
                }
                input.readMessage(profilePhoto);
                break;
              }
              case 42: {
                if (location == null) {
                  location = new LocationProto.Location();
                }
                input.readMessage(location);
                break;
              }
              case 48: {
                locationLastUpdateTimestampSeconds_ = input.readInt64();
                bitField0_ |= 0x00000008;
                break;
              }
              // Enum field: only 0, 1 or 2 are accepted, and the varint has already been consumed
              // when it is checked. Any other number, say 5, is dropped without touching gender_
              // or its presence bit, and it is not kept among the unknown fields either.
              case 56: {
                int value = input.readInt32();
                switch (value) {
                  case 0:
                  case 1:
                  case 2:
                    gender_ = value;
                    bitField0_ |= 0x00000010;
                    break;
                }
                break;
              }
            }
          }
        }
      }

      private int bitField0_;
      // repeated LocationSharingContact location_sharing_contact = 1;
      public LocationSharingContact[] locationSharingContact;
      // optional bool share_commute = 3;
      private boolean shareCommute_;
      // optional bool user_prompted_to_share_commute = 4;
      private boolean userPromptedToShareCommute_;
      // optional bool share_location = 5;
      private boolean shareLocation_;

      public TrafficCardSharing() {
        clear();
      }

      public TrafficCardSharing clear() {
        bitField0_ = 0;
        // The shared empty array keeps the field non-null after a reset without allocating;
        // mergeFrom always copies into a new array rather than writing into this one.
        locationSharingContact = LocationSharingContact.emptyArray();
        shareCommute_ = false;
        userPromptedToShareCommute_ = false;
        shareLocation_ = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        // Each element is written as its own field-1 entry. Null slots are skipped, and
        // computeSerializedSize makes the same skip, so both agree.
        if (locationSharingContact != null && locationSharingContact.length > 0) {
          for (int i = 0; i < locationSharingContact.length; i++) {
            LocationSharingContact element = locationSharingContact[i];
            if (element != null) {
              output.writeMessage(1, element);
            }
          }
        }
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          output.writeBool(3, shareCommute_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          output.writeBool(4, userPromptedToShareCommute_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          output.writeBool(5, shareLocation_);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        // Adds one length-prefixed entry per non-null contact, then the booleans whose bits are
        // set, matching writeTo's choices exactly.
        int size = super.computeSerializedSize();
        if (locationSharingContact != null && locationSharingContact.length > 0) {
          for (int i = 0; i < locationSharingContact.length; i++) {
            LocationSharingContact element = locationSharingContact[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                  .computeMessageSize(1, element);
            }
          }
        }
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(3, shareCommute_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(4, userPromptedToShareCommute_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(5, shareLocation_);
        }
        return size;
      }

      /**
       * Same tag loop as the contact message; tags 24, 32 and 40 are the varint booleans for
       * fields 3, 4 and 5.
       */
      @Override
      public TrafficCardSharing mergeFrom(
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
              // Counts how many consecutive field-1 entries start here, including the one whose
              // tag was just read, without consuming input. This lets the array grow once per run
              // instead of once per element.
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
              // Existing elements are kept, so separate runs of field 1 append to each other. For
              // example, 2 existing contacts and a run of 3 give a 5-slot array: slots 0 and 1 are
              // copied, and slots 2 to 4 are parsed.
              int i = locationSharingContact == null ? 0 : locationSharingContact.length;
              LocationSharingContact newArray[] = new LocationSharingContact[i + arrayLength];
              if (i != 0) {
                System.arraycopy(locationSharingContact, 0, newArray, 0, i);
              }
              // Every element but the last is followed by readTag, which consumes the next field-1
              // tag that the count above guaranteed is there. In the 5-slot example, slots 2 and 3
              // are read here.
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new LocationSharingContact();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new LocationSharingContact();
              // Reading the final element without consuming a tag leaves the outer loop's readTag
              // to see whatever field follows the run.
              input.readMessage(newArray[i]);
              locationSharingContact = newArray;
              break;
            }
            case 24: {
              shareCommute_ = input.readBool();
              bitField0_ |= 0x00000001;
              break;
            }
            case 32: {
              userPromptedToShareCommute_ = input.readBool();
              bitField0_ |= 0x00000002;
              break;
            }
            case 40: {
              shareLocation_ = input.readBool();
              bitField0_ |= 0x00000004;
              break;
            }
          }
        }
      }
    }

    /**
     * Holds a repeated list of site entries in field 1; it keeps no presence bits because its only
     * field is an array.
     */
    public static final class WebsiteUpdate
        extends ExtendableMessageNano<WebsiteUpdate> {

      /**
       * Site entry with a string in field 1 and a boolean in field 2, whose presence is tracked by
       * bits 0x1 and 0x2.
       */
      public static final class WebsiteInterest
          extends ExtendableMessageNano<WebsiteInterest> {

        /**
         * Same lazily created shared empty array as in the contact class, used as the default for
         * the site list.
         */
        private static volatile WebsiteInterest[] _emptyArray;
        public static WebsiteInterest[] emptyArray() {
          if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new WebsiteInterest[0];
              }
            }
          }
          return _emptyArray;
        }

        private int bitField0_;
        // optional string url = 1;
        private String url_;
        // optional bool wants_updates = 2;
        private boolean wantsUpdates_;

        public WebsiteInterest() {
          clear();
        }

        /**
         * Resets url_ to the empty string and clears both bits, so neither field is written until
         * it is parsed again; an empty string with its bit set is still written as a zero-length
         * field.
         */
        public WebsiteInterest clear() {
          bitField0_ = 0;
          url_ = "";
          wantsUpdates_ = false;
          unknownFieldData = null;
          cachedSize = -1;
          return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
          if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeString(1, url_);
          }
          if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeBool(2, wantsUpdates_);
          }
          super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputByteBufferNano
              .computeStringSize(1, url_);
          }
          if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputByteBufferNano
              .computeBoolSize(2, wantsUpdates_);
          }
          return size;
        }

        /**
         * Tag 10 is field 1 length-delimited ((1 << 3) | 2), and tag 16 is field 2 as a varint ((2
         * << 3) | 0).
         */
        @Override
        public WebsiteInterest mergeFrom(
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
                url_ = input.readString();
                bitField0_ |= 0x00000001;
                break;
              }
              case 16: {
                wantsUpdates_ = input.readBool();
                bitField0_ |= 0x00000002;
                break;
              }
            }
          }
        }
      }

      // repeated WebsiteInterest site = 1;
      public WebsiteInterest[] site;

      /**
       * Calls clear() so site starts as the shared empty array rather than null.
       */
      public WebsiteUpdate() {
        clear();
      }

      public WebsiteUpdate clear() {
        site = WebsiteInterest.emptyArray();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        // The null check covers callers that assign null to the public array directly; null
        // elements are skipped one by one.
        if (site != null && site.length > 0) {
          for (int i = 0; i < site.length; i++) {
            WebsiteInterest element = site[i];
            if (element != null) {
              output.writeMessage(1, element);
            }
          }
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (site != null && site.length > 0) {
          for (int i = 0; i < site.length; i++) {
            WebsiteInterest element = site[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                  .computeMessageSize(1, element);
            }
          }
        }
        return size;
      }

      /**
       * Only field 1 is recognised; every other tag goes to the unknown-field store.
       */
      @Override
      public WebsiteUpdate mergeFrom(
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
              // Same grow-and-append scheme as the contact list: one allocation per run of
              // consecutive field-1 entries, with existing entries copied first.
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
              int i = site == null ? 0 : site.length;
              WebsiteInterest newArray[] = new WebsiteInterest[i + arrayLength];
              if (i != 0) {
                System.arraycopy(site, 0, newArray, 0, i);
              }
              // readTag after each element but the last consumes the following field-1 tag, so the
              // next readMessage starts on the payload.
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new WebsiteInterest();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new WebsiteInterest();
              input.readMessage(newArray[i]);
              site = newArray;
              break;
            }
          }
        }
      }
    }

    /**
     * Wraps a repeated list of per-client settings in field 1.
     */
    public static final class InternalApiClients
        extends ExtendableMessageNano<InternalApiClients> {

      /**
       * A client number (field 1, int32) with an on flag (field 2, bool), whose presence is
       * tracked in bits 0x1 and 0x2.
       */
      public static final class ClientSetting
          extends ExtendableMessageNano<ClientSetting> {

        private static volatile ClientSetting[] _emptyArray;
        public static ClientSetting[] emptyArray() {
          if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new ClientSetting[0];
              }
            }
          }
          return _emptyArray;
        }

        private int bitField0_;
        // optional int32 client_id = 1;
        private int clientId_;
        // optional bool on = 2;
        private boolean on_;

        public ClientSetting() {
          clear();
        }

        /**
         * Zero and false are only defaults; with both bits cleared, writeTo emits neither field.
         */
        public ClientSetting clear() {
          bitField0_ = 0;
          clientId_ = 0;
          on_ = false;
          unknownFieldData = null;
          cachedSize = -1;
          return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
          if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeInt32(1, clientId_);
          }
          if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeBool(2, on_);
          }
          super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputByteBufferNano
              .computeInt32Size(1, clientId_);
          }
          if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputByteBufferNano
              .computeBoolSize(2, on_);
          }
          return size;
        }

        /**
         * Tag 8 is the int32 in field 1 and tag 16 is the bool in field 2, both varints; a
         * repeated tag overwrites the earlier value and leaves the bit set.
         */
        @Override
        public ClientSetting mergeFrom(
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
              case 8: {
                clientId_ = input.readInt32();
                bitField0_ |= 0x00000001;
                break;
              }
              case 16: {
                on_ = input.readBool();
                bitField0_ |= 0x00000002;
                break;
              }
            }
          }
        }
      }

      // repeated ClientSetting client_setting = 1;
      public ClientSetting[] clientSetting;

      public InternalApiClients() {
        clear();
      }

      public InternalApiClients clear() {
        // Defaults to the shared empty array, so writeTo's length test skips the field without a
        // null dereference.
        clientSetting = ClientSetting.emptyArray();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if (clientSetting != null && clientSetting.length > 0) {
          for (int i = 0; i < clientSetting.length; i++) {
            ClientSetting element = clientSetting[i];
            if (element != null) {
              output.writeMessage(1, element);
            }
          }
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each non-null setting adds its tag, a length varint and its own computed size; null
        // slots add nothing, as in writeTo.
        if (clientSetting != null && clientSetting.length > 0) {
          for (int i = 0; i < clientSetting.length; i++) {
            ClientSetting element = clientSetting[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                  .computeMessageSize(1, element);
            }
          }
        }
        return size;
      }

      @Override
      public InternalApiClients mergeFrom(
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
              // The array is sized by counting the run of tag 10 ahead, then the new settings are
              // appended after any held from an earlier run.
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
              int i = clientSetting == null ? 0 : clientSetting.length;
              ClientSetting newArray[] = new ClientSetting[i + arrayLength];
              if (i != 0) {
                System.arraycopy(clientSetting, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new ClientSetting();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new ClientSetting();
              input.readMessage(newArray[i]);
              clientSetting = newArray;
              break;
            }
          }
        }
      }
    }

    /**
     * Three optional strings in fields 1 to 3, with presence bits 0x1, 0x2 and 0x4.
     */
    public static final class TvLineup extends
        ExtendableMessageNano<TvLineup> {

      private int bitField0_;
      // optional string display_string = 1;
      private String displayString_;
      // optional string lineup_id = 2;
      private String lineupId_;
      // optional string zipcode = 3;
      private String zipcode_;

      public TvLineup() {
        clear();
      }

      /**
       * Each string defaults to the empty string, and clearing the bits means none of them is
       * written until parsed or set again.
       */
      public TvLineup clear() {
        bitField0_ = 0;
        displayString_ = "";
        lineupId_ = "";
        zipcode_ = "";
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Emits each string whose bit is set, in field order, followed by the retained unknown
       * fields.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          output.writeString(1, displayString_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          output.writeString(2, lineupId_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          output.writeString(3, zipcode_);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          size += CodedOutputByteBufferNano
            .computeStringSize(1, displayString_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          size += CodedOutputByteBufferNano
            .computeStringSize(2, lineupId_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          size += CodedOutputByteBufferNano
            .computeStringSize(3, zipcode_);
        }
        return size;
      }

      /**
       * Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2, each read as a length-delimited
       * string.
       */
      @Override
      public TvLineup mergeFrom(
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
              displayString_ = input.readString();
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              lineupId_ = input.readString();
              bitField0_ |= 0x00000002;
              break;
            }
            case 26: {
              zipcode_ = input.readString();
              bitField0_ |= 0x00000004;
              break;
            }
          }
        }
      }
    }

    private int bitField0_;
  }

}
