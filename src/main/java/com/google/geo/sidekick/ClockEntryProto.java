/*
 * Represents a titled list of time zones, each a name plus a signed offset in seconds, as protobuf
 * nano messages with parsing and serialization. ClockEntry keeps its title's presence in
 * bitField0_ and holds the zones in an array that starts as the shared empty array from
 * TimeZone.emptyArray. Parsing grows that array in batches of consecutive field 2 entries, and
 * writing emits each non-null element as its own field 2 message.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * These give time information for one or more time zones.
 */
public interface ClockEntryProto {
  public static final class ClockEntry extends ExtendableMessageNano<ClockEntry> {

    // optional string title = 1;
    private String title_;

    // repeated ClockEntry.TimeZone time_zone = 2;
    public ClockEntry.TimeZone[] timeZone;

    public ClockEntry() {
      clear();
    }

    public ClockEntry clear() {
      bitField0_ = 0;
      title_ = "";
      // Using the shared empty array avoids an allocation and keeps timeZone non-null after clear.
      timeZone = ClockEntry.TimeZone.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, title_);
      }
      // Null slots are skipped in both writeTo and computeSerializedSize, so the two stay
      // consistent and the number of zones written can be smaller than the array length.
      if (timeZone != null && timeZone.length > 0) {
        for (int i = 0; i < timeZone.length; i++) {
          ClockEntry.TimeZone element = timeZone[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, title_);
      }
      if (timeZone != null && timeZone.length > 0) {
        for (int i = 0; i < timeZone.length; i++) {
          ClockEntry.TimeZone element = timeZone[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public ClockEntry mergeFrom(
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
            this.title_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            // Counts how many field 2 entries follow back to back, starting with the current one,
            // without consuming them. For example, with 2 zones already stored and 3 consecutive
            // entries, newArray has length 5, the old two are copied, and indexes 2 and 3 are read
            // in the loop.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = this.timeZone == null ? 0 : this.timeZone.length;
            ClockEntry.TimeZone[] newArray = new ClockEntry.TimeZone[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.timeZone, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ClockEntry.TimeZone();
              input.readMessage(newArray[i]);
              // Consumes the tag of the next entry in the batch, which is known to be 18 because
              // the count above only includes consecutive matching tags.
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ClockEntry.TimeZone();
            // The final entry's following tag is left for the outer loop's readTag, since it may
            // belong to a different field.
            input.readMessage(newArray[i]);
            this.timeZone = newArray;
            break;
          }
        }
      }
    }

    /**
     * A time zone offset plus a name.
     */
    public static final class TimeZone extends ExtendableMessageNano<ClockEntry.TimeZone> {

      /**
       * Lazily created zero-length array shared by all ClockEntry instances; the double check
       * under the lock ensures only one instance is published.
       */
      private static volatile ClockEntry.TimeZone[] _emptyArray;
      public static ClockEntry.TimeZone[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new ClockEntry.TimeZone[0];
            }
          }
        }
        return _emptyArray;
      }

      // optional string zone_name = 1;
      private String zoneName_;

      // optional sint32 offset_seconds = 2;
      private int offsetSeconds_;

      public TimeZone() {
        clear();
      }

      public ClockEntry.TimeZone clear() {
        bitField0_ = 0;
        zoneName_ = "";
        offsetSeconds_ = 0;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if ((bitField0_ & 0x00000001) != 0) {
          output.writeString(1, zoneName_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          // sint32 uses zigzag encoding so that negative offsets stay short; for example, -3600 is
          // written as 7199.
          output.writeSInt32(2, offsetSeconds_);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(1, zoneName_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          size += CodedOutputByteBufferNano.computeSInt32Size(2, offsetSeconds_);
        }
        return size;
      }

      @Override
      public ClockEntry.TimeZone mergeFrom(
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
              this.zoneName_ = input.readString();
              bitField0_ |= 0x00000001;
              break;
            }
            // Tag 16 is field 2 with the varint wire type, read back through zigzag decoding to
            // match writeSInt32.
            case 16: {
              this.offsetSeconds_ = input.readSInt32();
              bitField0_ |= 0x00000002;
              break;
            }
          }
        }
      }

      private int bitField0_;
    }

    private int bitField0_;
  }
}
