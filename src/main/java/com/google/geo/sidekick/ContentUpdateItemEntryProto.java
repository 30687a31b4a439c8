/*
 * Holds one content update item: several optional TemplatedString and Photo sub-messages, a
 * repeated list of ClickAction messages and three optional flags. It converts this to and from the
 * protobuf wire format. mergeFrom reads tags until the end of input and dispatches each one to its
 * field, and writeTo emits the fields in field-number order. computeSerializedSize must mirror
 * writeTo's checks exactly, so the reported and written byte counts agree. Sub-messages and arrays
 * use null or empty to mean absent, and bitField0_ tracks the three booleans.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ContentUpdateItemEntryProto {
  public static final class ContentUpdateItemEntry extends
      ExtendableMessageNano<ContentUpdateItemEntry> {
    /**
     * 0x1 marks openInReader_, 0x2 moreSuggestionsAvailable_ and 0x4 useGutterlessLayout_ as set.
     * A flag read as false is still written back because its bit is set.
     */
    private int bitField0_;
    public TemplatedStringProto.TemplatedString title;
    public TemplatedStringProto.TemplatedString attribution;
    public PhotoProto.Photo attributionPhoto;
    public TemplatedStringProto.TemplatedString metadata;
    public TemplatedStringProto.TemplatedString snippet;
    public PhotoProto.Photo photo;
    public ClickActionProto.ClickAction[] cardAction;
    private boolean openInReader_;
    private boolean moreSuggestionsAvailable_;
    private boolean useGutterlessLayout_;

    public ContentUpdateItemEntry() {
      clear();
    }

    public ContentUpdateItemEntry clear() {
      bitField0_ = 0;
      title = null;
      attribution = null;
      attributionPhoto = null;
      metadata = null;
      snippet = null;
      photo = null;
      // Uses an empty array rather than null, so the write loops find nothing to emit after a
      // reset.
      cardAction = ClickActionProto.ClickAction.emptyArray();
      openInReader_ = false;
      moreSuggestionsAvailable_ = false;
      useGutterlessLayout_ = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (title != null) {
        output.writeMessage(1, title);
      }
      if (attribution != null) {
        output.writeMessage(2, attribution);
      }
      if (attributionPhoto != null) {
        output.writeMessage(3, attributionPhoto);
      }
      if (metadata != null) {
        output.writeMessage(4, metadata);
      }
      if (snippet != null) {
        output.writeMessage(5, snippet);
      }
      // Field number 6 has no case in mergeFrom, so a record with that number goes to the default
      // branch.
      if (photo != null) {
        output.writeMessage(7, photo);
      }
      if (cardAction != null && cardAction.length > 0) {
        for (int i = 0; i < cardAction.length; i++) {
          ClickActionProto.ClickAction element = cardAction[i];
          if (element != null) {
            output.writeMessage(8, element);
          }
        }
      }
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeBool(9, openInReader_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeBool(10, moreSuggestionsAvailable_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeBool(11, useGutterlessLayout_);
      }
      // Writes the records kept by storeUnknownField during parsing, so fields without a case here
      // survive a read-then-write round trip.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (title != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, title);
      }
      if (attribution != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, attribution);
      }
      if (attributionPhoto != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, attributionPhoto);
      }
      if (metadata != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, metadata);
      }
      if (snippet != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, snippet);
      }
      if (photo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, photo);
      }
      if (cardAction != null && cardAction.length > 0) {
        for (int i = 0; i < cardAction.length; i++) {
          ClickActionProto.ClickAction element = cardAction[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, element);
          }
        }
      }
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(9, openInReader_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(10, moreSuggestionsAvailable_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(11, useGutterlessLayout_);
      }
      return size;
    }

    @Override
    public ContentUpdateItemEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // storeUnknownField skips past a record with an unhandled tag; a false return ends
            // this message, just as end of input does.
            if (storeUnknownField(input, tag)) {
              break;
            } else {
              return this;
            }
          }
          case 10: {
            // A repeated field 1 record merges into the existing title rather than replacing it,
            // since readMessage fills the same object.
            if (title == null) {
              title = new TemplatedStringProto.TemplatedString();
            }
            input.readMessage(title);
            break;
          }
          case 18: {
            if (attribution == null) {
              attribution = new TemplatedStringProto.TemplatedString();
            }
            input.readMessage(attribution);
            break;
          }
          case 26: {
            if (attributionPhoto == null) {
              attributionPhoto = new PhotoProto.Photo();
            }
            input.readMessage(attributionPhoto);
            break;
          }
          case 34: {
            if (metadata == null) {
              metadata = new TemplatedStringProto.TemplatedString();
            }
            input.readMessage(metadata);
            break;
          }
          case 42: {
            if (snippet == null) {
              snippet = new TemplatedStringProto.TemplatedString();
            }
            input.readMessage(snippet);
            break;
          }
          case 58: {
            if (photo == null) {
              photo = new PhotoProto.Photo();
            }
            input.readMessage(photo);
            break;
          }
          case 66: {
            // Counts the run of consecutive tag 66 records starting with the one just read, so the
            // array grows once per run; existing actions are kept in front.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
            int i = cardAction == null ? 0 : cardAction.length;
            ClickActionProto.ClickAction[] newArray =
                new ClickActionProto.ClickAction[i + arrayLength];
            if (i != 0) {
              System.arraycopy(cardAction, 0, newArray, 0, i);
            }
            // Between elements the next tag is known to be 66 and is consumed here; the tag after
            // the last element belongs to the outer loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ClickActionProto.ClickAction();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ClickActionProto.ClickAction();
            input.readMessage(newArray[i]);
            cardAction = newArray;
            break;
          }
          // 72, 80 and 88 are fields 9, 10 and 11 with the varint wire type, and each flag sets
          // its own presence bit.
          case 72: {
            openInReader_ = input.readBool();
            bitField0_ |= 0x00000001;
            break;
          }
          case 80: {
            moreSuggestionsAvailable_ = input.readBool();
            bitField0_ |= 0x00000002;
            break;
          }
          case 88: {
            useGutterlessLayout_ = input.readBool();
            bitField0_ |= 0x00000004;
            break;
          }
        }
      }
    }
  }
}
