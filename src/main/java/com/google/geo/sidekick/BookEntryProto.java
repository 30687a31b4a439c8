/*
 * Holds a book record as a nano protobuf message: a title, a list of authors, an image, two click
 * actions, a reason name, a publish time in seconds and an availability string. Strings and the
 * int64 use presence bits in bitField0_, nested messages are present when non-null, and author is
 * an array whose null slots are skipped. writeTo emits fields in number order and
 * computeSerializedSize sums the same bytes. mergeFrom appends runs of author strings and merges
 * repeated message records into existing objects.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface BookEntryProto {

  public static final class BookEntry extends
      ExtendableMessageNano<BookEntry> {
  
    /**
     * Bit 0x1 is title_, 0x2 publishDateSecs_, 0x4 availability_ and 0x8 reasonEntityName_. The
     * bits follow neither declaration nor field-number order, so match them by the code below.
     */
    private int bitField0_;
    
    // optional string title = 1;
    private String title_;
    
    // repeated string author = 2;
    public String[] author;
    
    // optional Photo image = 3;
    public PhotoProto.Photo image;
    
    // optional ClickAction view_action = 4;
    public ClickActionProto.ClickAction viewAction;
    
    // optional string reason_entity_name = 5;
    private String reasonEntityName_;
    
    // optional int64 publish_date_secs = 6;
    private long publishDateSecs_;
    
    // optional ClickAction play_store_view_action = 7;
    public ClickActionProto.ClickAction playStoreViewAction;
    
    // optional string availability = 8;
    private String availability_;
    
    public BookEntry() {
      clear();
    }
    
    public BookEntry clear() {
      bitField0_ = 0;
      title_ = "";
      // A shared empty array rather than null, so callers can iterate without a null check.
      author = WireFormatNano.EMPTY_STRING_ARRAY;
      image = null;
      viewAction = null;
      playStoreViewAction = null;
      publishDateSecs_ = 0L;
      availability_ = "";
      reasonEntityName_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, title_);
      }
      // Each non-null author becomes its own field-2 record; for example, {"Ann", null, "Bo"}
      // writes two records.
      if (author != null && author.length > 0) {
        for (int i = 0; i < author.length; i++) {
          String element = author[i];
          if (element != null) {
            output.writeString(2, element);
          }
        }
      }
      if (image != null) {
        output.writeMessage(3, image);
      }
      if (viewAction != null) {
        output.writeMessage(4, viewAction);
      }
      // Field 5 precedes field 6 on the wire even though their bits are 0x8 and 0x2.
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(5, reasonEntityName_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeInt64(6, publishDateSecs_);
      }
      if (playStoreViewAction != null) {
        output.writeMessage(7, playStoreViewAction);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(8, availability_);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, title_);
      }
      if (author != null && author.length > 0) {
        // Counts non-null authors and their payload sizes separately. Each payload is a length
        // varint plus the UTF-8 bytes, and each record adds one tag byte because tag 18 fits in a
        // single varint byte. For example, "Ann" and "Bo" give 4 + 3 = 7 payload bytes plus 2 tag
        // bytes, 9 in all.
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < author.length; i++) {
          String element = author[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        size += 1 * dataCount;
      }
      if (image != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, image);
      }
      if (viewAction != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, viewAction);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, reasonEntityName_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(6, publishDateSecs_);
      }
      if (playStoreViewAction != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, playStoreViewAction);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(8, availability_);
      }
      return size;
    }
    
    @Override
    public BookEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            title_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            // Counts consecutive field-2 records and appends them after any existing authors, so
            // parsing two messages into one object concatenates their author lists. Every record
            // but the last is followed by consuming the next tag, which is known to be 18.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = author == null ? 0 : author.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(author, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            author = newArray;
            break;
          }
          case 26: {
            if (image == null) {
              image = new PhotoProto.Photo();
            }
            input.readMessage(image);
            break;
          }
          case 34: {
            // An existing viewAction is merged with the incoming record rather than replaced;
            // image and playStoreViewAction work the same way.
            if (viewAction == null) {
              viewAction = new ClickActionProto.ClickAction();
            }
            input.readMessage(viewAction);
            break;
          }
          case 42: {
            reasonEntityName_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          case 48: {
            publishDateSecs_ = input.readInt64();
            bitField0_ |= 0x00000002;
            break;
          }
          case 58: {
            if (playStoreViewAction == null) {
              playStoreViewAction = new ClickActionProto.ClickAction();
            }
            input.readMessage(playStoreViewAction);
            break;
          }
          case 66: {
            availability_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
        }
      }
    }
  }

}
