/*
 * Holds one research-page entry as a nano protocol buffer message and converts it to and from the
 * protobuf wire format. Scalar and string fields are private and tracked by bits in bitField0_,
 * while the two nested messages are public and count as present whenever non-null. clear() resets
 * every field and is run by the constructor. writeTo and computeSerializedSize walk the same
 * fields under the same presence tests, so the computed size matches the bytes written. mergeFrom
 * reads tags until the input ends, and unrecognised fields are kept by the base class and written
 * back after the known ones.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface ResearchPageEntryProto {

  public static final class ResearchPageEntry extends ExtendableMessageNano<ResearchPageEntry> {
    /**
     * Presence bits for the private scalar and string fields; a field is written only when its bit
     * is set, so a value that was parsed but equals its default still round-trips. Bit order does
     * not follow field numbers: landingSiteDisplayName_ (field 9) uses 0x10 while author_ (field
     * 6) uses 0x20, and pageId_ (field 13) uses 0x800 while newsClusterId_ (field 16) uses 0x400.
     */
    private int bitField0_;
    private String title_;
    private String description_;
    private String url_;
    private String landingPageDomain_;
    private String landingSiteDisplayName_;
    private String author_;
    private long publishTimestampSeconds_;
    private long viewTimestampSeconds_;
    /**
     * Nested message for field 4; it has no presence bit, and null means absent.
     */
    public PhotoProto.Photo image;
    private String category_;
    private String justification_;
    private long newsClusterId_;
    /**
     * Nested message for field 10, present only when non-null.
     */
    public SecondaryPageHeaderDescriptorProto.SecondaryPageHeaderDescriptor secondaryPageHeader;
    private long pageId_;
    private boolean moreSuggestionsAvailable_;
    private boolean openInReader_;
    private boolean useGutterlessLayout_;

    public ResearchPageEntry() {
      clear();
    }

    /**
     * Resets every field to its default and drops stored unknown fields; cachedSize of -1 marks
     * the serialized size as not yet computed, so the next size query recomputes it. Returns this
     * so calls can be chained.
     */
    public ResearchPageEntry clear() {
      bitField0_ = 0;
      title_ = "";
      description_ = "";
      url_ = "";
      landingPageDomain_ = "";
      landingSiteDisplayName_ = "";
      author_ = "";
      publishTimestampSeconds_ = 0L;
      viewTimestampSeconds_ = 0L;
      image = null;
      category_ = "";
      justification_ = "";
      newsClusterId_ = 0L;
      secondaryPageHeader = null;
      pageId_ = 0L;
      moreSuggestionsAvailable_ = false;
      openInReader_ = false;
      useGutterlessLayout_ = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Fields are emitted in ascending field-number order (1 through 17), not in bit order, and
      // each only when its presence bit is set; a title of "" with bit 0x1 set is still written.
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, title_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, description_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(3, url_);
      }
      // Presence is tested by null rather than a bit, so an empty Photo that was set is still
      // written as a zero-length message.
      if (image != null) {
        output.writeMessage(4, image);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(5, landingPageDomain_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeString(6, author_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        output.writeInt64(7, publishTimestampSeconds_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        output.writeInt64(8, viewTimestampSeconds_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeString(9, landingSiteDisplayName_);
      }
      if (secondaryPageHeader != null) {
        output.writeMessage(10, secondaryPageHeader);
      }
      if ((bitField0_ & 0x00000100) != 0) {
        output.writeString(11, category_);
      }
      if ((bitField0_ & 0x00000200) != 0) {
        output.writeString(12, justification_);
      }
      if ((bitField0_ & 0x00000800) != 0) {
        // pageId_ uses the fixed 8-byte encoding, unlike the varint-encoded timestamps and
        // newsClusterId_.
        output.writeFixed64(13, pageId_);
      }
      if ((bitField0_ & 0x00001000) != 0) {
        output.writeBool(14, moreSuggestionsAvailable_);
      }
      if ((bitField0_ & 0x00002000) != 0) {
        output.writeBool(15, openInReader_);
      }
      if ((bitField0_ & 0x00000400) != 0) {
        output.writeInt64(16, newsClusterId_);
      }
      if ((bitField0_ & 0x00004000) != 0) {
        output.writeBool(17, useGutterlessLayout_);
      }
      // Unknown fields stored during parsing are appended after all known fields.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the base-class size, which counts stored unknown fields, then adds each field
      // under exactly the condition writeTo uses; if the two drift apart, the length prefix
      // written for this entry inside an enclosing message will not match its bytes.
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, title_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, description_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, url_);
      }
      if (image != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, image);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, landingPageDomain_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(6, author_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(7, publishTimestampSeconds_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(8, viewTimestampSeconds_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(9, landingSiteDisplayName_);
      }
      if (secondaryPageHeader != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, secondaryPageHeader);
      }
      if ((bitField0_ & 0x00000100) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(11, category_);
      }
      if ((bitField0_ & 0x00000200) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(12, justification_);
      }
      if ((bitField0_ & 0x00000800) != 0) {
        // Fixed64 always costs eight bytes plus a one-byte tag, whatever the value of pageId_.
        size += CodedOutputByteBufferNano.computeFixed64Size(13, pageId_);
      }
      if ((bitField0_ & 0x00001000) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(14, moreSuggestionsAvailable_);
      }
      if ((bitField0_ & 0x00002000) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(15, openInReader_);
      }
      if ((bitField0_ & 0x00000400) != 0) {
        // Field 16 needs a two-byte tag because 128 does not fit in seven bits, and
        // computeInt64Size accounts for that.
        size += CodedOutputByteBufferNano.computeInt64Size(16, newsClusterId_);
      }
      if ((bitField0_ & 0x00004000) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(17, useGutterlessLayout_);
      }
      return size;
    }

    @Override
    public ResearchPageEntry mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      // Each tag is the field number shifted left three bits ORed with the wire type, so 10 is
      // field 1 length-delimited, 56 is field 7 varint and 105 is field 13 fixed64 (13*8+1).
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input is exhausted, which ends the merge.
          case 0:
            return this;
          default: {
            // Unrecognised tags go to storeUnknownField, which keeps them for writeTo; when it
            // reports false, parsing stops and the entry is returned as it stands.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // A repeated scalar field overwrites the earlier value and sets its bit; fields absent
            // from the input keep whatever they held before the merge.
            title_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            description_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            url_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
          case 34: {
            // A second occurrence of field 4 merges into the existing Photo rather than replacing
            // it; the object is created only on first sight.
            if (image == null) {
              image = new PhotoProto.Photo();
            }
            input.readMessage(image);
            break;
          }
          case 42: {
            landingPageDomain_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          case 50: {
            author_ = input.readString();
            bitField0_ |= 0x00000020;
            break;
          }
          case 56: {
            publishTimestampSeconds_ = input.readInt64();
            bitField0_ |= 0x00000040;
            break;
          }
          case 64: {
            viewTimestampSeconds_ = input.readInt64();
            bitField0_ |= 0x00000080;
            break;
          }
          case 74: {
            landingSiteDisplayName_ = input.readString();
            bitField0_ |= 0x00000010;
            break;
          }
          case 82: {
            if (secondaryPageHeader == null) {
              secondaryPageHeader = new SecondaryPageHeaderDescriptorProto.SecondaryPageHeaderDescriptor();
            }
            input.readMessage(secondaryPageHeader);
            break;
          }
          case 90: {
            category_ = input.readString();
            bitField0_ |= 0x00000100;
            break;
          }
          case 98: {
            justification_ = input.readString();
            bitField0_ |= 0x00000200;
            break;
          }
          case 105: {
            // Tag 105 carries wire type 1, so the value is read as eight fixed bytes.
            pageId_ = input.readFixed64();
            bitField0_ |= 0x00000800;
            break;
          }
          case 112: {
            moreSuggestionsAvailable_ = input.readBool();
            bitField0_ |= 0x00001000;
            break;
          }
          case 120: {
            openInReader_ = input.readBool();
            bitField0_ |= 0x00002000;
            break;
          }
          case 128: {
            // Tag 128 is field 16 (16*8+0); it sets bit 0x400, the same bit writeTo tests for this
            // field.
            newsClusterId_ = input.readInt64();
            bitField0_ |= 0x00000400;
            break;
          }
          case 136: {
            useGutterlessLayout_ = input.readBool();
            bitField0_ |= 0x00004000;
            break;
          }
        }
      }
    }
  }
}
