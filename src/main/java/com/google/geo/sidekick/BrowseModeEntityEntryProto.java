/*
 * Holds a title, an image, a rating, a list of known-for terms and a click action as a nano
 * protobuf message. Only title_ uses a presence bit; the three message fields count as present
 * when non-null, and the term array is written element by element, skipping nulls. writeTo and
 * computeSerializedSize go in field-number order, which puts rating last despite where it is
 * declared. mergeFrom appends runs of terms and merges repeated message records into existing
 * objects.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface BrowseModeEntityEntryProto {

  public static final class BrowseModeEntityEntry extends
      ExtendableMessageNano<BrowseModeEntityEntry> {
  
    /**
     * Only bit 0x1 is used, and it marks title_ as set.
     */
    private int bitField0_;
    
    // optional string title = 1;
    private String title_;
    
    // optional Photo image = 2;
    public PhotoProto.Photo image;
    
    // optional Rating rating = 6;
    public RatingProto.Rating rating;
    
    // repeated string known_for_term = 4;
    public String[] knownForTerm;
    
    // optional ClickAction click_action = 5;
    public ClickActionProto.ClickAction clickAction;
    
    public BrowseModeEntityEntry() {
      clear();
    }
    
    public BrowseModeEntityEntry clear() {
      bitField0_ = 0;
      title_ = "";
      image = null;
      rating = null;
      // Starts as the shared empty array, so writeTo and computeSerializedSize see length zero.
      knownForTerm = WireFormatNano.EMPTY_STRING_ARRAY;
      clickAction = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, title_);
      }
      if (image != null) {
        output.writeMessage(2, image);
      }
      if (knownForTerm != null && knownForTerm.length > 0) {
        for (int i = 0; i < knownForTerm.length; i++) {
          String element = knownForTerm[i];
          if (element != null) {
            output.writeString(4, element);
          }
        }
      }
      if (clickAction != null) {
        output.writeMessage(5, clickAction);
      }
      if (rating != null) {
        output.writeMessage(6, rating);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, title_);
      }
      if (image != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, image);
      }
      // Each non-null term costs its length varint plus the UTF-8 bytes, plus one tag byte because
      // tag 34 fits in one varint byte. For example, terms "a" and "bc" give 2 + 3 + 2 = 7 bytes.
      if (knownForTerm != null && knownForTerm.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < knownForTerm.length; i++) {
          String element = knownForTerm[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        size += 1 * dataCount;
      }
      if (clickAction != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, clickAction);
      }
      if (rating != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, rating);
      }
      return size;
    }
    
    @Override
    public BrowseModeEntityEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unrecognized tags are kept for re-output; a false result ends the parse.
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
            if (image == null) {
              image = new PhotoProto.Photo();
            }
            input.readMessage(image);
            break;
          }
          case 34: {
            // Collects a back-to-back run of field-4 records and appends it to the existing terms.
            // For example, one existing term plus a run of 2 yields an array of 3, filled at
            // indices 1 and 2.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
            int i = knownForTerm == null ? 0 : knownForTerm.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(knownForTerm, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            knownForTerm = newArray;
            break;
          }
          case 42: {
            if (clickAction == null) {
              clickAction = new ClickActionProto.ClickAction();
            }
            input.readMessage(clickAction);
            break;
          }
          case 50: {
            // rating, like image and clickAction, merges into an existing instance, so repeated
            // records combine instead of the last one winning.
            if (rating == null) {
              rating = new RatingProto.Rating();
            }
            input.readMessage(rating);
            break;
          }
        }
      }
    }
  }

}
