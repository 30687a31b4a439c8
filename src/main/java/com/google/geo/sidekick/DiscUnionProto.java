/*
 * Protobuf nano messages for a list of radius groups; each group holds an optional radius in
 * meters and a repeated list of signed 32-bit values named centersLatLngE7. DiscUnion.mergeFrom
 * reads consecutive runs of field 1 into newly allocated RadiusGroup instances and appends them to
 * radiusGroups. RadiusGroup.mergeFrom appends centers from either the packed or the unpacked
 * encoding. Both serializers write repeated values unpacked and skip null array elements, and
 * computeSerializedSize must stay in step with writeTo. Arrays grow by copying, so repeated merges
 * add to the existing values rather than replace them.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface DiscUnionProto {

  public static final class DiscUnion extends ExtendableMessageNano<DiscUnion> {

    public static final class RadiusGroup extends ExtendableMessageNano<RadiusGroup> {

      /**
       * Shared zero-length array, created on first use, that serves as the cleared value of
       * repeated RadiusGroup fields.
       */
      private static volatile RadiusGroup[] _emptyArray;

      public static RadiusGroup[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          // Double-checked locking: because the field is volatile, the second null test under the
          // shared lock sees an array published by another thread, so only one instance is
          // created.
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new RadiusGroup[0];
            }
          }
        }
        return _emptyArray;
      }

      private int bitField0_;
      private int radiusMeters_;
      /**
       * Public and repeated; mergeFrom appends to whatever array is stored here, and writeTo emits
       * nothing when it is null or empty.
       */
      public int[] centersLatLngE7;

      public RadiusGroup() {
        clear();
      }

      public RadiusGroup clear() {
        bitField0_ = 0;
        radiusMeters_ = 0;
        centersLatLngE7 = WireFormatNano.EMPTY_INT_ARRAY;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((bitField0_ & 1) != 0) {
          output.writeInt32(1, radiusMeters_);
        }
        if (centersLatLngE7 != null && centersLatLngE7.length > 0) {
          for (int i = 0; i < centersLatLngE7.length; i++) {
            // Each value is written unpacked, as a separate field 2 with a 4-byte fixed encoding.
            output.writeSFixed32(2, centersLatLngE7[i]);
          }
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 1) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(1, radiusMeters_);
        }
        if (centersLatLngE7 != null && centersLatLngE7.length > 0) {
          // Matches the unpacked writeTo: 4 data bytes plus a 1-byte tag (21) per value, so three
          // centers add 15 bytes.
          int dataSize = 4 * centersLatLngE7.length;
          size += dataSize;
          size += 1 * centersLatLngE7.length;
        }
        return size;
      }

      @Override
      public RadiusGroup mergeFrom(CodedInputByteBufferNano input)
          throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 8: {
              radiusMeters_ = input.readInt32();
              bitField0_ |= 1;
              continue;
            }
            case 18: {
              // Tag 18 is field 2 packed: a byte length followed by raw 4-byte values. The limit
              // confines reads to that run, and the value count is length / 4, so 12 bytes gives 3
              // centers appended after the existing ones.
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              int arrayLength = length / 4;
              int i = centersLatLngE7 == null ? 0 : centersLatLngE7.length;
              int[] newArray = new int[i + arrayLength];
              if (i != 0) {
                System.arraycopy(centersLatLngE7, 0, newArray, 0, i);
              }
              for (; i < newArray.length; ++i) {
                newArray[i] = input.readSFixed32();
              }
              centersLatLngE7 = newArray;
              input.popLimit(limit);
              continue;
            }
            case 21: {
              // Tag 21 is an unpacked value. getRepeatedFieldArrayLength counts this entry and
              // every directly following tag-21 entry without consuming them, so the array grows
              // only once per run.
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                  input, 21);
              int i = centersLatLngE7 == null ? 0 : centersLatLngE7.length;
              int[] newArray = new int[i + arrayLength];
              if (i != 0) {
                System.arraycopy(centersLatLngE7, 0, newArray, 0, i);
              }
              // Each value except the last is followed by its repeated tag, which readTag
              // consumes; the last one is not, so the outer loop reads the next real tag.
              for (; i < newArray.length - 1; ++i) {
                newArray[i] = input.readSFixed32();
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = input.readSFixed32();
              centersLatLngE7 = newArray;
              continue;
            }
          }
          if (!storeUnknownField(input, tag)) {
            return this;
          }
        }
      }
    }

    private static volatile DiscUnion[] _emptyArray;

    public static DiscUnion[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DiscUnion[0];
          }
        }
      }
      return _emptyArray;
    }

    public RadiusGroup[] radiusGroups;

    public DiscUnion() {
      clear();
    }

    public DiscUnion clear() {
      // Cleared to the shared empty array rather than to null.
      radiusGroups = RadiusGroup.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (radiusGroups != null && radiusGroups.length > 0) {
        for (int i = 0; i < radiusGroups.length; i++) {
          RadiusGroup element = radiusGroups[i];
          // Null elements are skipped, and computeSerializedSize skips the same ones so the two
          // agree.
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
      if (radiusGroups != null && radiusGroups.length > 0) {
        for (int i = 0; i < radiusGroups.length; i++) {
          RadiusGroup element = radiusGroups[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public DiscUnion mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            // Counts the run of consecutive field-1 messages so the array is resized once;
            // existing groups stay in front.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = radiusGroups == null ? 0 : radiusGroups.length;
            RadiusGroup[] newArray = new RadiusGroup[i + arrayLength];
            if (i != 0) {
              System.arraycopy(radiusGroups, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              // Each group is parsed into a fresh instance; readMessage reads the length prefix
              // and limits parsing to that many bytes.
              newArray[i] = new RadiusGroup();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new RadiusGroup();
            input.readMessage(newArray[i]);
            radiusGroups = newArray;
            continue;
          }
        }
        if (!storeUnknownField(input, tag)) {
          return this;
        }
      }
    }
  }
}
