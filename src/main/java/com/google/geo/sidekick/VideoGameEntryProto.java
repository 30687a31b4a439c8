/*
 * Models one protocol buffer message with a title, a repeated platform string, a nested image, a
 * time value and two more strings. mergeFrom fills the fields from the wire. writeTo emits them in
 * field-number order, and computeSerializedSize adds up the same bytes under the same conditions.
 * Scalars count as present only through bits in bitField0_, the image only when non-null, and
 * platform elements only when non-null. clear() restores the defaults, and the constructor relies
 * on it.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface VideoGameEntryProto {

  public static final class VideoGameEntry extends ExtendableMessageNano<VideoGameEntry> {

    /**
     * The bits do not follow field order: 0x1 is title_ (1), 0x2 is releaseDateSecs_ (4), 0x4 is
     * availability_ (6) and 0x8 is reasonEntityName_ (5).
     */
    private int bitField0_;
    private String title_;
    public String[] platform;
    public PhotoProto.Photo image;
    private long releaseDateSecs_;
    private String availability_;
    private String reasonEntityName_;

    public VideoGameEntry() {
      clear();
    }

    public VideoGameEntry clear() {
      bitField0_ = 0;
      title_ = "";
      // An empty array rather than null, so writers and the merge step see a length of 0.
      platform = WireFormatNano.EMPTY_STRING_ARRAY;
      image = null;
      releaseDateSecs_ = 0L;
      availability_ = "";
      reasonEntityName_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, this.title_);
      }
      // Each non-null element is written as its own field 2 entry. Null elements are skipped, so
      // they vanish after a round trip.
      if (this.platform != null && this.platform.length > 0) {
        for (int i = 0; i < this.platform.length; i++) {
          String element = this.platform[i];
          if (element != null) {
            output.writeString(2, element);
          }
        }
      }
      if (this.image != null) {
        output.writeMessage(3, this.image);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeInt64(4, this.releaseDateSecs_);
      }
      // Field 5 is written before field 6 to keep field-number order, even though their presence
      // bits are swapped.
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(5, this.reasonEntityName_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(6, this.availability_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.title_);
      }
      if (this.platform != null && this.platform.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < this.platform.length; i++) {
          String element = this.platform[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        // Tag 18 fits in one varint byte, so each non-null element adds one tag byte. For {"pc",
        // null, "ps"}, dataSize is 3 + 3 (a length byte plus two chars each) and dataCount is 2,
        // giving 8.
        size += 1 * dataCount;
      }
      if (this.image != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.image);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, this.releaseDateSecs_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.reasonEntityName_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.availability_);
      }
      return size;
    }

    @Override
    public VideoGameEntryProto.VideoGameEntry mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            this.title_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            // Counts the run of consecutive tag-18 entries, starting with the one whose tag was
            // just read, without consuming them.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            // New elements go after any already held, so repeated merges extend the array.
            int i = this.platform == null ? 0 : this.platform.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.platform, 0, newArray, 0, i);
            }
            // Each element but the last is read, and then its following tag 18 is consumed. The
            // last element's following tag is left for the outer readTag. With one old element and
            // three incoming, newArray has length 4: slots 1 and 2 are read in the loop and slot 3
            // after it.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            newArray[i] = input.readString();
            this.platform = newArray;
            break;
          }
          case 26: {
            if (this.image == null) {
              this.image = new PhotoProto.Photo();
            }
            input.readMessage(this.image);
            break;
          }
          // 32 = 4 << 3 | 0 is a varint carrying the 64-bit value.
          case 32: {
            this.releaseDateSecs_ = input.readInt64();
            bitField0_ |= 0x00000002;
            break;
          }
          case 42: {
            this.reasonEntityName_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          case 50: {
            this.availability_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }
}
