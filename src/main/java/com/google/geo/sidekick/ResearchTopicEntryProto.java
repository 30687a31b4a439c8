/*
 * Holds one research-topic entry as a nano protocol buffer message and converts it to and from the
 * wire format. Private string and boolean fields are tracked by bits in bitField0_, nested
 * messages by being non-null, and image is a repeated field kept as an array. The constructor
 * calls clear(), and writeTo and computeSerializedSize test presence the same way so the computed
 * size matches the written bytes. mergeFrom loops over tags, appending repeated photos and merging
 * into nested messages already held. Field number 4 is neither written nor read, so tag 34 takes
 * the unknown-field path.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ResearchTopicEntryProto {

  public static final class ResearchTopicEntry extends ExtendableMessageNano<ResearchTopicEntry> {
    /**
     * Presence bits whose order does not follow field numbers: exploreMoreTitle_ (field 9) uses
     * 0x8 while exploreMoreAuthForService_ (field 6) uses 0x10.
     */
    private int bitField0_;
    private String actionHeader_;
    private String topic_;
    /**
     * Repeated field 3; it is set to an empty array by clear() and grown by reallocation in
     * mergeFrom.
     */
    public PhotoProto.Photo[] image;
    private String exploreMoreUrl_;
    private String exploreMoreTitle_;
    private String exploreMoreAuthForService_;
    private String searchQuery_;
    private boolean collapsed_;
    public SecondaryPageHeaderDescriptorProto.SecondaryPageHeaderDescriptor secondaryPageHeader;
    private String justification_;
    public ClickActionProto.ClickAction clickAction;

    public ResearchTopicEntry() {
      clear();
    }

    public ResearchTopicEntry clear() {
      bitField0_ = 0;
      actionHeader_ = "";
      topic_ = "";
      // An empty array rather than null lets image.length be read right after clear().
      image = PhotoProto.Photo.emptyArray();
      exploreMoreUrl_ = "";
      exploreMoreTitle_ = "";
      exploreMoreAuthForService_ = "";
      searchQuery_ = "";
      collapsed_ = false;
      secondaryPageHeader = null;
      justification_ = "";
      clickAction = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, actionHeader_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, topic_);
      }
      // Each non-null photo is written as its own field-3 record in array order and null slots are
      // skipped, so an array of [a, null, b] writes two records.
      if (image != null && image.length > 0) {
        for (int i = 0; i < image.length; i++) {
          PhotoProto.Photo element = image[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(5, exploreMoreUrl_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeString(6, exploreMoreAuthForService_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeString(7, searchQuery_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        output.writeBool(8, collapsed_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(9, exploreMoreTitle_);
      }
      if (secondaryPageHeader != null) {
        output.writeMessage(10, secondaryPageHeader);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        output.writeString(11, justification_);
      }
      if (clickAction != null) {
        output.writeMessage(12, clickAction);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, actionHeader_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, topic_);
      }
      // Adds one tag-plus-length-prefixed message per non-null photo, matching the loop in
      // writeTo.
      if (image != null && image.length > 0) {
        for (int i = 0; i < image.length; i++) {
          PhotoProto.Photo element = image[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, exploreMoreUrl_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(6, exploreMoreAuthForService_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(7, searchQuery_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(8, collapsed_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(9, exploreMoreTitle_);
      }
      if (secondaryPageHeader != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, secondaryPageHeader);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(11, justification_);
      }
      if (clickAction != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(12, clickAction);
      }
      return size;
    }

    @Override
    public ResearchTopicEntry mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            // Tag 0 marks the end of input; any other unrecognised tag, including 34 for field 4,
            // is kept by storeUnknownField, and a false result stops parsing.
            return this;
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            actionHeader_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            topic_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            // getRepeatedFieldArrayLength counts how many consecutive field-3 records follow,
            // starting with the one whose tag was just read, and leaves the input at the first of
            // them; three back-to-back photos give 3.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            // Photos already stored are kept: with 2 stored and 3 arriving, newArray has 5 slots
            // and reading starts at index 2.
            int i = image == null ? 0 : image.length;
            PhotoProto.Photo[] newArray = new PhotoProto.Photo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(image, 0, newArray, 0, i);
            }
            // Every photo except the last is followed by a readTag() that consumes the next
            // field-3 tag already counted above, so the tags stay in step with the array slots.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new PhotoProto.Photo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new PhotoProto.Photo();
            input.readMessage(newArray[i]);
            image = newArray;
            break;
          }
          case 42: {
            exploreMoreUrl_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
          case 50: {
            exploreMoreAuthForService_ = input.readString();
            bitField0_ |= 0x00000010;
            break;
          }
          case 58: {
            searchQuery_ = input.readString();
            bitField0_ |= 0x00000020;
            break;
          }
          case 64: {
            collapsed_ = input.readBool();
            bitField0_ |= 0x00000040;
            break;
          }
          case 74: {
            exploreMoreTitle_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          case 82: {
            // Repeated field-10 records merge into the same descriptor instead of replacing it.
            if (secondaryPageHeader == null) {
              secondaryPageHeader = new SecondaryPageHeaderDescriptorProto.SecondaryPageHeaderDescriptor();
            }
            input.readMessage(secondaryPageHeader);
            break;
          }
          case 90: {
            justification_ = input.readString();
            bitField0_ |= 0x00000080;
            break;
          }
          case 98: {
            // Field 12 is likewise merged into a single ClickAction created on first sight.
            if (clickAction == null) {
              clickAction = new ClickActionProto.ClickAction();
            }
            input.readMessage(clickAction);
            break;
          }
        }
      }
    }
  }
}
