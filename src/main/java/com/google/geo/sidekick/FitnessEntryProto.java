/*
 * Models a fitness card made of text fields, an enum-like frequency and a list of FitnessData
 * items, each carrying an optional icon, a label and a list of ActivityStats counters. All three
 * messages follow one pattern. clear() resets every field and presence bit, mergeFrom reads tags
 * until the input ends and either fills a field or keeps the tag as unknown data, and writeTo and
 * computeSerializedSize walk the same fields in the same order. Nested messages get a length
 * prefix taken from their own computed size, so a change to one message's writeTo needs a matching
 * change to its size method.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface FitnessEntryProto {

  public static final class FitnessEntry extends ExtendableMessageNano<FitnessEntry> {

    public static final class FitnessData extends ExtendableMessageNano<FitnessData> {

      /**
       * Single zero-length array shared by every FitnessEntry after clear(), so an empty list
       * needs no new allocation; double-checked locking on the volatile field publishes one
       * instance.
       */
      private static volatile FitnessData[] _emptyArray;
      public static FitnessData[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new FitnessData[0];
            }
          }
        }
        return _emptyArray;
      }

      /**
       * Only bit 0x01 is used, for label_; icon and activityStats show presence by being non-null
       * or non-empty instead.
       */
      private int bitField0_;
      public PhotoProto.Photo icon;
      private String label_;
      public ActivityStats[] activityStats;

      public FitnessData() {
        clear();
      }

      public FitnessData clear() {
        bitField0_ = 0;
        icon = null;
        label_ = "";
        // An empty array rather than null, so writeTo and computeSerializedSize emit nothing for
        // the field; both also tolerate null.
        activityStats = ActivityStats.emptyArray();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.icon != null) {
          output.writeMessage(1, this.icon);
        }
        if ((bitField0_ & 0x00000001) != 0) {
          output.writeString(2, label_);
        }
        // Each non-null element is written as its own field-3 entry; null slots produce no bytes,
        // and computeSerializedSize skips the same slots.
        if (this.activityStats != null && this.activityStats.length > 0) {
          for (int i = 0; i < this.activityStats.length; i++) {
            ActivityStats element = this.activityStats[i];
            if (element != null) {
              output.writeMessage(3, element);
            }
          }
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.icon != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, this.icon);
        }
        if ((bitField0_ & 0x00000001) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(2, label_);
        }
        if (this.activityStats != null && this.activityStats.length > 0) {
          for (int i = 0; i < this.activityStats.length; i++) {
            ActivityStats element = this.activityStats[i];
            if (element != null) {
              size += CodedOutputByteBufferNano.computeMessageSize(3, element);
            }
          }
        }
        return size;
      }

      @Override
      public FitnessData mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
              // A second field-1 occurrence merges into the existing icon instead of replacing it,
              // as protocol buffer merging does for singular messages.
              if (this.icon == null) {
                this.icon = new PhotoProto.Photo();
              }
              input.readMessage(this.icon);
              break;
            }
            case 18: {
              
              label_ = input.readString();
              bitField0_ |= 0x00000001;
              break;
            }
            case 26: {
              // Counts how many consecutive field-3 entries follow, starting with the one just
              // read, and leaves the input position where it was, so the array grows once instead
              // of per element.
              final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
              // New entries are appended after any already present, so repeated merges accumulate
              // rather than overwrite.
              int i = this.activityStats == null ? 0 : this.activityStats.length;
              final ActivityStats[] newArray = new ActivityStats[i + arrayLength];
              if (i != 0) {
                System.arraycopy(this.activityStats, 0, newArray, 0, i);
              }
              // Example: with 2 existing stats and 3 incoming, newArray has length 5. The loop
              // fills slots 2 and 3, reading the next tag after each to step past the repeated
              // tag, and slot 4 is filled below.
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new ActivityStats();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new ActivityStats();
              // The tag after the last element is left for the outer readTag, because it may
              // belong to a different field or be 0.
              input.readMessage(newArray[i]);
              this.activityStats = newArray;
              break;
            }
          }
        }
      }
    }

    public static final class ActivityStats extends ExtendableMessageNano<ActivityStats> {

      private static volatile ActivityStats[] _emptyArray;
      public static ActivityStats[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new ActivityStats[0];
            }
          }
        }
        return _emptyArray;
      }

      /**
       * Presence bits: 0x01 count_, 0x02 distanceInMeters_, 0x04 durationInSeconds_. A set bit
       * with value 0 still writes the field.
       */
      private int bitField0_;
      private int count_;
      private int distanceInMeters_;
      private int durationInSeconds_;

      public ActivityStats() {
        clear();
      }

      public ActivityStats clear() {
        bitField0_ = 0;
        count_ = 0;
        distanceInMeters_ = 0;
        durationInSeconds_ = 0;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // int32 values are varint encoded, so a negative value takes ten bytes on the wire;
        // computeInt32Size counts the same length.
        if ((bitField0_ & 0x00000001) != 0) {
          output.writeInt32(1, count_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          output.writeInt32(2, distanceInMeters_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
          output.writeInt32(3, durationInSeconds_);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(1, count_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(2, distanceInMeters_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(3, durationInSeconds_);
        }
        return size;
      }

      @Override
      public ActivityStats mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            // Tags 8, 16 and 24 are fields 1 to 3 with wire type 0, a varint.
            case 8: {
              count_ = input.readInt32();
              bitField0_ |= 0x00000001;
              break;
            }
            case 16: {
              distanceInMeters_ = input.readInt32();
              bitField0_ |= 0x00000002;
              break;
            }
            case 24: {
              durationInSeconds_ = input.readInt32();
              bitField0_ |= 0x00000004;
              break;
            }
          }
        }
      }
    }
    /**
     * Presence bits: 0x01 title_, 0x02 subtitle_, 0x04 frequency_, 0x08 frequencyLabel_, 0x10
     * reason_, 0x20 learnMoreHelpPvalue_. fitnessData has no bit and counts as present when it has
     * elements.
     */
    private int bitField0_;
    private String title_;
    private String subtitle_;
    private int frequency_;
    private String frequencyLabel_;
    public FitnessData[] fitnessData;
    private String reason_;
    private String learnMoreHelpPvalue_;

    public FitnessEntry() {
      clear();
    }

    public FitnessEntry clear() {
      bitField0_ = 0;
      title_ = "";
      subtitle_ = "";
      frequency_ = 0;
      frequencyLabel_ = "";
      fitnessData = FitnessData.emptyArray();
      reason_ = "";
      learnMoreHelpPvalue_ = "";
      unknownFieldData = null;
      // -1 marks the serialized size as not yet computed, so the next size request recomputes it
      // after the reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, title_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, subtitle_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeInt32(3, frequency_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(4, frequencyLabel_);
      }
      // Fields are written in field-number order, so the repeated field 5 goes between fields 4
      // and 6.
      if (this.fitnessData != null && this.fitnessData.length > 0) {
        for (int i = 0; i < this.fitnessData.length; i++) {
          FitnessData element = this.fitnessData[i];
          if (element != null) {
            output.writeMessage(5, element);
          }
        }
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeString(6, reason_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeString(7, learnMoreHelpPvalue_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, title_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, subtitle_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, frequency_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, frequencyLabel_);
      }
      if (this.fitnessData != null && this.fitnessData.length > 0) {
        for (int i = 0; i < this.fitnessData.length; i++) {
          FitnessData element = this.fitnessData[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, element);
          }
        }
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(6, reason_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(7, learnMoreHelpPvalue_);
      }
      return size;
    }

    @Override
    public FitnessEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // Tag 0 signals end of input. An unrecognized tag is stored so it survives
        // re-serialization, and a false result from storeUnknownField stops parsing.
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
            
            title_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            
            subtitle_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 24: {
            int value = input.readInt32();
            // Only 0 and 1 are accepted. Any other number is consumed from the input and dropped,
            // leaving frequency_ and its presence bit as they were, and it is not kept as unknown
            // data.
            switch (value) {
              case 0:
              case 1:
                {
                  frequency_ = value;
                  bitField0_ |= 0x00000004;
                  break;
                }
            }
            break;
          }
          case 34: {
            
            frequencyLabel_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          case 42: {
            // Same bulk-read pattern as activityStats in FitnessData: count the run of tag-42
            // entries, append after existing items, and read the next tag between elements but not
            // after the last.
            final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
            int i = this.fitnessData == null ? 0 : this.fitnessData.length;
            final FitnessData[] newArray = new FitnessData[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.fitnessData, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new FitnessData();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new FitnessData();
            input.readMessage(newArray[i]);
            this.fitnessData = newArray;
            break;
          }
          case 50: {
            
            reason_ = input.readString();
            bitField0_ |= 0x00000010;
            break;
          }
          case 58: {
            
            learnMoreHelpPvalue_ = input.readString();
            bitField0_ |= 0x00000020;
            break;
          }
        }
      }
    }
  }
}
