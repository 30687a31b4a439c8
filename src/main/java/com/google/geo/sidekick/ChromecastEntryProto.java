/*
 * Carries one entry's title, device name, description, source attribution, two photos and a
 * primary action as a protobuf nano message, and converts it to and from the wire format. The four
 * string fields share bitField0_ for presence, and the three sub-messages count as present when
 * non-null. mergeFrom sets the bits, and computeSerializedSize and writeTo walk the fields in
 * field-number order and emit only the present ones.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

/**
 * Proto information for ChromecastEntry
 */
public interface ChromecastEntryProto {
  public static final class ChromecastEntry extends ExtendableMessageNano<ChromecastEntry> {

    // optional string title = 1;
    private String title_;

    // optional string chromecast_name = 2;
    private String chromecastName_;

    // optional string desc = 3;
    private String desc_;

    // optional Photo photo = 4;
    public PhotoProto.Photo photo;

    // optional string source_attribution = 5;
    private String sourceAttribution_;

    // optional Photo photo_source_image = 6;
    public PhotoProto.Photo photoSourceImage;

    // optional ThingsToWatchEntry.ClickActionWithFallback primary_action = 7;
    public ThingsToWatchEntryProto.ThingsToWatchEntry.ClickActionWithFallback primaryAction;

    public ChromecastEntry() {
      clear();
    }

    public ChromecastEntry clear() {
      // Zeroing bitField0_ marks all four string fields absent at once; the constructor relies on
      // this for a fresh message.
      bitField0_ = 0;
      title_ = "";
      chromecastName_ = "";
      desc_ = "";
      photo = null;
      sourceAttribution_ = "";
      photoSourceImage = null;
      primaryAction = null;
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
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, chromecastName_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(3, desc_);
      }
      if (photo != null) {
        output.writeMessage(4, photo);
      }
      // Presence bits are assigned in order among the string fields, not by field number, so
      // sourceAttribution_ (field 5) uses 0x8, the fourth bit, after title_, chromecastName_ and
      // desc_.
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(5, sourceAttribution_);
      }
      if (photoSourceImage != null) {
        output.writeMessage(6, photoSourceImage);
      }
      if (primaryAction != null) {
        output.writeMessage(7, primaryAction);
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
        size += CodedOutputByteBufferNano.computeStringSize(2, chromecastName_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, desc_);
      }
      if (photo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, photo);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, sourceAttribution_);
      }
      if (photoSourceImage != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, photoSourceImage);
      }
      if (primaryAction != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, primaryAction);
      }
      return size;
    }

    @Override
    public ChromecastEntry mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        // Each tag here is the field number times 8 plus 2 for the length-delimited wire type, so
        // 10, 18, 26, 34, 42, 50 and 58 map to fields 1 through 7; 0 signals the end of input.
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
            this.chromecastName_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            this.desc_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
          case 34: {
            if (this.photo == null) {
              this.photo = new PhotoProto.Photo();
            }
            input.readMessage(this.photo);
            break;
          }
          // Field 5 must set 0x8 here to match the bit that writeTo and computeSerializedSize
          // test; any other bit would drop or misplace the value on output.
          case 42: {
            this.sourceAttribution_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          case 50: {
            // photoSourceImage is allocated on demand and reused, so repeated field 6 entries
            // merge into one Photo.
            if (this.photoSourceImage == null) {
              this.photoSourceImage = new PhotoProto.Photo();
            }
            input.readMessage(this.photoSourceImage);
            break;
          }
          // The primary action is a type nested in another message, created lazily and merged like
          // the photos.
          case 58: {
            if (this.primaryAction == null) {
              this.primaryAction =
                new ThingsToWatchEntryProto.ThingsToWatchEntry.ClickActionWithFallback();
            }
            input.readMessage(this.primaryAction);
            break;
          }
        }
      }
    }

    private int bitField0_;
  }
}
