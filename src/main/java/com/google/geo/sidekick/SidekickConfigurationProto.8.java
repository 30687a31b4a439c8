/*
 * Defines protocol-buffer nano message classes for a configuration, nested inside an interface:
 * NextMeeting with its repeated CalendarAccount entries, and Traffic. Each class follows one
 * cycle. clear() sets defaults and zeroes the presence bits, and mergeFrom() reads tagged fields
 * and sets the matching bit. computeSerializedSize() and writeTo() then emit only fields whose bit
 * is set or whose message reference is non-null. Unknown tags are kept by the
 * ExtendableMessageNano base and re-emitted by super.writeTo, so unrecognised data survives a
 * read-write round trip.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Serves only as a namespace; the nested classes are reached as
 * SidekickConfigurationProto.SidekickConfiguration.NextMeeting and so on.
 */
public interface SidekickConfigurationProto {

  /**
   * Holds the configuration for Sidekick.
   */
  final class SidekickConfiguration extends
      ExtendableMessageNano<SidekickConfiguration> {

    /**
     * Fields 1 to 7 on the wire are a nested NotificationPolicy, five scalar options and a
     * repeated CalendarAccount list. Scalars use presence bits, so a default value is told apart
     * from one that was explicitly read.
     */
    public static final class NextMeeting extends
        ExtendableMessageNano<NextMeeting> {

      /**
       * Presence mask, not in field-number order: 0x01 is notificationSetting_ (field 6), 0x02
       * showNextMeeting_ (5), 0x04 showImminent_ (2), 0x08 showDriveTo_ (3) and 0x10 showNextDay_
       * (4). A new scalar must take a free bit and use it the same way in writeTo,
       * computeSerializedSize and mergeFrom.
       */
      private int bitField0_;
      public NotificationPolicy notificationPolicy;
      private int notificationSetting_;

      private boolean showImminent_;
      private boolean showDriveTo_;
      private boolean showNextDay_;
      private boolean showNextMeeting_;

      /**
       * Never null after clear(); it starts as the shared zero-length array and grows by appending
       * in mergeFrom.
       */
      public CalendarAccount[] calendarAccount;

      public NextMeeting() {
        clear();
      }

      /**
       * Resets to defaults and returns this for chaining. Because every presence bit is cleared,
       * the non-zero defaults set below are not written out until mergeFrom reads the field again.
       */
      public NextMeeting clear() {
        bitField0_ = 0;
        notificationPolicy = null;
        // Default 2 applies when field 6 is absent or carried a value outside 0 to 2.
        notificationSetting_ = 2;
        showNextMeeting_ = true;
        showImminent_ = true;
        showDriveTo_ = true;
        showNextDay_ = true;
        calendarAccount = CalendarAccount.emptyArray();
        // Dropping unknownFieldData discards unrecognised tags kept from earlier parses, and a
        // cachedSize of -1 makes the next size query recompute.
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Emits fields in ascending field number. Message fields are written when non-null, and
       * scalars only when their presence bit is set.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (notificationPolicy != null) {
          output.writeMessage(1, notificationPolicy);
        }
        if ((bitField0_ & 0x00000004) != 0) {
          output.writeBool(2, showImminent_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
          output.writeBool(3, showDriveTo_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
          output.writeBool(4, showNextDay_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          output.writeBool(5, showNextMeeting_);
        }
        if ((bitField0_ & 0x00000001) != 0) {
          output.writeInt32(6, notificationSetting_);
        }
        // Null slots are skipped, so an array with holes serialises only its non-null entries;
        // computeSerializedSize applies the same check so the two stay in step.
        if (calendarAccount != null && calendarAccount.length > 0) {
          for (int i = 0; i < calendarAccount.length; i++) {
            CalendarAccount element = calendarAccount[i];
            if (element != null) {
              output.writeMessage(7, element);
            }
          }
        }
        // Appends the unknown fields retained by the base class after the known ones.
        super.writeTo(output);
      }

      /**
       * Must test exactly the same conditions as writeTo, because the byte count it returns
       * becomes the length prefix when this message is nested. A field counted here but not
       * written, or the reverse, would misalign the enclosing message.
       */
      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (notificationPolicy != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, notificationPolicy);
        }
        if ((bitField0_ & 0x00000004) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(2, showImminent_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(3, showDriveTo_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(4, showNextDay_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(5, showNextMeeting_);
        }
        if ((bitField0_ & 0x00000001) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(6, notificationSetting_);
        }
        if (calendarAccount != null && calendarAccount.length > 0) {
          for (int i = 0; i < calendarAccount.length; i++) {
            CalendarAccount element = calendarAccount[i];
            if (element != null) {
              size += CodedOutputByteBufferNano.computeMessageSize(7, element);
            }
          }
        }
        return size;
      }

      /**
       * Reads tags until the input ends and merges into the current state rather than replacing
       * it: scalars overwrite, an existing NotificationPolicy is merged into, and calendar
       * accounts are appended. Each tag is the field number shifted left three bits plus the wire
       * type. For example, 10 is field 1 length-delimited, 16 is field 2 varint and 58 is field 7
       * length-delimited.
       */
      @Override
      public NextMeeting mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 signals the end of the buffer or of the current length-limited message.
            case 0:
              return this;
            // Unrecognised tags are stored for re-emission; a false return ends this message's
            // parse and keeps what has been read so far.
            default: {
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            // Reusing the existing instance means two occurrences of field 1 are merged field by
            // field instead of the later one replacing the earlier.
            case 10: {
              if (notificationPolicy == null) {
                notificationPolicy = new NotificationPolicy();
              }
              input.readMessage(notificationPolicy);
              break;
            }
            case 16: {
              showImminent_ = input.readBool();
              bitField0_ |= 0x00000004;
              break;
            }
            case 24: {
              showDriveTo_ = input.readBool();
              bitField0_ |= 0x00000008;
              break;
            }
            case 32: {
              showNextDay_ = input.readBool();
              bitField0_ |= 0x00000010;
              break;
            }
            case 40: {
              showNextMeeting_ = input.readBool();
              bitField0_ |= 0x00000002;
              break;
            }
            // Only 0, 1 and 2 are accepted. Any other number, such as 5, is read and dropped,
            // leaving both the stored value and its presence bit unchanged.
            case 48: {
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
            // The current tag 58 has already been consumed. getRepeatedFieldArrayLength counts
            // this entry plus the consecutive tag-58 entries that follow it, without advancing the
            // input.
            case 58: {
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
              // Existing entries are kept, so accounts from earlier runs or earlier mergeFrom
              // calls stay ahead of the new ones. Example: 2 existing and 3 consecutive new
              // entries give a length-5 array, with slots 0 and 1 copied.
              int i = calendarAccount == null ? 0 : calendarAccount.length;
              CalendarAccount[] newArray = new CalendarAccount[i + arrayLength];
              if (i != 0) {
                System.arraycopy(calendarAccount, 0, newArray, 0, i);
              }
              // For every entry but the last, the tag after the message is consumed here, because
              // the count guarantees it is another 58. Continuing the example, slots 2 and 3 are
              // read in this loop. Slot 4 is read after it, and the tag that follows is left for
              // the outer loop.
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new CalendarAccount();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new CalendarAccount();
              input.readMessage(newArray[i]);
              calendarAccount = newArray;
              break;
            }
          }
        }
      }

      /**
       * Repeated element of NextMeeting with four scalar fields, each tracked by a presence bit: a
       * string as field 1, a boolean as field 2, and strings as fields 3 and 4.
       */
      public static final class CalendarAccount extends
          ExtendableMessageNano<CalendarAccount> {
        /**
         * One zero-length array shared by all callers; volatile so the double-checked
         * initialisation in emptyArray publishes it fully to other threads.
         */
        private static volatile CalendarAccount[] _emptyArray;
        /**
         * Bits: 0x1 is id_ (field 1), 0x2 hashedId_ (field 4), 0x4 on_ (field 2) and 0x8 account_
         * (field 3).
         */
        private int bitField0_;
        private String id_;
        private boolean on_;
        private String account_;
        private String hashedId_;

        /**
         * Lazily creates the shared array under InternalNano.LAZY_INIT_LOCK. The second null check
         * stops two threads that both saw null from each creating one. Callers always get the same
         * instance, and a zero-length array has no elements to change.
         */
        public static CalendarAccount[] emptyArray() {
          if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new CalendarAccount[0];
              }
            }
          }
          return _emptyArray;
        }

        public CalendarAccount() {
          clear();
        }

        /**
         * Clears presence bits and resets the strings and the flag; as in NextMeeting, no field is
         * serialised until mergeFrom sets its bit.
         */
        public CalendarAccount clear() {
          bitField0_ = 0;
          id_ = "";
          hashedId_ = "";
          on_ = false;
          account_ = "";
          unknownFieldData = null;
          cachedSize = -1;
          return this;
        }

        /**
         * Writes fields 1 to 4 in order, each guarded by its own bit; field 4 uses bit 0x2 rather
         * than the next bit in sequence.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
          if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, id_);
          }
          if ((bitField0_ & 0x00000004) != 0) {
            output.writeBool(2, on_);
          }
          if ((bitField0_ & 0x00000008) != 0) {
            output.writeString(3, account_);
          }
          if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(4, hashedId_);
          }
          super.writeTo(output);
        }

        /**
         * Mirrors writeTo condition for condition, so the length prefix written by the enclosing
         * NextMeeting matches the bytes that follow.
         */
        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, id_);
          }
          if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, on_);
          }
          if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, account_);
          }
          if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, hashedId_);
          }
          return size;
        }

        /**
         * Same loop as NextMeeting.mergeFrom. Tags 10, 26 and 34 are length-delimited strings for
         * fields 1, 3 and 4, and tag 16 is a varint bool for field 2. A repeated scalar tag
         * overwrites the earlier value.
         */
        @Override
        public CalendarAccount mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                id_ = input.readString();
                bitField0_ |= 0x00000001;
                break;
              }
              case 16: {
                on_ = input.readBool();
                bitField0_ |= 0x00000004;
                break;
              }
              case 26: {
                account_ = input.readString();
                bitField0_ |= 0x00000008;
                break;
              }
              case 34: {
                hashedId_ = input.readString();
                bitField0_ |= 0x00000002;
                break;
              }
            }
          }
        }

      }
    }

    /**
     * Fields 1 to 14 hold four NotificationPolicy messages, present when non-null, two int
     * settings restricted to 0 to 2, and eight boolean options. All follow the same read, size and
     * write pattern as NextMeeting.
     */
    public static final class Traffic extends
        ExtendableMessageNano<Traffic> {

      /**
       * Presence bits: 0x001 is heavyTrafficNotificationSetting_ (13) and 0x002
       * regularTrafficNotificationSetting_ (14). Bits 0x004 to 0x080 cover the booleans for fields
       * 2 to 7 in order, 0x100 covers field 9 and 0x200 covers field 12.
       */
      private int bitField0_;
      public NotificationPolicy heavyTrafficNotification;
      private int heavyTrafficNotificationSetting_;

      public NotificationPolicy regularTrafficNotification;
      private int regularTrafficNotificationSetting_;

      private boolean showToWork_;
      private boolean showToHome_;
      private boolean showToFrequentPlaces_;
      private boolean showFromRecentSearch_;
      private boolean showTravelHotelAirport_;
      private boolean showTravelToFrequentPlaces_;
      private boolean dEPRECATEDShowRestaurantReservationFromEmail_;
      private boolean dEPRECATEDShowEventsFromEmail_;
      public NotificationPolicy eventsFromEmailNotification;
      public NotificationPolicy restaurantReservationsFromEmailNotification;

      public Traffic() {
        clear();
      }

      public Traffic clear() {
        bitField0_ = 0;
        heavyTrafficNotification = null;
        heavyTrafficNotificationSetting_ = 2;
        regularTrafficNotification = null;
        // The two settings have different defaults, 2 for the heavy setting and 1 for the regular
        // one, used whenever field 13 or 14 is absent or out of range.
        regularTrafficNotificationSetting_ = 1;
        eventsFromEmailNotification = null;
        restaurantReservationsFromEmailNotification = null;
        showToWork_ = true;
        showToHome_ = true;
        showToFrequentPlaces_ = true;
        showFromRecentSearch_ = true;
        showTravelHotelAirport_ = true;
        showTravelToFrequentPlaces_ = true;
        dEPRECATEDShowRestaurantReservationFromEmail_ = true;
        dEPRECATEDShowEventsFromEmail_ = true;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Emits in field-number order, so the settings at fields 13 and 14 come last even though
       * they hold the lowest presence bits.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (heavyTrafficNotification != null) {
          output.writeMessage(1, heavyTrafficNotification);
        }
        if ((bitField0_ & 0x00000004) != 0) {
          output.writeBool(2, showToWork_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
          output.writeBool(3, showToHome_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
          output.writeBool(4, showToFrequentPlaces_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
          output.writeBool(5, showFromRecentSearch_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
          output.writeBool(6, showTravelHotelAirport_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
          output.writeBool(7, showTravelToFrequentPlaces_);
        }
        // Field 8 is a message placed between the boolean runs; a non-null reference is enough for
        // it to be written, even if the policy itself has no fields set.
        if (regularTrafficNotification != null) {
          output.writeMessage(8, regularTrafficNotification);
        }
        if ((bitField0_ & 0x00000100) != 0) {
          output.writeBool(9, dEPRECATEDShowRestaurantReservationFromEmail_);
        }
        if (eventsFromEmailNotification != null) {
          output.writeMessage(10, eventsFromEmailNotification);
        }
        if (restaurantReservationsFromEmailNotification != null) {
          output.writeMessage(11, restaurantReservationsFromEmailNotification);
        }
        if ((bitField0_ & 0x00000200) != 0) {
          output.writeBool(12, dEPRECATEDShowEventsFromEmail_);
        }
        if ((bitField0_ & 0x00000001) != 0) {
          output.writeInt32(13, heavyTrafficNotificationSetting_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          output.writeInt32(14, regularTrafficNotificationSetting_);
        }
        super.writeTo(output);
      }

      /**
       * Each condition here has a counterpart in writeTo; adding a field to one without the other
       * makes the reported size disagree with the bytes written.
       */
      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (heavyTrafficNotification != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, heavyTrafficNotification);
        }
        if ((bitField0_ & 0x00000004) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(2, showToWork_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(3, showToHome_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(4, showToFrequentPlaces_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(5, showFromRecentSearch_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(6, showTravelHotelAirport_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(7, showTravelToFrequentPlaces_);
        }
        if (regularTrafficNotification != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(8, regularTrafficNotification);
        }
        if ((bitField0_ & 0x00000100) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(9, dEPRECATEDShowRestaurantReservationFromEmail_);
        }
        if (eventsFromEmailNotification != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(10, eventsFromEmailNotification);
        }
        if (restaurantReservationsFromEmailNotification != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(11, restaurantReservationsFromEmailNotification);
        }
        if ((bitField0_ & 0x00000200) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(12, dEPRECATEDShowEventsFromEmail_);
        }
        if ((bitField0_ & 0x00000001) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(13, heavyTrafficNotificationSetting_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(14, regularTrafficNotificationSetting_);
        }
        return size;
      }

      /**
       * Tags follow field << 3 | wire type. 66, 82 and 90 are length-delimited messages for fields
       * 8, 10 and 11, while 72 and 96 are varint booleans for fields 9 and 12.
       */
      @Override
      public Traffic mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            // As in NextMeeting, repeated occurrences of a message field merge into the one
            // existing instance.
            case 10: {
              if (heavyTrafficNotification == null) {
                heavyTrafficNotification = new NotificationPolicy();
              }
              input.readMessage(heavyTrafficNotification);
              break;
            }
            case 16: {
              showToWork_ = input.readBool();
              bitField0_ |= 0x00000004;
              break;
            }
            case 24: {
              showToHome_ = input.readBool();
              bitField0_ |= 0x00000008;
              break;
            }
            case 32: {
              showToFrequentPlaces_ = input.readBool();
              bitField0_ |= 0x00000010;
              break;
            }
            case 40: {
              showFromRecentSearch_ = input.readBool();
              bitField0_ |= 0x00000020;
              break;
            }
            case 48: {
              showTravelHotelAirport_ = input.readBool();
              bitField0_ |= 0x00000040;
              break;
            }
            case 56: {
              showTravelToFrequentPlaces_ = input.readBool();
              bitField0_ |= 0x00000080;
              break;
            }
            case 66: {
              if (regularTrafficNotification == null) {
                regularTrafficNotification = new NotificationPolicy();
              }
              input.readMessage(regularTrafficNotification);
              break;
            }
            case 72: {
              dEPRECATEDShowRestaurantReservationFromEmail_ = input.readBool();
              bitField0_ |= 0x00000100;
              break;
            }
            case 82: {
              if (eventsFromEmailNotification == null) {
                eventsFromEmailNotification = new NotificationPolicy();
              }
              input.readMessage(eventsFromEmailNotification);
              break;
            }
            case 90: {
              if (restaurantReservationsFromEmailNotification == null) {
                restaurantReservationsFromEmailNotification = new NotificationPolicy();
              }
              input.readMessage(restaurantReservationsFromEmailNotification);
              break;
            }
            case 96: {
              dEPRECATEDShowEventsFromEmail_ = input.readBool();
              bitField0_ |= 0x00000200;
              break;
            }
            // Tag 104 is field 13 as a varint. Values outside 0 to 2 are not stored as unknown
            // fields either, so a later writeTo does not reproduce them.
            case 104: {
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 1:
                case 2:
                  heavyTrafficNotificationSetting_ = value;
                  bitField0_ |= 0x00000001;
                  break;
              }
              break;
            }
            // Tag 112 is field 14 with the same 0 to 2 check; an accepted value sets bit 0x002 and
            // leaves the heavy-traffic setting untouched.
            case 112: {
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 1:
                case 2:
                  regularTrafficNotificationSetting_ = value;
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
