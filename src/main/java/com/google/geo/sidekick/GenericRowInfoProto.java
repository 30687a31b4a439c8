/*
 * Holds a table row as a list of cells and converts it to and from the protobuf nano wire format.
 * GenericRowInfo owns an array of GenericCellInfo, and each cell carries a label, a string value
 * and a seconds timestamp. writeTo and computeSerializedSize walk the same fields in the same
 * order and skip the same absent values, so the computed size matches the bytes written. mergeFrom
 * reads tags until the input ends and appends to or overwrites the current state; it does not
 * reset it, so call clear() first when a fresh parse is wanted.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Represents detailed information on a single row.
 */
public interface GenericRowInfoProto {

  /**
   * Represents the information for each row, being a vector
   * of the cells that are to be presented.
   */
  final class GenericRowInfo extends ExtendableMessageNano<GenericRowInfo> {

    /**
     * One zero-length array shared by every caller; it has no slots, so handing the same instance
     * to many messages lets clear() avoid allocating.
     */
    private static volatile GenericRowInfo[] _emptyArray;
    public static GenericRowInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // Double-checked locking: the volatile read above skips the lock once the array exists,
        // and the second null check inside the lock stops two racing threads from each creating
        // one.
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GenericRowInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated GenericCellInfo cell_info = 1;
    public GenericCellInfo[] cellInfo;

    public GenericRowInfo() {
      clear();
    }

    /**
     * Returns this so calls can be chained; cachedSize of -1 marks the serialized size as not yet
     * computed, so a stale size is never reused after a reset.
     */
    public GenericRowInfo clear() {
      cellInfo = GenericCellInfo.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // A null array is treated like an empty one, and null elements are skipped rather than
      // written as empty messages.
      if (cellInfo != null && cellInfo.length > 0) {
        for (int i = 0; i < cellInfo.length; i++) {
          GenericCellInfo element = cellInfo[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // Unknown fields kept from an earlier parse are written after the known ones, so data from
      // newer senders survives a round trip.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Must skip exactly the elements writeTo skips, or the length prefix an enclosing message
      // writes for this row would not match the bytes written.
      int size = super.computeSerializedSize();
      if (cellInfo != null && cellInfo.length > 0) {
        for (int i = 0; i < cellInfo.length; i++) {
          GenericCellInfo element = cellInfo[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public GenericRowInfo mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        // A tag is the field number shifted left 3 bits, ORed with the wire type: 10 is field 1 as
        // a length-delimited message. A tag of 0 means the end of the input.
        switch (tag) {
          case 0:
            return this;
          default: {
            // Keeps any other tag as unknown data; a false result ends the parse and returns what
            // was read so far.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // Counts the run of consecutive tag-10 records ahead without consuming them. Example:
            // 2 cells already held and 3 on the wire gives a 5-slot array, with the old 2 copied
            // to the front and the new ones read into slots 2 to 4.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = cellInfo == null ? 0 : cellInfo.length;
            GenericCellInfo[] newArray = new GenericCellInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(cellInfo, 0, newArray, 0, i);
            }
            // Every element but the last is followed by a readTag that consumes the repeated tag
            // 10 already counted above.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new GenericCellInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // The last element is read without consuming a following tag, so the outer loop's
            // readTag sees whatever comes next.
            newArray[i] = new GenericCellInfo();
            input.readMessage(newArray[i]);
            cellInfo = newArray;
            break;
          }
        }
      }
    }

    public static final class GenericCellInfo
        extends ExtendableMessageNano<GenericCellInfo> {

      private static volatile GenericCellInfo[] _emptyArray;
      public static GenericCellInfo[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new GenericCellInfo[0];
            }
          }
        }
        return _emptyArray;
      }

      // optional string label = 1;
      private String label_;

      // optional string string_value = 2;
      private String stringValue_;

      // optional int64 timestamp_seconds = 3;
      private long timestampSeconds_;

      /**
       * Presence bits for the three scalar fields: 1 for label, 2 for stringValue, 4 for
       * timestampSeconds. A field is written only when its bit is set, even if its value equals
       * the default.
       */
      private int bitField0_;

      public GenericCellInfo() {
        clear();
      }

      public GenericCellInfo clear() {
        bitField0_ = 0;
        label_ = "";
        stringValue_ = "";
        timestampSeconds_ = 0L;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        // Fields are written in ascending field-number order.
        if ((bitField0_ & 0x00000001) != 0) {
          output.writeString(1, label_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          output.writeString(2, stringValue_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
          output.writeInt64(3, timestampSeconds_);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(1, label_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(2, stringValue_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
          // A negative timestamp always encodes as a 10-byte varint, so with its 1-byte tag 24 it
          // takes 11 bytes.
          size += CodedOutputByteBufferNano.computeInt64Size(3, timestampSeconds_);
        }
        return size;
      }

      @Override
      public GenericCellInfo mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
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
            // Tags 10 and 18 are fields 1 and 2 as length-delimited strings, and 24 is field 3 as
            // a varint. A repeated scalar tag overwrites the earlier value.
            case 10: {
              label_ = input.readString();
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              stringValue_ = input.readString();
              bitField0_ |= 0x00000002;
              break;
            }
            case 24: {
              timestampSeconds_ = input.readInt64();
              bitField0_ |= 0x00000004;
              break;
            }
          }
        }
      }

    }
  }
}
