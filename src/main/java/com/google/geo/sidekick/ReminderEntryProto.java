/*
 * Defines nano-protobuf message classes for a reminder entry and its nested recurrence
 * description, and each class can clear itself, compute its encoded size, write itself and merge
 * fields read from a stream. Private scalar fields record their presence in a per-class bit mask,
 * while sub-message fields count as present whenever their reference is non-null. ReminderEntry
 * holds a RecurrenceInfo, which in turn holds daily, weekly, monthly and yearly pattern messages,
 * and YearlyPattern embeds a further MonthlyPattern. Serialization runs through writeTo, which
 * must agree byte for byte with computeSerializedSize, while parsing recurses through readMessage
 * for every nested message. Enum-like integer fields accept only a fixed set of values, and any
 * other value is read and then skipped.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The interface has no members of its own and serves only as an enclosing namespace for the
 * message classes below.
 */
public interface ReminderEntryProto {

  /**
   * Top-level reminder message: thirteen private scalars tracked by bitField0_ and seven public
   * sub-messages tracked by null checks, covering field numbers 1 through 20.
   */
  public static final class ReminderEntry extends
      ExtendableMessageNano<ReminderEntry> {

    private String taskId_;
    private String subtitle_;
    /**
     * Sub-message fields are public and have no presence bit, so writeTo emits one exactly when
     * its reference is non-null, and mergeFrom creates the instance the first time its tag
     * appears.
     */
    public PhotoProto.Photo image;
    public LocationProto.Location location;
    public RecurrenceInfo recurrenceInfo;
    public ContactIdProto.ContactId contactId;
    public ContactDataProto.ContactData contactData;
    public LocationCategoryProto.LocationCategory locationCategory;
    public PersonalItemInfoProto.PersonalItemInfo personalItemInfo;
    /**
     * Presence bits for the private scalars: 0x1 taskId_, 0x2 creationTimeMs_, 0x4
     * reminderMessage_, 0x8 subtitle_, 0x10 justification_, 0x20 state_, 0x40 triggeringMessage_,
     * 0x80 triggerTimeSeconds_, 0x100 resolution_, 0x200 dayPart_, 0x400 isSomedayReminder_, 0x800
     * activityType_, 0x1000 locationChangeType_. Bit order does not follow field number, and a
     * scalar whose bit is set is written even if it equals its default.
     */
    private int bitField0_;
    private String reminderMessage_;
    private String triggeringMessage_;
    private long triggerTimeSeconds_;
    private int resolution_;
    private int dayPart_;
    private int state_;
    private boolean isSomedayReminder_;
    private long creationTimeMs_;
    private int activityType_;
    private String justification_;
    private int locationChangeType_;

    /**
     * Starts from the cleared state, so every bit is off and every sub-message is null until
     * mergeFrom or other code sets them.
     */
    public ReminderEntry() {
      clear();
    }

    /**
     * Resets all fields and zeroes bitField0_, so nothing counts as present afterwards. Note that
     * state_, resolution_ and dayPart_ rest at 1 rather than 0, so an absent value of these fields
     * holds 1. Returns this so that calls can be chained.
     */
    public ReminderEntry clear() {
      bitField0_ = 0;
      taskId_ = "";
      creationTimeMs_ = 0L;
      reminderMessage_ = "";
      subtitle_ = "";
      justification_ = "";
      state_ = 1;
      triggeringMessage_ = "";
      triggerTimeSeconds_ = 0L;
      resolution_ = 1;
      dayPart_ = 1;
      image = null;
      location = null;
      recurrenceInfo = null;
      contactId = null;
      contactData = null;
      isSomedayReminder_ = false;
      locationCategory = null;
      personalItemInfo = null;
      activityType_ = 0;
      locationChangeType_ = 0;
      // Drops any unrecognized fields that storeUnknownField kept during earlier merges, so they
      // will not be re-emitted.
      unknownFieldData = null;
      // A negative cached size tells the nano library that the stored size is stale, so the next
      // size request calls computeSerializedSize again.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x1) != 0) {
        output.writeString(1, taskId_);
      }
      if ((bitField0_ & 0x4) != 0) {
        output.writeString(2, reminderMessage_);
      }
      if ((bitField0_ & 0x40) != 0) {
        output.writeString(3, triggeringMessage_);
      }
      if ((bitField0_ & 0x80) != 0) {
        output.writeInt64(4, triggerTimeSeconds_);
      }
      if ((bitField0_ & 0x100) != 0) {
        output.writeInt32(5, resolution_);
      }
      if ((bitField0_ & 0x200) != 0) {
        output.writeInt32(6, dayPart_);
      }
      if ((bitField0_ & 0x20) != 0) {
        output.writeInt32(7, state_);
      }
      if ((bitField0_ & 0x8) != 0) {
        output.writeString(8, subtitle_);
      }
      // Only a non-null reference triggers emission; an empty but non-null sub-message is still
      // written as a zero-length entry.
      if (image != null) {
        output.writeMessage(9, image);
      }
      if (location != null) {
        output.writeMessage(10, location);
      }
      if (recurrenceInfo != null) {
        output.writeMessage(11, recurrenceInfo);
      }
      if (contactId != null) {
        output.writeMessage(12, contactId);
      }
      if (contactData != null) {
        output.writeMessage(13, contactData);
      }
      if ((bitField0_ & 0x400) != 0) {
        output.writeBool(14, isSomedayReminder_);
      }
      if (locationCategory != null) {
        output.writeMessage(15, locationCategory);
      }
      if ((bitField0_ & 0x2) != 0) {
        output.writeInt64(16, creationTimeMs_);
      }
      if (personalItemInfo != null) {
        output.writeMessage(17, personalItemInfo);
      }
      if ((bitField0_ & 0x800) != 0) {
        output.writeInt32(18, activityType_);
      }
      if ((bitField0_ & 0x1000) != 0) {
        output.writeInt32(19, locationChangeType_);
      }
      if ((bitField0_ & 0x10) != 0) {
        output.writeString(20, justification_);
      }
      // Appends the unknown fields and extensions held by the base class after all known fields.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, taskId_);
      }
      if ((bitField0_ & 0x4) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, reminderMessage_);
      }
      if ((bitField0_ & 0x40) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, triggeringMessage_);
      }
      if ((bitField0_ & 0x80) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, triggerTimeSeconds_);
      }
      if ((bitField0_ & 0x100) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, resolution_);
      }
      if ((bitField0_ & 0x200) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, dayPart_);
      }
      if ((bitField0_ & 0x20) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, state_);
      }
      if ((bitField0_ & 0x8) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(8, subtitle_);
      }
      if (image != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(9, image);
      }
      if (location != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, location);
      }
      if (recurrenceInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(11, recurrenceInfo);
      }
      if (contactId != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(12, contactId);
      }
      if (contactData != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(13, contactData);
      }
      if ((bitField0_ & 0x400) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(14, isSomedayReminder_);
      }
      if (locationCategory != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(15, locationCategory);
      }
      if ((bitField0_ & 0x2) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(16, creationTimeMs_);
      }
      if (personalItemInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(17, personalItemInfo);
      }
      if ((bitField0_ & 0x800) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(18, activityType_);
      }
      if ((bitField0_ & 0x1000) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(19, locationChangeType_);
      }
      if ((bitField0_ & 0x10) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(20, justification_);
      }
      return size;
    }

    @Override
    public ReminderEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // The library returns tag 0 at the end of the input, which ends the merge normally.
          case 0:
            return this;

          case 10:
            taskId_ = input.readString();
            bitField0_ |= 0x1;
            break;
          case 18:
            reminderMessage_ = input.readString();
            bitField0_ |= 0x4;
            break;
          case 26:
            triggeringMessage_ = input.readString();
            bitField0_ |= 0x40;
            break;
          case 32:
            triggerTimeSeconds_ = input.readInt64();
            bitField0_ |= 0x80;
            break;
          // Only values 1 to 4 are kept. Any other value is consumed but neither stored nor kept
          // as an unknown field, and the bit is left as it was, so a value from an earlier merge
          // survives.
          case 40: {
            int value = input.readInt32();
            switch (value) {
              case 1:
              case 2:
              case 3:
              case 4:
                resolution_ = value;
                bitField0_ |= 0x100;
                break;
            }
            break;
          }
          case 48: {
            int value = input.readInt32();
            switch (value) {
              case 1:
              case 2:
              case 3:
              case 4:
                dayPart_ = value;
                bitField0_ |= 0x200;
                break;
            }
            break;
          }
          // state_ accepts only 1 to 3; anything else is read and dropped as for resolution_.
          case 56: {
            int value = input.readInt32();
            switch (value) {
              case 1:
              case 2:
              case 3:
                state_ = value;
                bitField0_ |= 0x20;
                break;
            }
            break;
          }
          case 66:
            subtitle_ = input.readString();
            bitField0_ |= 0x8;
            break;
          // The instance is created only if absent, and readMessage merges into it, so two
          // occurrences of field 9 merge into one Photo instead of the last one winning.
          case 74:
            if (image == null) {
              image = new PhotoProto.Photo();
            }
            input.readMessage(image);
            break;
          case 82:
            if (location == null) {
              location = new LocationProto.Location();
            }
            input.readMessage(location);
            break;
          case 90:
            if (recurrenceInfo == null) {
              recurrenceInfo = new RecurrenceInfo();
            }
            input.readMessage(recurrenceInfo);
            break;
          case 98:
            if (contactId == null) {
              contactId = new ContactIdProto.ContactId();
            }
            input.readMessage(contactId);
            break;
          case 106:
            if (contactData == null) {
              contactData = new ContactDataProto.ContactData();
            }
            input.readMessage(contactData);
            break;
          case 112:
            isSomedayReminder_ = input.readBool();
            bitField0_ |= 0x400;
            break;
          case 122:
            if (locationCategory == null) {
              locationCategory = new LocationCategoryProto.LocationCategory();
            }
            input.readMessage(locationCategory);
            break;
          // Field 16 varint; from field 16 upward a tag needs two varint bytes, which is why its
          // number is 128.
          case 128:
            creationTimeMs_ = input.readInt64();
            bitField0_ |= 0x2;
            break;
          case 138:
            if (personalItemInfo == null) {
              personalItemInfo = new PersonalItemInfoProto.PersonalItemInfo();
            }
            input.readMessage(personalItemInfo);
            break;
          // activityType_ accepts 0 through 8, and 0 is also its cleared default.
          case 144: {
            int value = input.readInt32();
            switch (value) {
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
              case 7:
              case 8:
              case 0:
                activityType_ = value;
                bitField0_ |= 0x800;
                break;
            }
            break;
          }
          // locationChangeType_ accepts only 0 and 1.
          case 152: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
                locationChangeType_ = value;
                bitField0_ |= 0x1000;
                break;
            }
            break;
          }
          case 162:
            justification_ = input.readString();
            bitField0_ |= 0x10;
            break;
          // An unrecognized tag is handed to storeUnknownField, which keeps its bytes in
          // unknownFieldData for later re-emission; a false result means an end-group tag, which
          // ends this message.
          default:
            if (!storeUnknownField(input, tag))
              return this;
            break;
        }
      }
    }

    /**
     * Recurrence description: scalar frequency, interval, bounds and count tracked by bitField0_,
     * plus one optional sub-message per pattern kind.
     */
    public static final class RecurrenceInfo extends
        ExtendableMessageNano<RecurrenceInfo> {

      /**
       * Presence bits: 0x1 recurrenceId_, 0x2 frequency_, 0x4 every_, 0x8 startMillis_, 0x10
       * endMillis_, 0x20 numOccurrences_.
       */
      private int bitField0_;
      private String recurrenceId_;
      private int frequency_;
      private int every_;
      private long startMillis_;
      private long endMillis_;
      private int numOccurrences_;
      public DailyPattern dailyPattern;
      public WeeklyPattern weeklyPattern;
      public MonthlyPattern monthlyPattern;
      public YearlyPattern yearlyPattern;
      
      /**
       * Holds an embedded MonthlyPattern and a repeated yearMonth list whose parser keeps only
       * values 1 to 12; presence of the list is simply a non-empty array.
       */
      public static final class YearlyPattern extends ExtendableMessageNano<YearlyPattern> {
        public MonthlyPattern monthlyPattern;
        /**
         * Set to a shared empty array by clear rather than null, but writeTo and
         * computeSerializedSize still check for null because the field is public and may be
         * assigned.
         */
        public int[] yearMonth;

        public YearlyPattern() {
          clear();
        }

        /**
         * Clearing replaces the array reference rather than zeroing its contents, and it sets
         * monthlyPattern to null.
         */
        public YearlyPattern clear() {
          monthlyPattern = null;
          yearMonth = WireFormatNano.EMPTY_INT_ARRAY;
          unknownFieldData = null;
          cachedSize = -1;
          return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
          if (monthlyPattern != null) {
            output.writeMessage(1, monthlyPattern);
          }
          // Writes each element with its own field-2 varint tag (16), the unpacked form; mergeFrom
          // accepts both this and the packed form.
          if (yearMonth != null && yearMonth.length > 0) {
            for (int i = 0; i < yearMonth.length; i++) {
              output.writeInt32(2, yearMonth[i]);
            }
          }
          super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (monthlyPattern != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, monthlyPattern);
          }
          // Sums each element's varint length and then adds one tag byte per element, since tag 16
          // fits in a single byte. Example: {3, 12} gives 2 data bytes + 2 tag bytes = 4. A
          // negative element costs 10 data bytes under int32 varint encoding.
          if (yearMonth != null && yearMonth.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < yearMonth.length; i++) {
              int element = yearMonth[i];
              dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
            }
            size += dataSize;
            size += 1 * yearMonth.length;
          }
          return size;
        }

        @Override
        public YearlyPattern mergeFrom(CodedInputByteBufferNano input) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;

              case 10:
                if (monthlyPattern == null) {
                  monthlyPattern = new MonthlyPattern();
                }
                input.readMessage(monthlyPattern);
                break;
              // Unpacked form. getRepeatedFieldArrayLength counts how many consecutive tag-16
              // entries start here and then rewinds, so the loop reads the first value directly
              // and reads each later value only after consuming its repeated tag. Example: values
              // 3, 13, 7 give arrayLength 3 and count 2, because 13 is dropped.
              case 16: {
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);

                int[] newArray = new int[arrayLength];
                int count = 0;
                for (int i = 0; i < arrayLength; i++) {
                  if (i != 0) {
                    input.readTag();
                  }
                  int value = input.readInt32();
                  switch (value) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                      newArray[count++] = value;
                      break;
                  }
                }
                // When no value was accepted, yearMonth is left untouched. If the list was empty
                // and every value was accepted, newArray is used as is; otherwise a new array of
                // exact size is built. Example: existing {1} with accepted {3, 7} gives {1, 3, 7}.
                if (count != 0) {
                  int i = yearMonth == null ? 0 : yearMonth.length;
                  if (i == 0 && count == newArray.length) {
                    yearMonth = newArray;
                  } else {
                    int[] result = new int[i + count];
                    if (i != 0) {
                      System.arraycopy(yearMonth, 0, result, 0, i);
                    }
                    System.arraycopy(newArray, 0, result, i, count);
                    yearMonth = result;
                  }
                }
                break;
              }
              // Packed form (field 2, wire type 2): a length prefix bounds the values, pushLimit
              // confines reads to that span, and a first pass counts the accepted values without
              // storing them.
              case 18: {
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);

                int arrayLength = 0;
                int startPos = input.getPosition();
                while (input.getBytesUntilLimit() > 0) {
                  switch (input.readInt32()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                      arrayLength++;
                      break;
                  }
                }
                // Sizing result from the accepted count alone keeps result[i++] within bounds on
                // the second pass. When nothing is accepted there is no rewind; the span has
                // already been consumed, and yearMonth keeps its old array.
                if (arrayLength != 0) {
                  input.rewindToPosition(startPos);
                  int i = yearMonth == null ? 0 : yearMonth.length;
                  int[] result = new int[i + arrayLength];
                  if (i != 0) {
                    System.arraycopy(yearMonth, 0, result, 0, i);
                  }
                  while (input.getBytesUntilLimit() > 0) {
                    int value = input.readInt32();
                    switch (value) {
                      case 1:
                      case 2:
                      case 3:
                      case 4:
                      case 5:
                      case 6:
                      case 7:
                      case 8:
                      case 9:
                      case 10:
                      case 11:
                      case 12:
                        result[i++] = value;
                        break;
                    }
                  }
                  yearMonth = result;
                }
                // Must run on both paths to restore the enclosing message's read limit; skipping
                // it would leave later fields unreadable.
                input.popLimit(limit);
                break;
              }
              default:
                if (!storeUnknownField(input, tag))
                  return this;
                break;
            }
          }
        }
      }

      /**
       * Day-of-month list plus last-day, weekday, weekday-number and last-week selectors, used
       * directly in RecurrenceInfo and inside YearlyPattern.
       */
      public static final class MonthlyPattern extends ExtendableMessageNano<MonthlyPattern> {
        /**
         * Unlike the other repeated fields here, monthDay accepts any int32, including zero and
         * negatives.
         */
        public int[] monthDay;
        private boolean lastDay_;
        private int weekDay_;
        private int weekDayNumber_;
        private boolean lastWeek_;
        
        /**
         * Presence bits: 0x1 lastDay_, 0x2 weekDay_, 0x4 weekDayNumber_, 0x8 lastWeek_.
         */
        private int bitField0_;

        public MonthlyPattern() {
          clear();
        }

        public MonthlyPattern clear() {
          bitField0_ = 0;
          monthDay = WireFormatNano.EMPTY_INT_ARRAY;
          lastDay_ = false;
          // weekDay_ rests at 1 after clearing, so an absent weekday holds 1 rather than 0.
          weekDay_ = 1;
          weekDayNumber_ = 0;
          lastWeek_ = false;
          unknownFieldData = null;
          cachedSize = -1;
          return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
          // Unpacked output, one tag byte (8) per element, which is why computeSerializedSize adds
          // exactly monthDay.length tag bytes.
          if (monthDay != null && monthDay.length > 0) {
            for (int i = 0; i < monthDay.length; i++) {
              output.writeInt32(1, monthDay[i]);
            }
          }
          if ((bitField0_ & 0x1) != 0) {
            output.writeBool(2, lastDay_);
          }
          if ((bitField0_ & 0x2) != 0) {
            output.writeInt32(3, weekDay_);
          }
          if ((bitField0_ & 0x4) != 0) {
            output.writeInt32(4, weekDayNumber_);
          }
          if ((bitField0_ & 0x8) != 0) {
            output.writeBool(5, lastWeek_);
          }
          super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (monthDay != null && monthDay.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < monthDay.length; i++) {
              int element = monthDay[i];
              dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
            }
            size += dataSize;
            size += 1 * monthDay.length;
          }
          if ((bitField0_ & 0x1) != 0) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, lastDay_);
          }
          if ((bitField0_ & 0x2) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, weekDay_);
          }
          if ((bitField0_ & 0x4) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, weekDayNumber_);
          }
          if ((bitField0_ & 0x8) != 0) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, lastWeek_);
          }
          return size;
        }

        @Override
        public MonthlyPattern mergeFrom(CodedInputByteBufferNano input) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;

              case 8: {
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);

                int i = monthDay == null ? 0 : monthDay.length;
                int[] result = new int[i + arrayLength];
                if (i != 0) {
                  System.arraycopy(monthDay, 0, result, 0, i);
                }
                for (; i < result.length - 1; i++) {
                  result[i] = input.readInt32();
                  input.readTag();
                }
                result[i] = input.readInt32();
                monthDay = result;
                break;
              }
              // Packed form: counts every value within the length-limited span, rewinds, then
              // reads them again into an exact-size array appended after any existing days. An
              // empty span yields a same-length copy of the old array.
              case 10: {
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);
                int arrayLength = 0;
                int startPos = input.getPosition();
                while (input.getBytesUntilLimit() > 0) {
                  input.readInt32();
                  arrayLength++;
                }
                input.rewindToPosition(startPos);

                int i = monthDay == null ? 0 : monthDay.length;
                int[] result = new int[i + arrayLength];
                if (i != 0) {
                  System.arraycopy(monthDay, 0, result, 0, i);
                }
                for (; i < result.length; i++) {
                  result[i] = input.readInt32();
                }
                monthDay = result;
                input.popLimit(limit);
                break;
              }
              case 16:
                lastDay_ = input.readBool();
                bitField0_ |= 0x1;
                break;
              // weekDay_ accepts 1 to 7; other values are consumed and dropped, and the bit is
              // left unchanged.
              case 24: {
                int value = input.readInt32();
                switch (value) {
                  case 1:
                  case 2:
                  case 3:
                  case 4:
                  case 5:
                  case 6:
                  case 7:
                    weekDay_ = value;
                    bitField0_ |= 0x2;
                    break;
                }
                break;
              }
              // weekDayNumber_ and both booleans are stored without any range check.
              case 32:
                weekDayNumber_ = input.readInt32();
                bitField0_ |= 0x4;
                break;
              case 40:
                lastWeek_ = input.readBool();
                bitField0_ |= 0x8;
                break;
              default:
                if (!storeUnknownField(input, tag))
                  return this;
                break;
            }
          }
        }
      }

      /**
       * Repeated weekday list whose parser keeps only values 1 to 7; it is parsed with the same
       * filter, append and exact-size logic as YearlyPattern.yearMonth.
       */
      public static final class WeeklyPattern extends ExtendableMessageNano<WeeklyPattern> {
        public int[] weekDay;

        public WeeklyPattern() {
          clear();
        }

        public WeeklyPattern clear() {
          weekDay = WireFormatNano.EMPTY_INT_ARRAY;
          unknownFieldData = null;
          cachedSize = -1;
          return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
          // Unpacked output under tag 8, one byte per tag, matching the per-element tag count in
          // computeSerializedSize.
          if (weekDay != null && weekDay.length > 0) {
            for (int i = 0; i < weekDay.length; i++) {
              output.writeInt32(1, weekDay[i]);
            }
          }
          super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (weekDay != null && weekDay.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < weekDay.length; i++) {
              int element = weekDay[i];
              dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
            }
            size += dataSize;
            size += 1 * weekDay.length;
          }
          return size;
        }

        @Override
        public WeeklyPattern mergeFrom(CodedInputByteBufferNano input) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;

              // Unpacked form. Example: an existing {2} followed by tag-8 values 1, 9, 7 gives
              // arrayLength 3 and count 2, because 9 is dropped, so the else branch builds {2, 1,
              // 7}.
              case 8: {
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);

                int[] newArray = new int[arrayLength];
                int count = 0;
                for (int i = 0; i < arrayLength; i++) {
                  if (i != 0) {
                    input.readTag();
                  }
                  int value = input.readInt32();
                  switch (value) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                      newArray[count++] = value;
                      break;
                  }
                }
                // When no value passed the filter, weekDay keeps its previous array unchanged.
                if (count != 0) {
                  int i = weekDay == null ? 0 : weekDay.length;
                  if (i == 0 && count == newArray.length) {
                    weekDay = newArray;
                  } else {
                    int[] result = new int[i + count];
                    if (i != 0) {
                      System.arraycopy(weekDay, 0, result, 0, i);
                    }
                    System.arraycopy(newArray, 0, result, i, count);
                    weekDay = result;
                  }
                }
                break;
              }
              // Packed form: counts the accepted values, rewinds only if there is at least one,
              // then fills the exact-size array; popLimit afterwards restores the outer limit on
              // both paths.
              case 10: {
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);

                int arrayLength = 0;
                int startPos = input.getPosition();
                while (input.getBytesUntilLimit() > 0) {
                  switch (input.readInt32()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                      arrayLength++;
                      break;
                  }
                }
                if (arrayLength != 0) {
                  input.rewindToPosition(startPos);
                  int i = weekDay == null ? 0 : weekDay.length;
                  int[] result = new int[i + arrayLength];
                  if (i != 0) {
                    System.arraycopy(weekDay, 0, result, 0, i);
                  }
                  while (input.getBytesUntilLimit() > 0) {
                    int value = input.readInt32();
                    switch (value) {
                      case 1:
                      case 2:
                      case 3:
                      case 4:
                      case 5:
                      case 6:
                      case 7:
                        result[i++] = value;
                        break;
                    }
                  }
                  weekDay = result;
                }
                input.popLimit(limit);
                break;
              }
              default:
                if (!storeUnknownField(input, tag))
                  return this;
                break;
            }
          }
        }
      }

      /**
       * Time-of-day message: hour_, minute_ and second_ are stored without range checks, and only
       * dayPart_ is limited to 1 to 4.
       */
      public static final class DailyPattern extends ExtendableMessageNano<DailyPattern> {
        /**
         * Presence bits: 0x1 hour_, 0x2 minute_, 0x4 second_, 0x8 dayPart_.
         */
        private int bitField0_;
        private int hour_;
        private int minute_;
        private int second_;
        private int dayPart_;

        public DailyPattern() {
          clear();
        }

        /**
         * dayPart_ resets to 1 while the time components reset to 0, and all bits are cleared.
         */
        public DailyPattern clear() {
          bitField0_ = 0;
          hour_ = 0;
          minute_ = 0;
          second_ = 0;
          dayPart_ = 1;
          unknownFieldData = null;
          cachedSize = -1;
          return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
          if ((bitField0_ & 0x1) != 0) {
            output.writeInt32(1, hour_);
          }
          if ((bitField0_ & 0x2) != 0) {
            output.writeInt32(2, minute_);
          }
          if ((bitField0_ & 0x4) != 0) {
            output.writeInt32(3, second_);
          }
          if ((bitField0_ & 0x8) != 0) {
            output.writeInt32(4, dayPart_);
          }
          super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if ((bitField0_ & 0x1) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, hour_);
          }
          if ((bitField0_ & 0x2) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, minute_);
          }
          if ((bitField0_ & 0x4) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, second_);
          }
          if ((bitField0_ & 0x8) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, dayPart_);
          }
          return size;
        }

        @Override
        public DailyPattern mergeFrom(CodedInputByteBufferNano input) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;

              case 8:
                hour_ = input.readInt32();
                bitField0_ |= 0x1;
                break;
              case 16:
                minute_ = input.readInt32();
                bitField0_ |= 0x2;
                break;
              case 24:
                second_ = input.readInt32();
                bitField0_ |= 0x4;
                break;
              case 32:
                int value = input.readInt32();
                switch (value) {
                  case 1:
                  case 2:
                  case 3:
                  case 4:
                    dayPart_ = value;
                    bitField0_ |= 0x8;
                    break;
                }
                break;
              default:
                if (!storeUnknownField(input, tag))
                  return this;
                break;
            }
          }
        }
      }

      public RecurrenceInfo() {
        clear();
      }

      /**
       * every_ rests at 1 and frequency_ at 0, while all pattern sub-messages return to null.
       */
      public RecurrenceInfo clear() {
        bitField0_ = 0;
        recurrenceId_ = "";
        frequency_ = 0;
        every_ = 1;
        startMillis_ = 0L;
        endMillis_ = 0L;
        numOccurrences_ = 0;
        dailyPattern = null;
        weeklyPattern = null;
        monthlyPattern = null;
        yearlyPattern = null;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((bitField0_ & 0x1) != 0) {
          output.writeString(1, recurrenceId_);
        }
        if ((bitField0_ & 0x2) != 0) {
          output.writeInt32(2, frequency_);
        }
        if ((bitField0_ & 0x4) != 0) {
          output.writeInt32(3, every_);
        }
        if ((bitField0_ & 0x8) != 0) {
          output.writeInt64(4, startMillis_);
        }
        if ((bitField0_ & 0x10) != 0) {
          output.writeInt64(5, endMillis_);
        }
        if ((bitField0_ & 0x20) != 0) {
          output.writeInt32(6, numOccurrences_);
        }
        if (dailyPattern != null) {
          output.writeMessage(7, dailyPattern);
        }
        if (weeklyPattern != null) {
          output.writeMessage(8, weeklyPattern);
        }
        if (monthlyPattern != null) {
          output.writeMessage(9, monthlyPattern);
        }
        if (yearlyPattern != null) {
          output.writeMessage(10, yearlyPattern);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x1) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(1, recurrenceId_);
        }
        if ((bitField0_ & 0x2) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(2, frequency_);
        }
        if ((bitField0_ & 0x4) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(3, every_);
        }
        if ((bitField0_ & 0x8) != 0) {
          size += CodedOutputByteBufferNano.computeInt64Size(4, startMillis_);
        }
        if ((bitField0_ & 0x10) != 0) {
          size += CodedOutputByteBufferNano.computeInt64Size(5, endMillis_);
        }
        if ((bitField0_ & 0x20) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(6, numOccurrences_);
        }
        if (dailyPattern != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(7, dailyPattern);
        }
        if (weeklyPattern != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(8, weeklyPattern);
        }
        if (monthlyPattern != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(9, monthlyPattern);
        }
        if (yearlyPattern != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(10, yearlyPattern);
        }
        return size;
      }

      @Override
      public RecurrenceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;

            case 10:
              recurrenceId_ = input.readString();
              bitField0_ |= 0x1;
              break;
            case 16:
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 1:
                case 2:
                case 3:
                  frequency_ = value;
                  bitField0_ |= 0x2;
                  break;
              }
              break;
            case 24:
              every_ = input.readInt32();
              bitField0_ |= 0x4;
              break;
            case 32:
              startMillis_ = input.readInt64();
              bitField0_ |= 0x8;
              break;
            case 40:
              endMillis_ = input.readInt64();
              bitField0_ |= 0x10;
              break;
            case 48:
              numOccurrences_ = input.readInt32();
              bitField0_ |= 0x20;
              break;
            // Each pattern message is created on first sight and merged into thereafter, so
            // repeated occurrences combine, with repeated lists appending and scalars overwriting.
            case 58:
              if (dailyPattern == null) {
                dailyPattern = new DailyPattern();
              }
              input.readMessage(dailyPattern);
              break;
            case 66:
              if (weeklyPattern == null) {
                weeklyPattern = new WeeklyPattern();
              }
              input.readMessage(weeklyPattern);
              break;
            case 74:
              if (monthlyPattern == null) {
                monthlyPattern = new MonthlyPattern();
              }
              input.readMessage(monthlyPattern);
              break;
            case 82:
              if (yearlyPattern == null) {
                yearlyPattern = new YearlyPattern();
              }
              input.readMessage(yearlyPattern);
              break;
            default:
              if (!storeUnknownField(input, tag))
                return this;
              break;
          }
        }
      }
    }
  }
}
