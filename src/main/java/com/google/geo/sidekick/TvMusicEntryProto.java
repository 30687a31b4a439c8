/*
 * Holds a music entry as a protocol buffer nano message with several strings, an optional photo
 * and a repeated list of click actions, and converts it to and from the wire format. Strings count
 * as present only when their bit in bitField0_ is set, and messages when non-null. writeTo() and
 * computeSerializedSize() test the same conditions in the same field order so the computed size
 * matches the written bytes. mergeFrom() merges input into the current state rather than replacing
 * it.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface TvMusicEntryProto {
  public static final class TvMusicEntry extends ExtendableMessageNano<TvMusicEntry> {
    /**
     * Bits 0 to 3 mark songName_, artistName_, lastMentionedTimeDescription_ and albumName_ as
     * present. The bit number differs from the field number for the last two, which are fields 5
     * and 6.
     */
    private int bitField0_;
    private String songName_;
    private String artistName_;
    public PhotoProto.Photo photo;
    /**
     * Repeated field 7. clear() sets an empty array, and null entries are left out of both writing
     * and size computation.
     */
    public ClickActionProto.ClickAction[] clickAction;
    private String lastMentionedTimeDescription_;
    private String albumName_;

    public TvMusicEntry() {
      clear();
    }

    public TvMusicEntry clear() {
      bitField0_ = 0;
      songName_ = "";
      artistName_ = "";
      photo = null;
      clickAction = ClickActionProto.ClickAction.emptyArray();
      lastMentionedTimeDescription_ = "";
      albumName_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & (1 << 0)) != 0) {
        output.writeString(1, songName_);
      }
      if ((bitField0_ & (1 << 1)) != 0) {
        output.writeString(2, artistName_);
      }
      if (photo != null) {
        output.writeMessage(3, photo);
      }
      if ((bitField0_ & (1 << 2)) != 0) {
        output.writeString(5, lastMentionedTimeDescription_);
      }
      if ((bitField0_ & (1 << 3)) != 0) {
        output.writeString(6, albumName_);
      }
      // Written last because it has the highest field number, 7. Each non-null element becomes its
      // own tag-plus-message record.
      if (clickAction != null && clickAction.length > 0) {
        for (int i = 0; i < clickAction.length; i++) {
          ClickActionProto.ClickAction element = clickAction[i];
          if (element != null) {
            output.writeMessage(7, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & (1 << 0)) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, songName_);
      }
      if ((bitField0_ & (1 << 1)) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, artistName_);
      }
      if (photo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, photo);
      }
      if ((bitField0_ & (1 << 2)) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, lastMentionedTimeDescription_);
      }
      if ((bitField0_ & (1 << 3)) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(6, albumName_);
      }
      if (clickAction != null && clickAction.length > 0) {
        for (int i = 0; i < clickAction.length; i++) {
          ClickActionProto.ClickAction element = clickAction[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, element);
          }
        }
      }
      return size;
    }

    @Override
    public TvMusicEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unrecognized tags are kept for re-serialization. A false return marks an end-group
            // tag and ends parsing of this message.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            songName_ = input.readString();
            bitField0_ |= (1 << 0);
            break;
          }
          case 18: {
            artistName_ = input.readString();
            bitField0_ |= (1 << 1);
            break;
          }
          case 26: {
            if (photo == null) {
              photo = new PhotoProto.Photo();
            }
            input.readMessage(photo);
            break;
          }
          // Tag 42 is field 5, length-delimited, and tag 50 below is field 6. Bits 2 and 3 record
          // their presence.
          case 42: {
            lastMentionedTimeDescription_ = input.readString();
            bitField0_ |= (1 << 2);
            break;
          }
          case 50: {
            albumName_ = input.readString();
            bitField0_ |= (1 << 3);
            break;
          }
          case 58: {
            // Appends a run of consecutive tag-58 records in one step. With 1 existing action and
            // a run of 2, the array becomes length 3: index 1 is read in the loop and index 2
            // after it, leaving the outer loop to read the next tag.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
            int i = clickAction == null ? 0 : clickAction.length;
            ClickActionProto.ClickAction[] newArray = new ClickActionProto.ClickAction[i 
                + arrayLength];
            if (i != 0) {
              System.arraycopy(clickAction, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ClickActionProto.ClickAction();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ClickActionProto.ClickAction();
            input.readMessage(newArray[i]);
            clickAction = newArray;
            break;
          }
        }
      }
    }
  }
}
